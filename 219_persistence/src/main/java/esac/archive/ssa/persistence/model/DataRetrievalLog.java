/*
 * Records one data retrieval as a serializable bean. It links an Origin, a StatsGroup, a User and
 * a DataRetrievalStatus to the request's media, start and end times, reqid, internet site, mode
 * character and size. Callers fill it through one of two constructors and then change it through
 * setters, which keep whatever reference they receive.
 */
package esac.archive.ssa.persistence.model;

import java.io.Serializable;
import java.util.Date;

public class DataRetrievalLog implements Serializable {
	
	private Integer dataRetrievalLogOid;
	private Origin origin;
	private StatsGroup statsGroup;
	private User user;
	private DataRetrievalStatus dataRetrievalStatus;
	private String media;
	private Date startTime;
	private Date endTime;
	private Integer reqid;
	private String internetSite;
	/**
	 * Boxed Character holding a single character or null. No set of allowed values is enforced
	 * here.
	 */
	private Character mode;
	/**
	 * Double, so fractional sizes are allowed; it is null when not supplied.
	 */
	private Double size;
	
	
	public DataRetrievalLog() {
	}

	/**
	 * Argument order here is media, size, startTime, reqid, which differs from the full
	 * constructor, where size comes last. Origin, statsGroup, user, dataRetrievalStatus, endTime,
	 * internetSite and mode stay null.
	 */
	public DataRetrievalLog(String media, Double size, Date startTime, Integer reqid) {
		this.media = media;
		this.size = size;
		this.startTime = startTime;
		this.reqid = reqid;
	}

	/**
	 * Takes every field but the identifier, in declaration order.
	 */
	public DataRetrievalLog(Origin origin, StatsGroup statsGroup, User user,
			DataRetrievalStatus dataRetrievalStatus, String media,
			Date startTime, Date endTime, Integer reqid,
			String internetSite, Character mode, Double size) {
		this.origin = origin;
		this.statsGroup = statsGroup;
		this.user = user;
		this.dataRetrievalStatus = dataRetrievalStatus;
		this.media = media;
		this.startTime = startTime;
		this.endTime = endTime;
		this.reqid = reqid;
		this.internetSite = internetSite;
		this.mode = mode;
		this.size = size;
	}

	
	public Integer getDataRetrievalLogOid() {
		return this.dataRetrievalLogOid;
	}
	
	public void setDataRetrievalLogOid(Integer dataRetrievalLogOid) {
		this.dataRetrievalLogOid = dataRetrievalLogOid;
	}

	public Origin getOrigin() {
		return this.origin;
	}
	
	public void setOrigin(Origin origin) {
		this.origin = origin;
	}

	public StatsGroup getStatsGroup() {
		return this.statsGroup;
	}
	
	public void setStatsGroup(StatsGroup statsGroup) {
		this.statsGroup = statsGroup;
	}

	public User getUser() {
		return this.user;
	}
	
	public void setUser(User user) {
		this.user = user;
	}

	public DataRetrievalStatus getDataRetrievalStatus() {
		return this.dataRetrievalStatus;
	}
	
	public void setDataRetrievalStatus(DataRetrievalStatus dataRetrievalStatus) {
		this.dataRetrievalStatus = dataRetrievalStatus;
	}

	public String getMedia() {
		return this.media;
	}
	
	public void setMedia(String media) {
		this.media = media;
	}

	public Date getStartTime() {
		return this.startTime;
	}
	
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return this.endTime;
	}
	
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getReqid() {
		return this.reqid;
	}
	
	public void setReqid(Integer reqid) {
		this.reqid = reqid;
	}

	public String getInternetSite() {
		return this.internetSite;
	}
	
	public void setInternetSite(String internetSite) {
		this.internetSite = internetSite;
	}

	public Character getMode() {
		return this.mode;
	}
	
	public void setMode(Character mode) {
		this.mode = mode;
	}

	public Double getSize() {
		return this.size;
	}
	
	public void setSize(Double size) {
		this.size = size;
	}




}
