/*
 * Exposes the attributes of a SWAP observation as typed getters and setters on top of the generic
 * attribute store inherited from ObservationTO. Each accessor pair is bound to one Attribute key
 * taken from the SWAP_OBSERVATION entity of the shared SSAModel instance. Getters cast the stored
 * value to the declared type, and setters store the given value under that key.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.ssa.common.entitymodel.ESwapObservation;
import esac.archive.ssa.common.entitymodel.SSAModel;

import java.math.BigDecimal;

public class SwapObservationTO extends ObservationTO{

	private static final long serialVersionUID = -8871202266723616420L;

	/**
	 * This must stay above the Attribute fields, because instance fields initialise in textual
	 * order; if moved below them, each of those initialisers would read a null swapObservation and
	 * throw a NullPointerException.
	 */
	private ESwapObservation swapObservation = SSAModel.getInstance().SWAP_OBSERVATION;

	/**
	 * The keys are copied once per instance, so every getter and setter below reads and writes the
	 * superclass store under the entity's own Attribute objects.
	 */
	private final Attribute OBSERVATION_MODE = swapObservation.OBSERVATION_MODE;
	private final Attribute POSITION_OF_FOV = swapObservation.POSITION_OF_FOV;
	private final Attribute ANGLE_OF_FOV = swapObservation.ANGLE_OF_FOV;
	private final Attribute SIZE_OF_FOV = swapObservation.SIZE_OF_FOV;
	private final Attribute SPATIAL_RESOLUTION = swapObservation.SPATIAL_RESOLUTION;
	private final Attribute EXPOSURE_COUNT = swapObservation.EXPOSURE_COUNT;
	private final Attribute EXPOSURE_TIME = swapObservation.EXPOSURE_TIME;
	private final Attribute ORIGIN = swapObservation.ORIGIN;
	private final Attribute WAVE_LIST = swapObservation.WAVE_LIST;
	private final Attribute FILTER = swapObservation.FILTER;
	private final Attribute COMPRESSION = swapObservation.COMPRESSION;

	public final String getObservationMode() {
		// The cast assumes whatever is stored under this key is a String; a value of another type
		// put there through the superclass would throw ClassCastException here.
		return (String) super.getAttribute(OBSERVATION_MODE);
	}

	public final void setObservationMode(String observationMode) {
		super.setAttribute(OBSERVATION_MODE, observationMode);
	}

	public final String getPositionOfFov() {
		return (String) super.getAttribute(POSITION_OF_FOV);
	}

	public final void setPositionOfFov(String positionOfFov) {
		super.setAttribute(POSITION_OF_FOV, positionOfFov);
	}

	public final BigDecimal getAngleOfFov() {
		// The angle, spatial resolution and exposure time are held as BigDecimal, so callers must
		// pass and expect that type rather than double.
		return (BigDecimal) super.getAttribute(ANGLE_OF_FOV);
	}

	public final void setAngleOfFov(BigDecimal angleOfFov) {
		super.setAttribute(ANGLE_OF_FOV, angleOfFov);
	}

	public final String getSizeOfFov() {
		return (String) super.getAttribute(SIZE_OF_FOV);
	}

	public final void setSizeOfFov(String sizeOfFov) {
		super.setAttribute(SIZE_OF_FOV, sizeOfFov);
	}

	public final BigDecimal getSpatialResolution() {
		return (BigDecimal) super.getAttribute(SPATIAL_RESOLUTION);
	}

	public final void setSpatialResolution(BigDecimal spatialResolution) {
		super.setAttribute(SPATIAL_RESOLUTION, spatialResolution);
	}

	public final Integer getExposureCount() {
		// Exposure count is the only attribute typed as Integer; the others are String or
		// BigDecimal.
		return (Integer) super.getAttribute(EXPOSURE_COUNT);
	}

	public final void setExposureCount(Integer exposureCount) {
		super.setAttribute(EXPOSURE_COUNT, exposureCount);
	}

	public final BigDecimal getExposureTime() {
		return (BigDecimal) super.getAttribute(EXPOSURE_TIME);
	}

	public final void setExposureTime(BigDecimal exposureTime) {
		super.setAttribute(EXPOSURE_TIME, exposureTime);
	}

	public final String getOrigin() {
		return (String) super.getAttribute(ORIGIN);
	}

	public final void setOrigin(String origin) {
		super.setAttribute(ORIGIN, origin);
	}

	public final String getWaveList() {
		return (String) super.getAttribute(WAVE_LIST);
	}

	public final void setWaveList(String waveList) {
		super.setAttribute(WAVE_LIST, waveList);
	}

	public final String getFilter() {
		return (String) super.getAttribute(FILTER);
	}

	public final void setFilter(String filter) {
		super.setAttribute(FILTER, filter);
	}

	public final String getCompression() {
		return (String) super.getAttribute(COMPRESSION);
	}

	public final void setCompression(String compression) {
		super.setAttribute(COMPRESSION, compression);
	}
}
