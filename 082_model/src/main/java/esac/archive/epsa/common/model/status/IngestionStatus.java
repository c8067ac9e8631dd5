package esac.archive.epsa.common.model.status;

/**
 * This class should contain all the states available related to
 * the ingestion process.
 */
public class IngestionStatus
{
    /**
     * The import process has resulted in an error
     */
    public final static String IMPORT_FAILED = "IMPORT_FAILED";
    
    /**
     * The import process has successfully finished
     */
    public final static String IMPORT_DONE = "IMPORT_DONE";
    
    /**
     * The ingestion process has finished with an error
     */
    public final static String INGEST_FAILED = "INGEST_FAILED";
    
    /**
     * The ingestion process has successfully finished
     */
    public final static String INGEST_DONE = "INGEST_DONE";
    
    /**
     * The dataset is ready to be imported
     */
    public final static String PENDING_IMPORT = "PENDING_IMPORT";
    
    /**
     * The dataset was already imported and it's ready to be actually 
     * ingested
     */
    public final static String PENDING_INGEST = "PENDING_INGEST";
    
    /**
     * Holds constants only; the constructor throws so that no instance, including one from a
     * subclass, can be created.
     */
    protected IngestionStatus()
    {
        throw new UnsupportedOperationException();
    }
}
