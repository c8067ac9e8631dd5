package esac.archive.lpf.lpfimport.importer;

import esac.archive.lpf.common.constants.client.LpfGeneralConstants;
import esac.archive.lpf.lpfimport.core.AbstractTypeImporter;
import esac.archive.lpf.lpfimport.core.ImportLogBean;
import esac.archive.lpf.lpfimport.util.LpfImportConstants;
import esac.archive.lpf.lpfimport.util.LpfImportUtils;
import esac.archive.lpf.parser.model.aoManifest.AOmanifest;
import esac.archive.lpf.parser.schema.SchemaUtils;

import java.io.File;
import java.math.BigInteger;
import java.util.Arrays;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class AnalysisObjectImporter extends AbstractTypeImporter {

	private static Logger logger = Logger
			.getLogger(AnalysisObjectImporter.class);

	public AnalysisObjectImporter(File inputFileName) {
		super(inputFileName);
	}

	/**
	 * Imports AO file(s) into LPF's database.
	 * 
	 * @throws exception
	 *            if it cannot import all data or it is not possible to delete
	 *            the files that have been imported. In the second case, if it
	 *            is not possible to delete the file, it could be imported
	 *            again.
	 */
	public String doImport(ImportLogBean item) throws Exception {
		logger.log(Level.INFO,	"********************************************************************************");
		logger.log(Level.INFO,	"Starting Analysis Object import for [" + getInputFile().getName() + "]");
		logger.log(Level.INFO, "Load input file");
		try {
			
			// See if it is a valid AO subtype
			try {
				// valueOf is called only for its exception: an unknown subtype becomes an
				// IllegalStateException that lists every accepted value, and the returned constant
				// is discarded.
				LpfGeneralConstants.AO_SUBDATATYPES.valueOf(getSubtype());
			}
			catch (IllegalArgumentException ex) {
				throw new IllegalStateException("[importFile] Error, the AO subtype ["
						+ getSubtype() + "] is not a valid subtype: "
						+ Arrays.asList(LpfGeneralConstants.AO_SUBDATATYPES.values()));
			}
			
			LpfImportUtils.validateChecksum(getInputFile(), getFailedFilesPath());
			
			// Load and validate AO content.
			
			// Attention:
			// Must be a univoque relation path <--> manifest: the manifest is the
			// input file path with its extension replaced by ".manifest"
			
			String extension = getInputFile().getAbsolutePath().
					substring(getInputFile().getAbsolutePath().lastIndexOf("."));
			
			// The manifest path is the input path with its last extension swapped for ".manifest",
			// e.g. "/in/X.zip" becomes "/in/X.manifest". replace swaps every occurrence of that
			// extension text in the path, so the extension must not also appear earlier in it.
			String pathManifest = getInputFile().getAbsolutePath().replace(extension, ".manifest");	
			File manifestFile = new File(pathManifest);
			// The manifest's log bean is built now but used only after the data file has been
			// imported, so the manifest is stored last.
			ImportLogBean itemManifest = new ImportLogBean(manifestFile.getName(), getWorkingFile(), manifestFile);	
			AOmanifest manifest = null;
			
			// Loading manifest file data and validate with XSD
			if (!manifestFile.exists())
				throw new IllegalStateException("[importFile] Manifest file ["
						+ pathManifest + "] does not exist !");
			
			LpfImportUtils.validateChecksum(manifestFile, getFailedFilesPath());
			manifest = SchemaUtils.validateAOmanifestSchema(manifestFile);
						
			if (manifest == null) {
				throw new IllegalStateException("[importFile] Error validating AO manifest file [" +
						pathManifest + "].");
			}
			
			// Check filename contains a doy that appears in the manifest
			boolean doyContained = false;
			// getDoy() must hold a plain decimal integer, or BigInteger throws
			// NumberFormatException, which the outer catch turns into an import failure.
			BigInteger doyFilename = new BigInteger(getDoy());
			
			// Membership test only: the loop keeps going after a match, and repeated doy values in
			// the manifest do no harm.
			for (BigInteger doyContent: manifest.getDoy()) {
				if (doyContent.equals(doyFilename))
					doyContained = true;
			}
			if (! doyContained) {
				throw new IllegalStateException("[importFile] Manifest file has at the filename a doy [" + 
						doyFilename + "] which does not appear inside the file !");
			}
			
			// Manifest file is valid.
			
			if (!item.getFileName().contains(".zip")) {
				throw new IllegalStateException("[importFile] The file ["+ item.getFileName() +
						"] should be a zip file and ends with '.zip' !");
			}

			File zipFile = item.getFile();
			String oldZipName = item.getFileName();
			String newXmlName = manifest.getName() + ".xml";
			
			// This is a substring check, not an equality check, so any zip name that contains the
			// manifest name passes.
			if (! oldZipName.contains(manifest.getName())) {
				throw new IllegalStateException("[importFile] Manifest content has a filename [" +
						manifest.getName() + "] which does not match with the name of the zip file !");
			}
				
			logger.log(Level.INFO, "Filename " + item.getFileName());
			// From here on the bean names the extracted XML, not the zip, so the import_log rows
			// and importFile() see the XML name.
			item.setFileName(newXmlName);
			
			// Now proceed as usual with this file: add initial data in the import_log table
			doIngestImportLog(item.populatesInitialImportLog());

			// process the data and update the import_log table
			LpfImportUtils.unZipFile(zipFile);
			logger.log(Level.INFO, "File extracted from zip is: " + newXmlName);
			doUpdateImportLog(item.populatesSizeImportLog());
			
			// Call the importFile method, which has to be implemented by the subclasses
			this.setImportedFilePath(importFile(item));
			
			// Delete either the zip file or the unzipped file.
			if (LpfImportConstants.MOVE_DATA) {
				// With MOVE_DATA the zip is deleted and the extracted XML is kept; otherwise the
				// XML next to the original file is deleted and the zip is kept.
				if (zipFile.exists()) {
					LpfImportUtils.deleteFile(zipFile);
					logger.log(Level.INFO, "Deleting the zip file: " + oldZipName);
				}
			}
			else {
				File unzipFile = new File (item.getOriginalFile().getParentFile(), newXmlName);				
				if (unzipFile.exists()) {
					LpfImportUtils.deleteFile(unzipFile);
					logger.log(Level.INFO, "Deleting the unzip file: " +  newXmlName);
				}
			}
			
			// Add the manifest to the fileManager
			itemManifest.setRepositoryPath(item.getRepositoryPath());
			// This runs only after the data file was imported and the cleanup succeeded, so a
			// failure earlier leaves the manifest unimported.
			this.importFile(itemManifest);
			
			// Now update the imports table
			doUpdateImportLog(item.populatesSucessImportLog());
			
		} catch (Exception e) {
			
			// Check if existing manifest should be moved to fail folder
			String extension = getInputFile().getAbsolutePath().
					substring(getInputFile().getAbsolutePath().lastIndexOf("."));
			// The manifest path is derived again here because the variables in the try block are
			// out of scope in the catch.
			String pathManifest = getInputFile().getAbsolutePath().replace(extension, ".manifest");
			File manifestFile = new File(pathManifest);
			
			// If the manifest file exists, move to fail dir
			if (manifestFile.exists()) {
				// On any failure the manifest is moved to the failed folder, so it is not found
				// again on the next run.
				LpfImportUtils.moveFile(manifestFile, // old
						new File (getFailedFilesPath(), manifestFile.getName())); // new
			}
				
			// Delete the importing directory, if possible, to avoid messing up with the client side
			// The non-empty folders will not be deleted
			this.deleteImportingContainerIfEmpty();
			
			// Every failure is rewrapped as IllegalStateException, with the cause appended to the
			// message text and not chained as the cause.
			throw new IllegalStateException("[importFile] Error importing AO file [" + getInputFile()
					+ "] !" + e);
		}
		// END
		return getInputFile().getName();
	}
}
