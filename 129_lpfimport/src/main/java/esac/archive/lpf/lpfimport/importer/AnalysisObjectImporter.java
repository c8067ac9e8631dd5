package esac.archive.lpf.lpfimport.importer;

import esac.archive.lpf.common.constants.client.LpfGeneralConstants;
import esac.archive.lpf.lpfimport.core.AbstractTypeImporter;
import esac.archive.lpf.lpfimport.core.ImportLogBean;
import esac.archive.lpf.lpfimport.util.LpfImportUtils;
import esac.archive.lpf.parser.model.aoManifest.AOmanifest;
import esac.archive.lpf.parser.schema.SchemaUtils;

import java.io.File;
import java.math.BigInteger;
import java.util.Arrays;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This class implements the import functionality for analysis objects. An AO needs to be 
 * accompanied with a manifest file that describes the content of the xml. An Analysis 
 * Object has sub types (sub data types) that need to be valid for the import.
 *
 */
public class AnalysisObjectImporter extends AbstractTypeImporter {

	private static Logger logger = Logger
			.getLogger(AnalysisObjectImporter.class);

	public AnalysisObjectImporter(File inputFileName) {
		super(inputFileName);
	}

	/**
	 * This is the AO file import routine which reads the following input:
	 * 1.) an .xml file with the analysis object content that needs to be
	 * imported. 2.) a corresponding .manifest file that describes the
	 * contents of the ao. The .manifest file needs to have the same prefix
	 * name as the input ao .xml file.
	 * 
	 * Any problem is reported by throwing an exception.
	 * 
	 * 
	 * @param item
	 * @return {@link String}
	 * @throws Exception
	 */
	@Override
	public String doImport(ImportLogBean item) throws Exception {

		logger.log(Level.INFO, "********************************************************************************");
		logger.log(Level.INFO, "Starting Analysis Object import for ["
				+ this.getInputFile().getName() + "]");

		logger.log(Level.INFO, "Load input file");

		try {
			
			/*
			 * 1.) To be sure to have a valid subtype name in the AnalysisObject file
			 */		
			try {
				// valueOf throws IllegalArgumentException for any name that is not exactly an
				// AO_SUBDATATYPES constant. Names are case-sensitive, so the subtype from the file
				// name must match the enum spelling.
				LpfGeneralConstants.AO_SUBDATATYPES.valueOf(this
						.getSubtype());
			} catch (IllegalArgumentException ex) {
				// The message lists every allowed subtype so the rejected file can be renamed. The
				// outer catch then wraps this exception again.
				throw new IllegalStateException(
						"[importFile] Error, the AO subtype [" + this.getSubtype() + "] is not a valid subtype: " +
								Arrays.asList(LpfGeneralConstants.AO_SUBDATATYPES.values()));
			}
		
			/**
			 * This call throws an exception if the checksum of the input file is not valid
			 */
			LpfImportUtils.validateChecksum(this.getInputFile(),
					this.getFailedFilesPath());

			/** 
			 * 	2.) Load the manifest file associated with this AO file
			 * This calls throws exception if there is a problem
			 *  - checks that the manifest file can be found (the .manifest and .xml need to follow a naming convention).
			 *  - do a checksum
			 *  - validate the file against the schema
			 */
			// Create a new ImportBean object for the manifest file and pass it to the
			// AbstractImporter import()
			String pathManifest = this.getInputFile().getAbsolutePath()
					.replace(".xml", ".manifest");
			
			// Create a new Filebean object for the manifest file
			File manifestFile = new File(pathManifest);
			// The bean is built before the manifest is checked so it can be imported beside the AO
			// file once every check has passed.
			ImportLogBean itemManifest = new ImportLogBean(
							manifestFile.getName(), this.getWorkingFile(),
							manifestFile);
			
			/** Check the manifest file */
			esac.archive.lpf.parser.model.aoManifest.AOmanifest manifest = null;
			// The manifest is required. A missing one fails the whole import, even if the AO file
			// itself is valid.
			if (manifestFile.exists()) {
								
				LpfImportUtils.validateChecksum(manifestFile,
						this.getFailedFilesPath());
				
				// Checks the AO schema and XML format
				manifest = SchemaUtils.validateAOmanifestSchema(manifestFile);
				// A null result from the schema check is treated as a validation failure, in the
				// same way as an exception.
				if (manifest == null) {
					throw new IllegalStateException(
							"[importFile] Error validating AO manifest file ["
									+ pathManifest + "].");
				}
				// Checks the doy inside the manifest matches the doy in the filename
				boolean doyContained = false;
				// The doy values are compared as numbers rather than text, so leading zeros do not
				// matter. For example, "007" in the file name matches a manifest doy of 7.
				BigInteger doyFilename = new BigInteger(this.getDoy()); // From the Abstract Importer (doy of filename)
				// The manifest may list several doy values. The file is accepted if any one of
				// them equals the doy from the file name.
				for (BigInteger doyContent : manifest.getDoy()) { // From the manifest content
					if (doyContent.equals(doyFilename)) {
						doyContained = true;
					}
				}
				if (!doyContained) {
					throw new IllegalStateException("[importFile] Manifest file has at the filename a doy [" + doyFilename + "] which does not appear inside the file !");
				}
				
			}else{
				throw new IllegalStateException(
						"[importFile] Manifest file ["+pathManifest+"] does not exist !");
		
			}

			
			/*
			 * The final section of the method describes updating the DB records and
			 * importing the file.	
			 */			
	
			/*
			 *  Perform a "pseudo" ingest of the files into the DB, which is not final.
			 *  At this point we don't know yet if there are any problems with any of the
			 *  2 files.
			 */
			doIngestImportLog(item.populatesInitialImportLog());
			
				
			/*
			 *  Call the import of the file
			 */
			this.setImportedFilePath(importFile(item)); 

			// Import the manifest file into the same repository path
			itemManifest.setRepositoryPath(item.getRepositoryPath());
			// This must run after importFile(item), because it reuses the repository path that
			// item holds at that point. The AO file and its manifest therefore end up side by
			// side.
			importFile(itemManifest);

			/*
			 * Update the import logs with the newest final names/paths
			 */
			doUpdateImportLog(item.populatesSucessImportLog());
		} catch (Exception e) {
			// Move the manifest file to the failed files folder and remove the
			// importing container if it is empty
			String pathManifest = this.getInputFile().getAbsolutePath()
					.replace(".xml", ".manifest");
			// The manifest path is rebuilt here because the one from the try block is out of
			// scope. It is derived with the same ".xml" replacement.
			File manifestFile = new File(pathManifest);
			if (manifestFile.exists()) {
				LpfImportUtils.moveFile(manifestFile, new File(
								this.getFailedFilesPath(), manifestFile.getName()));
			}
			// Every exception is rewrapped as an IllegalStateException that carries the original
			// text. Callers therefore see a single failure type.
			deleteImportingContainerIfEmpty();
				
			throw new IllegalStateException(
					"[importFile] Error importing AO file [" + this.getInputFile() + "] !" + e);
		}
		// The input file name is returned only when all checks, both imports and the log update
		// have succeeded.
		return this.getInputFile().getName();
	}



}
