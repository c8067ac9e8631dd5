/*
 * Describes an instrument by name and description, tied to one Observatory, and carries four raw
 * Sets: observingModes, slits, observingModes_1 and studies. Each set starts empty. The
 * seven-argument constructor and the setters swap in the caller's reference, and getters hand back
 * the live set, so edits made through a getter change this instance.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Instrument  implements Serializable {

    /**
     * Neither constructor sets this field.
     */
    private Integer instrumentOid;
    private Observatory observatory;
    private String name;
    private String description;
    /**
     * observingModes and observingModes_1 are separate sets, and no code relates them; filling one
     * leaves the other unchanged.
     */
    private Set observingModes = new HashSet(0);
    private Set slits = new HashSet(0);
    private Set observingModes_1 = new HashSet(0);
    private Set studies = new HashSet(0);

    public Instrument() {
    }

    
    /**
     * Sets only the observatory, name and description; the four sets keep their empty defaults and
     * instrumentOid stays null.
     */
    public Instrument(Observatory observatory, String name, String description) {
        this.observatory = observatory;
        this.name = name;
        this.description = description;
    }
    /**
     * Stores each set argument by reference without copying; a null argument makes the matching
     * getter return null.
     */
    public Instrument(Observatory observatory, String name, String description, Set observingModes, Set slits, Set observingModes_1, Set studies) {
       this.observatory = observatory;
       this.name = name;
       this.description = description;
       this.observingModes = observingModes;
       this.slits = slits;
       this.observingModes_1 = observingModes_1;
       this.studies = studies;
    }
   
    public Integer getInstrumentOid() {
        return this.instrumentOid;
    }
    
    public void setInstrumentOid(Integer instrumentOid) {
        this.instrumentOid = instrumentOid;
    }
    public Observatory getObservatory() {
        return this.observatory;
    }
    
    public void setObservatory(Observatory observatory) {
        this.observatory = observatory;
    }
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    public String getDescription() {
        return this.description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    public Set getObservingModes() {
        return this.observingModes;
    }
    
    public void setObservingModes(Set observingModes) {
        this.observingModes = observingModes;
    }
    public Set getSlits() {
        return this.slits;
    }
    
    public void setSlits(Set slits) {
        this.slits = slits;
    }
    public Set getObservingModes_1() {
        return this.observingModes_1;
    }
    
    public void setObservingModes_1(Set observingModes_1) {
        this.observingModes_1 = observingModes_1;
    }
    public Set getStudies() {
        return this.studies;
    }
    
    public void setStudies(Set studies) {
        this.studies = studies;
    }




}
