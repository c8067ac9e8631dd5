/*
 * Creates, inserts, updates and looks up data retrieval log rows. A caller takes a blank bean,
 * fills it, saves it, later updates the same object, and can find it again by request number.
 */
package esac.archive.exsa.persistence.dao.impl;

import esac.archive.exsa.persistence.aux.AbstractDAOImpl;
import esac.archive.exsa.persistence.dao.IDataRetrievalLogDAO;
import esac.archive.exsa.persistence.model.DataRetrievalLog;

/**
 * Data retrieval log entries (table exsa.data_retrieval_log).
 */
public class DataRetrievalLogDAOImpl extends AbstractDAOImpl implements IDataRetrievalLogDAO {

    /**
     * Hands out a new bean with every field null; nothing reaches the database until
     * insertDataRetrievalLog.
     */
    public final DataRetrievalLog getEmptyDataRetrievalLog() {
        return new DataRetrievalLog();
    }

    public final void insertDataRetrievalLog(DataRetrievalLog dataRetrievalLog) {
        getHibernateTemplate().save(dataRetrievalLog);
    }

    /**
     * update expects an object that already has an identifier, normally one that went through
     * insertDataRetrievalLog first.
     */
    public final void updateDataRetrievalLog(DataRetrievalLog dataRetrievalLog) {
        getHibernateTemplate().update(dataRetrievalLog);
    }

    public final DataRetrievalLog queryDataRetrievalLogByReqId(Integer reqId) {
        // The string "reqid" must match the DataRetrievalLog property name; renaming getReqid
        // breaks this lookup at runtime, not at compile time.
        return (DataRetrievalLog) findUnique(DataRetrievalLog.class, "reqid", reqId);
    }
}
