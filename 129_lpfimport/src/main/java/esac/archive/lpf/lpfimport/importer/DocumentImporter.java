package esac.archive.lpf.lpfimport.importer;

import esac.archive.lpf.common.constants.client.LpfGeneralConstants;
import esac.archive.lpf.lpfimport.core.AbstractTypeImporter;
import esac.archive.lpf.lpfimport.core.ImportLogBean;
import esac.archive.lpf.lpfimport.util.LpfImportUtils;
import esac.archive.lpf.parser.model.docManifest.DOCmanifest;
import esac.archive.lpf.parser.schema.SchemaUtils;

import java.io.File;
import java.util.Arrays;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This class implements the import functionality for documents. A document needs to be 
 * accompanied with a manifest file that describes it. A document has sub types 
 * (sub data types) that need to be valid for the import.
 *
 */
public class DocumentImporter extends AbstractTypeImporter {

	/**
	 * This logger is shared by all DocumentImporter instances.
	 */
	private static Logger logger = Logger
			.getLogger(DocumentImporter.class);

	public DocumentImporter(File inputFileName) {
		super(inputFileName);
	}

	/**
	 * This is the DOC file import routine which reads the following input:
	 * 1.) a file with the DOC content that needs to be imported. 
	 * 2.) a corresponding .manifest file that describes the document. The
	 * .manifest file needs to have the same prefix name as the input DOC file.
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
		logger.log(Level.INFO, "Starting Document import for ["
				+ this.getInputFile().getName() + "]");

		logger.log(Level.INFO, "Load input file");

		try {

			/*
			 * 1.) To be sure to have a valid subtype name in the Document file
			 */		
			try {
				// Only names declared in DOC_SUBDATATYPES pass this check. The comparison is
				// case-sensitive, and any other name raises IllegalArgumentException.
				LpfGeneralConstants.DOC_SUBDATATYPES.valueOf(this
						.getSubtype());
			} catch (IllegalArgumentException ex) {
				// The message lists every valid subtype. The outer catch rewraps this exception
				// and moves the manifest aside.
				throw new IllegalStateException(
						"[importFile] Error, the DOC subtype [" + this.getSubtype() + "] is not a valid subtype: " +
								Arrays.asList(LpfGeneralConstants.DOC_SUBDATATYPES.values()));
			}		

			/**
			 * This call throws an exception if the checksum of the input file is not valid
			 */
			LpfImportUtils.validateChecksum(this.getInputFile(),
					this.getFailedFilesPath());
		
			/** 
			 * 	2.) Load the manifest file associated with this DOC file
			 * This calls throws exception if there is a problem
			 *  - checks that the manifest file can be found (the .manifest and the document need to follow a naming convention).
			 *  - do a checksum
			 *  - validate the file against the schema
			 */
				
			// Create a new ImportBean object for the manifest file and pass it to the
			// AbstractImporter import()
			String path = this.getInputFile().getAbsolutePath().substring(0, this.getInputFile().getAbsolutePath().lastIndexOf('.'));
			// Unlike the AO importer, this keeps everything before the last dot, so any document
			// extension works. For example, "/in/D_1.pdf" becomes "/in/D_1.manifest".
			String pathManifest = path + ".manifest";
			
			// Create a new Filebean object for the manifest file
			File manifestFile = new File(pathManifest);
			// The manifest bean is prepared now and imported only after the document itself has
			// been imported.
			ImportLogBean itemManifest = new ImportLogBean(
							manifestFile.getName(), this.getWorkingFile(),
							manifestFile);

			/** Check the manifest file */
			esac.archive.lpf.parser.model.docManifest.DOCmanifest manifest = null;
			// A document without a manifest is rejected. Unlike the AO and package importers,
			// there is no doy check here.
			if (manifestFile.exists()) {
				
				LpfImportUtils.validateChecksum(manifestFile,
						this.getFailedFilesPath());
				// Checks the DOC schema
				manifest = SchemaUtils.validateDOCmanifestSchema(manifestFile);
				// Both a null result and a thrown exception count as schema failure.
				if (manifest == null) {
					throw new IllegalStateException(
							"[importFile] Error validating DOC manifest file ["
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
			// This reuses the repository path that item holds after its own import, so the
			// document and its manifest stay together.
			importFile(itemManifest);

			/*
			 *  Update the import logs with the newest final names/paths
			 */
			doUpdateImportLog(item.populatesSucessImportLog());

		} catch (Exception e) {
			// Move the manifest file to the failed files folder and remove the
			// importing container if it is empty
			String path = this.getInputFile().getAbsolutePath().substring(0, this.getInputFile().getAbsolutePath().lastIndexOf('.'));
			// This uses the same last-dot rule as the try block, so cleanup finds the same
			// manifest.
			String pathManifest = path + ".manifest";
			
			File manifestFile = new File(pathManifest);
			if (manifestFile.exists()) {
				LpfImportUtils.moveFile(manifestFile, new File(
								this.getFailedFilesPath(), manifestFile.getName()));
			}
			// Any failure ends in an IllegalStateException that includes the original exception
			// text.
			deleteImportingContainerIfEmpty();
			
			throw new IllegalStateException(
					"[importFile] Error importing DOC file [" + this.getInputFile()  + "] !" + e);
		}
		// The document name is returned only after a full successful import.
		return this.getInputFile().getName();
	}

}
