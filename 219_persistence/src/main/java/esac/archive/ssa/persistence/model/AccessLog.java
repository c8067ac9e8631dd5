/*
 * Keeps one access record as a serializable bean: a StatsGroup link, a Date and two strings.
 * Callers read and write them only through getters and setters, which accept any value without
 * checks.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.util.Date;

public class AccessLog implements Serializable {
	
	/**
	 * None of the three constructors sets this identifier, so it stays null until setAccessLogOid
	 * is called.
	 */
	private Integer accessLogOid;
	private StatsGroup statsGroup;
	private Date timestmp;
	private String internetSite;
	private String environment;

	public AccessLog() {
	}

	/**
	 * Sets only timestmp, so statsGroup, internetSite and environment stay null.
	 */
	public AccessLog(Date timestmp) {
		this.timestmp = timestmp;
	}

	/**
	 * Takes every field except the identifier, in declaration order.
	 */
	public AccessLog(StatsGroup statsGroup, Date timestmp,
			String internetSite, String environment) {
		this.statsGroup = statsGroup;
		this.timestmp = timestmp;
		this.internetSite = internetSite;
		this.environment = environment;
	}

	
	public Integer getAccessLogOid() {
		return this.accessLogOid;
	}
	
	public void setAccessLogOid(Integer accessLogOid) {
		this.accessLogOid = accessLogOid;
	}

	public StatsGroup getStatsGroup() {
		return this.statsGroup;
	}
	
	public void setStatsGroup(StatsGroup statsGroup) {
		this.statsGroup = statsGroup;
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




}
