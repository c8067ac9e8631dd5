package esac.archive.pla.plimport.file;

import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Planck Image File
 * 
 */
public abstract class PlanckImgFile extends PlanckScienceFile 
							        implements IPlanckFile {
	/**
	 * Per-instance logger for this class.
	 */
	private Log log = LogFactory.getLog(PlanckImgFile.class);
	
	// Data type, format and configured locations for this kind of file
	public static final String DATA_TYPE = "IMAGE";
	public static final String FILE_FORMAT = "JPG";
	private static final String SOURCE_POSTCARD = "SOURCE_POSTCARD";
	/**
	 * Postcard images go straight into this folder, with no instrument or type subfolder.
	 */
	private static final String BASE_DESTINATION_PATH = 
		ConfigProperties.getProperty("destinationFolder.ercsc.postcard");
	private static final String IMG_INFO_FILE = 
		ConfigProperties.getProperty("planck.imgInfoFile");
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
			importLogTO.setFileName(
					getFilesystemFile().getName());
			// The file length is truncated to int, as in the other Planck file types.
			importLogTO.setFileSize(
					new Long(getFilesystemFile().length()).intValue());
			importLogTO.setPathOld(getPath());
			importLogTO.setDateImported(new Date());
			importLogTO.setDataType(DATA_TYPE);
			importLogTO.setFileFormat(FILE_FORMAT);
			
			// Get the type of img
			String imgType = this.getTypeOfImg();

			/* NOTE -----------------------------------------------------------
			 * When we receive other types of images this IF...
			 *      ELSE...
			 *   can be extended to cover the new types
			 *  ---------------------------------------------------------------*/
			if(imgType == SOURCE_POSTCARD) {
				log.debug("Image file type is: " + imgType);
				importLogTO.setStatus("PENDING_IMPORT");
				this.setFullDestinationPath(BASE_DESTINATION_PATH);
				// Update the TO with the proposed destination path
				importLogTO.setPathNew(getFullDestinationPath());
				log.debug("New path is [" + getFullDestinationPath() + "]");
			}
			else {
				// This is thrown inside the try, so it reaches the caller wrapped in a second
				// ImportException. No log row is inserted.
				throw new ImportException("Unknown imgType");
			}
		
			// Store file import details to database
			this.insertImportLog();
		}
		catch(Exception e) {
			throw new ImportException("ImportException in PlanckImgFile " + 
					"[" + getFilesystemFile() + "]", e);
		}
	}
	
	
	//------------------------------------------------------------------------------
    //  appendImportDetailsToFile()
	//------------------------------------------------------------------------------	
	/**
	 * Append details of the imported file to the planck.imgInfoFile
	 * @return void
	 */
	@Override
	public final void appendImportDetailsToFile(String inputTimestamp) 
	                                                   throws ImportException{
		log.debug("In PlanckImgFile.appendImportDetailsToFile(" +
				inputTimestamp +
				")");
		
		// The per-run info file is named "<imgInfoFile>.<timestamp>" and sits in the stage logs
		// folder.
		String fileName = IMG_INFO_FILE + "." +inputTimestamp;
		String fileFolder = PRODUCT_STAGE_PATH + File.separatorChar 
		                    + LOGS_FOLDER;
		
		log.debug("Looking for info file [" + fileName + "] in folder" +
				" [" + fileFolder + "]");
		
		File importInfoFile = new File(fileFolder, fileName);
		
		// Write the file details to the File
		writeImportDetailsLine(importInfoFile);
    }
	
	
	//------------------------------------------------------------------------------
    //  getTypeOfImg
	//------------------------------------------------------------------------------	
	/**
	 * Implemented by sub classes
	 */
	public abstract String getTypeOfImg();
}
