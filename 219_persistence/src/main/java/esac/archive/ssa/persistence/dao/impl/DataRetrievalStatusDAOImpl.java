/*
 * Persists, removes and looks up retrieval status records through the inherited Hibernate
 * template. The lookup fills only the name of a blank probe record, hands it to findByExample and
 * collapses the matches to one record or null.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IDataRetrievalStatusDAO;
import esac.archive.ssa.persistence.model.DataRetrievalStatus;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataRetrievalStatusDAOImpl extends AbstractDAOImpl implements
		IDataRetrievalStatusDAO {
	
	private static Log log = LogFactory.getLog(DataRetrievalStatusDAOImpl.class);

    public Class getPersistentClass()
    {
       return esac.archive.ssa.persistence.model.DataRetrievalStatus.class;
    }

	
	public DataRetrievalStatusDAOImpl() {
	}

	/**
	 * Gives callers a blank, unsaved status, which is stored only through
	 * insertDataRetrievalStatus.
	 */
	public DataRetrievalStatus getEmptyDataRetrievalStatus() {
		log.debug("Into DataRetrievalStatusDAOImpl.getEmptyDataRetrievalStatus");
		return new DataRetrievalStatus();
	}

	public void insertDataRetrievalStatus(DataRetrievalStatus dataRetrieval) {
		log.debug("Into DataRetrievalStatusDAOImpl.insertDataRetrievalStatus");
		getHibernateTemplate().persist(dataRetrieval);
	}

	public void deleteDataRetrievalStatus(DataRetrievalStatus dataRetrieval) {
		log.debug("Into DataRetrievalStatusDAOImpl.deleteDataRetrievalStatus");
		getHibernateTemplate().delete(dataRetrieval);
	}

	/**
	 * A null or empty list from the finder yields null. With three matches the warning is logged
	 * and element 0 is returned, so the finder's ordering decides which record callers get.
	 */
	public DataRetrievalStatus queryDataRetrievalStatusByName(String name) {
		log.debug("Into DataRetrievalStatusDAOImpl.queryDataRetrievalStatusByName(" + name + ")");

		DataRetrievalStatus query = new DataRetrievalStatus();
		query.setName(name);
		List result = findByExample(query);
		if (result != null && result.size() != 0) {
			if (result.size() > 1)
				log.warn("More than 1 result found for queryDataRetrievalStatusByName(" + name + ")");
			return (DataRetrievalStatus) result.get(0);
		}

		return null;
	}
	


	

}
