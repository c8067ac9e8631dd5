package esac.archive.pla.plimport.file;

import esac.archive.pla.ifsd.model.transferobjects.ImportLogTO;
import esac.archive.pla.plimport.err.ImportException;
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

/** Implements behaviour for science-specific files (maps and TOI).*/
public class PlanckScienceFile {
	/** Log. */
    private static Log log = LogFactory.getLog(PlanckScienceFile.class);

    /** Buffer used for file copying. */
    private static final int COPY_FILE_BUFFER_SIZE = 1024;


    /** Suffix used to construct the import information file. */
    private static final String INFO_FILE_SUFFIX =
        ConfigProperties.getProperty("planck.infoFileSuffix");

    /** If set to true, the existing file will be overwritten. */
    private static final Boolean OVERWRITE_FILES =
        Boolean.parseBoolean(
        		ConfigProperties
		        .getProperty("planck.overwriteFiles"));

    /** If set to false, the file will be copied instead of moved. */
    private static final Boolean MOVE_FILES =
        Boolean.parseBoolean(
        		ConfigProperties
		        .getProperty("planck.moveFiles"));

    /** Name of the science file folder. */
    private static final String SCIENCE_FOLDER =
        ConfigProperties.getProperty("planck.maps.folder");

    /** PRODUCT_STAGE_PATH. */
    public static final String PRODUCT_STAGE_PATH =
        ConfigProperties.getProperty("planck.productStage.path");

    /** The line separator character. */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");



    /** Parameter DATA_TYPE. */
    public static final String SCIENCE_DATA_TYPE = "MAP";



    /** The file within the filesystem. */
    private File filesystemFile;

    /** States if the file has been moved. */
    private boolean fileImported = false;

    /** The full destination folder path of the file. */
    private String fullDestinationPath = null;



    /** An import log bean to fill with the database entities when inserting maps/TOI into the DB */
    protected ImportLogTO importLogTO =
        new ImportLogTO();



    /**
     * Getter for file path.
     * @return
     */
    public final String getPath() {
        if (filesystemFile != null) {
            return filesystemFile.getParent();
        }
        return null;
    }

    /** {@inheritDoc} */
    public final void storeImportSuccess() throws ImportException {
        try {
            importLogTO.setDateImported(new Date());
            // Only changes the bean; nothing is written to the database here.
            importLogTO.setStatus("IMPORT_DONE");

        } catch (Exception e) {
            throw
                new ImportException(
                        "ImportException in ScienceFile [" + getFilesystemFile() + "]",
                        e);
        }
    }

    /**
     * Wrapper for appendImportDetailsToFile(final String inputTimestamp, String baseFolder).
     * <p>
     * Constructs the import information file in the science folder of the
     * product stage path.
     * <p>
     *
     * @param inputTimestamp The timestamp appended to the info file name
     * @throws ImportException
     */
    public void appendImportDetailsToFile(final String inputTimestamp)
        throws ImportException {
        log.debug(
            "Into PlanckScienceFile.appendImportDetailsToFile("
            + inputTimestamp
            + ")");
        // Example: stage path "/stage" with science folder "maps" gives "/stage/maps".
        String baseFolder = PRODUCT_STAGE_PATH + File.separator + SCIENCE_FOLDER;
        appendImportDetailsToFile(inputTimestamp, baseFolder);

    }

    /**
     * Constructs the import information file in the base folder.
     * <p>
     * The file has the following naming convention:&lt;instrument&gt;&lt;info file suffix&gt;.timestamp
     * <p>
     * @param inputTimestamp The timestamp appended to the info file name
     * @param baseFolder Where to search for the info file.
     * @throws ImportException
     */
    public final void appendImportDetailsToFile(final String inputTimestamp, String baseFolder)
        throws ImportException {
        log.debug(
            "Into PlanckScienceFile.appendImportDetailsToFile("
            + baseFolder + "," + inputTimestamp
            + ")");

        try {


            // Get final filename.
            // <instrument name><info file suffix>.<timestamp>
            String fileName =
                importLogTO.getInstrument().toLowerCase()
                + INFO_FILE_SUFFIX
                + "."
                + inputTimestamp;

            // Build target folder of the info file.
            String fileFolder = baseFolder + File.separator + importLogTO.getInstrument().toLowerCase();

            log.debug(
                "Looking for file ["
                + fileName
                + "] in folder ["
                + fileFolder
                + "]");

            // The instrument folder is not created here; if it is missing, opening the writer
            // fails.
            File importInfoFile = new File(fileFolder, fileName);

            // Append details to the file
            writeImportDetailsLine(importInfoFile);

        } catch (Exception e) {
            throw
                new ImportException(
                        "ImportException in PlanckScienceFile.appendImportDetailsToFile for ["
                +
                        getFilesystemFile() + "]",
                        e);
        }
    }

