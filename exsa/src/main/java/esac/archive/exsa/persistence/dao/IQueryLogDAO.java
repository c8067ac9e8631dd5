/*
 * Persistence contract for query log rows; QueryLogDAOImpl saves each one it is given.
 */
package esac.archive.exsa.persistence.dao;

import esac.archive.exsa.persistence.model.QueryLog;

/**
 * Query log entries.
 */
public interface IQueryLogDAO {

    void insertQueryLog(QueryLog queryLog);
}
