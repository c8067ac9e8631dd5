package esac.archive.lpf.lpfimport.importer;

import esac.archive.lpf.lpfimport.core.AbstractTypeImporter;
import esac.archive.lpf.lpfimport.core.ImportLogBean;
import esac.archive.lpf.lpfimport.util.LpfImportUtils;
import esac.archive.lpf.parser.model.servdocManifest.ServiceDocManifest;
import esac.archive.lpf.parser.schema.SchemaUtils;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This importer handles service documents. A same-named .manifest file is required and checked
 * against its schema, with no subtype or doy check.
 */
public class ServiceDocumentImporter extends AbstractTypeImporter {

	private static Logger logger = Logger
			.getLogger(ServiceDocumentImporter.class);

	/**
	 * The input file is passed to the superclass, which provides the paths and name parts used
	 * during the import.
	 */
	public ServiceDocumentImporter(File inputFileName) {
		super(inputFileName);
	}
	
	
	@Override
	public String doImport(ImportLogBean item) throws Exception {
		
		logger.log(Level.INFO, "********************************************************************************");
		logger.log(Level.INFO, "Starting ServiceDocument import for ["
				+ this.getInputFile().getName() + "]");

		logger.log(Level.INFO, "Load input file");
				
		try {
			
			/**
			 * This call throws an exception if the checksum of the input file is not valid
			 */
			LpfImportUtils.validateChecksum(this.getInputFile(),
					this.getFailedFilesPath());

			/** 
			 * 	Load the manifest file associated with this service document file
			 * This calls throws exception if there is a problem
			 *  - checks that the manifest file can be found (the .manifest and the document need to follow a naming convention).
			 *  - do a checksum
			 *  - validate the file against the schema
			 */
			// Create a new ImportBean object for the manifest file and pass it to the
			// AbstractImporter import()
			String path = this.getInputFile().getAbsolutePath().substring(0, this.getInputFile().getAbsolutePath().lastIndexOf('.'));
			// Everything after the last dot is replaced. For example, "/in/S_9.txt" becomes
			// "/in/S_9.manifest".
			String pathManifest = path + ".manifest";
			
			// Create a new Filebean object for the manifest file
			File manifestFile = new File(pathManifest);
			// The bean is created before validation so the manifest can follow the document into
			// its repository path.
			ImportLogBean itemManifest = new ImportLogBean(
							manifestFile.getName(), this.getWorkingFile(),
							manifestFile);
			
			/** Check the manifest file */
			ServiceDocManifest manifest = null;
			// The import stops here if the manifest is absent. No import log is written before
			// this point.
			if (manifestFile.exists()) {
				
				LpfImportUtils.validateChecksum(manifestFile,
						this.getFailedFilesPath());
				
				// Checks the service document manifest schema and XML format
				manifest = SchemaUtils.validateServiceDocManifestSchema(manifestFile);
				// A null parse result is reported as a validation error.
				if (manifest == null) {
					throw new IllegalStateException(
							"[importFile] Error validating Service Doc manifest file ["
									+ pathManifest + "].");
				}
			
			}else{
				throw new IllegalStateException(
						"[importFile] Manifest file ["+pathManifest+"] does not exist !");
		
			}

			
			/*
			 * The final section of the method describes updating the DB records and
			 * importing the file.	
			 */			
	
			/**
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
			// This depends on item's repository path as it stands after importFile(item), so the
			// order of the two imports matters.
			importFile(itemManifest);

			/*
			 *  Update the import logs with the newest final names/paths
			 */
			doUpdateImportLog(item.populatesSucessImportLog());

		} catch (Exception e) {
			// Move the manifest file to the failed files folder and remove the
			// importing container if it is empty
			String path = this.getInputFile().getAbsolutePath().substring(0, this.getInputFile().getAbsolutePath().lastIndexOf('.'));
			// This uses the same derivation as the try block so that the same manifest is moved.
			String pathManifest = path + ".manifest";
			
			File manifestFile = new File(pathManifest);
			if (manifestFile.exists()) {
				LpfImportUtils.moveFile(manifestFile, new File(
								this.getFailedFilesPath(), manifestFile.getName()));
			}
			// Every failure is rewrapped as an IllegalStateException that includes the original
			// text.
			deleteImportingContainerIfEmpty();
					
			throw new IllegalStateException(
					"[importFile] Error importing Service Doc file [" + this.getInputFile()  + "] !" + e);
		}
		return this.getInputFile().getName();
	}

}
