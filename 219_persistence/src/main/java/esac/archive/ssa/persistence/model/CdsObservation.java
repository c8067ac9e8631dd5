/*
 * Carries one record as a serializable bean that links a Slit and an Observation to sixteen
 * further fields. Field-of-view position and size, the wave list, and spatial and spectral
 * resolution are free strings. The angle, temporal resolution and exposure times are BigDecimal,
 * and the exposure count and compression are Integer. Callers build an instance through one of the
 * two constructors, then read or change it through getters and setters that store exactly what
 * they are given, without validation or conversion.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CdsObservation implements Serializable {

	/**
	 * The 18-argument constructor does not take this identifier, so it is null until
	 * setCdsObservationOid is called.
	 */
	private Integer cdsObservationOid;
	private Slit slit;
	private Observation observation;
	private String dataDimensions;
	private String coordinateUnits;
	private String coordinateSystem;
	private String positionOfFov;
	/**
	 * BigDecimal keeps the scale the caller supplied. The position and size of the field of view
	 * are plain strings instead.
	 */
	private BigDecimal angleOfFov;
	private String sizeOfFov;
	private String waveList;
	private String spatialResolution;
	private String spectralResolution;
	/**
	 * Unlike spatialResolution and spectralResolution, which are strings, this resolution is
	 * numeric.
	 */
	private BigDecimal temporalResolution;
	private Integer exposureCount;
	/**
	 * A single BigDecimal value, held independently of the Integer exposureCount beside it.
	 */
	private BigDecimal exposureTimes;
	private String observationMode;
	private String observationName;
	private String origin;
	/**
	 * Boxed Integer with no range check. It is null when the no-argument constructor was used and
	 * setCompression was never called.
	 */
	private Integer compression;
	
	/**
	 * Leaves every field null, including both object links.
	 */
	public CdsObservation() {
	}

	/**
	 * Parameters follow field declaration order from slit through compression. Many neighbouring
	 * arguments are Strings (dataDimensions, coordinateUnits, coordinateSystem, positionOfFov), so
	 * swapping two of them still compiles; recheck the order whenever a field is added.
	 */
	public CdsObservation(Slit slit, Observation observation, String dataDimensions, String coordinateUnits, String coordinateSystem,
			String positionOfFov, BigDecimal angleOfFov, String sizeOfFov, String waveList, String spatialResolution,
			String spectralResolution, BigDecimal temporalResolution, Integer exposureCount, BigDecimal exposureTimes, String observationMode,
			String observationName, String origin, Integer compression) {
		this.slit = slit;
		this.observation = observation;
		this.dataDimensions = dataDimensions;
		this.coordinateUnits = coordinateUnits;
		this.coordinateSystem = coordinateSystem;
		this.positionOfFov = positionOfFov;
		this.angleOfFov = angleOfFov;
		this.sizeOfFov = sizeOfFov;
		this.waveList = waveList;
		this.spatialResolution = spatialResolution;
		this.spectralResolution = spectralResolution;
		this.temporalResolution = temporalResolution;
		this.exposureCount = exposureCount;
		this.exposureTimes = exposureTimes;
		this.observationMode = observationMode;
		this.observationName = observationName;
		this.origin = origin;
		this.compression = compression;
	}

	
	
	public Integer getCdsObservationOid() {
		return this.cdsObservationOid;
	}
	
	public void setCdsObservationOid(Integer cdsObservationOid) {
		this.cdsObservationOid = cdsObservationOid;
	}

	public Slit getSlit() {
		return this.slit;
	}
	
	public void setSlit(Slit slit) {
		this.slit = slit;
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

	public String getCoordinateUnits() {
		return this.coordinateUnits;
	}
	
	public void setCoordinateUnits(String coordinateUnits) {
		this.coordinateUnits = coordinateUnits;
	}

	public String getCoordinateSystem() {
		return this.coordinateSystem;
	}
	
	public void setCoordinateSystem(String coordinateSystem) {
		this.coordinateSystem = coordinateSystem;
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

	public String getSpectralResolution() {
		return this.spectralResolution;
	}
	
	public void setSpectralResolution(String spectralResolution) {
		this.spectralResolution = spectralResolution;
	}

	public BigDecimal getTemporalResolution() {
		return this.temporalResolution;
	}
	
	public void setTemporalResolution(BigDecimal temporalResolution) {
		this.temporalResolution = temporalResolution;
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

	public Integer getCompression() {
		return this.compression;
	}
	
	public void setCompression(Integer compression) {
		this.compression = compression;
	}





}
