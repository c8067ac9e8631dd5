/*
 * Holds the per-file state for ingesting one queued archive file: the queue entry, the import log
 * it carries, an optional ingest log, and the file on disk found from the import log's repository
 * path and name. The queue entry must be set first, because setting it resolves and checks the
 * disk file, and most getters read through its import log. Started, finished and failed states are
 * written back through the query manager service. Outcome lines go to ok or failed report files
 * named from the import start date. The manifest path for a file is derived from its name and
 * repository path.
 */
package esac.archive.lpf.ingest.file;

import esac.archive.lpf.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.lpf.ifsd.model.IQueryManagerLpf;
import esac.archive.lpf.ingest.helper.ServiceHelper;
import esac.archive.lpf.ingest.util.LpfIngestConstants;
import esac.archive.lpf.ingest.util.LpfIngestUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public abstract class AbstractLpfFile   implements LpfFile {

    private static Logger   logger = Logger.getLogger(AbstractLpfFile.class);

    /**
     * Queue entry for this file. While it is unset, getImportLogTO returns null, so getFileName
     * and the other import log getters throw NullPointerException.
     */
    protected IngestQueueTO ingestQueueTO;
    /**
     * Stays null until it is set or until setIngestionFinished creates one. A null value makes
     * finishing insert a new ingest log; otherwise the existing log is updated.
     */
    private IngestLogTO     ingestLogTO;
    private File temporaryDir;
    protected File filesystemFile;


    public IngestQueueTO getIngestQueueTO() {
        return this.ingestQueueTO;
    }

    public void setIngestQueueTO(IngestQueueTO ingestQueueTO)
            throws Exception {
        this.ingestQueueTO = ingestQueueTO;
        // A queue entry whose file is missing is rejected here with IllegalStateException, after
        // the field has already been replaced.
        setFilesystemFile();
    }

    public ImportLogTO getImportLogTO() {
        return (ingestQueueTO == null ? null : ingestQueueTO.getImportLogAssociated() );
    }

    public IngestLogTO getIngestLogTO() {
        return this.ingestLogTO;
    }

    public void setIngestLogTO(IngestLogTO ingestLogTO) {
        this.ingestLogTO = ingestLogTO;
    }

    public String getFileName() {
        return getImportLogTO().getFileName();
    }

    public Long getFileSize() {
        return getImportLogTO().getFileSize();
    }

    public String getRepositoryPath() {
        return getImportLogTO().getRepositoryPath();
    }

    public String getDistributionPath() {
        return getImportLogTO().getDistributionPath();
    }

    public String getDataType() {
        return getImportLogTO().getDataType();
    }

    protected void setFilesystemFile() {
        // Joins the repository directory and the file name; for example, repository /data/in with
        // name a.xml gives /data/in/a.xml.
        filesystemFile = new File( getImportLogTO().getRepositoryPath(), getImportLogTO().getFileName() );
        if ( ! filesystemFile.exists() ) {
            throw new IllegalStateException("File [" + filesystemFile.getAbsolutePath() + "] does not exist");
        }
    }

    /**
     * Returns <code>File</code> <code>filesystemFile</code> object
     *
     * @return File
     */
    public File getFileSystemFile() {
        return this.filesystemFile;
    }

    /**
     * Gets a reference to the query manager
     *
     * @return query manager
     */
    public IQueryManagerLpf getQueryManagerService() throws Exception {
        return ServiceHelper.getQueryManagerService();
    }

    public void setIngestionStarted()  throws Exception {
        // Marks the queue entry as being ingested and persists it. The queue entry must already be
        // set.
        ingestQueueTO.setStatus( "INGESTING" );
        getQueryManagerService().doUpdateIngestQueue(ingestQueueTO);
    }

    public void setIngestionFinished(Boolean reIngestAction) throws Exception {

        // getTime returns an instant, so the GMT zone affects only the calendar fields, not the
        // stored Date.
        Date now = Calendar.getInstance( TimeZone.getTimeZone("GMT") ).getTime();
        logger.info("Setting ingested date to [" + now + "]" );
        // With no ingest log yet, one is created, linked to the import log and its oid, and
        // inserted. Otherwise only its date and status are refreshed and updated.
        if ( ingestLogTO == null ) {
            ingestLogTO = new IngestLogTO();
            ingestLogTO.setImportLogAssociated( getImportLogTO() );
            ingestLogTO.setImportLogOid( ingestLogTO.getImportLogAssociated().getImportLogOid() );
            ingestLogTO.setDateIngested( now );
            ingestLogTO.setStatus( "INGESTED" );
            getQueryManagerService().doIngestIngestLog(ingestLogTO);
        } else {
            ingestLogTO.setDateIngested(now);
            ingestLogTO.setStatus("INGESTED");
            getQueryManagerService().doUpdateIngestLog(ingestLogTO);
        }
        // On success the queue entry is deleted, so the work item does not stay queued.
        if( ingestQueueTO != null ) {
            getQueryManagerService().doDeleteIngestQueue( ingestQueueTO );
        }

        // On re-ingestion, the import log is reset to IMPORTED only when its status differs, which
        // avoids an update that changes nothing.
        if ( reIngestAction && !getImportLogTO().getStatus().equals("IMPORTED")) {
            ImportLogTO logTO = getImportLogTO();
            logTO.setStatus("IMPORTED");
            getQueryManagerService().doUpdateImportLog(logTO);
        }
    }

    public void setIngestionFailed(String errorMsg) throws Exception {
        logger.warn("This ingestion has failed.");
        // On failure the queue entry stays in place, holding status INGEST_FAILED and the message.
        // On success it is deleted instead.
        ingestQueueTO.setStatus( "INGEST_FAILED");
        ingestQueueTO.setError(errorMsg);
        getQueryManagerService().doUpdateIngestQueue(ingestQueueTO);
    }

    /**
     * Synchronized on this instance, so concurrent calls on one file object do not interleave. Any
     * failure is rethrown unchecked as IllegalStateException.
     */
    public synchronized void updateIngestReportFile(String error, Boolean reIngestAction) {
        try {
            String ingestFileLine;

            // An error that is null or only whitespace counts as success. Each line starts with a
            // newline; for example, file a.xml with error "bad" writes "a.xml; Error: bad".
            if ( error != null && error.trim().length() != 0 )  {
                ingestFileLine = MessageFormat.format("\n{0}; Error: {1}",
                        getFileName(), error);
            } else {
                ingestFileLine = MessageFormat.format("\n{0}", getFileName());
            }

            // If it's the ReIngestion action, removes the old ingest report file line
            if(reIngestAction) {
                // On re-ingestion, the file's earlier line is removed from the failed report
                // before the new outcome is written. A later success then no longer lists the file
                // as failed.
                LpfIngestUtils.removeLineFromFile( getErrorIngestReportFileName(), getFileName() );
            }

            // The same emptiness test as above picks the failed report or the ok report.
            LpfIngestUtils.writeIntoFile(  (error != null && error.trim().length() != 0 ?
                                            getErrorIngestReportFileName() : getOkIngestReportFileName()), ingestFileLine );
        } catch ( Exception e ) {
            throw new IllegalStateException("[updateIngestReportFile] Exception ", e);
        }
    }

    private File getOkIngestReportFileName() {
        ImportLogTO importLog = getImportLogTO();
        // The name comes only from the import log's start date through the shared format, so files
        // from one import with the same start date share one report.
        return new File(LpfIngestConstants.REPORTS_DIR,
                MessageFormat.format("{0}.IngestReport.Ok.{1}",
                        LpfIngestConstants.INGEST_REPORT_DATE_FORMAT
                                .format(importLog.getDateImportStarted())));
    }

    private File getErrorIngestReportFileName() {
        ImportLogTO importLog = getImportLogTO();
        // Named like the ok report, with Failed in place of Ok.
        return new File(LpfIngestConstants.REPORTS_DIR,
                MessageFormat.format("{0}.IngestReport.Failed.{1}",
                        LpfIngestConstants.INGEST_REPORT_DATE_FORMAT
                                .format(importLog.getDateImportStarted())));
    }


    public File getTemporaryDir() {
        return temporaryDir;
    }

    public void setTemporaryDir(File temporaryDir) {
        this.temporaryDir = temporaryDir;
    }

    /**
     * Try to find the manifest file path associated to the image. The manifest file follows the following name pattern: image.xml <-> image.manifest
     */

    public final String getManifestFilePath() throws Exception {

        String repoFilePath = getRepositoryPath();
        String xmlFileName = getFileName();
        // The last extension is swapped for .manifest; for example, img.xml becomes img.manifest.
        // A name without a dot makes lastIndexOf return -1, and substring then throws.
        String ext = xmlFileName.substring(xmlFileName.lastIndexOf("."));
        String manifestNamefile = xmlFileName.replace(ext,".manifest");

        // AO file to ingest
        if (repoFilePath.contains("AO")) {
            // For repository paths containing AO, the last three path segments are read as day,
            // type and subtype. For example, /r/D/T/S with a.xml gives /r/D/T/S/T_S_D_a.manifest.
            // A path with fewer segments throws ArrayIndexOutOfBoundsException.
            String[] tokens = repoFilePath.split("/");
            String subtype = tokens[tokens.length-1];
            String type = tokens[tokens.length-2];
            String doy = tokens[tokens.length-3];
            manifestNamefile = type + "_" + subtype + "_" + doy + "_" + manifestNamefile;
        }
        String manifest = repoFilePath + "/" + manifestNamefile;
        return manifest;

    }

}
