package esac.archive.epsa.ingest.file;

/**
 * storeDatabaseInfo and ingestFile are two separate steps, and either one may throw any Exception.
 */
public interface PsaFile {
    

    /**
     * Store Information about the file to the database
     * @throws Exception 
     */
    public void storeDatabaseInfo() throws Exception;
    
    
    /**
     * Perform operations to ingest the file
     * @throws Exception 
     */
    public void ingestFile() throws Exception;

}
