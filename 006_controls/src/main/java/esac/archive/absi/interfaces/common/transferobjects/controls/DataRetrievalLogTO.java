/*
 * Typed view of one data-retrieval log record, stored in the ResultBeanItem attribute map. Keys
 * are resolved per instance from the CONTROLSModel singleton, and most come from the retrieval-log
 * entity. The user, status, origin and stats-group keys are the name attributes of those separate
 * entities, so this object carries their names, not their ids. Two constructors fill different
 * subsets of fields, both including the request id, and the other fields are filled through
 * setters.
 */
package esac.archive.absi.interfaces.common.transferobjects.controls;

import esac.archive.absi.interfaces.common.umlmodel.controls.CONTROLSModel;
import esac.archive.absi.interfaces.common.umlmodel.controls.EDataRetrievalLog;
import esac.archive.absi.interfaces.common.umlmodel.controls.EOrigin;
import esac.archive.absi.interfaces.common.umlmodel.controls.EStatsGroup;
import esac.archive.absi.interfaces.common.umlmodel.controls.EStatus;
import esac.archive.absi.interfaces.common.umlmodel.controls.EUser;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;
import java.util.Date;

/**
 * This class represents the database object DataRetrievalLogTO.
 */
public class DataRetrievalLogTO extends ResultBeanItem implements Serializable {
	private static final long serialVersionUID = -4881988940395571897L;
	/**
	 * These descriptors must stay above the key fields below, because field initializers run in
	 * declaration order and each key dereferences one of them.
	 */
	private EDataRetrievalLog dataRetrievalLog	= CONTROLSModel.getInstance().DATA_RETRIEVAL_LOG;
	private EUser user				= CONTROLSModel.getInstance().USER;
	private EStatus status			= CONTROLSModel.getInstance().STATUS;
	private EOrigin origin			= CONTROLSModel.getInstance().ORIGIN;
	private EStatsGroup statsGroup	= CONTROLSModel.getInstance().STATS_GROUP;

	private String DATARETRIEVALLOG_ID		= dataRetrievalLog.DATARETRIEVALLOG_OID.getAttributeName();
	private String MEDIA 					= dataRetrievalLog.MEDIA.getAttributeName();
	private String START_TIME 				= dataRetrievalLog.START_TIME.getAttributeName();
	private String END_TIME 				= dataRetrievalLog.END_TIME.getAttributeName();
	private String REQID 					= dataRetrievalLog.REQID.getAttributeName();
	private String INTERNET_SITE 			= dataRetrievalLog.INTERNET_SITE.getAttributeName();
	private String MODE 					= dataRetrievalLog.MODE.getAttributeName();
	private String SIZE 					= dataRetrievalLog.SIZE.getAttributeName();
	private String USER						= user.USER_NAME.getAttributeName();
	private String STATUS 					= status.STATUS_NAME.getAttributeName();
	private String ORIGIN 					= origin.ORIGIN_NAME.getAttributeName();
	private String STATS_GROUP				= statsGroup.STATS_GROUP.getAttributeName();	
	private String DNS_NAME					= dataRetrievalLog.DNS_NAME.getAttributeName();
	private String PROP_STATUS				= dataRetrievalLog.PROP_STATUS.getAttributeName();

	public DataRetrievalLogTO() {
	}
	
	/**
	 * Fills only user, start time, origin, status and request id; media, end time, size and the
	 * rest stay unset until their setters run. Status and origin are passed as names and land
	 * under the name attributes of the status and origin entities.
	 */
	public DataRetrievalLogTO(
			String userName, Integer reqid, Date startTime, 
			String statusName, String originName) {
		
		super.setAttribute(USER, userName);
		super.setAttribute(START_TIME, startTime);
		super.setAttribute(ORIGIN, originName);
		super.setAttribute(STATUS, statusName);
		super.setAttribute(REQID, reqid);
	}
	
	/**
	 * Fills only request id, end time, media, status and size; user, start time and origin are not
	 * set here, so code that needs them must also call their setters. The request id is the only
	 * field both constructors set.
	 */
	public DataRetrievalLogTO(Integer reqid, Date endTime, String media, Double size,
			String statusName) {

		super.setAttribute(REQID, reqid);
		super.setAttribute(END_TIME, endTime);
		super.setAttribute(MEDIA, media);
		super.setAttribute(STATUS, statusName);
		super.setAttribute(SIZE, size);
	}

	public Integer getDataRetrievalID() {
		return (Integer) super.getAttribute(DATARETRIEVALLOG_ID);
	}
	
	public String getMedia() {
		return (String) super.getAttribute(MEDIA);
	}
	
	public Date getStartTime() {
		return (Date) super.getAttribute(START_TIME);
	}
	
	public Date getEndTime() {
		return (Date) super.getAttribute(END_TIME);
	}

	public Integer getReqId() {
		return (Integer) super.getAttribute(REQID);
	}
	
	public String getInternetSite() {
		return (String) super.getAttribute(INTERNET_SITE);
	}
	
	/**
	 * Casts to Character, so the mode must be stored as a Character; a one-letter String under
	 * this key throws ClassCastException.
	 */
	public Character getMode() {
		return (Character) super.getAttribute(MODE);
	}
	
	/**
	 * Casts to Double, so any other numeric type stored under this key fails here.
	 */
	public Double getSize() {
		return (Double) super.getAttribute(SIZE);
	}

	public String getOrigin() {
		return (String) super.getAttribute(ORIGIN);
	}
	
	public String getStatus() {
		return (String) super.getAttribute(STATUS);
	}
	
	public String getStatsGroup() {
		return (String) super.getAttribute(STATS_GROUP);
	}
	
	public String getUser() {
		return (String) super.getAttribute(USER);
	}

	public String getDnsName() {
		return (String) super.getAttribute(DNS_NAME);
	}

	public String getPropStatus() {
		return (String) super.getAttribute(PROP_STATUS);
	}

	public void setDataRetrievalID(Integer dataRetrievalId) {
		super.setAttribute(DATARETRIEVALLOG_ID, dataRetrievalId);
	}
	
	public void setMedia(String media) {
		super.setAttribute(MEDIA, media);
	}
	
	public void setStartTime(Date startTime) {
		super.setAttribute(START_TIME, startTime);
	}
	
	public void setEndTime(Date endTime) {
		super.setAttribute(END_TIME, endTime);
	}

	public void setReqId(Integer reqId) {
		super.setAttribute(REQID, reqId);
	}

	public void setInternetSite(String internetSite) {
		super.setAttribute(INTERNET_SITE, internetSite);
	}
	
	public void setMode(Character mode) {
		super.setAttribute(MODE, mode);
	}
	
	public void setSize(Double size) {
		super.setAttribute(SIZE, size);
	}

	public void setStatus(String status) {
		super.setAttribute(STATUS, status);
	}
	
	public void setOrigin(String origin) {
		super.setAttribute(ORIGIN, origin);
	}
	
	public void setStatsGroup(String statsGroup) {
		super.setAttribute(STATS_GROUP, statsGroup);
	}

	public void setUser(String userName) {
		super.setAttribute(USER, userName);
	}

	public void setDnsName(String dnsName) {
		super.setAttribute(DNS_NAME, dnsName);
	}

	public void setPropStatus(String propStatus) {
		super.setAttribute(PROP_STATUS, propStatus);
	}
}
