/*
 * Deletes and persists StatsGroup records through the inherited Hibernate template and hands out
 * new blank StatsGroup instances; each method first logs its entry at debug level. It defines no
 * queries, and getPersistentClass names StatsGroup as the entity type.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IStatsGroupDAO;
import esac.archive.ssa.persistence.model.StatsGroup;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO to manage StatsGroup entities.
 * 
 */

public class StatsGroupDAOImpl extends AbstractDAOImpl implements IStatsGroupDAO {
	
	private static Log log = LogFactory.getLog(StatsGroupDAOImpl.class);

    public final Class getPersistentClass() {
        return StatsGroup.class;
    }

	public final void deleteStatsGroup(StatsGroup statsGroupBean) {
        log.debug("Into StatsGroupDAOImpl.deleteStatsGroup");
		this.getHibernateTemplate().delete(statsGroupBean);
	}

	public final StatsGroup getEmptyStatsGroup() {
        log.debug("Into StatsGroupDAOImpl.getEmptyStatsGroup");
		return new StatsGroup();
	}
	
	public final void insertStatsGroup(StatsGroup statsGroupBean) {
        log.debug("Into StatsGroupDAOImpl.insertStatsGroup");
		// Calls persist rather than save, so no generated identifier is handed back to the caller.
		this.getHibernateTemplate().persist(statsGroupBean);
	}
}
