/*
 * Represents one full-disk solar image record as a typed bean. Its values live only in the
 * attribute store inherited from ResultBeanItem, keyed by Attribute objects from the
 * FULLDISKSOLARIMAGE entity of the model that SSAModel.getInstance() returns. Each getter fetches
 * the value under its key and casts it to a String, Date, Integer, Long or Boolean, and each
 * setter stores its argument under the same key. The property set matches CoronalImageTO, so code
 * can fill either class the same way. Only the entity the keys come from differs. The observing
 * mode, instrument and observatory names come from other model entities.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.umlmodel.EFullDiskSolarImage;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.io.Serializable;
import java.util.Date;

public class FullDiskSolarImageTO extends ResultBeanItem implements Serializable {

	/**
	 * Pinned so serialized items stay readable by this class across recompilations that keep its
	 * fields compatible.
	 */
	private static final long serialVersionUID = -3959527550959144421L;

	/**
	 * Resolved once per item at construction. The attribute keys below read from this reference,
	 * so it must be declared and initialized before them, as Java runs field initializers in
	 * source order.
	 */
	private EFullDiskSolarImage fullDiskSolarImage = SSAModel.getInstance()
			.FULLDISKSOLARIMAGE;

	private Attribute DATA_TYPE = fullDiskSolarImage.DATA_TYPE;

	private Attribute OBSERVATION_DATE = fullDiskSolarImage.OBSERVATION_DATE;

	private Attribute OBJECT = fullDiskSolarImage.OBJECT;

	private Attribute OBSERVATION_TYPE = fullDiskSolarImage.OBSERVATION_TYPE;

	private Attribute POSITION_OF_FOV = fullDiskSolarImage.POSITION_OF_FOV;

	private Attribute SIZE_OF_FOV = fullDiskSolarImage.SIZE_OF_FOV;

	private Attribute WAVELENGTH_RANGE = fullDiskSolarImage.WAVELENGTH_RANGE;

	private Attribute SPATIAL_RESOLUTION = fullDiskSolarImage.SPATIAL_RESOLUTION;

	private Attribute EXPOSURE_COUNT = fullDiskSolarImage.EXPOSURE_COUNT;

	private Attribute CALIBRATED = fullDiskSolarImage.CALIBRATED;

	/**
	 * The model names these file attributes without underscores (FILEFORMAT, FILEPATH, FILESIZE,
	 * FILENAME), while the fields here use them.
	 */
	private Attribute FILE_FORMAT = fullDiskSolarImage.FILEFORMAT;

	private Attribute FILE_PATH = fullDiskSolarImage.FILEPATH;

	private Attribute FILE_SIZE = fullDiskSolarImage.FILESIZE;

	private Attribute FILE_NAME = fullDiskSolarImage.FILENAME;

	private Attribute RESOLUTION = fullDiskSolarImage.RESOLUTION;

	/**
	 * Keyed by the OBSERVINGMODE entity, not the full-disk image entity. The two name keys below
	 * likewise come from INSTRUMENT and OBSERVATORY.
	 */
	private Attribute OBSERVING_MODE = SSAModel.getInstance().OBSERVINGMODE.NAME;

	private Attribute INSTRUMENT_NAME = SSAModel.getInstance().INSTRUMENT.NAME;

	private Attribute OBSERVATORY_NAME = SSAModel.getInstance().OBSERVATORY.NAME;

	/* -----------------------------------------
	 * methods
	 * -----------------------------------------
	 */

	public final Integer getResolution() {
		// Returns null when the stored value is null. Any non-Integer value under RESOLUTION
		// throws ClassCastException here.
		return (Integer) super.getAttribute(RESOLUTION);
	}

	public final void setResolution(Integer resolution) {
		super.setAttribute(RESOLUTION, resolution);
	}

	/**
	 * Left non-final, unlike the image-specific accessors, so subclasses can override the
	 * observatory, instrument and observing mode properties.
	 */
	public String getObservatoryName() {
		return (String) super.getAttribute(OBSERVATORY_NAME);
	}

	public void setObservatoryName(String observatoryName) {
		super.setAttribute(OBSERVATORY_NAME, observatoryName);
	}

	public String getInstrumentName() {
		return (String) super.getAttribute(INSTRUMENT_NAME);
	}

	public void setInstrumentName(String instrumentName) {
		super.setAttribute(INSTRUMENT_NAME, instrumentName);
	}

	public String getObservingMode() {
		return (String) super.getAttribute(OBSERVING_MODE);
	}

	public void setObservingMode(String observingMode) {
		super.setAttribute(OBSERVING_MODE, observingMode);
	}

	public final String getDataType() {
		return (String) super.getAttribute(DATA_TYPE);
	}

	/**
	 * The Date type is enforced only by this cast. A value stored under OBSERVATION_DATE as text
	 * fails here.
	 */
	public final Date getObservationDate() {
		return (Date) super.getAttribute(OBSERVATION_DATE);
	}

	public final String getObject() {
		return (String) super.getAttribute(OBJECT);
	}

	public final String getObservationType() {
		return (String) super.getAttribute(OBSERVATION_TYPE);
	}

	public final String getPositionOfFov() {
		return (String) super.getAttribute(POSITION_OF_FOV);
	}

	public final String getSizeOfFov() {
		return (String) super.getAttribute(SIZE_OF_FOV);
	}

	public final String getWavelengthRange() {
		return (String) super.getAttribute(WAVELENGTH_RANGE);
	}

	public final String getSpatialResolution() {
		return (String) super.getAttribute(SPATIAL_RESOLUTION);
	}

	public final Integer getExposureCount() {
		return (Integer) super.getAttribute(EXPOSURE_COUNT);
	}

	public final Boolean getCalibrated() {
		return (Boolean) super.getAttribute(CALIBRATED);
	}

	public final String getFileFormat() {
		return (String) super.getAttribute(FILE_FORMAT);
	}

	public final String getFilePath() {
		return (String) super.getAttribute(FILE_PATH);
	}

	/**
	 * Read back as a Long. Setting the size through setFileSize keeps the stored type consistent,
	 * but any other writer to FILE_SIZE must also store a Long.
	 */
	public final Long getFileSize() {
		return (Long) super.getAttribute(FILE_SIZE);
	}

	public final String getFileName() {
		return (String) super.getAttribute(FILE_NAME);
	}

	/**
	 * Setters store exactly what they are given under the matching key and perform no validation.
	 */
	public final void setDataType(String data_type) {
		super.setAttribute(DATA_TYPE, data_type);
	}

	public final void setObservationDate(Date observation_date) {
		super.setAttribute(OBSERVATION_DATE, observation_date);
	}

	public final void setObject(String object) {
		super.setAttribute(OBJECT, object);
	}

	public final void setObservationType(String observation_type) {
		super.setAttribute(OBSERVATION_TYPE, observation_type);
	}

	public final void setPositionOfFov(String position_of_fov) {
		super.setAttribute(POSITION_OF_FOV, position_of_fov);
	}

	public final void setSizeOfFov(String size_of_fov) {
		super.setAttribute(SIZE_OF_FOV, size_of_fov);
	}

	public final void setWavelengthRange(String wavelength_range) {
		super.setAttribute(WAVELENGTH_RANGE, wavelength_range);
	}

	public final void setSpatialResolution(String spatial_resolution) {
		super.setAttribute(SPATIAL_RESOLUTION, spatial_resolution);
	}

	public final void setExposureCount(Integer exposure_count) {
		super.setAttribute(EXPOSURE_COUNT, exposure_count);
	}

	public final void setCalibrated(Boolean calibrated) {
		super.setAttribute(CALIBRATED, calibrated);
	}

	public final void setFileFormat(String file_format) {
		super.setAttribute(FILE_FORMAT, file_format);
	}

	public final void setFilePath(String file_path) {
		super.setAttribute(FILE_PATH, file_path);
	}

	public final void setFileSize(Long file_size) {
		super.setAttribute(FILE_SIZE, file_size);
	}

	public final void setFileName(String file_name) {
		super.setAttribute(FILE_NAME, file_name);
	}
}
