/*
 * Plain bean for one access log row, which AccessLogDAOImpl saves. It has only fields with getters
 * and setters and no logic. Every field is a wrapper or reference type, so null means not set.
 * equals and hashCode are not overridden, so two instances with equal values are still unequal.
 */
package esac.archive.exsa.persistence.model;

import java.util.Date;

/**
 * Row of table access_log: one access to the archive.
 */
public class AccessLog implements java.io.Serializable {

    /**
     * Identifier property of the row.
     */
    private Integer accessLogOid;
    /**
     * getTimestmp returns this same Date object, so changing it changes the entity.
     */
    private Date timestmp;
    private String internetSite;
    private String environment;
    private String statsGroup;

    /**
     * Public no-argument constructor, as JavaBeans and Hibernate require.
     */
    public AccessLog() {
    }

    public Integer getAccessLogOid() {
        return this.accessLogOid;
    }

    public void setAccessLogOid(Integer accessLogOid) {
        this.accessLogOid = accessLogOid;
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

    public String getEnvironment() {
        return this.environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getStatsGroup() {
        return this.statsGroup;
    }

    public void setStatsGroup(String statsGroup) {
        this.statsGroup = statsGroup;
    }

}
