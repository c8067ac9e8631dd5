package esac.archive.pla.ingest.core;

/**
 * State of the running ingest, shared (as a Spring bean) by the ingest process and the management
 * service that starts, stops and kills it.
 */
public class IngestStatus {

    /**
     * Volatile so that a value set by the management service's thread is seen by the ingest thread
     * without locking. Each flag is only ever set or read whole.
     */
    private volatile Boolean ingestRunning = Boolean.FALSE;
    private volatile Boolean stopApplication = Boolean.FALSE;

    public Boolean getIngestRunning() {
        return ingestRunning;
    }

    public void setIngestRunning(Boolean ingestRunning) {
        this.ingestRunning = ingestRunning;
    }

    /** True once the application has been asked to stop. */
    public Boolean getStopApplication() {
        return stopApplication;
    }

    public void setApplicationStop(Boolean stopApplication) {
        this.stopApplication = stopApplication;
    }
}
