package esac.archive.ssa.simport.file;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;
import esac.archive.ssa.simport.helper.ServiceHelper;
import esac.archive.ssa.simport.util.ConfigProperties;
import esac.archive.ssa.simport.util.Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for per-instrument science files: subclasses fill importLogTO and the destination path,
 * then importFile moves the file there and the log and ingest records are written from the same
 * transfer object.
 */
public class SohoScienceFile {
	
	// Static configuration and constants
	private static Log log = LogFactory.getLog(SohoScienceFile.class);
	/**
	 * Copy chunk size in bytes; it only changes how many read/write calls a copy takes, not the
	 * result.
	 */
	private static final int COPY_FILE_BUFFER_SIZE = 1024;
	private static final String INFO_FILE_SUFFIX = ConfigProperties.getProperty("soho.infoFileSuffix");
	private static final String WARNING_EMAIL_TO = ConfigProperties.getProperty("soho.import.toDestinationEmail");
	private static final String WARNING_EMAIL_CC = ConfigProperties.getProperty("soho.import.ccDestinationEmail");
	/**
	 * Boolean.parseBoolean gives false for a missing or unrecognised property, so existing
	 * destinations are refused unless this is set to "true".
	 */
	private static final Boolean OVERWRITE_FILES = Boolean.parseBoolean(ConfigProperties.getProperty("soho.overwriteFiles"));
	/**
	 * Same parsing as above: unless set to "true" the source file is copied and left in place.
	 */
	private static final Boolean MOVE_FILES = Boolean.parseBoolean(ConfigProperties.getProperty("soho.moveFiles"));
	
	
	protected static final String SCIENCE_FOLDER = ConfigProperties.getProperty("soho.science.folder");
	public static final String PRODUCT_STAGE_PATH = ConfigProperties.getProperty("soho.productStage.path");
	/**
	 * Platform line ending, so each info-file line ends the way other tools on the host expect.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	public static final String SCIENCE_DATA_TYPE = "SCIENCE";
	
	// Instance variables (file)
	private File filesystemFile;
	private boolean fileImported = false;
	private String fullDestinationPath = null;
	
	// Database related instance variables
	protected ImportLogTO importLogTO = new ImportLogTO();

	
	/**
	 * @return The current folder where the file is being staged
	 */
	public final String getPath() {
		// Before setFilesystemFile is called there is no file, so callers get null rather than an
		// exception.
		if(filesystemFile != null) {
			return filesystemFile.getParent();
		}
		else {
			return null;
		}
	}
	
	
	/**
	 * Stores the ingestQueue record for this file, with status IMPORT_DONE
	 * @throws ArchiveNestedException if any exception is found
	 */
	public final void storeImportSuccess() throws ArchiveNestedException {
		try {
			// The import date is reset here, so the ingest record carries the moment of success,
			// not the earlier date set when details were stored.
			importLogTO.setDateImported(new Date());
			importLogTO.setStatus("IMPORT_DONE");
			ServiceHelper.getQueryManagerService().doInsertIngestQueue(importLogTO);
		}
		catch(Exception e) {
			throw new ArchiveNestedException("ImportException in ScienceFile [" + getFilesystemFile() + "]", e);
		}
		
	}// End storeImportSuccess
	
	
	
