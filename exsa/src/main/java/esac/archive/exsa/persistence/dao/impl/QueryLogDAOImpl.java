/*
 * Saves query log rows through the inherited Hibernate template; nothing is read back.
 */
package esac.archive.exsa.persistence.dao.impl;

import esac.archive.exsa.persistence.aux.AbstractDAOImpl;
import esac.archive.exsa.persistence.dao.IQueryLogDAO;
import esac.archive.exsa.persistence.model.QueryLog;

/**
 * Query log entries (table exsa.query_log).
 */
public class QueryLogDAOImpl extends AbstractDAOImpl implements IQueryLogDAO {

    public final void insertQueryLog(QueryLog queryLog) {
        // save gives the new QueryLog its identifier and queues the insert in the current session.
        getHibernateTemplate().save(queryLog);
    }
}
