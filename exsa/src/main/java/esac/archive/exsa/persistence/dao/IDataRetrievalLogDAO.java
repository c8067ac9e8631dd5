package esac.archive.exsa.persistence.dao;

import esac.archive.exsa.persistence.model.DataRetrievalLog;

/**
 * Data retrieval log entries, one per request number.
 */
public interface IDataRetrievalLogDAO {

    /**
     * Returns a new, unsaved instance.
     */
    DataRetrievalLog getEmptyDataRetrievalLog();

    void insertDataRetrievalLog(DataRetrievalLog dataRetrievalLog);

    /**
     * The entry must already exist.
     */
    void updateDataRetrievalLog(DataRetrievalLog dataRetrievalLog);

    /** Returns the entry of the request, or null. */
    DataRetrievalLog queryDataRetrievalLogByReqId(Integer reqId);
}
