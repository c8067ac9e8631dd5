/*
 * Reads and writes ScienceObject rows through the base class's Hibernate support, with a lookup by
 * object id that returns the first match.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IScienceObjectDAO;
import esac.archive.ssa.persistence.model.ScienceObject;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScienceObjectDAOImpl extends AbstractDAOImpl implements
		IScienceObjectDAO {

	private static Log log = LogFactory
			.getLog(ScienceObjectDAOImpl.class);
	
	
	/**
	 * Returns the persistent Class for this DAO.
	 */
	public final Class getPersistentClass() {
		return ScienceObject.class;
	}
	
	public final void deleteScienceObject(ScienceObject scienceObject){
		log.debug("Into ScienceObjectDAOImpl.deleteScienceObject");
		getHibernateTemplate().delete(scienceObject);
	}
	
	public final ScienceObject getEmptyScienceObject(){
		return new ScienceObject();
	}
	
	public final void insertScienceObject(ScienceObject scienceObject){
		getHibernateTemplate().persist(scienceObject);
	}
	
	public final ScienceObject queryScienceObjectById(String id){
		log.debug("Into ScienceObjectDAOImpl.queryScienceObjectById("+id+")");
		
		// The probe comes from getEmptyScienceObject, so it starts blank and only the object id is
		// set before findByExample runs.
		ScienceObject scienceObjectExample = getEmptyScienceObject();
		scienceObjectExample.setObjectId(id);
	    List list = findByExample(scienceObjectExample);
	    if (list == null || list.size()==0){
	    	return null;
	    } else {
	    	// An id is expected to identify one object, but duplicates are only logged at warn
	    	// level and the first row in list order is returned; no match gives null.
	    	if (list.size()>1) {
	    		log.warn("More than 1 result found for queryScienceObjectById("+id+")");
			}	    		
	        ScienceObject result = (ScienceObject)list.get(0);
	        return result;
	    }
	}
	
}
