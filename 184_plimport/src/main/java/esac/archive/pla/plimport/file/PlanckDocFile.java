package esac.archive.pla.plimport.file;

import esac.archive.pla.ifsd.model.transferobjects.ImportLogTO;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Planck Document File
 * 
 */
public abstract class PlanckDocFile extends PlanckScienceFile 
							        implements IPlanckFile {
	/**
	 * Per-instance logger. It is separate from any logger declared in PlanckScienceFile.
	 */
	private Log log = LogFactory.getLog(PlanckDocFile.class);
	
	// Data type and configured locations for this kind of file
	public static final String DATA_TYPE = "DOCUMENT";
	/**
	 * Configured base folder. The instrument name is appended as a subfolder, e.g. "<docs>/lfi".
	 */
	private static final String BASE_DESTINATION_PATH = 
		ConfigProperties.getProperty("destinationFolder.docs");
	private static final String DOCS_INFO_FILE = 
		ConfigProperties.getProperty("planck.docsInfoFile");
	private static final String LOGS_FOLDER = 
		ConfigProperties.getProperty("planck.logs.folder");

    
	//------------------------------------------------------------------------------
    //  storeImportDetails - IPlanckFile method 
	//------------------------------------------------------------------------------
	/**
	 * Setup default parameters for any Science Archive file
	 * @throws ImportException 
	 */
	public final synchronized void storeImportDetails() throws ImportException{
		try {
			// Set the basic information in the import log TO
			importLogTO.setFileName(getFilesystemFile().getName());
			// The long length is truncated to int, so a file of 2 GiB or more wraps to a wrong or
			// negative size.
			importLogTO.setFileSize(
					new Long(getFilesystemFile().length()).intValue());
			importLogTO.setPathOld(getPath());
			importLogTO.setDateImported(new Date());
			// This returns the same importLogTO field it updates, so reassigning it changes
			// nothing.
			importLogTO = this.extractFileExtension(
					getFilesystemFile().getName(), importLogTO);
			importLogTO.setDataType(DATA_TYPE);
			importLogTO.setStatus("PENDING_IMPORT");
			
			// This must be set before setPathNew, which reads it back through
			// getFullDestinationPath().
			this.setFullDestinationPath(BASE_DESTINATION_PATH + 
					File.separatorChar + 
					getInstrumentName().toLowerCase());
			
			// Update the TO with the proposed destination path
			importLogTO.setPathNew(getFullDestinationPath());
			log.debug("New path is [" + getFullDestinationPath() + "]");
		
			// Store file import details to database
			this.insertImportLog();
		}
		catch(Exception e) {
			// Any failure, including the database insert, is wrapped so that callers only see
			// ImportException naming this file.
			throw new ImportException("ImportException in PlanckDocFile " + 
					"[" + getFilesystemFile() + "]", e);
		}
	}
	
	//------------------------------------------------------------------------------
    //  getInstrumentName
	//------------------------------------------------------------------------------	
	/**
	 * Implemented by sub classes
	 */
	public abstract String getInstrumentName();
	
	
	//------------------------------------------------------------------------------
    //  appendImportDetailsToFile() - IPlanckFile method
	//------------------------------------------------------------------------------	
	/**
	 * Append details of the imported file to the planck.docsInfoFile
	 * @return void
	 */
	@Override
	public final void appendImportDetailsToFile(String inputTimestamp) 
	                                                   throws ImportException{
		log.debug("In PlanckDocFile.appendImportDetailsToFile(" +
				inputTimestamp +
				")");
		
		// The info file name is made unique per import run by appending the timestamp, e.g.
		// "<docsInfoFile>.<timestamp>". It sits under the stage logs folder.
		String fileName = DOCS_INFO_FILE + "." +inputTimestamp;
		String fileFolder = PRODUCT_STAGE_PATH + File.separatorChar 
		                    + LOGS_FOLDER;
		
		log.debug("Looking for info file [" + fileName + "] in folder" +
				" [" + fileFolder + "]");
		
		File importInfoFile = new File(fileFolder, fileName);
				
		// Write the file details to the File
		writeImportDetailsLine(importInfoFile);
	}
	
	
	//------------------------------------------------------------------------------
    //  extractFileExtension
	//------------------------------------------------------------------------------	
	/**
	 * Extract the extension of the file.
	 * If the extension is "gz", then use the first one before it.
	 * If no extension found use an empty string
	 * @param fileName
	 * @param importLogTO
	 * @return 
	 */
	private ImportLogTO extractFileExtension(String fileName, 
            								  ImportLogTO importLogTO) 
	                                                throws ImportException{
		// Example results: "a.xml.gz" gives "XML", "a.gz" gives "GZ", "a." gives "" and ".bashrc"
		// gives "".
		log.debug("In PlanckDocFile.extractFileExtension(");
		log.debug("Extracting FileFormat of file [" + fileName + "]");
		
		// NOTE: if the file is a GZ, then look for the 
		// second extension e.g. mylink.xml.gz -> xml
		// If no extension found then extension is empty
		String ext = "";
		
		// LST_EXTENSION is declared but not used by this method.
		final String FILE_EXTENSION_CHAR = ".";
		final String GZIP_EXTENSION      = "GZ";
		final String LST_EXTENSION       = "LST";
		
		// Find the last "." in the filename
		int i = fileName.lastIndexOf(FILE_EXTENSION_CHAR);
		
		// if "." cannot be found or is the first character, the extension is empty
		if (i > 0 &&
				// the "." is not the last character
				i < fileName.length()-1) {
			
			// Extract the extension 
			ext = fileName.substring(i+1).toUpperCase();
			log.debug("Final extension of file is [" + ext + "]");
			
			// Find the first extension before the gz
			if (ext.equals(GZIP_EXTENSION)) {
				// cut off the GZ extension from now on
				String fileNameWithoutGz = fileName.substring(0,i);
				
				// Retry with the filename that is now ending with the first extension
				int idx = fileNameWithoutGz.lastIndexOf(FILE_EXTENSION_CHAR);
				// The same rules as for the outer extension apply. If the inner part has no usable
				// dot, ext stays "GZ".
				if (idx > 0 && idx < fileNameWithoutGz.length()-1) {
					ext = fileNameWithoutGz.substring(idx+1).toUpperCase();
					log.debug("Extension of file without .gz is [" + ext + "]");
				}
			}
		}
		
		// This writes to the field, not the parameter. Both refer to the same object only when the
		// caller passes the field, as storeImportDetails does.
		this.importLogTO.setFileFormat(ext);
		
		return importLogTO;
	}
	
}