	/**
	 * Appends the details about this file to the information file in the product stage science folder.
	 * @param inputTimestamp Timestamp used as extension of the information file name
	 * @throws ArchiveNestedException if any exception is found
	 */
	public void appendImportDetailsToFile(String inputTimestamp) throws ArchiveNestedException {
		log.debug("Into SohoScienceFile.appendImportDetailsToFile(" + inputTimestamp + ")");
		// Example: stage "/stage" and folder "science" give "/stage/science", and the info file
		// then lands in "/stage/science/<instrument>".
		String baseFolder = PRODUCT_STAGE_PATH + File.separator + SCIENCE_FOLDER;
		appendImportDetailsToFile(inputTimestamp, baseFolder);
	}
	
	
	/**
	 * Appends the details about this file to the information file.
	 * @param inputTimestamp Timestamp used as extension of the information file name
	 * @param baseFolder Folder containing the per-instrument information folders
	 * @throws ArchiveNestedException if any exception is found
	 */
	public final void appendImportDetailsToFile(String inputTimestamp, String baseFolder) throws ArchiveNestedException {
		log.debug("Into SohoScienceFile.appendImportDetailsToFile(" + baseFolder + "," + inputTimestamp + ")");
		
		try {
			// Needs the instrument already set on importLogTO, so storeImportDetails must run
			// first; with a null instrument this throws and is wrapped below. Example: instrument
			// "EIT", suffix ".info" and timestamp "123" give "eit.info.123".
			String fileName = importLogTO.getInstrument().toLowerCase() + INFO_FILE_SUFFIX + "." + inputTimestamp;
			String fileFolder = baseFolder + File.separator + importLogTO.getInstrument().toLowerCase();
			log.debug("Looking for file [" + fileName + "] in folder [" + fileFolder + "]");
			File importInfoFile = new File(fileFolder, fileName);
			
			// Add the line
			writeImportDetailsLine(importInfoFile);
			
		}
		catch(Exception e) {
			throw new ArchiveNestedException("ImportException in ScienceFile.appendImportDetailsToFile for [" + getFilesystemFile() + "]", e);
		}
		
	}// End appendImportDetails
	
	
	/**
	 * Appends a line with the file name, old path, new path and import date to the given file.
	 * @param importInfoFile The information file to append to
	 * @throws ArchiveNestedException if any exception is found
	 */
	public final void writeImportDetailsLine(File importInfoFile) throws ArchiveNestedException {
		log.debug("Into SohoScienceFile.writeImportDetailsLine(" + importInfoFile + ")");
		
		try {
			// Line to be appended
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			// The date comes from importLogTO, so it fails when neither storeImportDetails nor
			// storeImportSuccess has set it.
			String dateImported = formatter.format(importLogTO.getDateImported());
			
			// Semicolon-separated quoted fields: "name";"old path";"new path";"date". Quotes
			// inside values are written as they are.
			StringBuffer fileLine = new StringBuffer();
			fileLine.append("\"");
			fileLine.append(importLogTO.getFileName());
			fileLine.append("\";\"");
			fileLine.append(importLogTO.getPathOld());
			fileLine.append("\";\"");
			fileLine.append(importLogTO.getPathNew());
			fileLine.append("\";\"");
			fileLine.append(dateImported);
			fileLine.append("\"");
			fileLine.append(LINE_SEPARATOR);
			log.debug("Line to be appended [" + fileLine + "]");
			
			// Append the line to file
			FileWriter importFileWriter = new FileWriter(importInfoFile, true);
			BufferedWriter fileToAppend = new BufferedWriter(importFileWriter);
			fileToAppend.write(fileLine.toString());
			// The writer is closed only on the success path; if write throws, it is left open.
			fileToAppend.close();
			log.debug("Line added.");
		}
		catch(Exception e) {
			throw new ArchiveNestedException("ImportException in ScienceFile.writeImportDetailsLine for [" + getFilesystemFile() + "]", e);
		}
	}// End writeImportDetailsLine
	
	
	/**
	 * Imports the file by moving it to the final destination file.
	 * @return The destination folder used (without the filename).
	 * @throws ArchiveNestedException If any exception is found
	 */
	public final String importFile() throws ArchiveNestedException {
		
		// storeImportDetails sets the destination; calling importFile before it is refused here.
		if(fullDestinationPath == null) {
			throw new ArchiveNestedException("Full Destination Path not defined for file [" + getFilesystemFile() + "]");
		}
		
		// An empty file is still imported; it only triggers a warning mail.
		if(filesystemFile.length() == 0) {
			String message = "File [" + getFilesystemFile().getName() + "] being moved to [" + fullDestinationPath + "] has size 0.";
			log.warn(message);
			Utils.sendWarningMail("ssa-dl-import: File with size 0 found", message, WARNING_EMAIL_TO, WARNING_EMAIL_CC);
		}
		
		// Returns the destination folder, not the full path of the new file.
		return moveFile(fullDestinationPath);
	}// End importFile
	
	
	/**
	 * Copies the file into the destination folder, deleting the original when files are to be moved.
	 * @param destination The destination folder
	 * @return The destination folder
	 * @throws ArchiveNestedException if any exception is found
	 */
	private String moveFile(String destination) throws ArchiveNestedException {
		log.debug("Into SohoScienceFile.moveFile(" + destination + ")");
		
		try {
			// Get the complete path for the new filesystemFile object
			File destinationFolder = new File(destination);
			// The file keeps its name and only its folder changes.
			File filesystemFileRenamed = new File (destinationFolder, getFilesystemFile().getName());
			
			// If it already exists and we do not want to overwrite, exception is thrown
			if(filesystemFileRenamed.exists() && !OVERWRITE_FILES) {
				throw new ArchiveNestedException("File [" + filesystemFileRenamed + "] already exists!");
			}
			else if(filesystemFileRenamed.exists() && OVERWRITE_FILES) {
				log.warn("File [" + filesystemFileRenamed + "] already exists, overwriting.");
			}
			
			// Create all the parent folders if they do not exist
			createParentFolders(filesystemFileRenamed);
			
			// The original is deleted only after the copy has completed, so a failed copy never
			// loses the source.
			if(MOVE_FILES) {
			
				// Copy the file to its destination on disk and delete the original location
				log.debug("About to move [" + getFilesystemFile() + "] to [" + filesystemFileRenamed + "]");
				copyFile(getFilesystemFile(), filesystemFileRenamed);
				deleteFile(getFilesystemFile());
			}
			else {
				copyFile(getFilesystemFile(), filesystemFileRenamed);
			}
			
		
			
			// Only when the copy succeeded, we update the global instance variable
			filesystemFile = filesystemFileRenamed;
			fileImported = true;
			return destination;
		}
		catch(Exception e) {
			log.error(e);
			// Every failure, including the "already exists" case, is rewrapped here, so the
			// message sits in the cause.
			throw new ArchiveNestedException(e);
		}
	}// End moveFile
	
	
	/**
	 * Create all the parent folders if they do not exist.
	 * File has already been renamed so it contains the information about its final destination.
	 * @param file The file whose parent folders are created
	 * @throws ArchiveNestedException if any exception is found
	 */
	private void createParentFolders(File file) throws ArchiveNestedException {
		try {
			File parentFolder = file.getParentFile();
			if(parentFolder == null) {
				return;
			}
			if(parentFolder.exists()) {
				return;
			}
			// Creating all necessary folders
			parentFolder.mkdirs();
		}
		catch(Exception e) {
			throw new ArchiveNestedException(e);
		}
	}// End createParentFolders
	
	
	/**
	 * Copies the content of one file into another.
	 * @param src The source file
	 * @param dst The destination file
	 * @throws ArchiveNestedException if any exception is found
	 */
	private void copyFile(File src, File dst) throws ArchiveNestedException {
        try {
	        InputStream in = new FileInputStream(src);
	        // FileOutputStream truncates an existing destination, which is how overwrite takes
	        // effect.
	        OutputStream out = new FileOutputStream(dst);
	        
	        byte[] buf = new byte[COPY_FILE_BUFFER_SIZE];
	        int len;
	        // read returns -1 at end of stream, so the loop ends there; a zero-byte file copies to
	        // an empty file.
	        while ((len = in.read(buf)) > 0){
	            out.write(buf, 0, len);
	        }
	        
	        // Streams are closed only on success; an IOException mid-copy leaves them open.
	        in.close();
	        out.close();
        }
        catch(IOException ioe) {
        	throw new ArchiveNestedException("IOException while copying file [" + src + "] to [" + dst + "]", ioe);
        }
    }// End copyFile
	
	
	/**
	 * Deletes the given file.
	 * @param file The file to delete.
	 * @throws ArchiveNestedException If the File can not be deleted.
	 */
	private void deleteFile(File file) throws ArchiveNestedException {
		// Try to delete the same file
		boolean success = file.delete();
		
		// File.delete reports failure by returning false, not by throwing, so the result is turned
		// into an exception here.
		if (!success) {
			throw new ArchiveNestedException("Exception while deleting file [" + file + "]");
		}
	}// End deleteFile
	
	
	
