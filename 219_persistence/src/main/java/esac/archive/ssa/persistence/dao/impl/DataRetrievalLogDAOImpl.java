/*
 * Stores, updates, removes and looks up data retrieval log records through the inherited Hibernate
 * template. Writes are passed straight to the template. The lookup by request id builds a probe
 * record, hands it to findByExample and reduces the returned list to a single record or null.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IDataRetrievalLogDAO;
import esac.archive.ssa.persistence.model.DataRetrievalLog;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataRetrievalLogDAOImpl extends AbstractDAOImpl implements
		IDataRetrievalLogDAO {
    private static Log log = LogFactory.getLog(DataRetrievalLogDAOImpl.class);

    public Class getPersistentClass()
    {
       return esac.archive.ssa.persistence.model.DataRetrievalLog.class;
    }

	public DataRetrievalLogDAOImpl() {
	}
	
	/**
	 * Returns a new unsaved record, which reaches the database only when it is passed to
	 * insertDataRetrievalLog.
	 */
	public DataRetrievalLog getEmptyDataRetrievalLog() {
		return new DataRetrievalLog();
	}
	
	public void insertDataRetrievalLog(DataRetrievalLog dataRetrieval) {
		getHibernateTemplate().persist(dataRetrieval);
	}

	public void deleteDataRetrievalLog(DataRetrievalLog dataRetrieval) {
		log.debug("Into DataRetrievalLogDAOImpl.deleteDataRetrievalLog");
		getHibernateTemplate().delete(dataRetrieval);
	}
	
    public void updateDataRetrievalLog(DataRetrievalLog dataRetrieval)
    {
        log.debug("Into DataRetrievalLogDAOImpl.updateDataRetrievalLog");
        getHibernateTemplate().update(dataRetrieval);
    }
    
    /**
     * Yields null when the finder returns null or an empty list. If two rows share the request id,
     * a warning is logged and element 0 is returned.
     */
    public DataRetrievalLog queryDataRetrievalLogByReqId(Integer id) {
		log.debug("Into DataRetrievalStatusDAOImpl.queryDataRetrievalStatusByReqId(" + id + ")");

		DataRetrievalLog query = new DataRetrievalLog();
		query.setReqid(id);
		List result = findByExample(query);
		if (result != null && result.size() != 0) {
			if (result.size() > 1)
				log.warn("More than 1 result found for queryDataRetrievalLogByReqId(" + id + ")");
			return (DataRetrievalLog) result.get(0);
		}

		return null;
	}
    
    

}
