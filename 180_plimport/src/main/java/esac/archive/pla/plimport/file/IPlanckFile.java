package esac.archive.pla.plimport.file;

import esac.archive.pla.plimport.err.ImportException;

import java.io.File;

/**
 * Interface to be implemented by all file implementations.
 * <p>
 *  Provides a contract to all
 * file types (Science files - Maps & TOI, RealTime files, WARM files).
 * <p>
 *
 */
public interface IPlanckFile {

    /**
     * Setter for local File.
     * @param file
     */
    void setFilesystemFile(final File file);

    /**
     * Getter for file path.
     * @return
     */
    String getPath();

    /**
     * Method executing file movement for a specific file.
     * @return Final destination path.
     * @throws ImportException
     */
    String importFile() throws ImportException;

    /**
     * Storing record into Database.
     * @throws ImportException
     */
    void storeImportDetails() throws ImportException;

    /**
     * Storing import success record into database.
     * @throws ImportException
     */
    void storeImportSuccess() throws ImportException;

    /**
     * Store file information to file.
     * @param infoFileTimestamp
     * @throws ImportException
     */
    void appendImportDetailsToFile(final String infoFileTimestamp)
        throws ImportException;
}
