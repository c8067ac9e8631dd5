/*
 * Typed view of one access-log record, kept in the ResultBeanItem attribute map. Each key is an
 * attribute name read from the shared CONTROLSModel instance when the object is built, so a getter
 * and its setter always hit the same map entry. The stats-group key comes from the stats-group
 * entity rather than from the access-log one. toString reads every field back through the getters.
 */
package esac.archive.absi.interfaces.common.transferobjects.controls;

import esac.archive.absi.interfaces.common.umlmodel.controls.CONTROLSModel;
import esac.archive.absi.interfaces.common.umlmodel.controls.EAccessLog;
import esac.archive.absi.interfaces.common.umlmodel.controls.EStatsGroup;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;
import java.util.Date;

/**
 * This class represents the database object AccessLogTO. 
 */
public class AccessLogTO extends ResultBeanItem implements Serializable {
	private static final long serialVersionUID = -4881988940395571897L;
	/**
	 * Instance initializers run top to bottom, so accessLog and statsGroup must stay above the key
	 * fields that read them; moved below, those reads would throw NullPointerException.
	 */
	private EAccessLog accessLog			= CONTROLSModel.getInstance().ACCESS_LOG;
	private EStatsGroup statsGroup	= CONTROLSModel.getInstance().STATS_GROUP;
	private final String ACCESSLOG_ID		= accessLog.ACCESSLOG_OID.getAttributeName();
	private final String TIMESTMP			= accessLog.TIMESTMP.getAttributeName();
	private final String INTERNET_SITE		= accessLog.INTERNET_SITE.getAttributeName();
	private final String ENVIRONMENT		= accessLog.ENVIRONMENT.getAttributeName();
	private final String STATS_GROUP		= statsGroup.STATS_GROUP.getAttributeName();
	
	/**
	 * The getters cast the stored object, so a value of another type under the key throws
	 * ClassCastException when read, not when set.
	 */
	public Integer getAccessLogID() {
		return (Integer) super.getAttribute(ACCESSLOG_ID);
	}
	
	public Date getTimestmp() {
		return (Date) super.getAttribute(TIMESTMP);
	}

	public String getInternetSite() {
		return (String) super.getAttribute(INTERNET_SITE);
	}
	
	public String getEnvironment() {
		return (String) super.getAttribute(ENVIRONMENT);
	}

	public String getStatsGroup() {
		return (String) super.getAttribute(STATS_GROUP);
	}

	public void setAccessLogID(Integer accesLogId) {
		super.setAttribute(ACCESSLOG_ID, accesLogId);
	}
	
	public void setTimestmp(Date timestmp) {
		super.setAttribute(TIMESTMP, timestmp);
	}
	
	public void setInternetSite(String internetSite) {
		super.setAttribute(INTERNET_SITE, internetSite);
	}

	public void setEnvironment(String environment) {
		super.setAttribute(ENVIRONMENT, environment);
	}
	
	public void setStatsGroup(String statsGroup) {
		super.setAttribute(STATS_GROUP, statsGroup);
	}

	public String toString() {
		
	    // Each line starts with a newline, so the text begins with a line break, and an unset
	    // value prints as "null".
	    StringBuffer text = new StringBuffer();
	    
	    text.append("\n  AccessLogId: ").append(getAccessLogID());
	    text.append("\n  Environment: ").append(getEnvironment());
	    text.append("\n  Internet Site: ").append(getInternetSite());
	    text.append("\n  Stats Group: ").append(getStatsGroup());
	    text.append("\n  Timestmp: ").append(getTimestmp());

	    return text.toString();
	}
}
