/*
 * Serializable bean for one record tied to an Observation. It holds field-of-view position, angle
 * and size, a wave list, spatial resolution, exposure count and times, mode, name, origin and
 * coordinate system. These are the same kinds of fields CdsObservation holds, minus a slit,
 * coordinate units, spectral and temporal resolution, and compression. Three constructors fill
 * none, one or all non-identifier fields, and plain getters and setters do the rest without
 * checks.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class EitObservation implements Serializable {

	/**
	 * None of the three constructors sets this identifier.
	 */
	private Integer eitObservationOid;
	private Observation observation;
	private String dataDimensions;
	private String positionOfFov;
	/**
	 * BigDecimal keeps the caller's scale, while the position and size of the field of view are
	 * strings.
	 */
	private BigDecimal angleOfFov;
	private String sizeOfFov;
	private String waveList;
	private String spatialResolution;
	private Integer exposureCount;
	/**
	 * One BigDecimal value, held independently of the Integer exposureCount.
	 */
	private BigDecimal exposureTimes;
	private String observationMode;
	private String observationName;
	private String origin;
	/**
	 * Declared last, yet it is the only field the one-argument constructor sets.
	 */
	private String coordinateSystem;
	
	public EitObservation() {
	}
	
	/**
	 * Sets coordinateSystem alone; the observation link and every other field stay null.
	 */
	public EitObservation(String coordinateSystem) {
		this.coordinateSystem = coordinateSystem;
	}


	/**
	 * Takes all thirteen non-identifier fields in declaration order, with coordinateSystem last.
	 * Several String parameters sit side by side (positionOfFov, then sizeOfFov, waveList,
	 * spatialResolution), so argument order must be checked by hand.
	 */
	public EitObservation(Observation observation, String dataDimensions, String positionOfFov, BigDecimal angleOfFov,
			String sizeOfFov, String waveList, String spatialResolution,
			Integer exposureCount, BigDecimal exposureTimes, String observationMode,
			String observationName, String origin, String coordinateSystem) {
		this.observation = observation;
		this.dataDimensions = dataDimensions;
		this.positionOfFov = positionOfFov;
		this.angleOfFov = angleOfFov;
		this.sizeOfFov = sizeOfFov;
		this.waveList = waveList;
		this.spatialResolution = spatialResolution;
		this.exposureCount = exposureCount;
		this.exposureTimes = exposureTimes;
		this.observationMode = observationMode;
		this.observationName = observationName;
		this.origin = origin;
		this.coordinateSystem = coordinateSystem;
	}

	
	public Integer getEitObservationOid() {
		return this.eitObservationOid;
	}
	
	public void setEitObservationOid(Integer eitObservationOid) {
		this.eitObservationOid = eitObservationOid;
	}

	public Observation getObservation() {
		return this.observation;
	}
	
	public void setObservation(Observation observation) {
		this.observation = observation;
	}

	public String getDataDimensions() {
		return this.dataDimensions;
	}
	
	public void setDataDimensions(String dataDimensions) {
		this.dataDimensions = dataDimensions;
	}

	public String getPositionOfFov() {
		return this.positionOfFov;
	}
	
	public void setPositionOfFov(String positionOfFov) {
		this.positionOfFov = positionOfFov;
	}

	public BigDecimal getAngleOfFov() {
		return this.angleOfFov;
	}
	
	public void setAngleOfFov(BigDecimal angleOfFov) {
		this.angleOfFov = angleOfFov;
	}

	public String getSizeOfFov() {
		return this.sizeOfFov;
	}
	
	public void setSizeOfFov(String sizeOfFov) {
		this.sizeOfFov = sizeOfFov;
	}

	public String getWaveList() {
		return this.waveList;
	}
	
	public void setWaveList(String waveList) {
		this.waveList = waveList;
	}

	public String getSpatialResolution() {
		return this.spatialResolution;
	}
	
	public void setSpatialResolution(String spatialResolution) {
		this.spatialResolution = spatialResolution;
	}

	public Integer getExposureCount() {
		return this.exposureCount;
	}
	
	public void setExposureCount(Integer exposureCount) {
		this.exposureCount = exposureCount;
	}

	public BigDecimal getExposureTimes() {
		return this.exposureTimes;
	}
	
	public void setExposureTimes(BigDecimal exposureTimes) {
		this.exposureTimes = exposureTimes;
	}

	public String getObservationMode() {
		return this.observationMode;
	}
	
	public void setObservationMode(String observationMode) {
		this.observationMode = observationMode;
	}

	public String getObservationName() {
		return this.observationName;
	}
	
	public void setObservationName(String observationName) {
		this.observationName = observationName;
	}

	public String getOrigin() {
		return this.origin;
	}
	
	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getCoordinateSystem() {
		return this.coordinateSystem;
	}
	
	public void setCoordinateSystem(String coordinateSystem) {
		this.coordinateSystem = coordinateSystem;
	}




}
