/*
 * Serializable record of one file waiting for ingest: eight fields set and read through plain
 * accessors with no checks, so unset values stay null. Its fields are a subset of ImportLogTO's,
 * without the mission, format, old path, status or import date; IngestRepositoryFile takes these
 * records off its queue one at a time.
 */
package esac.archive.epsa.ifsd.model.tranferobjects;

import java.io.Serializable;

/**
 * A file of a dataset imported into the repository and waiting to be ingested, as the query manager
 * returns it: pathNew is where the import put it.
 */
public class RepositoryFilePendingIngestionTO implements Serializable {

    /**
     * Fixed stream version, rather than one computed from the class members.
     */
    private static final long serialVersionUID = 1L;

    private String datasetId;
    private String productId;
    private String fileName;
    private Integer fileSize;
    private String fileType;
    /**
     * Only the new location is kept; the path the file was imported from is not carried.
     */
    private String pathNew;
    private Integer release;
    private Integer revision;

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

    @Override
    public String toString() {
        // Eight fields in declaration order, with nulls printed as null; IngestRepositoryFile logs
        // this text before and after each ingest.
        return "RepositoryFilePendingIngestionTO[" + datasetId + ", " + productId + ", " + fileName + ", " + fileSize + ", " + fileType + ", " + pathNew + ", " + release + ", " + revision + "]";
    }
}
