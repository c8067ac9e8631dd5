/*
 * Holds one EIT observation's metadata as a typed view over the attribute store inherited from
 * ObservationTO. Each property key is a string read from the SSA model's EIT observation entity.
 * Every getter and setter passes that key to the inherited getAttribute or setAttribute, and the
 * getter casts the value on the way out. The full constructor routes its twelve arguments through
 * those setters, so the values land under the same keys the getters read.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.EEitObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.math.BigDecimal;

public class EitObservationTO extends ObservationTO {
	/**
	 * The model entity is used only to look up the attribute names for the key fields below, so it
	 * must come before them in source order.
	 */
	private EEitObservation eitObs = SSAModel.getInstance().EITOBSERVATION;
	
	/**
	 * There is one attribute-name key per property. Field initializers run before any constructor
	 * body, so the setters called from the constructor already see these keys. A getter and setter
	 * pair must share the same key, or a value written under one name would be read back under
	 * another.
	 */
	private final String ANGLE_OF_FOV = eitObs.ANGLE_OF_FOV.getAttributeName();
	private final String DATA_DIMENSIONS = eitObs.DATA_DIMENSIONS.getAttributeName();
	private final String EXPOSURE_COUNT = eitObs.EXPOSURE_COUNT.getAttributeName();
	private final String EXPOSURE_TIMES = eitObs.EXPOSURE_TIMES.getAttributeName();
	private final String OBSERVATION_MODE = eitObs.OBSERVATION_MODE.getAttributeName();
	private final String OBSERVATION_NAME = eitObs.OBSERVATION_NAME.getAttributeName();
	private final String ORIGIN = eitObs.ORIGIN.getAttributeName();
	private final String POSITION_OF_FOV = eitObs.POSITION_OF_FOV.getAttributeName();
	private final String SIZE_OF_FOV = eitObs.SIZE_OF_FOV.getAttributeName();
	private final String SPATIAL_RESOLUTION = eitObs.SPATIAL_RESOLUTION.getAttributeName();
	private final String WAVE_LIST = eitObs.WAVE_LIST.getAttributeName();
	private final String COORDINATE_SYSTEM = eitObs.COORDINATE_SYSTEM.getAttributeName();
	
	/**
	 * Leaves every property unset until a setter is called.
	 */
	public EitObservationTO(){
		
	}
	
	
	/**
	 * The argument order is not the order of the key fields: dimensions and field-of-view values
	 * come first and the coordinate system comes last. Most parameters are Strings, so positional
	 * callers must follow this signature exactly, because a swap still compiles.
	 */
	public EitObservationTO(String dataDimensions, String positionOfFov,
			BigDecimal angleOfFov, String sizeOfFov, String waveList, String  spatialResolution,
			Integer exposureCount, BigDecimal exposureTimes, String observationMode, String observationName,
			String origin, String coordinateSystem){
		this.setDataDimensions(dataDimensions);
		this.setPositionOfFov(positionOfFov);
		this.setAngleOfFov(angleOfFov);
		this.setSizeOfFov(sizeOfFov);
		this.setWaveList(waveList);
		this.setSpatialResolution(spatialResolution);		
		this.setExposureCount(exposureCount);
		this.setExposureTimes(exposureTimes);
		this.setObservationMode(observationMode);
		this.setObservationName(observationName);		
		this.setOrigin(origin);		
		this.setCoordinateSystem(coordinateSystem);	
	}


	/**
	 * The cast needs the stored value to be a BigDecimal, and null passes through. Any other type
	 * stored under this key throws ClassCastException here, not in the setter.
	 */
	public BigDecimal getAngleOfFov() {
		return (BigDecimal)super.getAttribute(ANGLE_OF_FOV);
	}
	
	
	public void setAngleOfFov(BigDecimal angleOfFov) {
		super.setAttribute(ANGLE_OF_FOV, angleOfFov);
	}	


	public String getDataDimensions() {
		return (String)super.getAttribute(DATA_DIMENSIONS);
	}
	
	
	public void setCoordinateSystem(String coordinateSystem) {
		super.setAttribute(COORDINATE_SYSTEM, coordinateSystem);
	}

	public String getCoordinateSystem() {
		return (String)super.getAttribute(COORDINATE_SYSTEM);
	}
	
	public void setDataDimensions(String dataDimensions) {
		super.setAttribute(DATA_DIMENSIONS, dataDimensions);
	}
	
	
	/**
	 * The exposure count is an Integer while the exposure times value is a BigDecimal. Each
	 * getter's cast must match the type its setter accepts.
	 */
	public Integer getExposureCount() {
		return (Integer)super.getAttribute(EXPOSURE_COUNT);
	}
	
	
	public void setExposureCount(Integer exposureCount) {
		super.setAttribute(EXPOSURE_COUNT, exposureCount);
	}


	public BigDecimal getExposureTimes() {
		return (BigDecimal)super.getAttribute(EXPOSURE_TIMES);
	}
	
	
	public void setExposureTimes(BigDecimal exposureTimes) {
		super.setAttribute(EXPOSURE_TIMES, exposureTimes);
	}


	public String getObservationMode() {
		return (String)super.getAttribute(OBSERVATION_MODE);
	}
	
	
	public void setObservationMode(String observationMode) {
		super.setAttribute(OBSERVATION_MODE, observationMode);
	}


	public String getObservationName() {
		return (String)super.getAttribute(OBSERVATION_NAME);
	}
	
	
	public void setObservationName(String observationName) {
		super.setAttribute(OBSERVATION_NAME, observationName);
	}


	public String getOrigin() {
		return (String)super.getAttribute(ORIGIN);
	}
	
	
	public void setOrigin(String origin) {
		super.setAttribute(ORIGIN, origin);
	}


	public String getPositionOfFov() {
		return (String)super.getAttribute(POSITION_OF_FOV);
	}
	
	
	public void setPositionOfFov(String positionOfFov) {
		super.setAttribute(POSITION_OF_FOV, positionOfFov);
	}


	public String getSizeOfFov() {
		return (String)super.getAttribute(SIZE_OF_FOV);
	}
	
	
	public void setSizeOfFov(String sizeOfFov) {
		super.setAttribute(SIZE_OF_FOV, sizeOfFov);
	}


	public String getSpatialResolution() {
		return (String)super.getAttribute(SPATIAL_RESOLUTION);
	}
	
	
	public void setSpatialResolution(String spatialResolution) {
		super.setAttribute(SPATIAL_RESOLUTION, spatialResolution);
	}


	public String getWaveList() {
		return (String)super.getAttribute(WAVE_LIST);
	}
	
	
	public void setWaveList(String waveList) {
		super.setAttribute(WAVE_LIST, waveList);
	}
}
