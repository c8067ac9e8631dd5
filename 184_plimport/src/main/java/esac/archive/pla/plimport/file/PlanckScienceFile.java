/*
 * Holds one data file on disk together with an import log record, copies or moves that file into a
 * destination folder and records the import. A caller sets the file and the destination folder,
 * then calls importFile. That call copies the file under its own name into the folder, deletes the
 * source when moving is configured, and points the object at the copy. storeImportSuccess stamps
 * the log record with the current time and a done status and queues it through the query manager
 * service. appendImportDetailsToFile formats that time, so it needs the date set first, for
 * instance by storeImportSuccess.
 */
package esac.archive.pla.plimport.file;

import esac.archive.pla.ifsd.model.transferobjects.ImportLogTO;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.ConfigProperties;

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

public class PlanckScienceFile {

    private static Log log = LogFactory.getLog(PlanckScienceFile.class);
    /**
     * Bytes read per pass when copying; a 2500-byte file takes three reads of 1024, 1024 and 452.
     */
    private static final int COPY_FILE_BUFFER_SIZE =1024;
    /**
     * These settings are read once, when the class loads, so later changes to the configuration do
     * not reach them.
     */
    private static final String INFO_FILE_SUFFIX = ConfigProperties.getProperty("planck.infoFileSuffix");
    /**
     * Boolean.parseBoolean gives true only for "true" in any case, so a missing or misspelt
     * property means false.
     */
    private static final Boolean OVERWRITE_FILES = Boolean.parseBoolean(ConfigProperties.getProperty("planck.overwriteFiles"));
    private static final Boolean MOVE_FILES = Boolean.parseBoolean(ConfigProperties.getProperty("planck.moveFiles"));
    private static final String SCIENCE_FOLDER = ConfigProperties.getProperty("planck.maps.folder");
    public static final String PRODUCT_STAGE_PATH = ConfigProperties.getProperty("planck.productStage.path");
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public static final String SCIENCE_DATA_TYPE = "MAP";

    /**
     * Points at the source file until an import succeeds, and at the copy in the destination
     * folder afterwards.
     */
    private File filesystemFile;
    private boolean fileImported = false;
    private String fullDestinationPath = null;
    /**
     * Shared by storeImportSuccess, the info-file writers and insertImportLog; its file name
     * decides where the info line goes.
     */
    protected ImportLogTO importLogTO = new ImportLogTO();

    /**
     * Returns the folder of the current file, which after a successful import is the destination
     * folder; null if no file is set.
     */
    public final String getPath() {
        if (this.filesystemFile != null) {
            return this.filesystemFile.getParent();
        } else {
            return null;
        }
    }

    public final void storeImportSuccess() throws ImportException {
        try {
            importLogTO.setDateImported(new Date());
            importLogTO.setStatus("IMPORT_DONE");
            ServiceHelper.getQueryManagerService().insertIngestQueue(importLogTO);

        } catch (Exception e) {
            throw new ImportException("ImportException in ScienceFile [" + getFilesystemFile() + "]", e);
        }
    }


    /**
     * Uses the stage path joined with the configured maps folder as the base folder.
     */
    public void appendImportDetailsToFile(String inputTimestamp) throws ImportException {
        log.debug("Into PlanckScienceFile.appendImportDetailsToFile(" + inputTimestamp + ")");

        String baseFolder = PRODUCT_STAGE_PATH + File.separator + SCIENCE_FOLDER;
        this.appendImportDetailsToFile(inputTimestamp, baseFolder);
    }

    /**
     * Both the folder and the file name use the lowercased log file name: with name "HFI_Map.fits"
     * and timestamp "T1" the line goes to base/hfi_map.fits/hfi_map.fits plus the info suffix plus
     * ".T1". A null file name raises an exception that is wrapped as ImportException.
     */
    public final void appendImportDetailsToFile(String inputTimestamp, String baseFolder) throws ImportException {
        log.debug("In PlanckScienceFile.appendImportDetailsToFile(" + baseFolder + "," + inputTimestamp + ")");
        try {
            String fileName = importLogTO.getFileName().toLowerCase() + INFO_FILE_SUFFIX + "." + inputTimestamp;
            String fileFolder = baseFolder + File.separator + importLogTO.getFileName().toLowerCase();
            log.debug("Looking for file [" + fileName + "] in folder [" + fileFolder + "]");
            File importInfoFile = new File(fileFolder, fileName);
            writeImportDetailsLine(importInfoFile);
        } catch (Exception e) {
            throw new ImportException("ImportException in PlanckScienceFile.appendImportDetailsToFile for ["
                                          + getFilesystemFile() + "]", e);
        }
    }

