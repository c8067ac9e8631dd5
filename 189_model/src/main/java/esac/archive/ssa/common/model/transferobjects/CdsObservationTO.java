/*
 * Carries the instrument-specific fields of a CDS observation on top of ObservationTO, storing
 * each value in the inherited attribute store under a key looked up from the CDSOBSERVATION entity
 * of the SSAModel singleton. The slit is stored under the SLIT entity's name and holds a whole
 * SlitTO object rather than a simple value. Callers either use the no-argument constructor and set
 * fields one by one, or pass sixteen values to the full constructor, which routes each through its
 * setter; the slit is never set by that constructor and needs a separate setSlit call.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.ECdsObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.math.BigDecimal;

/**
 * CdsObservationTO Data Transfer Class 
 */
public class CdsObservationTO extends ObservationTO { 

	/**
	 * Declared before the keys so it is assigned first; every key initializer below reads it, and
	 * instance initializers run in the order they appear.
	 */
	private ECdsObservation cdsObs =
		SSAModel.getInstance().CDSOBSERVATION;


	/**
	 * Key fields are resolved once per instance from the model, so the stored key names follow
	 * whatever the model reports, not the constant names used here.
	 */
	private final String ANGLE_OF_FOV = 
		cdsObs.ANGLE_OF_FOV.getAttributeName(); 

	private final String COMPRESSION = 
		cdsObs.COMPRESSION.getAttributeName();

	private final String COORDINATE_SYSTEM = 
		cdsObs.COORDINATE_SYSTEM.getAttributeName();

	private final String COORDINATE_UNITS = 
		cdsObs.COORDINATE_UNITS.getAttributeName();

	private final String DATA_DIMENSIONS = 
		cdsObs.DATA_DIMENSIONS.getAttributeName();

	private final String EXPOSURE_COUNT = 
		cdsObs.EXPOSURE_COUNT.getAttributeName();

	private final String EXPOSURE_TIMES = 
		cdsObs.EXPOSURE_TIMES.getAttributeName();

	private final String OBSERVATION_MODE = 
		cdsObs.OBSERVATION_MODE.getAttributeName();

	private final String OBSERVATION_NAME = 
		cdsObs.OBSERVATION_NAME.getAttributeName();

	private final String ORIGIN = 
		cdsObs.ORIGIN.getAttributeName();

	private final String POSITION_OF_FOV = 
		cdsObs.POSITION_OF_FOV.getAttributeName();

	private final String SIZE_OF_FOV = 
		cdsObs.SIZE_OF_FOV.getAttributeName();

	private final String SPATIAL_RESOLUTION = 
		cdsObs.SPATIAL_RESOLUTION.getAttributeName();

	private final String SPECTRAL_RESOLUTION = 
		cdsObs.SPECTRAL_RESOLUTION.getAttributeName();

	private final String TEMPORAL_RESOLUTION = 
		cdsObs.TEMPORAL_RESOLUTION.getAttributeName();

	private final String WAVE_LIST = 
		cdsObs.WAVE_LIST.getAttributeName();

	/**
	 * Unlike the other keys this uses the entity name, not an attribute name, because the stored
	 * value is a nested SlitTO object rather than a column value.
	 */
	private final String SLIT =
		SSAModel.getInstance().SLIT.getEntityName();


	/** 
	 * Creates an instance of CdsObservationTO.
	 */
	public CdsObservationTO(){
	}


	/**
	 * Creates an instance of CdsObservationTO with a 
	 * collection of populated attributes.
	 * @param dataDimensions
	 * @param coordinateUnits
	 * @param coordinateSystem
	 * @param positionOfFov
	 * @param angleOfFov
	 * @param sizeOfFov
	 * @param waveList
	 * @param spatialResolution
	 * @param spectralResolution
	 * @param temporalResolution
	 * @param exposureCount
	 * @param exposureTimes
	 * @param observationMode
	 * @param observationName
	 * @param origin
	 * @param compression
	 */
	public CdsObservationTO(
		String dataDimensions,
		String coordinateUnits,
		String coordinateSystem,
		String positionOfFov,
		BigDecimal angleOfFov,
		String sizeOfFov,
		String waveList,
		String spatialResolution,
		String spectralResolution,
		BigDecimal temporalResolution,
		Integer exposureCount,
		BigDecimal exposureTimes,
		String observationMode,
		String observationName,
		String origin,
		Integer compression)
		{
		// Field initializers have already run when this body starts, so every key is set before
		// the setters use it. The parameters are many adjacent Strings, so swapping two of them at
		// a call site compiles but stores values under the wrong keys; the setter order here
		// matches the parameter order.
		setDataDimensions(dataDimensions);
		setCoordinateUnits(coordinateUnits);
		setCoordinateSystem(coordinateSystem);
		setPositionOfFov(positionOfFov);
		setAngleOfFov(angleOfFov);
		setSizeOfFov(sizeOfFov);
		setWaveList(waveList);
		setSpatialResolution(spatialResolution);
		setSpectralResolution(spectralResolution);
		setTemporalResolution(temporalResolution);
		setExposureCount(exposureCount);
		setExposureTimes(exposureTimes);
		setObservationMode(observationMode);
		setObservationName(observationName);
		setOrigin(origin);
		setCompression(compression);
		}


