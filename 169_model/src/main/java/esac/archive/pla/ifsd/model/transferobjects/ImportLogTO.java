/*
 * Holds one import-log entry for a file: instrument, map type, status, format, data type, name,
 * size, old and new paths, and import date. It is the argument that insertImportLog and
 * insertIngestQueue in IQueryManagerPla receive. It is filled either through the ten-argument
 * constructor or through setters after the empty one.
 */
package esac.archive.pla.ifsd.model.transferobjects;

import java.io.Serializable;
import java.util.Date;

public class ImportLogTO implements Serializable {
	
	private static final long serialVersionUID = 18568975807679L;

	private String instrument;
	
	private String mapType;
	
	private String status;
	
	private String fileFormat;
	
	private String dataType;
	
	private String fileName;
	
	private Integer fileSize;
	
	private String pathOld;
	
	private String pathNew;

	private Date dateImported;

	/**
	 * Leaves all ten fields null.
	 */
	public ImportLogTO() {}
	
	/**
	 * The parameters follow neither the field order nor the order of FilePendingIngestionTO's
	 * constructor. Here pathNew is the eighth argument, pathOld the ninth and status the last, so
	 * swapping two String arguments still compiles without warning.
	 */
	public ImportLogTO(String instrument,
								String mapType,
								String dataType,
								Date dateImported, 
								String fileFormat, 
								String fileName, 
								Integer fileSize, 
								String pathNew, 
								String pathOld, 
								String status) {
		super();
		
		this.instrument = instrument;
		this.mapType = mapType;
		
		this.dataType = dataType;
		this.dateImported = dateImported;
		this.fileFormat = fileFormat;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.pathNew = pathNew;
		this.pathOld = pathOld;
		this.status = status;
	}



	/**
	 * These accessors are final; only the instrument and mapType pairs below can be overridden by
	 * a subclass.
	 */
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

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

	public String getMapType() {
		return mapType;
	}

}
