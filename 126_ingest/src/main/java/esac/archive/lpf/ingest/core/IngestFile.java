package esac.archive.lpf.ingest.core;

import esac.archive.lpf.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.lpf.ingest.file.LpfFile;
import esac.archive.lpf.ingest.file.LpfFileManager;
import esac.archive.lpf.ingest.helper.ServiceHelper;
import esac.archive.lpf.ingest.util.LpfIngestConstants;
import esac.archive.lpf.ingest.util.LpfIngestUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Makes all processing of incoming files from the filesystem.<br>
 * Selects the object responsible for ingesting the file. <br>
 * Each file type should have an implementation for <code>LpfFile</code> class.<br>
 * Creates the <code>IngestLog</code> and <code>IngestReportFile</code>. Removes
 * the <code>IngestQueue</code> entry.
 * Sends an email to the administrator when a file ingestion fails.
 * Implements the <code>Callable</code> interface.
 */
public class IngestFile implements Callable<Integer>
{
    // Logger
    private Log log = LogFactory.getLog(IngestFile.class);

    // Atributes

    /** Input file record in <code>IngestQueue</code> table */
    private IngestQueueTO inputFile;

    /** Interface for the LPF files */
    private LpfFile lpfFile;

    /** Total items to ingest on UI. */
    private Integer totalItems;

    /** Number item to be ingested on UI. */
    private Integer numberItem;

    /** Used when starting a re-ingest of a previously failed ingested file. */
    private Boolean reIngestAction = false;

    // ****************************************************************************
    // ***************************** Constructors *********************************
    // ****************************************************************************

    /**
     * Creates the <code>IngestFile</code> object.
     *
     * @param inputFile
     *            IngestQueue record.
     * @param totalItems
     *            total number of items at ingest queue.
     * @param numberItem
     *            current number of item in processing.
     */
    public IngestFile(IngestQueueTO inputFile, Integer totalItems, Integer numberItem)
    {
        this.inputFile = inputFile;
        this.totalItems = totalItems;
        this.numberItem = numberItem;

        this.log.debug("Creating IngestFile thread...");
    }

    /**
     * Creates the <code>IngestFile</code> object used by a re-ingest.
     *
     * @param inputFile
     *            IngestQueue record.
     * @param reIngestAction
     *            Defines whether it is a re-ingesting action. To maintain the same model also the numberItem
     *            and totalItems parameters are defined (always 1).
     */
    public IngestFile(IngestQueueTO inputFile, Boolean reIngestAction)
    {
        // A re-ingest is logged as item 1 of 1.
        this(inputFile, 1, 1);
        this.reIngestAction = reIngestAction;
    }

    // ****************************************************************************
    // *************************** Public methods *********************************
    // ****************************************************************************

