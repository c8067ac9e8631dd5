package esac.archive.lpf.lpfimport.importer;

import esac.archive.lpf.lpfimport.core.AbstractTypeImporter;
import esac.archive.lpf.lpfimport.core.ImportLogBean;
import esac.archive.lpf.lpfimport.util.LpfImportUtils;
import esac.archive.lpf.parser.model.apManifest.APmanifest;
import esac.archive.lpf.parser.schema.SchemaUtils;

import java.io.File;
import java.math.BigInteger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This importer handles analysis packages. It requires a same-named .manifest file whose doy list
 * contains the doy from the file name, but it does no subtype check.
 */
public class AnalysisPackageImporter extends AbstractTypeImporter {

	private static Logger logger = Logger
			.getLogger(AnalysisPackageImporter.class);
	
	
	public AnalysisPackageImporter(File inputFileName) {
		super(inputFileName);
	}

	
	
	@Override
	public String doImport(ImportLogBean item) throws Exception {
		logger.log(Level.INFO, "********************************************************************************");
		logger.log(Level.INFO, "Starting AnalysisPackage import for ["
				+ this.getInputFile().getName() + "]");

		logger.log(Level.INFO, "Load input file");


		// Do the import log of the file
		  try {
			 /*
			  * Validates the checksum of the input file
			  */
			LpfImportUtils.validateChecksum(this.getInputFile(), this.getFailedFilesPath());
		
			/*
			 *  Check the Manifest file
			 */
			// Create a new ImportBean object for the manifest file and pass it to the
			// AbstractImporter import()
			// The manifest is expected in the same directory as the input file.
			String path = this.getInputFile().getAbsolutePath().substring(0, this.getInputFile().getAbsolutePath().lastIndexOf('.'));
			// The extension after the last dot is swapped for ".manifest". For example,
			// "/in/X_123.tar" becomes "/in/X_123.manifest".
			String pathManifest = path + ".manifest";
			
			// Create a new Filebean object for the manifest file
			File manifestFile = new File(pathManifest);
			// This bean for the manifest is later imported into the same repository path as the
			// package.
			ImportLogBean itemManifest = new ImportLogBean(
							manifestFile.getName(), this.getWorkingFile(),
							manifestFile);
			
			esac.archive.lpf.parser.model.apManifest.APmanifest manifest = null;
			
			// Without the manifest, the package is rejected before any database or repository
			// change is made.
			if (manifestFile.exists()) {
								
				// Checksum of the manifest file
				LpfImportUtils.validateChecksum(manifestFile,
						this.getFailedFilesPath());
				// Check occurs against the AP Manifest schema
				manifest = SchemaUtils.validateAPmanifestSchema(manifestFile);
				// The schema helper may return null instead of throwing, so null is also rejected
				// here.
				if (manifest == null) {
					throw new IllegalStateException(
							"[importFile] Error validating Analysis Package manifest file ["
									+ pathManifest + "].");
				}
				// Checks the doy inside the manifest matches the doy in the filename
				boolean doyContained = false;
				// A BigInteger comparison ignores leading zeros, so a file-name doy of "045"
				// matches a manifest doy of 45.
				BigInteger doyFilename = new BigInteger(this.getDoy()); // From the Abstract Importer (doy of filename)
				for (BigInteger doyContent : manifest.getDoy()) { // From the manifest content
					if (doyContent.equals(doyFilename)) {
						doyContained = true;
					}
				}
				if (!doyContained) {
					throw new IllegalStateException("[importFile] Manifest file has at the filename a doy [" + doyFilename + "] which does not appear inside the file !");
				}
				
			}else{
				throw new IllegalStateException("[importFile] Manifest file ["+pathManifest+"] does not exist !");
			}
			
			/*
			 * The final section of the method describes updating the DB records and
			 * importing the file.	
			 */			
	
			/**
			 *  Perform a "pseudo" ingest of the files into the DB, which is not final.
			 *  At this point we don't know yet if there are any problems with any of the
			 *  2 type of files.
			 */
			doIngestImportLog(item.populatesInitialImportLog());
				
			/*
			 *  Call the import of the file
			 */
			this.setImportedFilePath(importFile(item)); 

			// Import the manifest file into the same repository path
			itemManifest.setRepositoryPath(item.getRepositoryPath());
			// This runs after importFile(item) so that it uses the repository path that item holds
			// at that point.
			importFile(itemManifest);

			/*
			 *  Update the import logs with the newest final names/paths
			 */
			doUpdateImportLog(item.populatesSucessImportLog());

		  } catch (Exception e) {
			// Move the manifest file to the failed files folder and remove the
			// importing container if it is empty
			String path = this.getInputFile().getAbsolutePath().substring(0, this.getInputFile().getAbsolutePath().lastIndexOf('.'));
			// The manifest path is recomputed with the same last-dot rule so that cleanup targets
			// the same file the try block used.
			String pathManifest = path + ".manifest";
			
			File manifestFile = new File(pathManifest);
			if (manifestFile.exists()) {
				LpfImportUtils.moveFile(manifestFile, new File(
								this.getFailedFilesPath(), manifestFile.getName()));
			}
			// Each error is rewrapped as an IllegalStateException that carries the original text.
			deleteImportingContainerIfEmpty();
			
			throw new IllegalStateException(
					"[importFile] Error importing Analysis Package file [" + this.getInputFile()  + "] !" + e);
		}
		return this.getInputFile().getName();
		
	}

}
