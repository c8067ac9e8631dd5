/*
 * Holds an origin's name and description and the set of data retrieval logs tied to it, all
 * reached through getter and setter pairs. It offers only a no-argument constructor and one that
 * sets every field except the identifier.
 */
package esac.archive.ssa.persistence.model;

import java.util.HashSet;
import java.util.Set;

public class Origin implements java.io.Serializable {

    private Integer originOid;
    private String name;
    private String description;
    private Set dataRetrievalLogs = new HashSet(0);

    public Origin() {
    }

	
    /**
     * The given set replaces the empty default by reference, so passing null leaves
     * getDataRetrievalLogs returning null.
     */
    public Origin(String name, String description, Set dataRetrievalLogs) {
        this.name = name;
        this.description = description;
        this.dataRetrievalLogs = dataRetrievalLogs;
    }
   
    public Integer getOriginOid() {
        return this.originOid;
    }
    
    public void setOriginOid(Integer originOid) {
        this.originOid = originOid;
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
    public Set getDataRetrievalLogs() {
        return this.dataRetrievalLogs;
    }
    
    public void setDataRetrievalLogs(Set dataRetrievalLogs) {
        this.dataRetrievalLogs = dataRetrievalLogs;
    }




}
