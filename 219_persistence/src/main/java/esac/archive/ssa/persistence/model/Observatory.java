/*
 * Holds an observatory's name and description along with a set of its instruments, all reached
 * through getter and setter pairs. The instruments set starts empty and non-null; the two-argument
 * constructor keeps that default, while the three-argument one stores the caller's set reference
 * in its place.
 */
package esac.archive.ssa.persistence.model;

import java.util.HashSet;
import java.util.Set;

public class Observatory implements java.io.Serializable {

    /**
     * Identifier left null by both constructors; only setObservatoryOid assigns it.
     */
    private Integer observatoryOid;
    private String name;
    private String description;
    private Set instruments = new HashSet(0);

    public Observatory() {
    }

	
    public Observatory(String name, String description) {
        this.name = name;
        this.description = description;
    }
    public Observatory(String name, String description, Set instruments) {
       this.name = name;
       this.description = description;
       this.instruments = instruments;
    }
   
    public Integer getObservatoryOid() {
        return this.observatoryOid;
    }
    
    public void setObservatoryOid(Integer observatoryOid) {
        this.observatoryOid = observatoryOid;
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
     * Returns the stored set itself, so changes made through it alter this observatory's
     * instruments.
     */
    public Set getInstruments() {
        return this.instruments;
    }
    
    public void setInstruments(Set instruments) {
        this.instruments = instruments;
    }




}
