/*
 * Carries one SUMER observation's descriptive fields as a transfer object built on ObservationTO's
 * generic attribute store. Each field is held under a key read from the SUMEROBSERVATION element
 * of the SSAModel singleton when the instance is created. Every getter and setter is a thin typed
 * wrapper that casts or stores through the inherited getAttribute and setAttribute. The slit is
 * kept under the SLIT entity name and can be filled either directly with a SlitTO or by converting
 * a ScienceSlitTO.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.ESumerObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.math.BigDecimal;

public class SumerObservationTO extends ObservationTO {

	/**
	 * Must stay above the key fields: instance initializers run in textual order, so moving it
	 * below them would leave it null while they read it and throw NullPointerException at
	 * construction.
	 */
	private ESumerObservation sumerObs = SSAModel.getInstance().SUMEROBSERVATION;
	
	/**
	 * Each key is the model's attribute name for that field, and a getter and setter pair reach
	 * the same value only because both use the same final field. These keys are set before any
	 * constructor body runs, so the full constructor's setters already see them.
	 */
	private final String DATA_DIMENSIONS = sumerObs.DATA_DIMENSIONS
			.getAttributeName();
	private final String UNITS = sumerObs.UNITS.getAttributeName();
	private final String ANGLE_OF_FOV = sumerObs.ANGLE_OF_FOV
			.getAttributeName();
	private final String POSITION_OF_FOV = sumerObs.POSITION_OF_FOV
			.getAttributeName();
	private final String SIZE_OF_FOV = sumerObs.SIZE_OF_FOV.getAttributeName();
	private final String WAVE_LIST = sumerObs.WAVE_LIST.getAttributeName();
	private final String SPATIAL_RESOLUTION = sumerObs.SPATIAL_RESOLUTION.getAttributeName();
	private final String SPECTRAL_RESOLUTION = sumerObs.SPECTRAL_RESOLUTION.getAttributeName();
	private final String EXPOSURE_COUNT = sumerObs.EXPOSURE_COUNT.getAttributeName();
	private final String EXPOSURE_TIMES = sumerObs.EXPOSURE_TIMES.getAttributeName();
	private final String OBSERVATION_MODE = sumerObs.OBSERVATION_MODE.getAttributeName();
	private final String OBSERVATION_NAME = sumerObs.OBSERVATION_NAME.getAttributeName();
	private final String ORIGIN = sumerObs.ORIGIN.getAttributeName();
	private final String OBSERVER = sumerObs.OBSERVER.getAttributeName();
	/**
	 * Unlike the other keys, the slit is keyed by the SLIT entity's name, not by an attribute of
	 * the SUMER element, yet it sits in the same attribute store as the plain fields.
	 */
	private final String SLIT = SSAModel.getInstance().SLIT.getEntityName();
	
	public SumerObservationTO() {
	}

	/**
	 * Fills every field except the slit through the public setters, so a null argument is passed
	 * on to setAttribute as null. The slit must be set afterwards with setSlit or setScienceSlit.
	 * Observer comes second in the argument list but is set last.
	 */
	public SumerObservationTO(String dataDimensions,
			String observer, String units, String positionOfFov, BigDecimal angleOfFov,
			String sizeOfFov, String waveList, String spatialResolution, String spectralResolution,			
			Integer exposureCount, BigDecimal exposureTimes, String observationMode,
			String observationName, String origin) {
		this.setDataDimensions(dataDimensions);
		this.setUnits(units);		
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
		this.setObserver(observer);
		this.setOrigin(origin);
	}
	 
	public BigDecimal getAngleOfFov() {
		// The cast requires the value stored under this key to be a BigDecimal or null; anything
		// else placed there through the inherited setAttribute makes this getter throw
		// ClassCastException.
		return  (BigDecimal) super.getAttribute (ANGLE_OF_FOV);
	}

	public void setAngleOfFov(BigDecimal angleOfFov) {
		super.setAttribute (ANGLE_OF_FOV, angleOfFov);
	}

	public String getDataDimensions() {
		return (String) super.getAttribute (DATA_DIMENSIONS);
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
		return  (BigDecimal) super.getAttribute (EXPOSURE_TIMES);
	}

	public void setExposureTimes(BigDecimal exposureTimes) {
		super.setAttribute(EXPOSURE_TIMES, exposureTimes);
	}

	public String getObservationMode() {
		return (String)  super.getAttribute (OBSERVATION_MODE);
	}

	public void setObservationMode(String observationMode) {
		super.setAttribute(OBSERVATION_MODE, observationMode);
	}

	public String getObservationName() {
		return (String) super.getAttribute (OBSERVATION_NAME);
	}

	public void setObservationName(String observationName) {
		super.setAttribute(OBSERVATION_NAME, observationName);
	}

	public String getOrigin() {
		return (String) super.getAttribute (ORIGIN);
	}

	public void setOrigin(String origin) {
		super.setAttribute(ORIGIN, origin);
	}

	public String getPositionOfFov() {
		return (String) super.getAttribute (POSITION_OF_FOV);
	}

	public void setPositionOfFov(String positionOfFov) {
		super.setAttribute(POSITION_OF_FOV, positionOfFov);
	}

	public String getSizeOfFov() {
		return (String) super.getAttribute (SIZE_OF_FOV);
	}

	public void setSizeOfFov(String sizeOfFov) {
		super.setAttribute(SIZE_OF_FOV, sizeOfFov);
	}

	/**
	 * Returns whichever SlitTO was stored last, whether it was passed in directly or built by
	 * setScienceSlit.
	 */
	public SlitTO getSlit() {
      return (SlitTO) super.getAttribute(SLIT);
	}
	
	public void setSlit(SlitTO slit) {
	 super.setAttribute(SLIT, slit);
	}
	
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

	public String getUnits() {
		return (String) super.getAttribute(UNITS);
	}

	public void setUnits(String units) {
		super.setAttribute(UNITS, units);
	}

	public String getObserver() {		
		return (String) super.getAttribute(OBSERVER);
	}

	public void setObserver(String observer) {
		super.setAttribute(OBSERVER, observer);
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
			// Width and length are stored as the text of their toString results. A ScienceSlitTO
			// with a width and a null length yields a SlitTO with width text and a null length,
			// while the slit id is copied unchanged.
			slit.setWidth(scienceSlit.getWidth() == null ? null : scienceSlit.getWidth().toString());
			slit.setLength(scienceSlit.getLength() == null ? null : scienceSlit.getLength().toString());
		}
		// Goes through setSlit, which is not final here, so a subclass override of setSlit also
		// sees slits set through this final method.
		setSlit(slit);
	}
}
