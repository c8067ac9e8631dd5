/*
 * Holds one record of extra details tied to an Observation: its data dimensions and units as free
 * text, plus an Integer oid. It is a mutable bean: the no-argument constructor leaves every field
 * null, and the other constructor fills all fields except the oid.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;

public class ErneObservation  implements Serializable {

    /**
     * Neither constructor assigns this field, so it stays null until setErneObservationOid is
     * called.
     */
    private Integer erneObservationOid;
    private Observation observation;
    private String dataDimensions;
    private String units;

    public ErneObservation() {
    }
    
    public ErneObservation(Observation observation, String dataDimensions, String units) {
        this.observation = observation;
        this.dataDimensions = dataDimensions;
        this.units = units;
    }

    public Integer getErneObservationOid() {
        return this.erneObservationOid;
    }
    
    public void setErneObservationOid(Integer erneObservationOid) {
        this.erneObservationOid = erneObservationOid;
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
