/*
 * Describes one observing mode of an instrument by name and description, and keeps three sets of
 * records made in that mode. Observation points back to a mode through its own observingMode
 * field, but neither side's setter updates the other. Code that links an observation must
 * therefore also add it to observations here to keep both views consistent.
 */
package esac.archive.ssa.persistence.model;

import java.util.HashSet;
import java.util.Set;

public class ObservingMode implements java.io.Serializable {

    /**
     * Null after either constructor; only setObservingModeOid fills it.
     */
    private Integer observingModeOid;
    private Instrument instrument;
    private String name;
    private String description;
    /**
     * All three sets start as empty HashSets, so the no-argument and three-argument constructors
     * yield non-null, empty collections.
     */
    private Set observations = new HashSet(0);
    private Set fullDiskSolarImages = new HashSet(0);
    private Set coronalImages = new HashSet(0);

    public ObservingMode() {
    }

	
    public ObservingMode(Instrument instrument, String name, String description) {
        this.instrument = instrument;
        this.name = name;
        this.description = description;
    }
    /**
     * Stores the three set arguments by reference without copying, so a null argument leaves that
     * set null.
     */
    public ObservingMode(Instrument instrument, String name, String description, Set observations, Set fullDiskSolarImages, Set coronalImages) {
       this.instrument = instrument;
       this.name = name;
       this.description = description;
       this.observations = observations;
       this.fullDiskSolarImages = fullDiskSolarImages;
       this.coronalImages = coronalImages;
    }
   
    public Integer getObservingModeOid() {
        return this.observingModeOid;
    }
    
    public void setObservingModeOid(Integer observingModeOid) {
        this.observingModeOid = observingModeOid;
    }
    public Instrument getInstrument() {
        return this.instrument;
    }
    
    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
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
    /**
     * Returns the live set; adding an Observation to it does not set that observation's
     * observingMode field.
     */
    public Set getObservations() {
        return this.observations;
    }
    
    public void setObservations(Set observations) {
        this.observations = observations;
    }
    public Set getFullDiskSolarImages() {
        return this.fullDiskSolarImages;
    }
    
    public void setFullDiskSolarImages(Set fullDiskSolarImages) {
        this.fullDiskSolarImages = fullDiskSolarImages;
    }
    public Set getCoronalImages() {
        return this.coronalImages;
    }
    
    public void setCoronalImages(Set coronalImages) {
        this.coronalImages = coronalImages;
    }




}
