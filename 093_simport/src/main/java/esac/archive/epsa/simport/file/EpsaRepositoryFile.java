package esac.archive.epsa.simport.file;

import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.epsa.ifsd.model.tranferobjects.ImportLogTO;
import esac.archive.epsa.simport.helper.ServiceHelper;
import esac.archive.epsa.simport.util.ConfigProperties;
import esac.archive.epsa.simport.util.FileActions;
import esac.archive.epsa.simport.util.Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to represent a file that is considered as part of the product repository.
 */
public class EpsaRepositoryFile {

    /**
     * Logger for this class
     */
    private static Log log = LogFactory.getLog(EpsaRepositoryFile.class);

    /**
     * Inform file suffix. This string is appended to all info import files created to document
     * what happened to the data files.
     */
    private static final String INFO_FILE_SUFFIX = ConfigProperties
        .getProperty("epsa.dl.import.infoFileSuffix");

    /**
     * Flag telling whether files should just be copied or moved to the data storage directory.
     */
    private final static Boolean MOVE_FILES = Boolean.parseBoolean(ConfigProperties.getProperty("epsa.dl.import.moveFiles"));

    /**
     * Definition of the location of the product store area.
     */
    public final static String PRODUCT_STORE_PATH = ConfigProperties
        .getProperty("epsa.dl.import.productStore.path");

    /**
     * Definition of the location of the product stage area.
     */
    public final static String PRODUCT_STAGE_PATH = ConfigProperties
        .getProperty("epsa.dl.import.productStage.path");

    /**
     * Line separator
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Starts out null, so getPath returns null until setFilesystemFile is called. After a
     * successful move or copy it is re-pointed to the copy in the product store, so later calls to
     * getPath and getName see the new location.
     */
    private File filesystemFile;

    /**
     * This flag tells whether a file has already been imported or not
     */
    private boolean fileImported = false;

    /**
     * Full path to where the file should be moved to
     */
    private String fullDestinationPath = null;

    /**
     * Holds data to be inserted in the database.
     */
    private ImportLogTO importLogTO;

    /**
     * Constructor
     */
    public EpsaRepositoryFile() {
        // A fresh transfer object is created here so that getImportLogTO is never null. The
        // storeImportDetails method in DatasetFile relies on this and fills the object without
        // creating one.
        setImportLogTO(new ImportLogTO());
    }

    /**
     * Returns the file directory.
     *
     * @return the file directory
     */
    public final String getPath() {
        if (this.filesystemFile != null) {
            return this.filesystemFile.getParent();
        }
        return null;
    }

    /**
     * Marks the import of the file as done and inserts it into the ingest queue.
     *
     * @param urgentDS.
     *            True it is urgent, False if not.
     *
     */
    public final void storeImportSuccess(final boolean urgentDS) {
        try {
            // The import date is replaced with the current time before the status is set. The
            // queued record therefore carries the completion time, not the time stored by
            // storeImportDetails.
            getImportLogTO().setDateImported(new Date());
            if (urgentDS) {
                getImportLogTO().setStatus("IMPORT_DONE_URGENT");
            } else {
                getImportLogTO().setStatus("IMPORT_DONE");
            }
            ServiceHelper.getQueryManagerService().doInsertIngestQueue(getImportLogTO());
        } catch (final Exception e) {
            // Any failure, including one from the query service, is rethrown unchecked. Callers
            // see the failed insert as a runtime exception that names the file.
            throw new RuntimeArchiveNestedException("ImportException in ScienceFile [" + getFilesystemFile() + "]", e);
        }
    }

    /**
     * Creates / Updates an Inform File to document the import process for this file. The file
     * is named after the dataset and the given timestamp and is stored in the product stage area.
     *
     * @param inputTimestamp
     *            Timestamp for the product being imported.
     */
    public final void appendImportDetailsToFile(final String inputTimestamp) {
        log.debug("Into EpsaRepositoryFile.appendImportDetailsToFile(" + inputTimestamp + ")");
        final String baseFolder = PRODUCT_STAGE_PATH;
        appendImportDetailsToFile(inputTimestamp, baseFolder);
    }

