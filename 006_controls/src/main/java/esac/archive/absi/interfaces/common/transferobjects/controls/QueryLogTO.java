/*
 * Typed view of one query-log record in the ResultBeanItem attribute map. The id, timestamp and
 * internet-site keys come from the query-log descriptor, while the stats-group and user keys come
 * from their own descriptors. The user key is the user-name attribute, so the user is held by
 * name, not by id. toString reads every field back through the getters.
 */
package esac.archive.absi.interfaces.common.transferobjects.controls;

import esac.archive.absi.interfaces.common.umlmodel.controls.CONTROLSModel;
import esac.archive.absi.interfaces.common.umlmodel.controls.EQueryLog;
import esac.archive.absi.interfaces.common.umlmodel.controls.EStatsGroup;
import esac.archive.absi.interfaces.common.umlmodel.controls.EUser;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;
import java.util.Date;

/**
 * This class represents the database object QueryLogTO. 
 */
public class QueryLogTO extends ResultBeanItem implements Serializable {
	private static final long serialVersionUID = -4881988940395571897L;
	/**
	 * Must stay above the key fields, since initializers run in declaration order and those keys
	 * dereference these descriptors.
	 */
	private EQueryLog queryLog		= CONTROLSModel.getInstance().QUERY_LOG;
	private EUser user				= CONTROLSModel.getInstance().USER;
	private EStatsGroup statsGroup	= CONTROLSModel.getInstance().STATS_GROUP;
	private final String QUERYLOG_ID		= queryLog.QUERYLOG_OID.getAttributeName();
	private final String TIMESTMP			= queryLog.TIMESTMP.getAttributeName();
	private final String INTERNET_SITE		= queryLog.INTERNET_SITE.getAttributeName();
	private final String STATS_GROUP		= statsGroup.STATS_GROUP.getAttributeName();
	private final String USER				= user.USER_NAME.getAttributeName();
	
	/**
	 * The getters cast the stored object, so a value of another type under the key throws
	 * ClassCastException.
	 */
	public Integer getQueryLogID() {
		return (Integer) super.getAttribute(QUERYLOG_ID);
	}
	
	public Date getTimestmp() {
		return (Date) super.getAttribute(TIMESTMP);
	}

	public String getInternetSite() {
		return (String) super.getAttribute(INTERNET_SITE);
	}
	
	public String getStatsGroup() {
		return (String) super.getAttribute(STATS_GROUP);
	}
	
	public String getUserName() {
		return (String) super.getAttribute(USER);
	}

	public void setQueryLogID(Integer accesLogId) {
		super.setAttribute(QUERYLOG_ID, accesLogId);
	}
	
	public void setTimestmp(Date timestmp) {
		super.setAttribute(TIMESTMP, timestmp);
	}
	
	public void setInternetSite(String internetSite) {
		super.setAttribute(INTERNET_SITE, internetSite);
	}

	public void setStatsGroup(String statsGroup) {
		super.setAttribute(STATS_GROUP, statsGroup);
	}
	
	public void setUserName(String userName) {
		super.setAttribute(USER, userName);
	}

	public String toString() {
		
	    // Fields print in alphabetical order of their labels, each on a line that starts with a
	    // newline; unset values print as "null".
	    StringBuffer text = new StringBuffer();
	    
	    text.append("\n  Internet Site: ").append(getInternetSite());
	    text.append("\n  QueryLogId: ").append(getQueryLogID());
	    text.append("\n  Stats Group: ").append(getStatsGroup());
	    text.append("\n  Timestmp: ").append(getTimestmp());
	    text.append("\n  Username: ").append(getUserName());

	    return text.toString();
	}
}
