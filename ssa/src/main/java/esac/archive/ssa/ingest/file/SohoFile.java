package esac.archive.ssa.ingest.file;

import esac.archive.ssa.ingest.err.IngestException;

import java.io.File;

/**
 * A file to be ingested: its headers are read by ingestFile and the observation is stored by
 * storeDatabaseInfo.
 */
public interface SohoFile {

    /**
     * Gives the implementation the file on disk that the other two methods work on.
     */
    void setFilesystemFile(File filesystemFile);

    void ingestFile() throws IngestException;

    void storeDatabaseInfo() throws IngestException;
}
