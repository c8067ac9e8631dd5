/*
 * Serializable bean for one record tied to an Observation. It holds dimension, coordinate-system
 * and unit strings plus a BigDecimal temporal resolution and an Integer exposure count. All of
 * these are set through its constructors or setters without checks.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CeliasObservation implements Serializable {
	
	/**
	 * Neither constructor takes this identifier; only setCeliasObservationOid fills it.
	 */
	private Integer celiasObservationOid;
	private Observation observation;
	private String dataDimensions;
	private String coordinateSystem;
	private String units;
	private BigDecimal temporalResolution;
	private Integer exposureCount;
	
	/**
	 * All seven fields start null.
	 */
	public CeliasObservation() {
	}

	/**
	 * Arguments map one to one, in declaration order, onto every field except the identifier. Any
	 * of them may be null and is stored as given.
	 */
	public CeliasObservation(Observation observation, String dataDimensions, String coordinateSystem, String units,
			BigDecimal temporalResolution, Integer exposureCount) {
		this.observation = observation;
		this.dataDimensions = dataDimensions;
		this.coordinateSystem = coordinateSystem;
		this.units = units;
		this.temporalResolution = temporalResolution;
		this.exposureCount = exposureCount;
	}

	
	public Integer getCeliasObservationOid() {
		return this.celiasObservationOid;
	}
	
	public void setCeliasObservationOid(Integer celiasObservationOid) {
		this.celiasObservationOid = celiasObservationOid;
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

	public String getCoordinateSystem() {
		return this.coordinateSystem;
	}
	
	public void setCoordinateSystem(String coordinateSystem) {
		this.coordinateSystem = coordinateSystem;
	}

	public String getUnits() {
		return this.units;
	}
	
	public void setUnits(String units) {
		this.units = units;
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




}
