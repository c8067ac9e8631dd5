package esac.archive.epsa.simport.file;

import java.io.File;
import java.rmi.RemoteException;

/**
 * Class that represents files imported, as well as all files that need to be moved to / added to
 * the product store. This class contains all data that can be used to populate the importlog table.
 */
public interface IEpsaFile {

    /**
     * Points the File variable to the file passed through the parameter.
     */
    void setFilesystemFile(final File filesystemFile);

    /**
     * Returns the file directory.
     *
     * @return String
     */
    public String getPath();

    /**
     * Moves the file to the product store. In case the file is a pointer file, it is not moved.
     *
     * @return String the full destination path of the file being processed
     */
    String importFile();

    /**
     * Stores the import details of the file in the database.
     */
    void storeImportDetails();

    /**
     * Marks the import of the file as done.
     */
    void storeImportSuccess(boolean urgentDS);

    /**
     * Creates / Updates a report file to document the import process for this file.
     *
     * @param inputTimestamp
     *            Current Timestamp to append to the file name.
     */
    void appendImportDetailsToFile(String inputTimestamp);

    /**
     * Sets the name of the mission for this file.
     */
    public void setMissionName(final String missionName);

    /**
     * Sets the mission id to which this file is associated.
     */
    public void setMissionId(final String missionId);

    /**
     * Sets the dataset id to which this file is associated.
     */
    public void setDatasetId(final String datasetId);

    /**
     * Sets the "dirty" dataset id to which this file is associated.
     */
    public void setDirtyDatasetId(final String inputDirtyDatasetId);

    /**
     * Sets the release number for this file.
     */
    public void setRelease(final Integer release);

    /**
     * Sets the revision number for this file.
     */
    public void setRevision(final Integer revision);

    /**
     * Sets the product id for this file.
     */
    public void setProductId(final String productId);

    /**
     * Sets the reference for the actual file type (product, pointer, metadata xml).
     */
    public void setFileType(final String fileType);

    /**
     * Returns the maximum release for the products belonging to the given datasetId.
     *
     * @param datasetId
     * @throws RemoteException
     */
    public int doGetDatasetMaximumRelease(final String datasetId) throws RemoteException;

}
