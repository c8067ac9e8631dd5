package esac.archive.ssa.common.model.transferobjects;

import esac.archive.ssa.common.umlmodel.EMdiObservation;
import esac.archive.ssa.common.umlmodel.SSAModel;

import java.math.BigDecimal;

/**
 * Transfer object for an MDI observation; every field lives in the inherited attribute map, keyed
 * by names taken from the model, so this class holds no values of its own.
 */
public class MdiObservationTO extends ObservationTO {

	private static final long serialVersionUID = -7569551787421304912L;

	/**
	 * Instance field initialised before the key fields below, which read it; moving it after them
	 * would leave mdiObs null while those initialisers run.
	 */
	private EMdiObservation mdiObs = SSAModel.getInstance().MDIOBSERVATION;
	
	//Attribute Names
	private final String DATA_DIMENSIONS = 	mdiObs.DATA_DIMENSIONS.getAttributeName();
	/**
	 * Keys come from the model's attribute names, so a getter and its setter always agree on the
	 * key; renaming an attribute in the model renames the stored key too.
	 */
	private final String POSITION_OF_FOV = 	mdiObs.POSITION_OF_FOV.getAttributeName();
	private final String ANGLE_OF_FOV = 	mdiObs.ANGLE_OF_FOV.getAttributeName();
	private final String SIZE_OF_FOV = 		mdiObs.SIZE_OF_FOV.getAttributeName();
	private final String SPATIAL_RESOLUTION = mdiObs.SPATIAL_RESOLUTION.getAttributeName();
	private final String EXPOSURE_COUNT = 	mdiObs.EXPOSURE_COUNT.getAttributeName();
	private final String EXPOSURE_TIMES = 	mdiObs.EXPOSURE_TIMES.getAttributeName();
	private final String OBSERVATION_MODE = mdiObs.OBSERVATION_MODE.getAttributeName();
	private final String OBSERVATION_NAME = mdiObs.OBSERVATION_NAME.getAttributeName();
	private final String ORIGIN = 			mdiObs.ORIGIN.getAttributeName();
	private final String COORDINATE_SYSTEM = mdiObs.COORDINATE_SYSTEM.getAttributeName();
	private final String COORDINATE_UNITS = mdiObs.COORDINATE_UNITS.getAttributeName();

	
	/**
	 * Leaves every attribute unset; each getter then returns whatever the base class gives for an
	 * absent key.
	 */
	public MdiObservationTO() {}
	
	/**
	 * Every argument is stored through its setter, so a null argument is stored as given; no value
	 * is checked or converted.
	 */
	public MdiObservationTO(String dataDimensions, String positionOfFov, BigDecimal angleOfFov,
					String sizeOfFov, String spatialResolution,	Integer exposureCount,
					BigDecimal exposureTimes, String observationMode, String observationName, String origin,
					String coordinateSystem, String coordinateUnits) {
		// Field initialisers, including the attribute keys, have run by the time the setters below
		// are called, so the keys are already set.
		super();
		setDataDimensions(dataDimensions);
		setPositionOfFov(positionOfFov);
		setAngleOfFov(angleOfFov);
		setSizeOfFov(sizeOfFov);
		setSpatialResolution(spatialResolution);
		setExposureCount(exposureCount);
		setExposureTimes(exposureTimes);
		setObservationMode(observationMode);
		setObservationName(observationName);
		setOrigin(origin);
		setCoordinateSystem(coordinateSystem);
		setCoordinateUnits(coordinateUnits);
	}

	/**
	 * @return the angleOfFov
	 */
	public BigDecimal getAngleOfFov() {
		// The cast assumes the value was stored through the matching setter; a value of another
		// type stored under this key fails here with ClassCastException.
		return (BigDecimal) super.getAttribute(ANGLE_OF_FOV);
	}

	/**
	 * @param angleOfFov the angleOfFov to set
	 */
	public void setAngleOfFov(BigDecimal angleOfFov) {
		super.setAttribute(ANGLE_OF_FOV, angleOfFov);
	}

