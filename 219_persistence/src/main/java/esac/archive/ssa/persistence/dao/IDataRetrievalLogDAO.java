/*
 * Declares create, insert, update and delete for DataRetrievalLog records, plus a lookup by the
 * Integer request id, so a caller holding only a request number can load a log and then update it.
 */
package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.DataRetrievalLog;

public interface IDataRetrievalLogDAO {

  DataRetrievalLog getEmptyDataRetrievalLog();

  DataRetrievalLog queryDataRetrievalLogByReqId(Integer requestId);

  void insertDataRetrievalLog(DataRetrievalLog dataRetrievalLog);

  void updateDataRetrievalLog(DataRetrievalLog dataRetrievalLog);

  /**
   * Delete the specified model.
   *
   * @param dataRetrievalLog
   *            model to be removed
   */
  void deleteDataRetrievalLog(DataRetrievalLog dataRetrievalLog);
}
