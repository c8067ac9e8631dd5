package esac.archive.pla.ifsd.model.transferobjects;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds one import log record passed to insertImportLog and insertIngestQueue; Serializable so it
 * can cross the remote interface.
 */
public class ImportLogTO implements Serializable{

	/** Serial Version ID  */
	private static final long serialVersionUID = 18568975807679L;

	private String instrument;
	private String frequency;
	/**
	 * Kept as a String, like frequency, so a non-numeric value is stored as is and never parsed
	 * here.
	 */
	private String nside;
	/**
	 * Integer and not int, so null can mean no identifier has been assigned yet.
	 */
	private Integer importLogOid;
	/**
	 * Carries one status, while FilePendingIngestionTO keeps import and ingest queue status apart.
	 */
	private String status;
	private String fileFormat;
	private String dataType;
	private String mapType;
	private String fileName;
	/**
	 * Integer caps the size at Integer.MAX_VALUE, about 2 GB.
	 */
	private Integer fileSize;
	private String pathOld;
	private String pathNew;
	private Date dateImported;

	
	
	
	
	/**
	 * Returns the nside
	 * 
	 * @return String
	 */
	public final String getNside() {
		return this.nside;
	}

	/**
	 * Sets the nside
	 * 
	 * @param nside nside
	 */
	public final void setNside(final String nside) {
		this.nside = nside;
	}

	
	/**
	 * Returns the frequency
	 * 
	 * @return String
	 */
	public final String getFrequency() {
		return this.frequency;
	}

	/**
	 * Sets the frequency of the import file
	 * 
	 * @param frequency frequency of the import file
	 */
	public final void setFrequency(final String frequency) {
		this.frequency = frequency;
	}

	/**
	 * Accesor to import identifier
	 * @return import log identifier
	 */
	public final Integer getImportLogOid() {
		return importLogOid;
	}

	/**
	 * Mutator to import log identifier
	 * @param importLogOid import file identifier
	 */
	public final void setImportLogOid(Integer importLogOid) {
		this.importLogOid = importLogOid;
	}


	/**
	 * Needed for serialization and bean tools; every field stays null until a setter runs.
	 */
	public ImportLogTO() {
		super();
	}
	/**
	 * Accesor to import status
	 * @return status
	 */
	public final String getStatus() {
		return status;
	}

	/**
	 * Mutator to import status
	 * @param status import status
	 */
	public final void setStatus(String status){
		this.status = status;
	}

	/**
	 * Accesor to file format
	 * @return file format
	 */
	public final String getFileFormat() {
		return fileFormat;
	}

	/**
	 * Mutator to file format
	 * @param fileFormat file format
	 */
	public final void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	/**
	 * Accesor to data type
	 * @return dataType
	 */
	public final String getDataType() {
		return dataType;
	}

	/**
	 * Mutator to data type
	 * @param dataType dataType
	 */
	public final void setDataType(String dataType){
		this.dataType= dataType;
	}

	/**
	 * Accesor to mapType
	 * @return mapType
	 */
	public final String getMapType() {
		return mapType;
	}

	/**
	 * Mutator to mapType
	 * @param mapType mapType
	 */
	public final void setMapType(String mapType ){
		this.mapType= mapType;
	}
	
	/**
	 * Accesor to file name
	 * @return file name
	 */
	public final String getFileName() {
		return fileName;
	}

	/**
	 * Mutator to name
	 * @param fileName file name
	 */
	public final void setFileName(String fileName) {
		this.fileName= fileName;
	}


 	/**
 	 * Accesor to file size
 	 * @return file size
 	 */
	public final Integer getFileSize() {
		return fileSize;
	}

	/**
	 * Mutator to file size
	 * @param fileSize file size
	 */
	public final void setFileSize(Integer fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * Accesor to old path
	 * @return old path
	 */
	public final String getPathOld() {
		return pathOld;
	}

	/**
	 * Mutator to old path
	 * @param pathOld old path
	 */
	public final void setPathOld(String pathOld) {
		this.pathOld = pathOld;
	}

	/**
	 * Accesor to new path
	 * @return new path
	 */
	public final String getPathNew() {
		return pathNew;
	}

	/**
	 * Mutator to new path
	 * @param pathNew new path
	 */
	public final void setPathNew(String pathNew) {
		this.pathNew = pathNew;
	}

	/**
	 * Accesor to import date
	 * @return import date
	 */
	public final Date getDateImported() {
		return dateImported;
	}

	/**
	 * Mutator to import date
	 * @param dateImported import date
	 */
	public final void setDateImported(Date dateImported) {
		this.dateImported = dateImported;
	}

	/**
	 * Gets the instrument
	 * @return String
	 */
	public final String getInstrument() {
		return this.instrument;
	}

	/**
	 * Sets the instrument
	 * @param instrument
	 */
	public final void setInstrument(final String instrument) {
		this.instrument = instrument;
	}



	/**
	 * Parameters are in a different order from the field declarations, and many are neighbouring
	 * Strings, so swapped arguments still compile; check the order at each call.
	 */
	public ImportLogTO(String dataType, String mapType, Date dateImported, String frequency, String nside, String fileFormat, String fileName, Integer fileSize, Integer importLogOid, String instrument, String pathNew, String pathOld, String status){
		super();
		this.dataType= dataType;
		this.mapType= mapType;
		this.dateImported= dateImported;
		this.frequency = frequency;
		this.nside = nside;
		this.fileFormat = fileFormat;
		this.fileName= fileName;
		this.fileSize = fileSize;
		this.importLogOid = importLogOid;
		this.instrument= instrument;
		this.pathNew = pathNew;
		this.pathOld = pathOld;
		this.status = status;
	}
}