    /**
     * Creates / Updates an Inform File to document the import process for this file. The file
     * is named after the dataset and the given timestamp; if it already exists, the line is
     * appended to it.
     *
     * @param inputTimestamp
     *            Timestamp for the product being imported.
     * @param baseFolder
     *            Base folder where the file will be located
     */
    public final void appendImportDetailsToFile(final String inputTimestamp, final String baseFolder) {
        log.debug("Into EpsaRepositoryFile.appendImportDetailsToFile(" + baseFolder + "," + inputTimestamp + ")");
        try {
            // The file name has the form "<cleaned dataset id>.<suffix>.<timestamp>". With dataset
            // "ds1", suffix "info" and timestamp "202401011200" it becomes
            // "ds1.info.202401011200". Every file of the same dataset imported with the same
            // timestamp therefore shares one inform file.
            final String fileName = Utils.cleanDatasetCharacters(getImportLogTO().getDatasetId()) +
                    "." + INFO_FILE_SUFFIX + "." + inputTimestamp;
            final String fileFolder = baseFolder;
            log.debug("Looking for file [" + fileName + "] in folder [" + fileFolder + "]");
            final File importInfoFile = new File(fileFolder, fileName);
            // Adds a line to the inform file
            writeImportDetailsLine(importInfoFile);
        } catch (final Exception e) {
            throw new RuntimeArchiveNestedException("ImportException in ScienceFile.appendImportDetailsToFile for [" +
                    getFilesystemFile() + "]", e);
        }
    }

    /**
     * Adds a line to the inform file with the most recent import details
     */
    public final void writeImportDetailsLine(final File importInfoFile) {
        log.debug("Into EpsaRepositoryFile.writeImportDetailsLine(" + importInfoFile + ")");
        try {
            // Defines how the date is formatted
            final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            // This needs getDateImported to be set already, by storeImportDetails or
            // storeImportSuccess. Otherwise format throws, and the error is rethrown below as an
            // import exception.
            final String dateImported = formatter.format(getImportLogTO().getDateImported());
            // Each field is wrapped in double quotes and the fields are separated by semicolons.
            // Quotes inside the values are not escaped. A null field is written as the text null.
            final StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("\"");
            strBuilder.append(getImportLogTO().getFileName());
            strBuilder.append("\";\"");
            strBuilder.append(getImportLogTO().getRelease());
            strBuilder.append("\";\"");
            strBuilder.append(getImportLogTO().getRevision());
            strBuilder.append("\";\"");
            strBuilder.append(getImportLogTO().getPathOld());
            strBuilder.append("\";\"");
            strBuilder.append(getImportLogTO().getPathNew());
            strBuilder.append("\";\"");
            strBuilder.append(dateImported);
            strBuilder.append("\"");
            strBuilder.append(LINE_SEPARATOR);
            final String fileLine = strBuilder.toString();
            log.debug("Line to be appended [" + fileLine + "]");
            // Opens the file for append
            final FileWriter importFileWriter = new FileWriter(importInfoFile, true);
            final BufferedWriter fileToAppend = new BufferedWriter(importFileWriter);
            // Writes on the file
            fileToAppend.write(fileLine);
            // The close is not in a finally block. If write throws, the writer stays open until it
            // is garbage collected.
            fileToAppend.close();
            log.debug("Line added.");
        } catch (final Exception e) {
            throw new RuntimeArchiveNestedException("ImportException in ScienceFile.writeImportDetailsLine for [" +
                    getFilesystemFile() + "]", e);
        }
    }

    /**
     * Moves the file to the product store.
     */
    public final String importFile() {
        // Checks if Full Destination Path has been defined on file creation.
        if (this.fullDestinationPath == null) {
            throw new RuntimeArchiveNestedException("Full Destination Path not defined for file [" + getFilesystemFile() + "]");
        }
        // The file type must have been set by storeImportDetails first. A null type makes equals
        // throw a NullPointerException here.
        if (this.importLogTO.getFileType().equals("POINTER_FILE")) {
            /*
             * A pointer file is not copied to the product store
             */
            log.debug("Pointer file, skipping move operation...");
            // Pointer files are never moved, so the filesystem file and the fileImported flag stay
            // as they were. Only the destination path is returned.
            return (this.fullDestinationPath);
        } else {
            // Moves the file to the final product store
            return moveFile(this.fullDestinationPath);
        }
    }