	/**
	 * @return the dataDimensions
	 */
	public String getDataDimensions() {
		return (String) super.getAttribute(DATA_DIMENSIONS);
	}

	/**
	 * @param dataDimensions the dataDimensions to set
	 */
	public void setDataDimensions(String dataDimensions) {
		super.setAttribute(DATA_DIMENSIONS, dataDimensions);
	}

	/**
	 * @return the exposureCount
	 */
	public Integer getExposureCount() {
		// Integer, not int, so an absent count comes back as null rather than zero.
		return (Integer) super.getAttribute(EXPOSURE_COUNT);
	}

	/**
	 * @param exposureCount the exposureCount to set
	 */
	public void setExposureCount(Integer exposureCount) {
		super.setAttribute(EXPOSURE_COUNT, exposureCount);
	}

	/**
	 * @return the exposureTimes
	 */
	public BigDecimal getExposureTimes() {
		return (BigDecimal) super.getAttribute(EXPOSURE_TIMES);
	}

	/**
	 * @param exposureTimes the exposureTimes to set
	 */
	public void setExposureTimes(BigDecimal exposureTimes) {
		super.setAttribute(EXPOSURE_TIMES, exposureTimes);
	}

	/**
	 * @return the observationMode
	 */
	public String getObservationMode() {
		return (String) super.getAttribute(OBSERVATION_MODE);
	}

	/**
	 * @param observationMode the observationMode to set
	 */
	public void setObservationMode(String observationMode) {
		super.setAttribute(OBSERVATION_MODE, observationMode);
	}

	/**
	 * @return the observationName
	 */
	public String getObservationName() {
		return (String) super.getAttribute(OBSERVATION_NAME);
	}

	/**
	 * @param observationName the observationName to set
	 */
	public void setObservationName(String observationName) {
		super.setAttribute(OBSERVATION_NAME, observationName);
	}

	/**
	 * @return the origin
	 */
	public String getOrigin() {
		return (String) super.getAttribute(ORIGIN);
	}

	/**
	 * @param origin the origin to set
	 */
	public void setOrigin(String origin) {
		super.setAttribute(ORIGIN, origin);
	}

	/**
	 * @return the positionOfFov
	 */
	public String getPositionOfFov() {
		return (String) super.getAttribute(POSITION_OF_FOV);
	}

	/**
	 * @param positionOfFov the positionOfFov to set
	 */
	public void setPositionOfFov(String positionOfFov) {
		super.setAttribute(POSITION_OF_FOV, positionOfFov);
	}

	/**
	 * @return the sizeOfFov
	 */
	public String getSizeOfFov() {
		return (String) super.getAttribute(SIZE_OF_FOV);
	}

	/**
	 * @param sizeOfFov the sizeOfFov to set
	 */
	public void setSizeOfFov(String sizeOfFov) {
		super.setAttribute(SIZE_OF_FOV, sizeOfFov);
	}

	/**
	 * @return the spatialResolution
	 */
	public String getSpatialResolution() {
		return (String) super.getAttribute(SPATIAL_RESOLUTION);
	}

	/**
	 * @param spatialResolution the spatialResolution to set
	 */
	public void setSpatialResolution(String spatialResolution) {
		super.setAttribute(SPATIAL_RESOLUTION, spatialResolution);
	}

	/**
	 * @return the coordinateSystem
	 */
	public String getCoordinateSystem() {
		return (String) super.getAttribute(COORDINATE_SYSTEM);
	}

	/**
	 * @param coordinateSystem the coordinateSystem to set
	 */
	public void setCoordinateSystem(String coordinateSystem) {
		super.setAttribute(COORDINATE_SYSTEM, coordinateSystem);
	}

	/**
	 * @return the coordinateUnits
	 */
	public String getCoordinateUnits() {
		return (String) super.getAttribute(COORDINATE_UNITS);
	}

	/**
	 * @param coordinateUnits the coordinateUnits to set
	 */
	public void setCoordinateUnits(String coordinateUnits) {
		super.setAttribute(COORDINATE_UNITS, coordinateUnits);
	}

}