    /**
     * Writes the import details line into the plain text info file.
     *
     * The line ends with the line separator string and contains:
     * <ul>
     *     <li>filename;</li>
     *     <li>existing path (PATH_OLD);</li>
     *     <li>final path (PATH_NEW);</li>
     *     <li>import date (DATE_IMPORTED).</li>
     * </ul>
     *
     * The fields SIZE_ON_DISK and FORMAT are skipped.
     * @param importInfoFile The import info file to which details
     *                       are to be added
     * @throws ImportException
     */
    public final void writeImportDetailsLine(final File importInfoFile) throws ImportException {
        log.debug("Into PlanckScienceFile.writeImportDetailsLine("
                + importInfoFile + ")");

        try {

            // 1. Extract date information from the import log bean
            // Format the date in format (yyyy-MM-dd HH:mm:ss.SSS)
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            // Uses the date from storeImportSuccess when it ran, otherwise the one from
            // storeImportDetails.
            String dateImported = formatter.format(importLogTO.getDateImported());

            // 2. Build the line
            String fileLine =
                "\""
                + importLogTO.getFileName()
                + "\";\""
                + importLogTO.getPathOld()
                + "\";\""
                + importLogTO.getPathNew()
                + "\";"
                + "\""
                + dateImported
                + "\""
                + LINE_SEPARATOR;

            log.debug("Line to be appended [" + fileLine + "]");

            // Append the line to the file
            FileWriter importFileWriter = new FileWriter(importInfoFile, true);
            BufferedWriter fileToAppend = new BufferedWriter(importFileWriter);
            fileToAppend.write(fileLine);
            fileToAppend.close();

            log.debug("Line added.");

        } catch (Exception e) {
            throw
                new ImportException(
                        "ImportException in PlanckScienceFile.writeImportDetailsLine for ["
                        + getFilesystemFile() + "]",
                        e);
        }
    }

    /**
     * This method will move the file to the prepared destination.
     *
     * @return Final destination path
     */
    public final String importFile() throws ImportException {
        if (fullDestinationPath == null) {
            throw new ImportException("Full Destination Path not defined for file [" + getFilesystemFile() + "]");
        }
        return moveFile(fullDestinationPath);
    }

    /**
     * Moves the file to the destination path.
     * @param destination
     */
    private String moveFile(final String destination) throws ImportException {
        log.debug("Into PlanckScienceFile.moveFile(" + destination + ")");

        try {
            // Prepare the new destination
            File destinationFolder = new File(destination);
            File filesystemFileRenamed =
                new File(destinationFolder, getFilesystemFile().getName());

            // Checked before any write; with overwrite disabled an existing destination aborts the
            // import with no change to either file.
            if (    (filesystemFileRenamed.exists())
                 && (!OVERWRITE_FILES)
                 ) {
                // File exists and overwriting is not allowed.
                throw
                    new ImportException(
                        "File [" + filesystemFileRenamed + "] already exists!");
            } else if (    (filesystemFileRenamed.exists())
                        && (OVERWRITE_FILES)
                      ) {
                log.warn(
                    "File [" + filesystemFileRenamed + "] already exists, overwriting.");
            }

            // Create the new folder, making all the parent folders if needed.
            createParentFolders(filesystemFileRenamed);

            // Write the file to the final destination (either moving or copying).
            if (MOVE_FILES) {
                // Copy the file and delete the original
                log.debug(
                    "About to move ["
                    + getFilesystemFile() + "]"
                    + " to [" + filesystemFileRenamed + "]");
                // Copy then delete, so the source is removed only after a full copy; if the delete
                // fails the file remains at both places and an exception is thrown.
                copyFile(getFilesystemFile(), filesystemFileRenamed);
                deleteFile(getFilesystemFile());
            } else {
                // Copy the file
                copyFile(getFilesystemFile(), filesystemFileRenamed);
            }

            // Point to the imported file.
            this.filesystemFile = filesystemFileRenamed;
            fileImported = true;

            return destination;
        } catch (Exception e) {
            log.error(e);
            throw new ImportException(e);
        }

    }

    /**
     * Creates all the parent folders for the supplied file, similar to the
     * mkdir -p unix command - if they do not already exist.
     * @param file
     * @throws ImportException
     */
    private void createParentFolders(final File file) throws ImportException {
        File parentFolder = null;
        try {
            parentFolder = file.getParentFile();
            if (parentFolder == null) {
                return;
            }
            if (!parentFolder.exists()) {
                // The mkdirs result is ignored; a failure surfaces later when the copy cannot open
                // the destination.
                parentFolder.mkdirs();
            }
        } catch (Exception e) {
            throw new ImportException(e);
        }
    }

    /**
     * Copy file method.
     * @param src
     * @param dst
     * @throws ImportException
     */
    private void copyFile(final File src, final File dst)
        throws ImportException {
        try {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[COPY_FILE_BUFFER_SIZE];
            int len;
            // read returns -1 at end of stream; a zero-byte read also ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            // The streams are closed only on success; on an IOException they stay open.
            in.close();
            out.close();
        } catch (IOException ioe) {
            throw new ImportException("IOException while copying file ["
                    + src + "] to [" + dst + "]", ioe);
        }
    }

    /**
     * Simple method to delete a file.
     * @param file
     * @throws ImportException
     */
    private void deleteFile(final File file) throws ImportException {
        // File.delete reports failure by returning false, not by throwing, hence the explicit
        // check.
        boolean success = file.delete();
        if (!success) {
            throw new ImportException("Exception while deleting file ["
                    + file + "]");
        }
    }

    /**
     * Getter for instance file.
     * @return
     */
    public final File getFilesystemFile() {
        return filesystemFile;
    }

    /**
     * Setter for instance file.
     * @param file
     */
    public final void setFilesystemFile(final File file) {
        this.filesystemFile = file;
    }

    /**
     * Getter for boolean attribute.
     * @return
     */
    public final boolean isFileImported() {
        return fileImported;
    }

    /**
     * Getter for full destination path.
     * @return
     */
    public final String getFullDestinationPath() {
        return fullDestinationPath;
    }

    /**
     * Setter for full destination path.
     * @param inputFullDestinationPath
     */
    public final void setFullDestinationPath(final String inputFullDestinationPath) {
        this.fullDestinationPath = inputFullDestinationPath;
    }

    /**
     * Inserts an ImportLog record for the current importLogTO into the database.
     * Currently does nothing.
     *
     * @throws Exception if it cannot insert the record into the DB
     */
    public final void insertImportLog() throws Exception {


    }
}
