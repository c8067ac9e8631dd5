/*
 * Writes access log rows through the Hibernate template inherited from AbstractDAOImpl, and offers
 * no read methods.
 */
package esac.archive.exsa.persistence.dao.impl;

import esac.archive.exsa.persistence.aux.AbstractDAOImpl;
import esac.archive.exsa.persistence.dao.IAccessLogDAO;
import esac.archive.exsa.persistence.model.AccessLog;

/**
 * Access log entries (table exsa.access_log).
 */
public class AccessLogDAOImpl extends AbstractDAOImpl implements IAccessLogDAO {

    /**
     * save gives the new entity its identifier and queues the insert, so two calls with two new
     * objects give two rows.
     */
    public final void insertAccessLog(AccessLog accessLog) {
        getHibernateTemplate().save(accessLog);
    }
}
