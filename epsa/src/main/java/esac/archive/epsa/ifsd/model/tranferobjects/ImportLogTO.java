/*
 * Serializable record of one imported file: thirteen fields set and read through plain accessors,
 * none checked or derived, so whatever the caller stores, null included, is what the getters and
 * toString give back. It shares the dataset, product, file, new path and release fields with
 * RepositoryFilePendingIngestionTO and adds the mission, format, old path, status and import date.
 */
package esac.archive.epsa.ifsd.model.tranferobjects;

import java.io.Serializable;
import java.util.Date;

/**
 * One file imported into the repository, as logged in the import log and the ingest queue: where
 * it came from (pathOld), where it went (pathNew) and its import status.
 */
public class ImportLogTO implements Serializable {

    /**
     * Fixed stream version, rather than one computed from the class members.
     */
    private static final long serialVersionUID = 1L;

    private String missionName;
    private String datasetId;
    private String productId;
    private String fileName;
    private String fileFormat;
    /**
     * Boxed, so null means no size was set; nothing here derives it from the file.
     */
    private Integer fileSize;
    private String fileType;
    private String pathOld;
    private String pathNew;
    private Integer release;
    private Integer revision;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String status;
    private Date dateImported;

    public String getMissionName() {
        return missionName;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public String getDatasetId() {
        return datasetId;
    }

    public void setDatasetId(String datasetId) {
        this.datasetId = datasetId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getPathOld() {
        return pathOld;
    }

    public void setPathOld(String pathOld) {
        this.pathOld = pathOld;
    }

    public String getPathNew() {
        return pathNew;
    }

    public void setPathNew(String pathNew) {
        this.pathNew = pathNew;
    }

    public Integer getRelease() {
        return release;
    }

    public void setRelease(Integer release) {
        this.release = release;
    }

    public Integer getRevision() {
        return revision;
    }

    public void setRevision(Integer revision) {
        this.revision = revision;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getDateImported() {
        return dateImported;
    }

    /**
     * The setter keeps the Date reference it is given and the getter returns that same object, so
     * changing the Date afterwards changes this record too.
     */
    public void setDateImported(Date dateImported) {
        this.dateImported = dateImported;
    }

    @Override
    public String toString() {
        // All thirteen fields in declaration order, joined by comma and space; null fields print
        // as null and the date uses Date.toString.
        return "ImportLogTO[" + missionName + ", " + datasetId + ", " + productId + ", " + fileName + ", " + fileFormat + ", " + fileSize + ", " + fileType + ", " + pathOld + ", " + pathNew + ", " + release + ", " + revision + ", " + status + ", " + dateImported + "]";
    }
}
