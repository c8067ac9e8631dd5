/*
 * Records one query event: the user, the time it happened, an optional stats group and an internet
 * site string. The two-argument constructor fills only user and timestmp, leaving statsGroup and
 * internetSite null; the four-argument one sets every field except the identifier.
 */
package esac.archive.ssa.persistence.model;

import java.util.Date;

public class QueryLog implements java.io.Serializable {

    private Integer queryLogOid;
    private StatsGroup statsGroup;
    private User user;
    /**
     * Held as a mutable Date reference, so a caller that later changes the Date it passed in also
     * changes this log's time.
     */
    private Date timestmp;
    private String internetSite;

    public QueryLog() {
    }

	
    public QueryLog(User user, Date timestmp) {
        this.user = user;
        this.timestmp = timestmp;
    }
    public QueryLog(StatsGroup statsGroup, User user, Date timestmp, String internetSite) {
       this.statsGroup = statsGroup;
       this.user = user;
       this.timestmp = timestmp;
       this.internetSite = internetSite;
    }
   
    public Integer getQueryLogOid() {
        return this.queryLogOid;
    }
    
    public void setQueryLogOid(Integer queryLogOid) {
        this.queryLogOid = queryLogOid;
    }
    public StatsGroup getStatsGroup() {
        return this.statsGroup;
    }
    
    /**
     * Assigns only this side; the group's queryLogs set is not updated by this call.
     */
    public void setStatsGroup(StatsGroup statsGroup) {
        this.statsGroup = statsGroup;
    }
    public User getUser() {
        return this.user;
    }
    
    public void setUser(User user) {
        this.user = user;
    }
    public Date getTimestmp() {
        return this.timestmp;
    }
    
    public void setTimestmp(Date timestmp) {
        this.timestmp = timestmp;
    }
    public String getInternetSite() {
        return this.internetSite;
    }
    
    public void setInternetSite(String internetSite) {
        this.internetSite = internetSite;
    }




}
