package esac.archive.pla.ifsd.model.transferobjects;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 *
 *         This class maps the query results from querying the database
 *         about log files pending for ingestion or not yet ingested.
 *         Contains the file name, path, imported date, import/ingestion status,
 *         section, file format and type.
 */
public class FilePendingIngestionTO implements Serializable {

    /** Serial version id */
    private static final long serialVersionUID = 78351045395177L;

    /**
     * All fields may stay null because the no-argument constructor sets none of them, so readers
     * must handle nulls.
     */
    private String importStatus;
    /**
     * Kept apart from importStatus, so a file can show an import state and an ingest queue state
     * that differ.
     */
    private String ingestQueueStatus;
    private String fileFormat;
    private String dataType;
    private String instrument;
    private String fileName;
    /**
     * Integer rather than long, so sizes above Integer.MAX_VALUE, about 2 GB, cannot be held.
     */
    private Integer fileSize;
    /**
     * Both paths are kept, so a moved file can be traced from where it was to where it is now.
     */
    private String pathOld;
    private String pathNew;
    /**
     * The Date is stored and returned as the same object, so changing it through one reference
     * changes it for every holder.
     */
    private Date dateImported;

    /**
     * A no-argument constructor lets serialization and bean tools build an empty instance and fill
     * it with the setters.
     */
    public FilePendingIngestionTO() {

    }

    /**
     * Every value is optional and stored unchecked, so null fields reach toString and callers
     * unchanged.
     */
    public FilePendingIngestionTO(String inputImportStatus,
                                  String inputIngestQueueStatus,
                                  String inputFileFormat,
                                  String inputDataType,
                                  String inputInstrument,
                                  String inputFileName,
                                  Integer inputFileSize,
                                  String inputPathOld,
                                  String inputPathNew,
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
    }

    /**
     * @return <code>Date</code> stating the imported date.
     */
    public final Date getDateImported() {
        return this.dateImported;
    }

    /**
     * The caller's Date object itself is stored, so later changes made by the caller show through
     * the getter.
     */
    public final void setDateImported(final Date inputDateImported) {
        this.dateImported = inputDateImported;
    }

    /**
     * @return <code>String</code> stating the file format.
     */
    public final String getFileFormat() {
        return this.fileFormat;
    }

    public final void setFileFormat(final String inputFileFormat) {
        this.fileFormat = inputFileFormat;
    }

    /**
     * @return <code>String</code> stating the file name.
     */
    public final String getFileName() {
        return this.fileName;
    }

    public final void setFileName(final String inputFileName) {
        this.fileName = inputFileName;
    }

    /**
     * @return <code>Integer</code> stating the file size.
     */
    public final Integer getFileSize() {
        return this.fileSize;
    }

    public final void setFileSize(final Integer inputFileSize) {
        this.fileSize = inputFileSize;
    }


    /**
     * @return <code>String</code> stating the import status.
     */
    public final String getImportStatus() {
        return this.importStatus;
    }

    public final void setImportStatus(final String inputImportStatus) {
        this.importStatus = inputImportStatus;
    }

    /**
     * @return <code>String</code> stating the ingestion queue status.
     */
    public final String getIngestQueueStatus() {
        return this.ingestQueueStatus;
    }

    public final void setIngestQueueStatus(final String inputIngestQueueStatus) {
        this.ingestQueueStatus = inputIngestQueueStatus;
    }

    /**
     * @return <code>String</code> stating the section(instrument) where the file is stored.
     */
    public final String getInstrument() {
        return this.instrument;
    }

    public final void setInstrument(final String inputInstrument) {
        this.instrument = inputInstrument;
    }


    /**
     * @return <code>String</code> stating the new path to the file.
     */
    public final String getPathNew() {
        return this.pathNew;
    }

    public final void setPathNew(final String inputPathNew) {
        this.pathNew = inputPathNew;
    }

    /**
     * @return <code>String</code> stating the old path to the file.
     */
    public final String getPathOld() {
        return this.pathOld;
    }

    public final void setPathOld(final String inputPathOld) {
        this.pathOld = inputPathOld;
    }


    /**
     * @return <code>String</code> stating the data type of the file.
     */
    public final String getDataType() {
        return this.dataType;
    }

    public final void setDataType(final String inputDataType) {
        this.dataType = inputDataType;
    }

    /**
     * {@inheritDoc}
     */
    public final String toString() {
        // Field names in the output differ from the getters, for example NewPath for getPathNew
        // and ImportDate for getDateImported, so logs must be searched by these labels.
        return new ToStringBuilder(this)
        .append("ImportDate", this.getDateImported())
        .append("FileFormat", this.getFileFormat())
        .append("FileName", this.getFileName())
        .append("FileSize", this.getFileSize())
        .append("ImportStatus", this.getImportStatus())
        .append("IngestQueueStatus", this.getIngestQueueStatus())
        .append("DataType", this.getDataType())
        .append("Instrument", this.getInstrument())
        .append("NewPath", this.getPathNew())
        .append("OldPath", this.getPathOld())
        .toString();
    }

}
