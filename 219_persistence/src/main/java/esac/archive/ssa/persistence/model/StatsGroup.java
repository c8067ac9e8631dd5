/*
 * Names a statistics group with a single string and holds three sets of log records assigned to
 * it: access, data retrieval and query logs. Every set starts empty and non-null. The one-argument
 * constructor keeps those defaults, while the four-argument one replaces them with the caller's
 * references.
 */
package esac.archive.ssa.persistence.model;

import java.util.HashSet;
import java.util.Set;

public class StatsGroup implements java.io.Serializable {

    private Integer statsGroupOid;
    /**
     * This String field shares the class's name, so getStatsGroup returns the label text, not a
     * StatsGroup object.
     */
    private String statsGroup;
    private Set accessLogs = new HashSet(0);
    private Set dataRetrievalLogs = new HashSet(0);
    private Set queryLogs = new HashSet(0);

    public StatsGroup() {
    }

	
    public StatsGroup(String statsGroup) {
        this.statsGroup = statsGroup;
    }
    public StatsGroup(String statsGroup, Set accessLogs, Set dataRetrievalLogs, Set queryLogs) {
       this.statsGroup = statsGroup;
       this.accessLogs = accessLogs;
       this.dataRetrievalLogs = dataRetrievalLogs;
       this.queryLogs = queryLogs;
    }
   
    public Integer getStatsGroupOid() {
        return this.statsGroupOid;
    }
    
    public void setStatsGroupOid(Integer statsGroupOid) {
        this.statsGroupOid = statsGroupOid;
    }
    public String getStatsGroup() {
        return this.statsGroup;
    }
    
    public void setStatsGroup(String statsGroup) {
        this.statsGroup = statsGroup;
    }
    public Set getAccessLogs() {
        return this.accessLogs;
    }
    
    public void setAccessLogs(Set accessLogs) {
        this.accessLogs = accessLogs;
    }
    public Set getDataRetrievalLogs() {
        return this.dataRetrievalLogs;
    }
    
    public void setDataRetrievalLogs(Set dataRetrievalLogs) {
        this.dataRetrievalLogs = dataRetrievalLogs;
    }
    /**
     * Returns the live set; QueryLog.setStatsGroup does not add to it, so both sides must be
     * updated separately.
     */
    public Set getQueryLogs() {
        return this.queryLogs;
    }
    
    public void setQueryLogs(Set queryLogs) {
        this.queryLogs = queryLogs;
    }




}
