/*
 * Persistence contract for writing access log rows; AccessLogDAOImpl implements it by saving.
 */
package esac.archive.exsa.persistence.dao;

import esac.archive.exsa.persistence.model.AccessLog;

/**
 * Access log entries.
 */
public interface IAccessLogDAO {

    void insertAccessLog(AccessLog accessLog);
}
