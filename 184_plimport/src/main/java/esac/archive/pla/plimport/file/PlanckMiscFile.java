package esac.archive.pla.plimport.file;

import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Planck Miscellaneous File
 * 
 */
public abstract class PlanckMiscFile extends PlanckScienceFile 
							        implements IPlanckFile {
	/**
	 * Per-instance logger for this class.
	 */
	private Log log = LogFactory.getLog(PlanckMiscFile.class);
	
	// Data type, format and configured locations for this kind of file
	public static final String DATA_TYPE = "MISC";
	/**
	 * "NA" is recorded as the format because miscellaneous files are not inspected.
	 */
	public static final String FILE_FORMAT = "NA";
	/**
	 * All miscellaneous files share this single destination folder, with no subfolders.
	 */
	private static final String BASE_DESTINATION_PATH = 
		ConfigProperties.getProperty("destinationFolder.misc");
	private static final String MISC_INFO_FILE = 
		ConfigProperties.getProperty("planck.miscInfoFile");
	private static final String LOGS_FOLDER = 
		ConfigProperties.getProperty("planck.logs.folder");

    
	//------------------------------------------------------------------------------
    //  storeImportDetails - IPlanckFile method 
	//------------------------------------------------------------------------------
	/**
	 * Setup default parameters for any Science Archive file
	 * @throws ImportException 
	 */
	public final synchronized void storeImportDetails() 
	                                                 throws  ImportException{
		try {
			// Set the basic information in the import log TO
			importLogTO.setFileName(getFilesystemFile().getName());
			// The file length is truncated to int, as in the other Planck file types.
			importLogTO.setFileSize(new 
					Long(getFilesystemFile().length()).intValue());
			importLogTO.setPathOld(getPath());
			importLogTO.setDateImported(new Date());
			importLogTO.setDataType(DATA_TYPE);
			importLogTO.setFileFormat(FILE_FORMAT);
			importLogTO.setStatus("PENDING_IMPORT");
			
			// This must be set before setPathNew, which reads it back.
			this.setFullDestinationPath(BASE_DESTINATION_PATH);
								
			// Update the TO with the proposed destination path
			importLogTO.setPathNew(getFullDestinationPath());
			log.debug("New path is [" + getFullDestinationPath() + "]");
		
			// Store file import details to database
			this.insertImportLog();
		}
		catch(Exception e) {
			// Any failure, including the database insert, reaches callers only as ImportException
			// naming this file.
			throw new ImportException("ImportException in PlanckMiscFile " + 
					"[" + getFilesystemFile() + "]", e);
		}
	}
	
	
	//------------------------------------------------------------------------------
    //  appendImportDetailsToFile() - IPlanckFile method
	//------------------------------------------------------------------------------	
	/**
	 * Append details of the imported file to the planck.miscInfoFile
	 * @return void
	 */
	@Override
	public final void appendImportDetailsToFile(String inputTimestamp) 
	                                                   throws ImportException {
		log.debug("In PlanckMiscFile.appendImportDetailsToFile(" +
				inputTimestamp +
				")");
		
		// The per-run info file is named "<miscInfoFile>.<timestamp>" and sits in the stage logs
		// folder.
		String fileName = MISC_INFO_FILE + "." +inputTimestamp;
		String fileFolder = PRODUCT_STAGE_PATH + File.separatorChar 
		                    + LOGS_FOLDER;
		
		log.debug("Looking for info file [" + fileName + "] in folder" +
				" [" + fileFolder + "]");
		
		File importInfoFile = new File(fileFolder, fileName);
				
		// Write the file details to the File
		writeImportDetailsLine(importInfoFile);
	}
}
