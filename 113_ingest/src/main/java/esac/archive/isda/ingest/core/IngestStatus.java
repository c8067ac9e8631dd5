package esac.archive.isda.ingest.core;

/**
 * The <code>IngestStatus</code> class is used to encapsulate 
 * information about the current status of Archive Ingest.
 * An instance of such class should be submitted in initialization process of all classes that make part of Ingest.
 */

public class IngestStatus 
{
    /**
     * Boxed values, initialised in the constructor so the getters never return null unless a
     * setter is passed null.
     */
    private Boolean ingestRunning;
    private Boolean stopApplication;

    /**
     * Constructor Class.
     * Ingest Running and Stop Application both False
     */
    public IngestStatus() 
    {
        ingestRunning = Boolean.FALSE;
        stopApplication = Boolean.FALSE;
    }

    /**
     * Getter.
     * @return ingestRunning
     */
    public final Boolean getIngestRunning() 
    {
        return ingestRunning;
    }

    /**
     * Synchronized Setter.
     * @param inputStatus Boolean indicating if Ingest is running or not.
     */
    public final synchronized void setIngestRunning(Boolean inputStatus) 
    {
        this.ingestRunning = inputStatus;
    }

    /** 
     * Getter.
     * @return stopApplication Boolean that says if the Ingest should stop.
     */
    public final Boolean getStopApplication() 
    {
        return stopApplication;
    }

    /**
     * Synchronized Setter.
     * @param inputStopApplication Boolean that assigns if the Ingest should stop.
     */
    public final synchronized void setApplicationStop(
            Boolean inputStopApplication) 
    {
        this.stopApplication = inputStopApplication;
    }
}
