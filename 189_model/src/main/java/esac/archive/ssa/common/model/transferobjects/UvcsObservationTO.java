/*
 * Carries a UVCS observation's descriptive fields, including coordinates and an optional slit, as
 * a transfer object over ObservationTO's inherited attribute store. Keys are read per instance
 * from the UVCSOBSERVATION element of the SSAModel singleton, with the slit under the SLIT entity
 * name. Accessors cast on read and store on write. Most are final, while the resolution and
 * wave-list ones can still be overridden. A slit is supplied either directly or converted from a
 * ScienceSlitTO.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.EUvcsObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.math.BigDecimal;

public class UvcsObservationTO extends ObservationTO {

	/**
	 * Must stay above the key fields: they read it during instance initialization, which runs in
	 * textual order, so moving it lower would throw NullPointerException.
	 */
	private EUvcsObservation uvcsObs = SSAModel.getInstance().UVCSOBSERVATION;
	
	private final String ANGLE_OF_FOV = uvcsObs.ANGLE_OF_FOV
			.getAttributeName();
	private final String POSITION_OF_FOV = uvcsObs.POSITION_OF_FOV
			.getAttributeName();
	private final String SIZE_OF_FOV = uvcsObs.SIZE_OF_FOV.getAttributeName();
	private final String WAVE_LIST = uvcsObs.WAVE_LIST.getAttributeName();
	private final String SPATIAL_RESOLUTION = uvcsObs.SPATIAL_RESOLUTION
			.getAttributeName();
	private final String SPECTRAL_RESOLUTION = uvcsObs.SPECTRAL_RESOLUTION
			.getAttributeName();
	private final String EXPOSURE_COUNT = uvcsObs.EXPOSURE_COUNT
			.getAttributeName();
	private final String EXPOSURE_TIMES = uvcsObs.EXPOSURE_TIMES
			.getAttributeName();
	private final String OBSERVATION_MODE = uvcsObs.OBSERVATION_MODE
			.getAttributeName();
	private final String OBSERVATION_NAME = uvcsObs.OBSERVATION_NAME
			.getAttributeName();
	private final String ORIGIN = uvcsObs.ORIGIN.getAttributeName();
	private final String OBSERVER = uvcsObs.OBSERVER.getAttributeName();
	private final String COORDINATE_SYSTEM = uvcsObs.COORDINATE_SYSTEM
			.getAttributeName();
	private final String COORDINATE_UNITS = uvcsObs.COORDINATE_UNITS
			.getAttributeName();
	/**
	 * The slit is keyed by the SLIT entity name rather than by an attribute of the UVCS element,
	 * but it is stored alongside the other fields.
	 */
	private final String SLIT = SSAModel.getInstance().SLIT.getEntityName();
	
    public UvcsObservationTO() {
        
    }
    
	/**
	 * Values reach the store only through the setter calls below, nulls included. The slit is left
	 * unset and must be supplied afterwards with setSlit or setScienceSlit.
	 */
	public UvcsObservationTO(String dataDimensions,
			String coordinateUnits, String coordinateSystem, String positionOfFov,
			BigDecimal angleOfFov, String sizeOfFov, String waveList, String spatialResolution,
			String spectralResolution, BigDecimal temporalResolution, Integer exposureCount, 
			BigDecimal exposureTimes, String observationMode, String observationName, String origin,
			Integer compression, String observer) {
		this.setPositionOfFov(positionOfFov);
		this.setAngleOfFov(angleOfFov);		
		this.setSizeOfFov(sizeOfFov);
		this.setWaveList(waveList);
		this.setSpatialResolution(spatialResolution);
		this.setSpectralResolution(spectralResolution);			
	
		this.setExposureCount(exposureCount);
		this.setExposureTimes(exposureTimes);		
		this.setObservationMode(observationMode);
		this.setObservationName(observationName);
		this.setCoordinateUnits(coordinateUnits);
		this.setCoordinateSystem(coordinateSystem);
		this.setOrigin(origin);
		this.setObserver(observer);
		
	}

	public final String getObserver() {		
		return (String) super.getAttribute(OBSERVER);
	}
    
	public final void setObserver(String observer) {
		super.setAttribute(OBSERVER, observer);
	}
	
	/**
	 * The cast requires a BigDecimal or null under this key; any other type stored there through
	 * setAttribute makes this throw ClassCastException.
	 */
	public final BigDecimal getAngleOfFov() {
		return (BigDecimal) super.getAttribute (ANGLE_OF_FOV);
	}

	public final void setAngleOfFov(BigDecimal angleOfFov) {
		super.setAttribute(ANGLE_OF_FOV, angleOfFov);
	}

	public final String getCoordinateSystem() {
		return (String) super.getAttribute(COORDINATE_SYSTEM);
	}
	
	public final void setCoordinateSystem(String coordinateSystem) {
		super.setAttribute(COORDINATE_SYSTEM, coordinateSystem);
	}
	
	public final String getCoordinateUnits() {
		return (String) super.getAttribute(COORDINATE_UNITS);
	}
	
	public final void setCoordinateUnits(String coordinateUnits) {
		super.setAttribute(COORDINATE_UNITS, coordinateUnits);
	}
	
	public final Integer getExposureCount() {
		return (Integer) super.getAttribute(EXPOSURE_COUNT);
	}
   
	public final void setExposureCount(Integer exposureCount) {
		super.setAttribute(EXPOSURE_COUNT, exposureCount);
	
	}
	
	public final BigDecimal getExposureTimes() {
		return (BigDecimal) super.getAttribute(EXPOSURE_TIMES);
	}

	public final void setExposureTimes(BigDecimal exposureTimes) {
		super.setAttribute(EXPOSURE_TIMES, exposureTimes);
	}

	public final String getObservationMode() {
		return (String)  super.getAttribute (OBSERVATION_MODE);
	}

	public final  void setObservationMode(String observationMode) {
		super.setAttribute(OBSERVATION_MODE, observationMode);
	}

	public final String getObservationName() {
		return (String) super.getAttribute (OBSERVATION_NAME);
	}

	public final void setObservationName(String observationName) {
		super.setAttribute(OBSERVATION_NAME, observationName);
	}
	
	public final String getOrigin() {
		return (String) super.getAttribute (ORIGIN);
	}

	public final void setOrigin(String origin) {
		super.setAttribute(ORIGIN, origin);
	} 

	public final String getPositionOfFov() {
		return (String) super.getAttribute (POSITION_OF_FOV);
	}

	public final void setPositionOfFov(String positionOfFov) {
		super.setAttribute(POSITION_OF_FOV, positionOfFov);
	}

	public final String getSizeOfFov() {
		return (String) super.getAttribute (SIZE_OF_FOV);
	}

	public final void setSizeOfFov(String sizeOfFov) {
		super.setAttribute(SIZE_OF_FOV, sizeOfFov);
	}

	/**
	 * Returns whichever SlitTO was stored last, whether it was given directly or built by
	 * setScienceSlit.
	 */
	public final SlitTO getSlit() {
		return (SlitTO) super.getAttribute(SLIT);
	}

	public final void setSlit(SlitTO slit) {
		super.setAttribute(SLIT, slit);
	}
	
	/**
	 * Not final, unlike most accessors here. The constructor calls setSpatialResolution, so a
	 * subclass override would run during construction, before that subclass's own fields are
	 * initialized.
	 */
	public String getSpatialResolution() {
		return (String) super.getAttribute (SPATIAL_RESOLUTION);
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

	public String getWaveList() {
		return  (String) super.getAttribute(WAVE_LIST);
	}

	public void setWaveList(String waveList) {		
		super.setAttribute(WAVE_LIST, waveList);
	}

	/**
	 * Keeps the science slit as this observation's SlitTO (id, width, length); null clears it.
	 */
	public final void setScienceSlit(ScienceSlitTO scienceSlit) {
		SlitTO slit = null;
		if (scienceSlit != null) {
			slit = new SlitTO();
			slit.setSlitId(scienceSlit.getSlitId());
			// Width and length become the text of their toString results, and a null width or
			// length stays null. For example, a ScienceSlitTO with a null length produces a SlitTO
			// whose length is null. The slit id is copied unchanged.
			slit.setWidth(scienceSlit.getWidth() == null ? null : scienceSlit.getWidth().toString());
			slit.setLength(scienceSlit.getLength() == null ? null : scienceSlit.getLength().toString());
		}
		// setSlit is final here, so this always stores the built slit, or null, directly under the
		// SLIT key.
		setSlit(slit);
	}
}
