package esac.archive.pla.ingest.core;

import esac.archive.pla.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestRequestTO;
import esac.archive.pla.ifsd.model.util.PlaIfsdConstants;
import esac.archive.pla.ingest.IngestServer;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.service.IngestService;
import esac.archive.pla.ingest.util.ConfigProperties;
import esac.archive.pla.ingest.util.PlaIngestConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Polls the ingest queue and ingests each pending item in order; every shown way out ends the JVM
 * through stopIngest.
 */
public class IngestProcess {

    private Log logger = LogFactory.getLog(IngestProcess.class);

    /**
     * Applications status.
     */
    private IngestStatus ingestStatus;

    /**
     * Service used to perform operations related to ingestion tables.
     */
    private IngestService ingestService;


    /**
     * Tracks, per request release note, whether its ingest start date has already been set.
     */
    private Map<String, Boolean> mapRequestsFlag = new HashMap<String, Boolean>();

    /**
     * Read once when the class loads; a missing or non-numeric property fails class
     * initialisation.
     */
    private static final Long SLEEP_QUERY_DB_INTERVAL = Long.parseLong(ConfigProperties.getProperty("planck.ingest.sleepQueryDbInterval"));

    public IngestProcess() {
        logger.info("IngestProcess started...");
        // Needs the application context from IngestServer, so it cannot be created before that
        // constructor has run.
        ingestStatus = (IngestStatus) IngestServer.getAppContext().getBean("ingestStatus");
        ingestStatus.setIngestRunning(Boolean.TRUE);
        ingestService = (IngestService) IngestServer.getAppContext().getBean("ingestService");
    }

    /**
     * All files pending to be ingested are loaded and an <code>IngestFile</code> is executed for each of them.
     */
    public final void ingest() {
        logger.debug("Into IngestProcess.ingest()");

        try {
            // Loops until a stop request, a non-daemon pass or an exception; each of these calls
            // stopIngest, which exits.
            while (true) {
                List<IngestQueueTO> ingestQueueList = ingestService.queryFilesPendingIngestion();
                logger.debug("Extracted ingest queue from database: " + (ingestQueueList != null ? ingestQueueList.size() : "0"));
                if (ingestQueueList != null && !ingestQueueList.isEmpty()) {
                    logger.info("[ingest]" + ingestQueueList.size() + " items to ingest... Starting...");
                    int count = 1;
                    for (IngestQueueTO ingestQueue : ingestQueueList) {

                        // Checked between files only, so a stop request waits for the current file
                        // to finish.
                        if (ingestStatus.getStopApplication()) {
                            logger.info("[ingest] Stop has been requested. Leaving!");
                            stopIngest();
                            return;
                        }
                        logger.info("[ingest] Ingesting... " + ingestQueue.getImportLogAssociated().getFileName());
                        // Called inline, not submitted to an executor, so files are ingested one
                        // at a time; an exception leaves the loop and stops the whole ingest.
                        new IngestFile(ingestQueue, this, ingestQueueList.size(), count++).call();
                    }
                }

                // In non-daemon mode only one pass over the queue is made.
                if (!PlaIngestConstants.DAEMON_INGEST) {
                    stopIngest();
                    return;
                }

                Thread.sleep(SLEEP_QUERY_DB_INTERVAL);

                if (ingestStatus.getStopApplication()) {
                    stopIngest();
                }
            }
        } catch (Exception e) {
            logger.info("[IngestProcess] Fatal Exception. Stoping the ingest.", e);
            stopIngest();
        }
    }

    /**
     * Stamps the end time of every request seen, then exits with status 0 even if that stamping
     * fails.
     */
    private void stopIngest() {
        logger.info("Stopping Ingest as soon as submitted tasks are executed.");
        try {
            setIngestRequestEndTime();
            logger.info("Ingest Stopped!!");
        } catch (Exception e) {
            logger.info("[IngestProcess.stopIngest] Fatal exception. Stopping the application... ", e);
        }
        System.exit(0);
    }

    /**
     * Calls the query manager service to set the ingest end date time, for the requests handled by current process.
     * @throws Exception    If an exception occurs while performing data base operations.
     */
    private void setIngestRequestEndTime() throws Exception {

        // Covers every release note seen by this process, whether its start time was stamped or
        // not.
        for (Iterator iterator = mapRequestsFlag.keySet().iterator(); iterator.hasNext(); ) {

            Object request = iterator.next();

            // updating request
            IngestRequestTO ingestRequest = new IngestRequestTO();
            ingestRequest.setReleaseNote(request.toString());

            logger.info("[setIngestRequestEndTime] Updating request for " + (String) request);
            ServiceHelper.getQueryManagerService().doPerformIngestRequestTask(ingestRequest, PlaIfsdConstants.IngestRequestAction.SET_INGEST_END_DATE);
        }
    }

    /**
     * Sets ingest start date time for the given request, only the first time it is seen.
     *
     * @throws  Exception   If an exception occurs while performing data base operations.
     */
    public synchronized void setIngestRequestBeginTime(IngestRequestTO ingestRequest) throws Exception {

        // First sighting adds the key with false so the check below triggers the start-time
        // update.
        if (mapRequestsFlag.get(ingestRequest.getReleaseNote()) == null) {
            mapRequestsFlag.put(ingestRequest.getReleaseNote(), false);
        }

        if (!mapRequestsFlag.get(ingestRequest.getReleaseNote())) {

            logger.info("[setIngestRequestBeginTime] Updating request for " + ingestRequest.getReleaseNote());
            ServiceHelper.getQueryManagerService().doPerformIngestRequestTask(ingestRequest, PlaIfsdConstants.IngestRequestAction.SET_INGEST_START_DATE);
            // Marked true only after the update succeeds, so a failed update is retried on the
            // next file of the same request.
            mapRequestsFlag.put(ingestRequest.getReleaseNote(), true);
        }
    }
}