	/**
	 * Returns the file represented by the object.
	 * @return File
	 */
	public final File getFilesystemFile() {
		return filesystemFile;
	}
	
	/**
	 * Sets the file represented by the object.
	 * @param file The file to set.
	 */
	public final void setFilesystemFile(File file) {
		filesystemFile = file;
	}
	
	/**
	 * Check if the file has been imported.
	 * @return boolean indicating whether the file has been imported.
	 */
	public final boolean isFileImported() {
		return fileImported;
	}
	
	/**
	 * @return The full destination path used.
	 */
	public final String getFullDestinationPath() {
		return fullDestinationPath;
	}
	
	
	/**
	 * Sets the full destination path for this file.
	 * @param inputFullDestinationPath The destination folder for the file
	 */
	public final void setFullDestinationPath(String inputFullDestinationPath) {
		fullDestinationPath = inputFullDestinationPath;
	}
	
	
	/**
	 * Inserts the new entry into the import log.
	 * @throws Exception if any exception is found
	 */
	public final void insertImportLog() throws Exception {
		// The overwrite flag is passed along so the log insert can follow the same overwrite
		// policy as the file move.
		ServiceHelper.getQueryManagerService().doInsertImportLog(importLogTO, OVERWRITE_FILES);
	}
	
	
}// End SohoScienceFile
