/*
 * Runs the ingestion of one queued file. It records the request's start time on the parent
 * process, builds the PlanckFile class for the file's data type, binds it to the queue entry, and
 * then marks the file started, ingests it and marks it finished. On any exception it tries to mark
 * the entry failed and rethrows. Success returns 0. IngestProcess calls call() directly, one file
 * after another, rather than through an executor.
 */
package esac.archive.pla.ingest.core;

import esac.archive.pla.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.pla.ingest.file.PlanckFile;
import esac.archive.pla.ingest.file.PlanckFileManager;

import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IngestFile implements Callable<Integer> {

// Logging
    private Log log = LogFactory.getLog(IngestFile.class);

    private IngestQueueTO inputFile;
    private PlanckFile planckFile;
    private IngestProcess parent;
    private Integer totalItems;
    private Integer numberItem;

    public IngestFile(IngestQueueTO inputFile, IngestProcess parent, Integer totalItems, Integer numberItem) {
        this.inputFile = inputFile;
        this.parent = parent;
        this.totalItems = totalItems;
        this.numberItem = numberItem;
        log.debug("Creating IngestFile thread...");
    }

    @Override
    public final Integer call() throws Exception {
        try {
            // Runs before the file type is resolved, so a file that later fails still stamps its
            // request as begun; the parent does this only once per release note.
            parent.setIngestRequestBeginTime(inputFile.getImportLogAssociated().getRequest());
            // If resolving or instantiating the class throws, planckFile stays null and no failure
            // status is written.
            this.planckFile = PlanckFileManager.getPlanckFile(inputFile.getImportLogAssociated().getDataType());

            //set ingest queue
            planckFile.setIngestQueueTO(inputFile);

            String fileName = inputFile.getImportLogAssociated().getRepositoryPath() + "/" + inputFile.getImportLogAssociated().getFileName();
            log.info("=======> About to ingest file [" + fileName + "] " + this.numberItem + " of " + this.totalItems);

            log.info("Updating IngestQueue state='ingesting' for " + fileName);
            planckFile.setIngestionStarted();

            log.info("Ingesting file " + fileName);
            planckFile.ingestFile();

            log.info("Inserting IngestLog and deleting IngestQueue for " + fileName);
            planckFile.setIngestionFinished();
            log.info("<=======Ingested file: " + fileName);
        } catch (Exception e) {
            log.info("[call]Exception", e);
            if (this.planckFile != null) {
                try {
                    this.planckFile.setIngestionFailed();
                } catch (Exception e1) {
                    log.error("[run] Error updating IngestQueue status. Exception: " + e);
                }

            }
            // Rethrowing ends IngestProcess's loop, whose catch stops the whole ingest.
            throw e;
        }
        return 0;
    }
}
