/*
 * Holds the description of one file pending ingestion: its import and ingest-queue status, format,
 * data type, instrument, file name, size, old and new paths, and import date. An instance is
 * either built empty and filled through the setters, or filled at once by the ten-argument
 * constructor. The getters and toString only read the fields back. It implements Serializable with
 * a fixed serialVersionUID, and every field type here (String, Integer, Date) is itself
 * serializable, so Java serialization can write instances.
 */
package esac.archive.ssa.ifsd.model.transferobjects;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class FilePendingIngestionTO implements Serializable {

    /**
     * Serial Version Id
     */
    private static final long serialVersionUID = 824082625680015868L;

    /*
     * Class fields
     */
    private Date dateImported;
    /**
     * Status, format, type and instrument are free-form strings. No method checks or restricts
     * their values, and any of them may be null.
     */
    private String importStatus;
    private String ingestQueueStatus;
    private String fileFormat;
    private String dataType;
    private String instrument;
    private String fileName;
    /**
     * fileSize is a boxed Integer, so it may be null and can hold at most Integer.MAX_VALUE.
     */
    private Integer fileSize;
    private String pathOld;
    private String pathNew;

    /*
     * Constructor
     */

    public FilePendingIngestionTO() {
    };

    /**
     * The parameters come in a different order from the field declarations: the two status strings
     * come first and the import date is the last argument. Callers must match this order, because
     * most arguments are Strings and a swap still compiles.
     */
    public FilePendingIngestionTO(String inputImportStatus,
            String inputIngestQueueStatus, String inputFileFormat,
            String inputDataType, String inputInstrument, String inputFileName,
            Integer inputFileSize, String inputPathOld, String inputPathNew,
            Date inputDateImported) {

        this.importStatus = inputImportStatus;
        this.ingestQueueStatus = inputIngestQueueStatus;
        this.fileFormat = inputFileFormat;
        this.dataType = inputDataType;
        this.instrument = inputInstrument;
        this.fileName = inputFileName;
        this.fileSize = inputFileSize;
        this.pathOld = inputPathOld;
        this.pathNew = inputPathNew;
        this.dateImported = inputDateImported;
    };

    /*
     * Getters and Setters
     */

    public final Date getDateImported() {
        return dateImported;
    }

    public final void setDateImported(Date inputDateImported) {
        // Stores the Date object it is given rather than a copy, so a caller that later mutates
        // that Date also changes this object's import date.
        this.dateImported = inputDateImported;
    }

    public final String getFileFormat() {
        return fileFormat;
    }

    public final void setFileFormat(String inputFileFormat) {
        this.fileFormat = inputFileFormat;
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setFileName(String inputFileName) {
        this.fileName = inputFileName;
    }

    public final Integer getFileSize() {
        return fileSize;
    }

    public final void setFileSize(Integer inputFileSize) {
        this.fileSize = inputFileSize;
    }

    public final String getImportStatus() {
        return importStatus;
    }

    public final void setImportStatus(String inputImportStatus) {
        this.importStatus = inputImportStatus;
    }

    public final String getIngestQueueStatus() {
        return ingestQueueStatus;
    }

    public final void setIngestQueueStatus(String inputIngestQueueStatus) {
        this.ingestQueueStatus = inputIngestQueueStatus;
    }

    public final String getInstrument() {
        return instrument;
    }

    public final void setInstrument(String inputInstrument) {
        this.instrument = inputInstrument;
    }

    public final String getPathNew() {
        return pathNew;
    }

    public final void setPathNew(String inputPathNew) {
        this.pathNew = inputPathNew;
    }

    public final String getPathOld() {
        return pathOld;
    }

    public final void setPathOld(String inputPathOld) {
        this.pathOld = inputPathOld;
    }

    public final String getDataType() {
        return dataType;
    }

    public final void setDataType(String inputDataType) {
        this.dataType = inputDataType;
    }

    /**
     * ToString method: creates a String representation of the object
     * 
     * @return the String representation
     * 
     */

    public final String toString() {
        // Builds the text through the getters with Commons Lang's default style: the class name
        // and identity hash, then name=value pairs in brackets, with null fields shown as <null>.
        // The labels differ from the field names, for example ImportDate for dateImported, and
        // NewPath is printed before OldPath.
        return new ToStringBuilder(this)
                .append("ImportDate", getDateImported())
                .append("FileFormat", getFileFormat())
                .append("FileName", getFileName())
                .append("FileSize", getFileSize())
                .append("ImportStatus", getImportStatus())
                .append("IngestQueueStatus", getIngestQueueStatus())
                .append("DataType", getDataType())
                .append("Instrument", getInstrument())
                .append("NewPath", getPathNew()).append("OldPath", getPathOld())
                .toString();
    }

}
