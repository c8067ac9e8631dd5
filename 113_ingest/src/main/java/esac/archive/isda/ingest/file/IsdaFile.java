package esac.archive.isda.ingest.file;

import esac.archive.isda.ingest.err.IngestException;

import java.io.File;

/**
 * IsdaFile is an interface that wraps any object implementation to be treated 
 * as an <code> IsdaFile </code>. The object 
 * implementation must implement the following methods: 
 * setFilesystemFile(), ingestFile() and storeDatabaseInfo().
 */

public interface IsdaFile
{
    /**
     * Sets the file to be ingested to a known file system place.
     * @param filesystemFile File to be ingested
     */
    void setFilesystemFile(File filesystemFile);

    /**
     * Implements a certain ingest process to the given local <code> filesystemFile</code>
     * @throws IngestException if the ingestion failed. 
     */
    void ingestFile() throws IngestException;

    /**
     * Stores in the database the processed information regarding the <code>filesystemFile</code>
     * @throws IngestException if the storage of information failed.
     */
    void storeDatabaseInfo() throws IngestException;

}
