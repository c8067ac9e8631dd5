package esac.archive.lpf.ingest.core;

/**
 * Class that contains the status of the Ingest application.
 * Controls if the process is running. (At least one file is running for ingest or the process has
 * just stopped).
 * And if there is a request to stop the application.
 * The second will control if any other file will be ingested...
 */
public class IngestStatus
{
    /** Ingesting files. */
    private Boolean ingestRunning = Boolean.FALSE;

    /** Stopping the application. */
    private Boolean stopApplication = Boolean.FALSE;

    /**
     * Returns <code>Boolean</code> to inform whether the ingest process is currently running or not.
     *
     * @return <code>true</code> if is currently running or <code>false</code> otherwise.
     */
    public final Boolean getIngestRunning()
    {
        // The getters are not synchronized and the fields are not volatile, so another thread
        // reading them may not see a value set through the synchronized setters.
        return this.ingestRunning;
    }

    /**
     * Changes status of ingest operation.
     *
     * @param inputStatus
     *            set to <code>true</code> to turn on "ingest running" for the process, otherwise
     *            set to <code>false</code>.
     */
    public final synchronized void setIngestRunning(Boolean inputStatus)
    {
        this.ingestRunning = inputStatus;
    }

    /**
     * Returns <code>Boolean</code> to inform whether the Application stop has been requested.
     *
     * @return <code>true</code> if is requested to finish application or <code>false</code> otherwise.
     */
    public final Boolean getStopApplication()
    {
        return this.stopApplication;
    }

    /**
     * Changes status of the application.
     *
     * @param inputStopApplication
     *            set to <code>true</code> to inform that the application has been requested to stop after this
     *            item. Otherwise requst is set to <code>false</code>.
     */
    public final synchronized void setApplicationStop(Boolean inputStopApplication)
    {
        // A true value only makes IngestProcess stop before its next file or after its sleep; an
        // ingest that is already under way is not interrupted.
        this.stopApplication = inputStopApplication;
    }
}
