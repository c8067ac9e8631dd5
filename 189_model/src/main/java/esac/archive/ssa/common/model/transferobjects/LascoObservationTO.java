/*
 * Typed view of a LASCO observation held in the attribute store inherited from ObservationTO, with
 * keys read from the SSA model's LASCO observation entity. Each getter casts the value held under
 * its key, and each setter writes under the same key. The full constructor routes its eleven
 * arguments through these setters. Compared with the EIT class, the field-of-view angle is held as
 * a String, and a compression property replaces the wave list and coordinate system.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.ELascoObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.math.BigDecimal;

public class LascoObservationTO extends ObservationTO {
    /**
     * Pins the serialization version so that serialized instances stay readable after compatible
     * changes to the class. Changing this value makes older serialized forms fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5281098345241063611L;
	private ELascoObservation lascoObs = SSAModel.getInstance().LASCOOBSERVATION;
	
	private final String DATA_DIMENSIONS = lascoObs.DATA_DIMENSIONS.getAttributeName();
	private final String POSITION_OF_FOV = lascoObs.POSITION_OF_FOV.getAttributeName();
	private final String ANGLE_OF_FOV = lascoObs.ANGLE_OF_FOV.getAttributeName();
	private final String SIZE_OF_FOV = lascoObs.SIZE_OF_FOV.getAttributeName();
	private final String SPATIAL_RESOLUTION = lascoObs.SPATIAL_RESOLUTION.getAttributeName();
	private final String EXPOSURE_COUNT = lascoObs.EXPOSURE_COUNT.getAttributeName();
	private final String EXPOSURE_TIMES = lascoObs.EXPOSURE_TIMES.getAttributeName();
	private final String OBSERVATION_MODE = lascoObs.OBSERVATION_MODE.getAttributeName();
	private final String OBSERVATION_NAME = lascoObs.OBSERVATION_NAME.getAttributeName();
	private final String ORIGIN = lascoObs.ORIGIN.getAttributeName();
	private final String COMPRESSION = lascoObs.COMPRESSION.getAttributeName();	
	
	public LascoObservationTO(){
		
	}
	
	
	/**
	 * Keep the parameter order when calling this constructor positionally. Nine of the eleven
	 * parameters are Strings, so a swap compiles without any warning.
	 */
	public LascoObservationTO(String dataDimensions, String positionOfFov,
			String angleOfFov, String sizeOfFov, String  spatialResolution,
			Integer exposureCount, BigDecimal exposureTimes, String observationMode, String observationName,
			String origin, String compression){
		this.setDataDimensions(dataDimensions);
		this.setPositionOfFov(positionOfFov);
		this.setAngleOfFov(angleOfFov);
		this.setSizeOfFov(sizeOfFov);
		this.setSpatialResolution(spatialResolution);		
		this.setExposureCount(exposureCount);
		this.setExposureTimes(exposureTimes);
		this.setObservationMode(observationMode);
		this.setObservationName(observationName);		
		this.setOrigin(origin);		
		this.setCompression(compression);
	}


	/**
	 * The value is cast to String, so a BigDecimal stored under this key, as the EIT class uses
	 * for the same property, would throw ClassCastException here.
	 */
	public String getAngleOfFov() {
		return (String)super.getAttribute(ANGLE_OF_FOV);
	}
	
	
	public void setAngleOfFov(String angleOfFov) {
		super.setAttribute(ANGLE_OF_FOV, angleOfFov);
	}	


	public String getDataDimensions() {
		return (String)super.getAttribute(DATA_DIMENSIONS);
	}
	
	
	public void setDataDimensions(String dataDimensions) {
		super.setAttribute(DATA_DIMENSIONS, dataDimensions);
	}
	
	
	public Integer getExposureCount() {
		return (Integer)super.getAttribute(EXPOSURE_COUNT);
	}
	
	
	public void setExposureCount(Integer exposureCount) {
		super.setAttribute(EXPOSURE_COUNT, exposureCount);
	}


	/**
	 * Exposure times is a single BigDecimal value, and the exposure count is held separately as an
	 * Integer.
	 */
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


	/**
	 * Compression has no counterpart in the other observation classes here. It is read and written
	 * under its own model key.
	 */
	public String getCompression() {
		return (String)super.getAttribute(COMPRESSION);
	}
	
	
	public void setCompression(String compression) {
		super.setAttribute(COMPRESSION, compression);
	}
	
}
