/*
 * Carries one file's record while it waits for ingestion: its import and ingest-queue statuses,
 * format, data type, instrument, map type, name, size, old and new paths, and import date. It is a
 * plain Serializable bean. It is filled either all at once by the eleven-argument constructor, or
 * one field at a time through setters after the no-argument constructor.
 */
package esac.archive.pla.ifsd.model.transferobjects;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class FilePendingIngestionTO implements Serializable {

    /**
     * Fixes the version of the serialized form; a sender and a receiver holding different values
     * here cannot deserialize each other's objects.
     */
    private static final long serialVersionUID = 78351045395177L;

    private String importStatus;
    private String ingestQueueStatus;
    private String fileFormat;
    private String dataType;
    private String instrument;
    private String mapType; 
    private String fileName;
    /**
     * Boxed, so a size can be absent (null) rather than defaulting to zero as a primitive int
     * would.
     */
    private Integer fileSize;
    private String pathOld;
    private String pathNew;
    private Date dateImported;

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public FilePendingIngestionTO() {
    }

    public FilePendingIngestionTO(String inputImportStatus,
                                  String inputIngestQueueStatus,
                                  String inputFileFormat,
                                  String inputDataType,
                                  String inputInstrument,
                                  String mapType,
                                  String inputFileName,
                                  Integer inputFileSize,
                                  String inputPathOld,
                                  String inputPathNew,
                                  Date inputDateImported) {
        importStatus = inputImportStatus;
        ingestQueueStatus = inputIngestQueueStatus;
        fileFormat = inputFileFormat;
        dataType = inputDataType;
        instrument = inputInstrument;
        // mapType goes through its setter instead of a direct assignment; setMapType is not final,
        // so a subclass override of it would run here, before that subclass's own fields are
        // initialized.
        setMapType(mapType);
        fileName = inputFileName;
        fileSize = inputFileSize;
        pathOld = inputPathOld;
        pathNew = inputPathNew;
        dateImported = inputDateImported;
    }

    /**
     * Most accessors are final, so subclasses cannot change how these fields are read or written;
     * only the mapType pair at the end can be overridden.
     */
    public final Date getDateImported() {
        return dateImported;
    }

    public final void setDateImported(Date inputDateImported) {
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
     * Uses the default style of commons-lang ToStringBuilder, which prints the class name and
     * identity hash followed by name=value pairs, with <null> for missing values. mapType is not
     * appended, so two objects that differ only there print alike apart from their hashes.
     */
    public final String toString() {
        return new ToStringBuilder(this)
                .append("ImportDate", getDateImported())
                .append("FileFormat", getFileFormat())
                .append("FileName", getFileName())
                .append("FileSize", getFileSize())
                .append("ImportStatus", getImportStatus())
                .append("IngestQueueStatus", getIngestQueueStatus())
                .append("DataType", getDataType())
                .append("Instrument", getInstrument())
                .append("NewPath", getPathNew())
                .append("OldPath", getPathOld())
                .toString();
    }

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

	public String getMapType() {
		return mapType;
	}
}
