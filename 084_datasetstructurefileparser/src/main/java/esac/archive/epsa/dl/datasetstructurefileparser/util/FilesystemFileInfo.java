package esac.archive.epsa.dl.datasetstructurefileparser.util;

import java.io.File;

/**
 * Mutable holder describing one file found on disk and where it is to be copied; every field
 * starts as null and nothing is checked on set.
 */
public class FilesystemFileInfo {

    private String missionName;
    private String missionId;
    private String datasetId;
    /**
     * The dataset id as it stands before cleaning; datasetId is expected to hold the cleaned form,
     * for example from Utils.cleanDatasetCharacters.
     */
    private String dirtyDatasetId;
    private String productId;
    /**
     * Boxed so that an unset release stays null instead of zero.
     */
    private Integer release;
    private Integer revision;
    /**
     * The source file on disk, while destinationFilePath is the target path kept as a string.
     */
    private File filesystemFile;
    private String destinationFilePath;
    /**
     * Expected to hold one of the FileType constants, though any string is accepted.
     */
    private String fileType;

    /**
     * @return the missionName
     */
    public final String getMissionName() {
        return missionName;
    }

    /**
     * @param missionName
     *            the missionName to set
     */
    public final void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    /**
     * @return the datasetId
     */
    public final String getDatasetId() {
        return datasetId;
    }

    /**
     * @param datasetId
     *            the datasetId to set
     */
    public final void setDatasetId(String datasetId) {
        this.datasetId = datasetId;
    }

    /**
     * @return the release
     */
    public final Integer getRelease() {
        return release;
    }

    /**
     * @param release
     *            the release to set
     */
    public final void setRelease(Integer release) {
        this.release = release;
    }

    /**
     * @return the revision
     */
    public final Integer getRevision() {
        return revision;
    }

    /**
     * @param revision
     *            the revision to set
     */
    public final void setRevision(Integer revision) {
        this.revision = revision;
    }

    /**
     * @return the filesystemFile
     */
    public final File getFilesystemFile() {
        return filesystemFile;
    }

    /**
     * @param filesystemFile
     *            the filesystemFile to set
     */
    public final void setFilesystemFile(File filesystemFile) {
        this.filesystemFile = filesystemFile;
    }

    /**
     * @return the destinationFilePath
     */
    public final String getDestinationFilePath() {
        return destinationFilePath;
    }

    /**
     * @param destinationFilePath
     *            the destinationFilePath to set
     */
    public final void setDestinationFilePath(String destinationFilePath) {
        this.destinationFilePath = destinationFilePath;
    }

    /**
     * @return the missionId
     */
    public final String getMissionId() {
        return missionId;
    }

    /**
     * @param missionId
     *            the missionId to set
     */
    public final void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    /**
     * @return the productId
     */
    public final String getProductId() {
        return productId;
    }

    /**
     * @param productId
     *            the productId to set
     */
    public final void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return the fileType
     */
    public final String getFileType() {
        return fileType;
    }

    /**
     * @param fileType
     *            the fileType to set
     */
    public final void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * @return the dirtyDatasetId
     */
    public final String getDirtyDatasetId() {
        return dirtyDatasetId;
    }

    /**
     * @param dirtyDatasetId
     *            the dirtyDatasetId to set
     */
    public final void setDirtyDatasetId(String dirtyDatasetId) {
        this.dirtyDatasetId = dirtyDatasetId;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        // Lists every field through its getter, so null fields print as "null"; a File prints as
        // its path.
        StringBuilder builder = new StringBuilder();
        builder.append("FilesystemFileInfo [getDatasetId()=");
        builder.append(getDatasetId());
        builder.append(", getDirtyDatasetId()=");
        builder.append(getDirtyDatasetId());
        builder.append(", getFileType()=");
        builder.append(getFileType());
        builder.append(", getDestinationFilePath()=");
        builder.append(getDestinationFilePath());
        builder.append(", getFilesystemFile()=");
        builder.append(getFilesystemFile());
        builder.append(", getMissionId()=");
        builder.append(getMissionId());
        builder.append(", getMissionName()=");
        builder.append(getMissionName());
        builder.append(", getProductId()=");
        builder.append(getProductId());
        builder.append(", getRelease()=");
        builder.append(getRelease());
        builder.append(", getRevision()=");
        builder.append(getRevision());
        builder.append("]");
        return builder.toString();
    }

}