    /**
     * Moves the file to the destination folder. If MOVE_FILES is set to FALSE, the file is
     * copied instead of moved.
     *
     * @param destination
     *            Name of the folder where it should be moved to
     */
    private String moveFile(final String destination) {
        log.debug("Into EpsaRepositoryFile.moveFile(" + destination + ")");
        log.debug("File to be moved/copied (if it does not exist in the filesystem yet) :" + getFilesystemFile().getName());

        try {
            final File destinationFolder = new File(destination);
            // The target keeps the original file name inside the destination folder.
            final File filesystemFile = new File(destinationFolder, this.getFilesystemFile().getName());
            // Only copies the file to the folder if it isn't already there
            if (!filesystemFile.exists()) {
                // Creates folders that don't already exist
                FileActions.createParentFolders(filesystemFile);
                // A move is done as a copy followed by a delete, not as a rename. If the delete
                // fails after the copy succeeds, the file exists in both places.
                if (MOVE_FILES.booleanValue()) {
                    /*
                     * Moves the file by copying it and then deleting the original.
                     */
                    log.debug("About to move [" + this.getFilesystemFile() + "] to [" + filesystemFile + "]");
                    FileActions.copy(this.getFilesystemFile(), filesystemFile, true);
                    FileActions.deleteFile(this.getFilesystemFile());
                } else {
                    /*
                     * Only copies the file with overwrites
                     */
                    FileActions.copy(this.getFilesystemFile(), filesystemFile, true);
                }
                // Stores the new location for this file
                this.filesystemFile = filesystemFile;
                // Changes imported flag to true
                this.fileImported = true;
            } else {
                // An existing target is left untouched, and the file is not marked as imported.
                // The destination is still returned, so callers cannot tell a skip from a copy.
                log.info("File [" + filesystemFile + "] already exists! It won't be copied / moved.");
            }
            return (destination);
        } catch (final Exception e) {
            // Checked exceptions from the copy or delete are wrapped without a message. The file
            // name only appears in the debug log line above.
            throw new RuntimeArchiveNestedException(e);
        }
    }

    /**
     * Creates a timestamp with year, month, days and minutes
     *
     * @return String with a timestamp to include in a file name
     * @throws Exception in case an unexpected exception occurs
     */
    private String createTimeStamp() throws Exception {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        return sdf.format(new Date());
    }

    /**
     * Returns a reference for the actual file. Should only be used to access the file for reading
     * purposes.
     *
     * @return File
     */
    public final File getFilesystemFile() {
        return this.filesystemFile;
    }

    /**
     * Sets the reference for the actual file.
     */
    public final void setFilesystemFile(final File file) {
        this.filesystemFile = file;
    }

    /**
     * Returns a flag saying if the file has already been imported or not.
     */
    public final boolean isFileImported() {
        return this.fileImported;
    }

    /**
     * Returns the full destination path for this file
     */
    public final String getFullDestinationPath() {
        return this.fullDestinationPath;
    }

    /**
     * Sets the full destination path for this file
     */
    public final void setFullDestinationPath(final String inputFullDestinationPath) {
        this.fullDestinationPath = inputFullDestinationPath;
    }

    /**
     * Stores the import details/results in the database.
     */
    public final void insertImportLog() throws Exception {
        // The true flag is passed through to the query service unchanged.
        ServiceHelper.getQueryManagerService().doInsertImportLog(getImportLogTO(), true);
    }

    /**
     * Sets the importLogTO to be used when inserting into IMPORT_LOG
     */
    public final void setImportLogTO(final ImportLogTO inputImportLogTO) {
        this.importLogTO = inputImportLogTO;
    }

    /**
     * Returns the importLogTO that will be inserted into IMPORT_LOG
     */
    public final ImportLogTO getImportLogTO() {
        return this.importLogTO;
    }
}
