package esac.archive.pla.ifsd.model.transferobjects;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Serializable so it can cross the remote interface; dataType is not shown by toString.
 */
public class FilePendingIngestionTO implements Serializable {


	/**
	 * Changing this value breaks deserialization between peers built from different copies of the
	 * class.
	 */
	private static final long serialVersionUID = 78351045395177L;
	private String importStatus;
	private String ingestQueueStatus;
	private String fileFormat;
	private String dataType;
	private String fileName;
	/**
	 * Integer, so it may be null and can't hold sizes above Integer.MAX_VALUE (about 2 GB).
	 */
	private Integer fileSize;
	private String pathOld;
	private String pathNew;
	private Date dateImported;
	

	/**
	 * No-argument constructor leaves every field null.
	 */
	public FilePendingIngestionTO()
	{
		
	}
	
	public FilePendingIngestionTO(String inputImportStatus, String inputIngestQueueStatus, String inputFileFormat, String inputDataType,
							String inputFileName, Integer inputFileSize, String inputPathOld, String inputPathNew, Date inputDateImported) {
		this.importStatus = inputImportStatus;
		this.ingestQueueStatus = inputIngestQueueStatus;
		this.fileFormat = inputFileFormat;
		this.dataType = inputDataType;
		this.fileName = inputFileName;
		this.fileSize = inputFileSize;
		this.pathOld = inputPathOld;
		this.pathNew = inputPathNew;
		this.dateImported = inputDateImported;
	}
	
	

	/**
	 * 
	 * @return The import date
	 */
	public final Date getDateImported() {
		return dateImported;
	}

	/**
	 * Method setDateImported.
	 * @param inputDateImported The import date
	 */
	public final void setDateImported(Date inputDateImported) {
		this.dateImported = inputDateImported;
	}
	
	
	
	/**
	 * 
	 * @return The FileFormat
	 */
	public final String getFileFormat() {
		return fileFormat;
	}

	/**
	 * Method setFileFormat.
	 * @param inputFileFormat The FileFormat 
	 */
	public final void setFileFormat(String inputFileFormat) {
		this.fileFormat = inputFileFormat;
	}


	/**
	 * 
	 * @return The FileName
	 */
	public final String getFileName() {
		return fileName;
	}

	/**
	 * Method setFileName.
	 * @param inputFileName The FileName 
	 */
	public final void setFileName(String inputFileName) {
		this.fileName = inputFileName;
	}


	/**
	 * 
	 * @return The FileSize
	 */
	public final Integer getFileSize() {
		return fileSize;
	}

	/**
	 * Method setFileSize.
	 * @param inputFileSize The FileSize 
	 */
	public final void setFileSize(Integer inputFileSize) {
		this.fileSize = inputFileSize;
	}
	
	/**
	 * 
	 * @return The ImportStatus
	 */
	public final String getImportStatus() {
		return importStatus;
	}

	/**
	 * Method setImportStatus.
	 * @param inputImportStatus The ImportStatus 
	 */
	public final void setImportStatus(String inputImportStatus) {
		this.importStatus = inputImportStatus;
	}


	/**
	 * 
	 * @return The IngestQueueStatus
	 */
	public final String getIngestQueueStatus() {
		return ingestQueueStatus;
	}

	/**
	 * Method setIngestQueueStatus.
	 * @param inputIngestQueueStatus The IngestQueueStatus 
	 */
	public final void setIngestQueueStatus(String inputIngestQueueStatus) {
		this.ingestQueueStatus = inputIngestQueueStatus;
	}


	/**
	 * 
	 * @return The PathNew
	 */
	public final String getPathNew() {
		return pathNew;
	}

	/**
	 * Method setPathNew.
	 * @param inputPathNew The PathNew 
	 */
	public final void setPathNew(String inputPathNew) {
		this.pathNew = inputPathNew;
	}

	/**
	 * 
	 * @return The PathOld
	 */
	public final String getPathOld() {
		return pathOld;
	}

	/**
	 * Method setPathOld.
	 * @param inputPathOld The PathOld 
	 */
	public final void setPathOld(String inputPathOld) {
		this.pathOld = inputPathOld;
	}


	/**
	 * 
	 * @return The DataType
	 */
	public final String getDataType() {
		return dataType;
	}

	/**
	 * Method setDataType.
	 * @param inputDataType The DataType 
	 */
	public final void setDataType(String inputDataType) {
		this.dataType = inputDataType;
	}

	/**
	 * Method toString.
	 * @return String
	 */
	@Override
	public final String toString() {
		// Omits dataType; labels use "ImportDate", "NewPath" and "OldPath" rather than the field
		// names.
		return new ToStringBuilder(this)
		.append("ImportDate", getDateImported())
		.append("FileFormat", getFileFormat())
		.append("FileName", getFileName())
		.append("FileSize", getFileSize())
		.append("ImportStatus", getImportStatus())
		.append("IngestQueueStatus", getIngestQueueStatus())
		.append("NewPath", getPathNew())
 	    .append("OldPath", getPathOld())
		.toString();
	}		
	
	
	
}
