/*
 * Describes a science object by an objectId string and a name, and keeps the set of observations
 * linked to it. Observation points back through its scienceObject field, and neither side's setter
 * updates the other.
 */
package esac.archive.ssa.persistence.model;

import java.util.HashSet;
import java.util.Set;

public class ScienceObject implements java.io.Serializable {

    /**
     * This Integer identifier is separate from the String objectId, and no constructor assigns it.
     */
    private Integer scienceObjectOid;
    private String objectId;
    private String name;
    private Set observations = new HashSet(0);

    public ScienceObject() {
    }

	
    public ScienceObject(String objectId, String name) {
        this.objectId = objectId;
        this.name = name;
    }
    /**
     * Takes the observations set by reference, replacing the empty default.
     */
    public ScienceObject(String objectId, String name, Set observations) {
       this.objectId = objectId;
       this.name = name;
       this.observations = observations;
    }
   
    public Integer getScienceObjectOid() {
        return this.scienceObjectOid;
    }
    
    public void setScienceObjectOid(Integer scienceObjectOid) {
        this.scienceObjectOid = scienceObjectOid;
    }
    public String getObjectId() {
        return this.objectId;
    }
    
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    public Set getObservations() {
        return this.observations;
    }
    
    public void setObservations(Set observations) {
        this.observations = observations;
    }




}
