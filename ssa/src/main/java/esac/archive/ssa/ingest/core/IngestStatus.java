package esac.archive.ssa.ingest.core;

/**
 * Status of the ingest application as a whole: whether the ingest runs and whether the
 * application is to stop.
 */
public class IngestStatus {

    private Boolean ingestRunning;

    private Boolean stopApplication;

    /**
     * Both flags start FALSE: no ingest running and no stop requested.
     */
    public IngestStatus() {
        ingestRunning = Boolean.FALSE;
        stopApplication = Boolean.FALSE;
    }

    public final Boolean getIngestRunning() {
        return ingestRunning;
    }

    /**
     * The setters hold the object lock, while the getters read the field without it.
     */
    public final synchronized void setIngestRunning(Boolean inputStatus) {
        this.ingestRunning = inputStatus;
    }

    public final Boolean getStopApplication() {
        return stopApplication;
    }

    public final synchronized void setApplicationStop(Boolean inputStopApplication) {
        this.stopApplication = inputStopApplication;
    }
}
