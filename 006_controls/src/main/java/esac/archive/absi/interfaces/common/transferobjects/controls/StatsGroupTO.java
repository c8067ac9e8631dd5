/*
 * Typed view of a stats-group record: an Integer id and the group text, held in the ResultBeanItem
 * attribute map under names from the CONTROLSModel stats-group descriptor. The text key is the
 * same one AccessLogTO, QueryLogTO and DataRetrievalLogTO use for their stats-group field.
 */
package esac.archive.absi.interfaces.common.transferobjects.controls;

import esac.archive.absi.interfaces.common.umlmodel.controls.CONTROLSModel;
import esac.archive.absi.interfaces.common.umlmodel.controls.EStatsGroup;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;

/**
 * This class represents the database object StatsGroupTO. 
 */
public class StatsGroupTO extends ResultBeanItem implements Serializable {
	private static final long serialVersionUID = -4881988940395571897L;
	/**
	 * Must precede both key fields, which read it during ordered initialization.
	 */
	private EStatsGroup statsGroup		    = CONTROLSModel.getInstance().STATS_GROUP;
	private final String STATSGROUP_ID		= statsGroup.STATSGROUP_OID.getAttributeName();
	private final String STATS_GROUP		= statsGroup.STATS_GROUP.getAttributeName();
	
	public Integer getStatsGroupID() {
		return (Integer) super.getAttribute(STATSGROUP_ID);
	}
	
	public String getStatsGroup() {
		return (String) super.getAttribute(STATS_GROUP);
	}

	public void setStatsGroupID(Integer statsGroupId) {
		super.setAttribute(STATSGROUP_ID, statsGroupId);
	}
	
	public void setStatsGroup(String statsGroup) {
		super.setAttribute(STATS_GROUP, statsGroup);
	}
}
