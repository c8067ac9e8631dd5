/*
 * Carries a SWAN observation's field-of-view, exposure and coordinate fields as a transfer object
 * over ObservationTO's inherited attribute store. Keys come from the SWANOBSERVATION element of
 * the SSAModel singleton and are read when each instance is created. The accessors only cast on
 * read or store on write under those keys, and all are final so subclasses cannot redirect them.
 */
package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.ESwanObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.math.BigDecimal;

public class SwanObservationTO extends ObservationTO {

	/**
	 * Must stay above the key fields, since instance initializers run in textual order and the
	 * keys below read it.
	 */
	private ESwanObservation swanObs = SSAModel.getInstance().SWANOBSERVATION;
	
	private final String POSITION_OF_FOV = swanObs.POSITION_OF_FOV.getAttributeName();
	private final String SIZE_OF_FOV = swanObs.SIZE_OF_FOV.getAttributeName();
	private final String EXPOSURE_COUNT = swanObs.EXPOSURE_COUNT.getAttributeName();
	private final String EXPOSURE_TIMES = swanObs.EXPOSURE_TIMES.getAttributeName();
	private final String COORDINATE_SYSTEM = swanObs.COORDINATE_SYSTEM.getAttributeName();
	private final String COORDINATE_UNITS = swanObs.COORDINATE_UNITS.getAttributeName();
	
	public SwanObservationTO() {
	}

	/**
	 * All six fields are set through the final setters, so construction stores exactly the values
	 * given, nulls included, under their model keys.
	 */
	public SwanObservationTO(String coordinateUnits, String coordinateSystem,
			String positionOfFov, String sizeOfFov,
			Integer exposureCount, BigDecimal exposureTimes) {
		this.setCoordinateUnits(coordinateUnits);
		this.setCoordinateSystem(coordinateSystem);
		this.setPositionOfFov(positionOfFov);
		this.setSizeOfFov(sizeOfFov);
		this.setExposureCount(exposureCount);
		this.setExposureTimes(exposureTimes);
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
	
	/**
	 * The cast requires an Integer or null under this key; another type stored there makes this
	 * throw ClassCastException.
	 */
	public final Integer getExposureCount() {
		return (Integer) super.getAttribute(EXPOSURE_COUNT);
	}
   
	public final void setExposureCount(Integer exposureCount) {
		super.setAttribute(EXPOSURE_COUNT, exposureCount);
	
	}
	
	/**
	 * Exposure count and exposure times are separate keys of different types, Integer and
	 * BigDecimal, and nothing here keeps the count consistent with the times value.
	 */
	public final BigDecimal getExposureTimes() {
		return (BigDecimal) super.getAttribute(EXPOSURE_TIMES);
	}

	public final void setExposureTimes(BigDecimal exposureTimes) {
		super.setAttribute(EXPOSURE_TIMES, exposureTimes);
	}

	public final String getPositionOfFov() {
		return (String) super.getAttribute(POSITION_OF_FOV);
	}

	public final void setPositionOfFov(String positionOfFov) {
		super.setAttribute(POSITION_OF_FOV, positionOfFov);
	}

	public final String getSizeOfFov() {
		return (String) super.getAttribute(SIZE_OF_FOV);
	}

	public final void setSizeOfFov(String sizeOfFov) {
		super.setAttribute(SIZE_OF_FOV, sizeOfFov);
	}
}