    /**
     * Writes four quoted, semicolon-separated fields (file name, old path, new path, import time
     * to milliseconds), then the platform line separator. Repeated calls add lines to the same
     * file.
     */
    public final void writeImportDetailsLine(File importInfoFile) throws ImportException {
        log.debug("In PlanckScienceFile.writeImportDetailsLine(" + importInfoFile + ")");
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            String dateImported = formatter.format(importLogTO.getDateImported());
            
            String fileLine = "\"" + importLogTO.getFileName()
                + "\";\"" + importLogTO.getPathOld()
                + "\";\"" + importLogTO.getPathNew()
                + "\";\"" + dateImported + "\"" + LINE_SEPARATOR;
            log.debug("Line to be appended [" + fileLine + "]");
            // Append mode keeps earlier lines; the file is created if absent, but its folder must
            // already exist.
            FileWriter importFileWriter = new FileWriter(importInfoFile, true);
            BufferedWriter fileToAppend = new BufferedWriter(importFileWriter);
            fileToAppend.write(fileLine);
            fileToAppend.close();
            log.debug("Line added.");
        } catch (Exception e) {
            throw new ImportException("ImportException in PlanckScienceFile.writeImportDetailsLine for ["
                                          + getFilesystemFile() + "]", e);
        }
    }

    /**
     * Returns the destination folder on success and fails when no destination has been set.
     */
    public final String importFile() throws ImportException {
        if (this.fullDestinationPath != null) {
            return moveFile(this.fullDestinationPath);
        } else {
            throw new ImportException("Full Destination Path not defined for file [" + getFilesystemFile() + "]");
        }
    }

    /**
     * Builds the target as destination/sourceName. The existence check runs before any folder is
     * created, so a refused overwrite leaves the disk untouched. Every failure is logged and
     * rethrown wrapped.
     */
    private String moveFile(String destination) throws ImportException {

        log.debug("In PlanckScienceFile.moveFile(" + destination + ")");
        try {
            File destinationFolder = new File(destination);
            File filesystemFileRenamed = new File(destinationFolder, this.getFilesystemFile().getName());

            if (filesystemFileRenamed.exists() && !OVERWRITE_FILES) {
                throw new ImportException("File [" + filesystemFileRenamed + "] already exists!");
            } else if (filesystemFileRenamed.exists() && OVERWRITE_FILES){
                log.warn("File [" + filesystemFileRenamed + "] already exists, overwriting.");
            }
            createParentFolders(filesystemFileRenamed);
            if (MOVE_FILES) {
                log.debug("About to move [" + getFilesystemFile() + "] to [" + filesystemFileRenamed + "]");
                // Moving is a copy followed by a delete, so the source is removed only after the
                // copy finished; if the delete fails the copy stays and the object still points at
                // the source.
                copyFile(getFilesystemFile(), filesystemFileRenamed);
                deleteFile(getFilesystemFile());
            } else {
                copyFile(getFilesystemFile(), filesystemFileRenamed);
            }

            // Only reached after the copy (and delete) succeeded, so fileImported true always
            // means the file is at the destination.
            this.filesystemFile = filesystemFileRenamed;
            fileImported = true;
            return destination;
        } catch (Exception e) {
            log.error(e);
            throw new ImportException(e);
        }
    }

    /**
     * Does nothing when the target has no parent or the parent already exists; otherwise creates
     * all missing ancestor folders.
     */
    private void createParentFolders(File file)
        throws ImportException {

        try {
            File parentFolder = file.getParentFile();
            if (parentFolder == null) {
                return;
            }
            if (parentFolder.exists()) {
                return;
            } else {
                parentFolder.mkdirs();
            }
        } catch (Exception e) {
            throw new ImportException(e);
        }
    }


    /**
     * Reads until read returns -1; FileOutputStream truncates an existing target, which is how
     * overwriting happens.
     */
    private void copyFile(File src, File dst) throws ImportException {

        try {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[COPY_FILE_BUFFER_SIZE];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();

        } catch (IOException ioe) {
            throw new ImportException("IOException while copying file [" + src + "] to [" + dst + "]", ioe);
        }
    }

    /**
     * File.delete reports failure by returning false rather than throwing, so the result is turned
     * into an ImportException here.
     */
    private void deleteFile(File file)
        throws ImportException {

        boolean success = file.delete();
        if (!success) {
            throw new ImportException("Exception while deleting file [" + file + "]");
        }
    }



    public final File getFilesystemFile() {
        return filesystemFile;
    }

    public final void setFilesystemFile(File file) {
        this.filesystemFile = file;
    }


    public final boolean isFileImported() {
        return fileImported;
    }

    public final String getFullDestinationPath() {
        return fullDestinationPath;
    }

    public final void setFullDestinationPath(String inputFullDestinationPath) {
        this.fullDestinationPath = inputFullDestinationPath;
    }

    /**
     * Passes the overwrite setting to the service together with the log record.
     */
    public final void insertImportLog() throws Exception {
        ServiceHelper.getQueryManagerService().insertImportLog(importLogTO, OVERWRITE_FILES);
    }

}
