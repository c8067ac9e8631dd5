/*
 * Represents one coronal image record as a typed bean over the generic attribute store it inherits
 * from ResultBeanItem. Each field holds an Attribute key taken from the model returned by
 * SSAModel.getInstance(), mostly from its CORONALIMAGE entity. Every getter and setter reads or
 * writes the inherited store under one of those keys, and getters cast the stored Object to the
 * property's type. Nothing is kept outside that store, so values written through the inherited
 * setAttribute with the same keys show up through these getters. The observing mode, instrument
 * and observatory names are keyed by attributes of other model entities, so one flat item carries
 * values from several related records.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.common.umlmodel.ECoronalImage;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.io.Serializable;
import java.util.Date;

public class CoronalImageTO extends ResultBeanItem implements Serializable {

	/**
	 * Fixed so that a serialized item still matches this class after recompilation, as long as its
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -1165977711536629846L;

	/**
	 * These are instance initializers, so each new item resolves its keys from the model when it
	 * is built. They run after the ResultBeanItem constructor has returned, so none of these keys
	 * is set while that constructor runs.
	 */
	private ECoronalImage coronalImage = SSAModel.getInstance().CORONALIMAGE;

	/**
	 * Each key here must match the key used by whatever fills the store, because every accessor
	 * below looks values up only through getAttribute with these fields.
	 */
	private Attribute DATA_TYPE = coronalImage.DATA_TYPE;

	private Attribute OBSERVATION_DATE = coronalImage.OBSERVATION_DATE;

	private Attribute OBJECT = coronalImage.OBJECT;

	private Attribute OBSERVATION_TYPE = coronalImage.OBSERVATION_TYPE;

	private Attribute POSITION_OF_FOV = coronalImage.POSITION_OF_FOV;

	private Attribute SIZE_OF_FOV = coronalImage.SIZE_OF_FOV;

	private Attribute WAVELENGTH_RANGE = coronalImage.WAVELENGTH_RANGE;

	private Attribute SPATIAL_RESOLUTION = coronalImage.SPATIAL_RESOLUTION;

	private Attribute EXPOSURE_COUNT = coronalImage.EXPOSURE_COUNT;

	private Attribute CALIBRATED = coronalImage.CALIBRATED;

	private Attribute FILE_FORMAT = coronalImage.FILEFORMAT;

	private Attribute FILE_PATH = coronalImage.FILEPATH;

	private Attribute FILE_SIZE = coronalImage.FILESIZE;

	private Attribute FILE_NAME = coronalImage.FILENAME;

	private Attribute RESOLUTION = coronalImage.RESOLUTION;

	/**
	 * Taken from the OBSERVINGMODE entity rather than the coronal image one, as are the instrument
	 * and observatory keys below, so these three values describe related records.
	 */
	private Attribute OBSERVING_MODE = SSAModel.getInstance().OBSERVINGMODE.NAME;

	private Attribute INSTRUMENT_NAME = SSAModel.getInstance().INSTRUMENT.NAME;

	private Attribute OBSERVATORY_NAME = SSAModel.getInstance().OBSERVATORY.NAME;

	/* -----------------------------------------
	 * methods
	 * -----------------------------------------
	 */

	public String getObservingMode() {
		// These three name accessors are not final, unlike the image accessors below, so a
		// subclass may override them.
		return (String) super.getAttribute(OBSERVING_MODE);
	}

	public void setObservingMode(String observingMode) {
		super.setAttribute(OBSERVING_MODE, observingMode);
	}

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

	public final String getDataType() {
		// A null stored value casts to null. A value of another type stored under DATA_TYPE throws
		// ClassCastException here, not when it was set.
		return (String) super.getAttribute(DATA_TYPE);
	}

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

	/**
	 * Wrapper types let an absent value travel as null, so unboxing the result straight into an
	 * int needs a null check first or it throws NullPointerException.
	 */
	public final Integer getExposureCount() {
		return (Integer) super.getAttribute(EXPOSURE_COUNT);
	}

	public final Boolean getCalibrated() {
		return (Boolean) super.getAttribute(CALIBRATED);
	}

	public final Integer getResolution() {
		return (Integer) super.getAttribute(RESOLUTION);
	}

	public final String getFileFormat() {
		return (String) super.getAttribute(FILE_FORMAT);
	}

	public final String getFilePath() {
		return (String) super.getAttribute(FILE_PATH);
	}

	/**
	 * Read back as a Long, so storing an Integer under FILE_SIZE makes this cast fail.
	 */
	public final Long getFileSize() {
		return (Long) super.getAttribute(FILE_SIZE);
	}

	public final String getFileName() {
		return (String) super.getAttribute(FILE_NAME);
	}

	/**
	 * Setters pass the value straight to setAttribute with no checks or conversion, so the caller
	 * chooses the stored type.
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

	public final void setResolution(Integer resolution) {
		super.setAttribute(RESOLUTION, resolution);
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