    /**
     * Implements the <code>Callable</code> method; ingests the file of this <code>IngestFile</code>.
     *
     * @return 0 if the file was ingested, -1 otherwise.
     */
    @Override
    public final Integer call()
    {
        String fileName = this.inputFile.getImportLogAssociated().getRepositoryPath() + "/" + this.inputFile.getImportLogAssociated().getFileName();
        String error_ingest = null;

        try {
            // Gets the corresponding implementation
            this.lpfFile = LpfFileManager.getLpfFile(this.inputFile.getImportLogAssociated().getDataType());
            // Informs the input file values to the lpf file.
            this.lpfFile.setIngestQueueTO(this.inputFile);

            this.log.info("=======> About to ingest file [" + fileName + "] " + this.numberItem + " of " + this.totalItems);

            this.log.debug("Updating IngestQueue state='ingesting' for " + fileName);
            this.lpfFile.setIngestionStarted();

            this.log.debug("Ingesting file " + fileName);
            this.lpfFile.ingestFile();

            this.log.debug("Inserting IngestLog and deleting IngestQueue for " + fileName);
            this.lpfFile.setIngestionFinished(this.reIngestAction);

            this.log.info("<=======Ingested file: " + fileName);

            // On success error_ingest is still null here, so the file name is written to the Ok
            // report.
            this.lpfFile.updateIngestReportFile(error_ingest, this.reIngestAction);

        } catch (Exception e) {
            this.log.info("[call]Exception", e);
            // A message is always needed, because an empty or null error_ingest is read as success
            // below; exceptions without a message fall back to the class name.
            error_ingest = (e.getMessage() == null ? e.getClass().getName() : e.getMessage());

            // lpfFile is null when LpfFileManager.getLpfFile failed, so the failure handling falls
            // back to the raw queue record.
            if (this.lpfFile != null) {
                try {
                    // Each recovery step is caught on its own, so a failed status update still
                    // lets the file be moved and the report written.
                    this.lpfFile.setIngestionFailed(error_ingest);
                } catch (Exception e2) {
                    this.log.error("[run] Error updating IngestQueue status. Exception: " + e2);
                }
                try {
                    File importedFile = new File(this.lpfFile.getImportLogTO().getRepositoryPath(), this.lpfFile.getImportLogTO().getFileName());
                    File failedFile = new File(LpfIngestConstants.FAILED_DIR, this.lpfFile.getImportLogTO().getFileName());
                    LpfIngestUtils.moveFile(importedFile, failedFile);
                } catch (Exception e2) {
                    this.log.error("[run] Error moving file from repository to the failed directory: " + e2);
                }
                // This call is outside any try block. If it throws, the exception leaves call(),
                // and neither the e-mail nor the -1 return happens.
                this.lpfFile.updateIngestReportFile(error_ingest, this.reIngestAction);

            } else {
                this.setIngestionFailedCaseError(error_ingest);
                try {
                    File importedFile = new File(this.inputFile.getImportLogAssociated().getRepositoryPath(), this.inputFile.getImportLogAssociated().getFileName());
                    File failedFile = new File(LpfIngestConstants.FAILED_DIR, this.inputFile.getImportLogAssociated().getFileName());
                    // The existence check is made only on this path; the lpfFile path relies on
                    // moveFile to cope with a missing file.
                    if (importedFile.exists()) {
                        LpfIngestUtils.moveFile(importedFile, failedFile);
                    }
                } catch (Exception e2) {
                    this.log.error("[run] Error moving file from repository to the failed directory: " + e2);
                }
                // Like updateIngestReportFile above, this may throw IllegalStateException out of
                // call().
                this.updateIngestReportFileCaseError(error_ingest, this.reIngestAction);
            }
            LpfIngestUtils.sendEmailToAdmin(
                    MessageFormat.format(LpfIngestConstants.ERROR_INGEST_SUBJECT_MSG_PATTERN, fileName), error_ingest);
        }

        // The result depends only on error_ingest. Null or whitespace means success (0); any text
        // means failure (-1).
        if (error_ingest != null && error_ingest.trim().length() != 0) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Update the ingest report file and the bad ingested file list.
     *
     * @param error_import
     *            Error message. Null if means that the file was ingested sucessfully.
     * @param reIngestAction
     *            whether this is a re-ingest of a previously failed file.
     */
    private void updateIngestReportFileCaseError(String error_import, Boolean reIngestAction)
    {
        try {
            String filename = this.inputFile.getImportLogAssociated().getFileName();
            // The report name is taken from the import start date formatted with
            // INGEST_REPORT_DATE_FORMAT, so every file imported at the same formatted date goes
            // into the same report.
            File errorIngestReportFileName = new File(LpfIngestConstants.REPORTS_DIR,
                    MessageFormat.format(
                            "{0}.IngestReport.Failed.{1}",
                            LpfIngestConstants.INGEST_REPORT_DATE_FORMAT.format(this.inputFile.getImportLogAssociated().getDateImportStarted())));
            File okIngestReportFileName = new File(LpfIngestConstants.REPORTS_DIR,
                    MessageFormat.format("{0}.IngestReport.Ok.{1}",
                            LpfIngestConstants.INGEST_REPORT_DATE_FORMAT.format(this.inputFile.getImportLogAssociated().getDateImportStarted())));

            // Each entry starts with a newline, so the report grows one line per file.
            String ingestFileLine = error_import != null && error_import.trim().length() != 0 ?
                    MessageFormat.format("\n{0}; Error: {1}", filename, error_import) :
                    MessageFormat.format("\n{0}", filename);

            // Re-ingest action where the file existed in the errorIngestReportFileName file.
            if (reIngestAction) {
                // On a re-ingest the file's old line is removed from the Failed report before the
                // new outcome is written, so the file is not listed as both failed and ok.
                LpfIngestUtils.removeLineFromFile(errorIngestReportFileName, filename);
            }

            // Writes in the appropriated file depending on whether errors were catched or not.
            LpfIngestUtils.writeIntoFile(
                    (error_import != null && error_import.trim().length() != 0 ? errorIngestReportFileName : okIngestReportFileName),
                    ingestFileLine);
        } catch (Exception e) {
            throw new IllegalStateException("[updateIngestReportFile] Exception ", e);
        }
    }

    /**
     * Set state of IngestQueue entry to "ingestion failed".
     *
     * @param errorMsg
     *            error message of the failed ingestion.
     */
    private void setIngestionFailedCaseError(String errorMsg)
    {
        this.log.warn("This ingestion has failed.");
        try {
            this.inputFile.setStatus("INGEST_FAILED");
            this.inputFile.setError(errorMsg);
            // The status is written to the database through the service because, in this branch,
            // there is no LpfFile to do it.
            ServiceHelper.getQueryManagerService().doUpdateIngestQueue(this.inputFile);
        } catch (Exception ex) {
            // log the error but allow the ingestion code to continue.
            this.log.warn("[run] Error updating IngestQueue status. Exception: " + ex);
        }
    }
}
