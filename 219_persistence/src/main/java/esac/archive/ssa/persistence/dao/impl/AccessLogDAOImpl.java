/*
 * Stores and removes AccessLog records through the Spring HibernateTemplate supplied by
 * AbstractDAOImpl. Callers take a blank entity from getEmptyAccessLog, fill it, and hand it to
 * insertAccessLog. deleteAccessLog removes an entity the caller already holds.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IAccessLogDAO;
import esac.archive.ssa.persistence.model.AccessLog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AccessLogDAOImpl extends AbstractDAOImpl implements IAccessLogDAO {

	private static Log log = LogFactory.getLog(AccessLogDAOImpl.class);

	public AccessLogDAOImpl() {
    }

    /**
     * @see esac.archive.ssa.persistence.aux.AbstractDAOImpl#getPersistentClass()
     */
    @Override
    public final Class getPersistentClass() {
        // Base-class hook that fixes AccessLog as the entity type this DAO works on.
        return AccessLog.class;
    }

	public final AccessLog getEmptyAccessLog() {
		return new AccessLog();
	}
	
	public final void insertAccessLog(AccessLog accessLog) {
		this.getHibernateTemplate().persist(accessLog);
	}
	
	public final void deleteAccessLog(AccessLog accessLog) {
	    log.debug("Into AccessLogDAOImpl.deleteAccessLog");
        this.getHibernateTemplate().delete(accessLog);
	}

}
