/*
 * Describes one image as a serializable bean that links an ObservingMode and an Observation to
 * date, field-of-view, wavelength, exposure, calibration and file details. Two constructors fill
 * it: a short one for the mode, date, type and file fields, and a full one for everything except
 * the identifier. After that, all access goes through getters and setters that keep exactly the
 * reference or value passed in.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.util.Date;

public class CoronalImage implements Serializable {

	/**
	 * Neither constructor sets this identifier, so it remains null until setCoronalImagesOid runs.
	 */
	private Integer coronalImagesOid;
	private ObservingMode observingMode;
	private Observation observation;
	private String dataType;
	private Date observationDate;
	/**
	 * Declared as String despite its generic name, so getObject returns a String, not an Object.
	 */
	private String object;
	private String observationType;
	private String positionOfFov;
	private String sizeOfFov;
	private String wavelengthRange;
	private String spatialResolution;
	private Integer exposureCount;
	/**
	 * Boxed Boolean, so it has three states: true, false, or null when never set. Unboxing a null
	 * value into a primitive boolean throws NullPointerException.
	 */
	private Boolean calibrated;
	private String filePath;
	private String fileFormat;
	/**
	 * Integer size, so this field cannot hold a value above Integer.MAX_VALUE (2147483647).
	 */
	private Integer fileSize;
	private String fileName;
	/**
	 * Separate from the spatialResolution string above; this one is numeric.
	 */
	private Integer resolution;

	public CoronalImage() {
	}
	
	/**
	 * Sets observingMode, observationDate, observationType, filePath, fileSize, fileName and
	 * resolution. The other ten fields (observation, dataType, object, positionOfFov, sizeOfFov,
	 * wavelengthRange, spatialResolution, exposureCount, calibrated, fileFormat) stay null.
	 */
	public CoronalImage(ObservingMode observingMode, Date observationDate, String observationType, String filePath, Integer fileSize, String fileName, Integer resolution) {
		this.observingMode = observingMode;
		this.observationDate = observationDate;
		this.observationType = observationType;
		this.filePath = filePath;
		this.fileSize = fileSize;
		this.fileName = fileName;
		this.resolution = resolution;
	}


	/**
	 * Takes all 17 non-identifier fields in declaration order. Many adjacent parameters are
	 * Strings, for example positionOfFov, sizeOfFov, wavelengthRange and spatialResolution, so a
	 * swapped argument compiles silently.
	 */
	public CoronalImage(ObservingMode observingMode, Observation observation, String dataType, Date observationDate, String object,
			String observationType, String positionOfFov, String sizeOfFov, String wavelengthRange, String spatialResolution, 
			Integer exposureCount, Boolean calibrated, String filePath, String fileFormat, Integer fileSize, String fileName, Integer resolution) {
		this.observingMode = observingMode;
		this.observation = observation;
		this.dataType = dataType;
		this.observationDate = observationDate;
		this.object = object;
		this.observationType = observationType;
		this.positionOfFov = positionOfFov;
		this.sizeOfFov = sizeOfFov;
		this.wavelengthRange = wavelengthRange;
		this.spatialResolution = spatialResolution;
		this.exposureCount = exposureCount;
		this.calibrated = calibrated;
		this.filePath = filePath;
		this.fileFormat = fileFormat;
		this.fileSize = fileSize;
		this.fileName = fileName;
		this.resolution = resolution;
	}


	
	public Integer getCoronalImagesOid() {
		return this.coronalImagesOid;
	}
	
	public void setCoronalImagesOid(Integer coronalImagesOid) {
		this.coronalImagesOid = coronalImagesOid;
	}

	public ObservingMode getObservingMode() {
		return this.observingMode;
	}
	
	public void setObservingMode(ObservingMode observingMode) {
		this.observingMode = observingMode;
	}

	public Observation getObservation() {
		return this.observation;
	}
	
	public void setObservation(Observation observation) {
		this.observation = observation;
	}

	public String getDataType() {
		return this.dataType;
	}
	
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public Date getObservationDate() {
		return this.observationDate;
	}
	
	public void setObservationDate(Date observationDate) {
		this.observationDate = observationDate;
	}

	public String getObject() {
		return this.object;
	}
	
	public void setObject(String object) {
		this.object = object;
	}

	public String getObservationType() {
		return this.observationType;
	}
	
	public void setObservationType(String observationType) {
		this.observationType = observationType;
	}

	public String getPositionOfFov() {
		return this.positionOfFov;
	}
	
	public void setPositionOfFov(String positionOfFov) {
		this.positionOfFov = positionOfFov;
	}

	public String getSizeOfFov() {
		return this.sizeOfFov;
	}
	
	public void setSizeOfFov(String sizeOfFov) {
		this.sizeOfFov = sizeOfFov;
	}

	public String getWavelengthRange() {
		return this.wavelengthRange;
	}
	
	public void setWavelengthRange(String wavelengthRange) {
		this.wavelengthRange = wavelengthRange;
	}

	public String getSpatialResolution() {
		return this.spatialResolution;
	}
	
	public void setSpatialResolution(String spatialResolution) {
		this.spatialResolution = spatialResolution;
	}

	public Integer getExposureCount() {
		return this.exposureCount;
	}
	
	public void setExposureCount(Integer exposureCount) {
		this.exposureCount = exposureCount;
	}

	public Boolean getCalibrated() {
		return this.calibrated;
	}
	
	public void setCalibrated(Boolean calibrated) {
		this.calibrated = calibrated;
	}

	public String getFilePath() {
		return this.filePath;
	}
	
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileFormat() {
		return this.fileFormat;
	}
	
	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	public Integer getFileSize() {
		return this.fileSize;
	}
	
	public void setFileSize(Integer fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileName() {
		return this.fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * Returns the stored Integer, which is null unless a constructor or setResolution supplied
	 * one.
	 */
	public Integer getResolution(){
		return resolution;
	}
	
	public void setResolution(Integer resoultion){
		this.resolution=resoultion;
	}





}
