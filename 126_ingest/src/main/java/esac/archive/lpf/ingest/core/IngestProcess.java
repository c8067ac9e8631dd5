package esac.archive.lpf.ingest.core;

import esac.archive.lpf.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.lpf.ingest.IngestServer;
import esac.archive.lpf.ingest.request.ServiceClientHelper;
import esac.archive.lpf.ingest.service.IngestManagementService;
import esac.archive.lpf.ingest.util.ConfigProperties;
import esac.archive.lpf.ingest.util.LpfIngestConstants;
import esac.archive.lpf.ingest.util.LpfIngestUtils;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;

/**
 * Main class that manages queue table for new files, ingesting them one after another.
 * Controls the status of ingestion.
 */
public class IngestProcess
{
    /** Logger. */
    private Log logger = LogFactory.getLog(IngestProcess.class);
    /** Current status of the ingest. */
    private IngestStatus ingestStatus;
    /** Ingest Manager business object. */
    private IngestManagementService ingestManagementService;
    /** Configuration for the interval query time for the ingest process */
    private static final Long SLEEP_QUERY_DB_INTERVAL = Long.parseLong(ConfigProperties
            .getProperty("lpf.ingest.sleepQueryDbInterval"));

    /**
     * Default constructor.
     * @throws Exception
     */
    public IngestProcess() throws Exception {
        // The constructor throws NullPointerException if IngestServer's constructor has not loaded
        // the context.
        this.logger.info("IngestProcess started...");

        // By default the stopApplication variable is false. If this value is changed to true
        // by a Ingest stop request, the ingest process will be finished.
        this.ingestStatus = (IngestStatus) IngestServer.getAppContext().getBean("ingestStatus");

        this.ingestStatus.setIngestRunning(Boolean.TRUE);

        this.ingestManagementService = ServiceClientHelper.getIngestManagementService();
    }

    /**
     * Starts and executes ingest operation.<br>
     * Queries the files pending ingestion and ingests each of them in turn with an
     * <code>IngestFile</code>.
     * <p>
     * If the parameter <code>DAEMON_INGEST</code> in <code>LpfIngestConstants</code> is set to <code>true</code>
     * the ingest queue is queried again after sleeping the configured interval, otherwise the process only
     * runs one iteration and stops.
     * <p>
     * The process stops when a stop is requested or when an exception is raised.
     */
    public final void ingest()
    {
        this.logger.debug("Into IngestProcess.ingest()");
        // Internal operation control
        List<IngestQueueTO> ingestQueueList = null;
        int count;

        try {
            while (true) {
                ingestQueueList = this.ingestManagementService.queryFilesPendingIngestion();

                this.logger.debug("Extracted ingest queue from database: "
                        + (ingestQueueList == null ? "0" : ingestQueueList.size()));

                if (ingestQueueList != null && !ingestQueueList.isEmpty()) {
                    this.logger.info("[ingest]" + ingestQueueList.size() + " items to ingest... Starting...");
                    count = 1;

                    for (IngestQueueTO ingestQueue : ingestQueueList) {
                        // The stop flag is checked before each file, so the file that is currently
                        // being ingested always finishes.
                        if (this.ingestStatus.getStopApplication()) {
                            this.logger.info("[ingest] Stop has been requested. Leaving!");
                            this.stopIngest();
                            return;
                        }
                        this.logger.info("[ingest] Ingesting... "
                                + ingestQueue.getImportLogAssociated().getFileName());
                        // immediatelly ingests every file.
                        IngestFile ingestFile = new IngestFile(ingestQueue, ingestQueueList.size(), count++);
                        // The -1 result is ignored. A failed file does not stop the loop, because
                        // IngestFile has already done its own failure handling.
                        ingestFile.call();
                    }
                }

                // Test is daemon will ingest or not
                if (!LpfIngestConstants.DAEMON_INGEST) {
                    // If not a daemon ingest(DAEMON_INGEST = false) this is only
                    // reached when all files returned by the queue have been processed.
                    this.stopIngest();
                    // stopIngest calls System.exit, so this return is reached only if the exit
                    // does not happen.
                    return;
                } else {
                    this.logger.debug("No files pending to ingest... sleeping ["
                            + SLEEP_QUERY_DB_INTERVAL.longValue() / 1000 + "] seconds");
                    // The sleep happens after every pass, even one that found files, so new queue
                    // entries wait up to the full interval.
                    Thread.sleep(SLEEP_QUERY_DB_INTERVAL.longValue());

                    if (this.ingestStatus.getStopApplication()) {
                        // After stopIngest there is no return, because System.exit ends the
                        // process anyway.
                        this.stopIngest();
                    }
                }

            }
        } catch (Exception e) {
            // Any exception, including a failed queue query or an interrupted sleep, ends the
            // whole process rather than retrying.
            this.logger.info("[IngestProcess] Fatal Exception. Stoping the ingest.", e);
            this.stopIngest();
        }
    }

    /**
     * Stops all logging, sends e-mail to administrator and exits.
     */
    private void stopIngest()
    {
        this.logger.info("Stopping Ingest as soon as submitted tasks are executed.");
        // Logging stops before the e-mail and the exit, so nothing logged after this point is
        // recorded.
        LogManager.shutdown();
        LpfIngestUtils.sendEmailToAdmin(LpfIngestConstants.INGEST_FINISHED_MSG, null);
        System.exit(0);
    }

}
