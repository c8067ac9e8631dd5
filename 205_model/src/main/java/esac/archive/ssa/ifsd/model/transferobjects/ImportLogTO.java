/*
 * Holds the metadata of one imported file, including instrument, detector, import date, old and
 * new paths, size, name, type, format, log id and status, as a serializable value with plain
 * accessors and no checks.
 */
package esac.archive.ssa.ifsd.model.transferobjects;

import java.io.Serializable;
import java.util.Date;

public class ImportLogTO implements Serializable {

	/**
	 * Keeps serialized instances readable across builds of this class, so it should only change
	 * when the field set changes in an incompatible way.
	 */
	private static final long serialVersionUID = -7961981162895969196L;

	private String instrument;
	private String detector;
	private Date dateImported;
	private String pathNew;
	private String pathOld;
	/**
	 * This is a boxed Integer, so it may be null and cannot hold a value above Integer.MAX_VALUE
	 * (2147483647).
	 */
	private Integer fileSize;
	private String fileName;
	private String dataType;
	private String fileFormat;
	private Integer importLogOid;
	private String status;

	/**
	 * Every field starts as null and is filled in through the setters.
	 */
	public ImportLogTO() {
	}

	/**
	 * Parameters run in alphabetical order, not field order, and many neighbours are Strings, so
	 * swapped arguments still compile.
	 */
	public ImportLogTO(String dataType, Date dateImported, String detector, String fileFormat, String fileName, Integer fileSize, Integer importLogOid,
			String instrument, String pathNew, String pathOld, String status) {
		this.dataType = dataType;
		// The Date is stored by reference, so later changes to the caller's Date show through
		// getDateImported.
		this.dateImported = dateImported;
		this.detector = detector;
		this.fileFormat = fileFormat;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.importLogOid = importLogOid;
		this.instrument = instrument;
		this.pathNew = pathNew;
		this.pathOld = pathOld;
		this.status = status;
	}

	/**
	 * Accessors are final, so subclasses cannot override them.
	 */
	public final Integer getImportLogOid() {
		return importLogOid;
	}

	public final void setImportLogOid(Integer importLogOid) {
		this.importLogOid = importLogOid;
	}

	public final String getStatus() {
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final String getFileFormat() {
		return fileFormat;
	}

	public final void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	public final String getDataType() {
		return dataType;
	}

	public final void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public final String getFileName() {
		return fileName;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final Integer getFileSize() {
		return fileSize;
	}

	public final void setFileSize(Integer fileSize) {
		this.fileSize = fileSize;
	}

	public final String getPathOld() {
		return pathOld;
	}

	public final void setPathOld(String pathOld) {
		this.pathOld = pathOld;
	}

	public final String getPathNew() {
		return pathNew;
	}

	public final void setPathNew(String pathNew) {
		this.pathNew = pathNew;
	}

	public final Date getDateImported() {
		return dateImported;
	}

	public final void setDateImported(Date dateImported) {
		this.dateImported = dateImported;
	}

	public final String getInstrument() {
		return instrument;
	}

	public final void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public final String getDetector() {
		return detector;
	}

	public final void setDetector(String detector) {
		this.detector = detector;
	}

}
