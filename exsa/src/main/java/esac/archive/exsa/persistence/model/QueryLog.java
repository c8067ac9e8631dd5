/*
 * Bean for one query log row, which QueryLogDAOImpl saves. It shares the timestamp, site and
 * statistics group fields of AccessLog, with a user name in place of the AccessLog environment.
 */
package esac.archive.exsa.persistence.model;

import java.util.Date;

/**
 * Row of table query_log: one query sent to the archive.
 */
public class QueryLog implements java.io.Serializable {

    private Integer queryLogOid;
    /**
     * The Date is stored by reference, so changing the object returned by getTimestmp changes this
     * entry.
     */
    private Date timestmp;
    private String internetSite;
    private String statsGroup;
    /**
     * Plain text, not a link to the User entity, so a name here need not match any User row.
     */
    private String userName;

    public QueryLog() {
    }

    public Integer getQueryLogOid() {
        return this.queryLogOid;
    }

    public void setQueryLogOid(Integer queryLogOid) {
        this.queryLogOid = queryLogOid;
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

    public String getStatsGroup() {
        return this.statsGroup;
    }

    public void setStatsGroup(String statsGroup) {
        this.statsGroup = statsGroup;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
