/*
 * Holds a status value with a description and three sets of records carrying that status: ingest
 * queues, ingest logs and import logs. The two-argument constructor sets only the two text fields
 * and keeps the empty default sets. The five-argument one also installs the caller's sets by
 * reference.
 */
package esac.archive.ssa.persistence.model;

import java.util.HashSet;
import java.util.Set;

public class Status implements java.io.Serializable {

    /**
     * Null until setStatusOid runs; neither constructor assigns it.
     */
    private Integer statusOid;
    /**
     * The status text sits in a field named like the class, so getStatus returns this String.
     */
    private String status;
    private String description;
    private Set ingestQueues = new HashSet(0);
    private Set ingestLogs = new HashSet(0);
    private Set importLogs = new HashSet(0);

    public Status() {
    }

	
    public Status(String status, String description) {
        this.status = status;
        this.description = description;
    }
    /**
     * Null set arguments are stored as given, so the matching getters then return null instead of
     * an empty set.
     */
    public Status(String status, String description, Set ingestQueues, Set ingestLogs, Set importLogs) {
       this.status = status;
       this.description = description;
       this.ingestQueues = ingestQueues;
       this.ingestLogs = ingestLogs;
       this.importLogs = importLogs;
    }
   
    public Integer getStatusOid() {
        return this.statusOid;
    }
    
    public void setStatusOid(Integer statusOid) {
        this.statusOid = statusOid;
    }
    public String getStatus() {
        return this.status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    public String getDescription() {
        return this.description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    public Set getIngestQueues() {
        return this.ingestQueues;
    }
    
    public void setIngestQueues(Set ingestQueues) {
        this.ingestQueues = ingestQueues;
    }
    public Set getIngestLogs() {
        return this.ingestLogs;
    }
    
    public void setIngestLogs(Set ingestLogs) {
        this.ingestLogs = ingestLogs;
    }
    public Set getImportLogs() {
        return this.importLogs;
    }
    
    public void setImportLogs(Set importLogs) {
        this.importLogs = importLogs;
    }




}