	/**
	 * Each getter casts the stored value, so anything of another type put under the same key
	 * through the base class throws ClassCastException on read.
	 */
	public BigDecimal getAngleOfFov() {
		return (BigDecimal) super.getAttribute(ANGLE_OF_FOV);
		}

	public void setAngleOfFov(BigDecimal angleOfFov) {
		super.setAttribute(ANGLE_OF_FOV, angleOfFov);
		}

	/**
	 * Compression and exposure count are Integer while angle, temporal resolution and exposure
	 * times are BigDecimal; setters take these exact types, so a Double or Long cannot be passed
	 * without converting.
	 */
	public Integer getCompression() {
		return (Integer) super.getAttribute(COMPRESSION);
		}

	public void setCompression(Integer compression) {
		super.setAttribute(COMPRESSION, compression);
		}

	public String getCoordinateSystem() {
		return (String) super.getAttribute(COORDINATE_SYSTEM);
		}

	public void setCoordinateSystem(String coordinateSystem) {
		super.setAttribute(COORDINATE_SYSTEM, coordinateSystem);
		}

	public String getCoordinateUnits() {
		return (String) super.getAttribute(COORDINATE_UNITS);
		}

	public void setCoordinateUnits(String coordinateUnits) {
		super.setAttribute(COORDINATE_UNITS, coordinateUnits);
		}

	public String getDataDimensions() {
		return (String) super.getAttribute(DATA_DIMENSIONS);
		}

	public void setDataDimensions(String dataDimensions) {
		super.setAttribute(DATA_DIMENSIONS, dataDimensions);
		}

	public Integer getExposureCount() {
		return (Integer) super.getAttribute(EXPOSURE_COUNT);
		}

	public void setExposureCount(Integer exposureCount) {
		super.setAttribute(EXPOSURE_COUNT, exposureCount);
		}

	public BigDecimal getExposureTimes() {
		return (BigDecimal) super.getAttribute(EXPOSURE_TIMES);
		}

	public void setExposureTimes(BigDecimal exposureTimes) {
		super.setAttribute(EXPOSURE_TIMES, exposureTimes);
		}

	public String getObservationMode() {
		return (String) super.getAttribute(OBSERVATION_MODE);
		}

	public void setObservationMode(String observationMode) {
		super.setAttribute(OBSERVATION_MODE, observationMode);
		}

	public String getObservationName() {
		return (String) super.getAttribute(OBSERVATION_NAME);
		}

	public void setObservationName(String observationName) {
		super.setAttribute(OBSERVATION_NAME, observationName);
		}

	public String getOrigin() {
		return (String) super.getAttribute(ORIGIN);
		}

	public void setOrigin(String origin) {
		super.setAttribute(ORIGIN, origin);
		}

	public String getPositionOfFov() {
		return (String) super.getAttribute(POSITION_OF_FOV);
		}

	public void setPositionOfFov(String positionOfFov) {
		super.setAttribute(POSITION_OF_FOV, positionOfFov);
		}

	public String getSizeOfFov() {
		return (String) super.getAttribute(SIZE_OF_FOV);
		}

	public void setSizeOfFov(String sizeOfFov) {
		super.setAttribute(SIZE_OF_FOV, sizeOfFov);
		}

	/**
	 * Casts to SlitTO, so only a SlitTO (or null) should ever be stored under the slit key.
	 */
	public SlitTO getSlit() {
		return (SlitTO) super.getAttribute(SLIT);
		}

	/**
	 * Stores the SlitTO reference itself; later changes to that object show through this
	 * observation.
	 */
	public void setSlit(SlitTO slit) {
		super.setAttribute(SLIT, slit);
		}

	public String getSpatialResolution() {
		return (String) super.getAttribute(SPATIAL_RESOLUTION);
		}

	public void setSpatialResolution(String spatialResolution) {
		super.setAttribute(SPATIAL_RESOLUTION, spatialResolution);
		}

	public String getSpectralResolution() {
		return (String) super.getAttribute(SPECTRAL_RESOLUTION);
		}

	public void setSpectralResolution(String spectralResolution) {
		super.setAttribute(SPECTRAL_RESOLUTION, spectralResolution);
		}

	public BigDecimal getTemporalResolution() {
		return (BigDecimal) super.getAttribute(TEMPORAL_RESOLUTION);
		}

	public void setTemporalResolution(BigDecimal temporalResolution) {
		super.setAttribute(TEMPORAL_RESOLUTION, temporalResolution);
		}

	public String getWaveList() {
		return (String) super.getAttribute(WAVE_LIST);
		}

	public void setWaveList(String waveList) {
		super.setAttribute(WAVE_LIST, waveList);
		}


}
