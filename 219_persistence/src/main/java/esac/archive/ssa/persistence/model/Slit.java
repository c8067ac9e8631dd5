/*
 * Describes one slit of an instrument by its slitId, width and length, and keeps three sets of
 * observations that used it. The three-argument constructor sets only the id and dimensions,
 * leaving instrument null and the sets empty. The seven-argument one fills every field except
 * slitOid. Each set starts as an empty HashSet, and the getters return the stored sets themselves.
 */
package esac.archive.ssa.persistence.model;

import java.util.HashSet;
import java.util.Set;

public class Slit implements java.io.Serializable {

    private Integer slitOid;
    private Instrument instrument;
    private String slitId;
    /**
     * Width and length are Integer wrappers, so they may be null, and nothing in this class
     * rejects zero or negative values or fixes a unit.
     */
    private Integer width;
    private Integer length;
    private Set uvcsObservations = new HashSet(0);
    private Set cdsObservations = new HashSet(0);
    private Set sumerObservations = new HashSet(0);

    public Slit() {
    }

	
    public Slit(String slitId, Integer width, Integer length) {
        this.slitId = slitId;
        this.width = width;
        this.length = length;
    }
    /**
     * Each set argument is stored by reference, and a null argument replaces the empty default
     * with null.
     */
    public Slit(Instrument instrument, String slitId, Integer width, Integer length, Set uvcsObservations, Set cdsObservations, Set sumerObservations) {
       this.instrument = instrument;
       this.slitId = slitId;
       this.width = width;
       this.length = length;
       this.uvcsObservations = uvcsObservations;
       this.cdsObservations = cdsObservations;
       this.sumerObservations = sumerObservations;
    }
   
    public Integer getSlitOid() {
        return this.slitOid;
    }
    
    public void setSlitOid(Integer slitOid) {
        this.slitOid = slitOid;
    }
    public Instrument getInstrument() {
        return this.instrument;
    }
    
    /**
     * Only this field is assigned; nothing on the given instrument is changed by this call.
     */
    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
    }
    public String getSlitId() {
        return this.slitId;
    }
    
    public void setSlitId(String slitId) {
        this.slitId = slitId;
    }
    public Integer getWidth() {
        return this.width;
    }
    
    public void setWidth(Integer width) {
        this.width = width;
    }
    public Integer getLength() {
        return this.length;
    }
    
    public void setLength(Integer length) {
        this.length = length;
    }
    public Set getUvcsObservations() {
        return this.uvcsObservations;
    }
    
    public void setUvcsObservations(Set uvcsObservations) {
        this.uvcsObservations = uvcsObservations;
    }
    public Set getCdsObservations() {
        return this.cdsObservations;
    }
    
    public void setCdsObservations(Set cdsObservations) {
        this.cdsObservations = cdsObservations;
    }
    public Set getSumerObservations() {
        return this.sumerObservations;
    }
    
    public void setSumerObservations(Set sumerObservations) {
        this.sumerObservations = sumerObservations;
    }




}
