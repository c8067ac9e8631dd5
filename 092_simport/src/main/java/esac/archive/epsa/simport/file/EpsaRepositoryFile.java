/*
 * Represents one file being imported into the repository, together with the import log record that
 * describes it. Callers must call setFullDestinationPath before importFile. importFile then copies
 * or moves the file into that folder and skips pointer files; if the target already exists it
 * first backs it up into a historical folder, named after the release and revision found in the
 * database. storeImportSuccess stamps the log record with the current date and a status and queues
 * it; writeImportDetailsLine later formats that date, so the stamp must come first. Configuration
 * is read once when the class loads: the overwrite and move flags, the stage path and the backup
 * naming strings.
 */
package esac.archive.epsa.simport.file;

import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.model.transferobjects.RepositoryFileTO;
import esac.archive.epsa.common.model.transferobjects.controls.EpsaUserTO;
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
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpsaRepositoryFile { 
    
private static Log log = LogFactory.getLog(EpsaRepositoryFile.class);
    
    // ------------------------------------------------------------------------
    // --- CONSTANT SECTION ---------------------------------------------------
    // ------------------------------------------------------------------------
    
    private static final String INFO_FILE_SUFFIX = ConfigProperties.getProperty("epsa.dl.import.infoFileSuffix");
    /**
     * Boolean.parseBoolean gives false for a missing property or any value other than "true" in
     * any case, so an unset key means no overwriting here and copying rather than moving below.
     */
    private static final Boolean OVERWRITE_FILES = Boolean.parseBoolean(ConfigProperties.getProperty("epsa.dl.import.overwriteFiles"));
    private static final Boolean MOVE_FILES = Boolean.parseBoolean(ConfigProperties.getProperty("epsa.dl.import.moveFiles"));
    public static final String PRODUCT_STORE_PATH = ConfigProperties.getProperty("epsa.dl.import.productStore.path");
    public static final String PRODUCT_STAGE_PATH = ConfigProperties.getProperty("epsa.dl.import.productStage.path");
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final String RELEASE_STRING_FOR_BACKUP_FILE = ConfigProperties.getProperty("epsa.dl.import.releaseStringForBackupFile");
    private static final String REVISION_STRING_FOR_BACKUP_FILE = ConfigProperties.getProperty("epsa.dl.import.revisionStringForBackupFile");
    private static final String HISTORICAL_STRING_FOR_BACKUP_DATASET_FOLDER = ConfigProperties.getProperty("epsa.dl.import.historicalStringForBackupDatasetFolder");

    // PRIVATE Attributes
    private File               filesystemFile;
    /**
     * Set only at the end of a successful moveFile; pointer files returned early from importFile
     * leave it false.
     */
    private boolean fileImported = false;
    /**
     * Stays null until setFullDestinationPath is called, and importFile refuses to run while it is
     * null.
     */
    private String fullDestinationPath = null;
    /**
     * Full Import Log Transfer Object.
     */
    private ImportLogTO importLogTO;
    
    // ------------------------------------------------------------------------
    // --- CONSTRUCTION METHODS -----------------------------------------------
    // ------------------------------------------------------------------------

    public EpsaRepositoryFile(){
        // Starts with an empty log record, so the getters and setters have an object to fill
        // before setImportLogTO is called.
        this.setImportLogTO(new ImportLogTO());
    }

    /**
     * Gives the directory that holds the file, which after a successful move is the destination
     * folder. It returns null when no file is set or the file has no parent.
     */
    public final String getPath() {
        if (filesystemFile != null) {
            return filesystemFile.getParent();
        }

        return null;
    }

    // ------------------------------------------------------------------------
    // --- UTILITY METHODS ----------------------------------------------------
    // ------------------------------------------------------------------------

    
    public final void storeImportSuccess() {
        try {
            // writeImportDetailsLine formats this date, so it must be set before a details line is
            // written; a null date makes that formatting throw.
            getImportLogTO().setDateImported(new Date());
            getImportLogTO().setStatus("IMPORT_DONE");
            ServiceHelper.getQueryManagerService().doInsertIngestQueue(this.getImportLogTO());
        }
        catch (Exception e) {
            // Any failure, including one from the queue service, is rethrown unchecked and tagged
            // with the file path.
            throw new RuntimeArchiveNestedException("ImportException in ScienceFile ["
                    + getFilesystemFile() + "]", e);
        }
    }


    public final void appendImportDetailsToFile(String inputTimestamp) {
        log.debug("Into EpsaRepositoryFile.appendImportDetailsToFile(" + inputTimestamp + ")");
        // The one-argument form puts the details file in the configured stage folder.
        String baseFolder = PRODUCT_STAGE_PATH;
        appendImportDetailsToFile(inputTimestamp, baseFolder);
    }
    
    public final void appendImportDetailsToFile(String inputTimestamp, String baseFolder) {
        log.debug("Into EpsaRepositoryFile.appendImportDetailsToFile(" + baseFolder + "," + inputTimestamp + ")");
        try {
            // Example: cleaned dataset id DS1, suffix S and timestamp T give "DS1.S.T". Every call
            // with the same dataset and timestamp appends to that one file.
            String fileName = Utils.cleanDatasetCharacters(getImportLogTO().getDatasetId()) + "." + INFO_FILE_SUFFIX + "." + inputTimestamp;
            String fileFolder = baseFolder;
            log.debug("Looking for file [" + fileName + "] in folder [" + fileFolder + "]");
            // Creating the File object touches nothing on disk; the FileWriter opened in append
            // mode creates the file if it is absent.
            File importInfoFile = new File(fileFolder, fileName);
            writeImportDetailsLine(importInfoFile);
        }
        catch (Exception e) {
            throw new RuntimeArchiveNestedException("ImportException in ScienceFile.appendImportDetailsToFile for ["
                    + getFilesystemFile() + "]", e);
        }
    }
    
    public final void writeImportDetailsLine(File importInfoFile) {
        log.debug("Into EpsaRepositoryFile.writeImportDetailsLine(" + importInfoFile + ")");
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            String dateImported = formatter.format(getImportLogTO().getDateImported());
            // Builds one record of six double-quoted, semicolon-separated fields: file name,
            // release, revision, old path, new path and import date. A null field is written as
            // the text null.
            String fileLine = "\"" + getImportLogTO().getFileName() + "\";" + "\"" + getImportLogTO().getRelease() + "\";" + "\"" + getImportLogTO().getRevision() + "\";"
                    + "\"" + getImportLogTO().getPathOld() + "\";" + "\"" + getImportLogTO().getPathNew() + "\";"
                    + "\"" + dateImported + "\"" + LINE_SEPARATOR;
            log.debug("Line to be appended [" + fileLine + "]");
            // The true flag appends, keeping the lines written by earlier files. Closing the
            // BufferedWriter flushes the line to disk.
            FileWriter importFileWriter = new FileWriter(importInfoFile, true);
            BufferedWriter fileToAppend = new BufferedWriter(importFileWriter);
            fileToAppend.write(fileLine);
            fileToAppend.close();
            log.debug("Line added.");
        }
        catch (Exception e) {
            throw new RuntimeArchiveNestedException("ImportException in ScienceFile.writeImportDetailsLine for ["
                    + getFilesystemFile() + "]", e);
        }
    }
    
    public final String importFile() {

        // Precondition: the destination folder must be set first; otherwise this throws before any
        // file is touched.
        if (fullDestinationPath == null) {
            throw new RuntimeArchiveNestedException("Full Destination Path not defined for file [" + getFilesystemFile() + "]");
        }
        // Pointer files are never copied; the destination is returned unchanged, and
        // filesystemFile and fileImported stay as they were.
        if (importLogTO.getFileType().equals("POINTER_FILE")) {
            log.debug("Pointer file, skipping move operation...");
            return fullDestinationPath;
        }

        // Like the pointer case, this returns the destination folder, not the full path of the new
        // file.
        return moveFile(fullDestinationPath);
    }


    
    private String moveFile(String destination) {
        
        log.debug("Into EpsaRepositoryFile.moveFile(" + destination + ")");
        try {
            // destination is a folder; the target keeps the source file's own name inside it.
            File destinationFolder = new File(destination);
            File filesystemFileRenamed = new File(destinationFolder, getFilesystemFile().getName());
            // Without overwriting, an existing target aborts the import. The exception is caught
            // below and wrapped again, so callers see it nested.
            if (filesystemFileRenamed.exists() && (!OVERWRITE_FILES)) {
                throw new RuntimeArchiveNestedException("File [" + filesystemFileRenamed + "] already exists!");
            }
            else if (filesystemFileRenamed.exists() && OVERWRITE_FILES) {
                log.warn("File [" + filesystemFileRenamed + "] already exists, overwriting.");
                // Back up the existing file into the historical dataset folder
                String backupFileName = retrieveFileReleaseAndRevisionName(getFilesystemFile().getName(),getImportLogTO().getDatasetId());
                String backupFilePath = filesystemFileRenamed.getParent();
                // Example: parent /store/DS1/data, cleaned dataset id DS1 and historical string H
                // give /store/DS1H/data. String.replace rewrites every occurrence of the id in the
                // path.
                backupFilePath = backupFilePath.replace(Utils.cleanDatasetCharacters(getImportLogTO().getDatasetId()),Utils.cleanDatasetCharacters(getImportLogTO().getDatasetId()) +HISTORICAL_STRING_FOR_BACKUP_DATASET_FOLDER);
                File backupFile = new File(backupFilePath + File.separator + backupFileName);
                FileActions.copy(filesystemFileRenamed, backupFile, OVERWRITE_FILES);
            }
            // Creates any missing destination folders before the copy, which needs them to exist.
            FileActions.createParentFolders(filesystemFileRenamed);
            // A move is a copy followed by deleting the source, not a rename. The source is
            // removed only if the copy did not throw.
            if (MOVE_FILES) {
                log.debug("About to move [" + getFilesystemFile() + "] to [" + filesystemFileRenamed + "]");
                FileActions.copy(getFilesystemFile(), filesystemFileRenamed, OVERWRITE_FILES);
                FileActions.deleteFile(getFilesystemFile());
            }
            else { // copy files
                FileActions.copy(getFilesystemFile(), filesystemFileRenamed, OVERWRITE_FILES);
            }
            // From here on the object refers to the new location, so getPath and later error
            // messages report the destination.
            filesystemFile = filesystemFileRenamed;
            fileImported = true;
            return destination;
        }
        catch (Exception e) {
            throw new RuntimeArchiveNestedException(e);
        }
    }

    
    private String retrieveFileReleaseAndRevisionName(String inputFilename, String inputDatasetId) throws Exception {
        
        QueryBean queryBean = Utils.buildQueryBeanToRetrieveRepositoryFile(inputFilename, inputDatasetId);
        // The lookup runs under a fixed import user rather than the caller's identity.
        EpsaUserTO userTO = new EpsaUserTO("importUser","importUser");
        log.debug("Query Bean ["+queryBean+"]");
        ResultBean resultBean = ServiceHelper.getQueryManagerService().doExecuteQuery(queryBean,userTO);
        log.debug("ResultBean ["+resultBean+"]");
        String fileReleaseAndRevisionName;
        // Fallback naming, for example file f.dat at minute stamp M becomes "f.dat.M".
        if ((resultBean == null) || (resultBean.size() == 0)) {
            log.warn("Could not find data in database for file ["+inputFilename+"]");
            String timestamp = createTimeStamp();
            fileReleaseAndRevisionName = inputFilename + "." + timestamp;
        }
        else {
            Integer release = new Integer(1);
            Integer revision = new Integer(0);
            List<ResultBeanItem> resultBeanItems = (List<ResultBeanItem>) resultBean.getResultBeanItems();
            // Only the first row is used, and it is cast to RepositoryFileTO, so the query must
            // return rows of that type.
            RepositoryFileTO repositoryFile = (RepositoryFileTO) resultBeanItems.get(0);
            release = repositoryFile.getRelease();
            revision = repositoryFile.getRevision();            
            // Example: file f.dat, release 2, revision 3 and configured strings R and V give
            // "f.datR2V3".
            fileReleaseAndRevisionName = inputFilename + RELEASE_STRING_FOR_BACKUP_FILE + release + REVISION_STRING_FOR_BACKUP_FILE + revision;
        }
        return fileReleaseAndRevisionName;
    }
    
    private String createTimeStamp() throws Exception {
        // The stamp has minute resolution, so two backups of the same file name made within one
        // minute get the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        return sdf.format(new Date());        
    }

    // ------------------------------------------------------------------------
    // --- GETTERS / SETTERS METHOD SECTION -----------------------------------
    // ------------------------------------------------------------------------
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
        fullDestinationPath = inputFullDestinationPath;
    }

    public final void insertImportLog() throws Exception{
            // The overwrite flag is passed along with the log record, so the service sees the same
            // setting that controlled the file copy.
            ServiceHelper.getQueryManagerService().doInsertImportLog(this.getImportLogTO(),OVERWRITE_FILES);
    }
    
    
    public final void setImportLogTO(ImportLogTO inputImportLogTO) {
        this.importLogTO = inputImportLogTO;
    }
    
    public final ImportLogTO getImportLogTO() {
        return importLogTO;
    }
    
}
