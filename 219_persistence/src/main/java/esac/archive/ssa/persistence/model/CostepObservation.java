/*
 * Minimal serializable bean linking an Observation to a dimension string and a unit string. Its
 * identifier is filled only by setCostepObservationOid.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;

public class CostepObservation implements Serializable {
	
	private Integer costepObservationOid;
	private Observation observation;
	private String dataDimensions;
	private String units;

	
	/**
	 * Leaves all four fields null.
	 */
	public CostepObservation() {
	}

	/**
	 * Sets the three non-identifier fields. Null is accepted for any of them and stored as is.
	 */
	public CostepObservation(Observation observation, String dataDimensions, String units) {
		this.observation = observation;
		this.dataDimensions = dataDimensions;
		this.units = units;
	}

	

	
	public Integer getCostepObservationOid() {
		return this.costepObservationOid;
	}
	
	public void setCostepObservationOid(Integer costepObservationOid) {
		this.costepObservationOid = costepObservationOid;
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

	public String getUnits() {
		return this.units;
	}
	
	public void setUnits(String units) {
		this.units = units;
	}




}
