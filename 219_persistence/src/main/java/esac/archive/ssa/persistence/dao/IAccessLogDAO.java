package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.AccessLog;

/**
 *
 * DAO to access the AccessLog model
 *
 */
public interface IAccessLogDAO {

  /**
   * Returns a new, unsaved AccessLog for the caller to fill before passing it to insertAccessLog.
   */
  AccessLog getEmptyAccessLog();

  void insertAccessLog(AccessLog accessLog);

  /**
   * Delete the specified model.
   *
   * @param accessLog model to be removed
   */
  void deleteAccessLog(AccessLog accessLog);
}
