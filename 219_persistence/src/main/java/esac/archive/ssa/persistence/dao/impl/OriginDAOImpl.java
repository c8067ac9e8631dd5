/*
 * Reads and writes Origin rows through the base class's Hibernate support. It offers a
 * blank-entity factory, persist and delete through the template, and a lookup by name that returns
 * the first match.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IOriginDAO;
import esac.archive.ssa.persistence.model.Origin;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OriginDAOImpl extends AbstractDAOImpl implements
		IOriginDAO {

	private static Log log = LogFactory
			.getLog(OriginDAOImpl.class);
	
	/**
	 * Returns the persistent Class for this DAO.
	 */
	public final Class getPersistentClass() {
		return Origin.class;
	}

	public final void deleteOrigin(Origin instrument){
		log.debug("Into OriginDAOImpl.deleteOrigin");
		getHibernateTemplate().delete(instrument);
	}

	public final Origin getEmptyOrigin(){
		log.debug("Into OriginDAOImpl.getEmptyOrigin");
	    return new Origin();
	}
	
	public final void insertOrigin(Origin instrument){
		log.debug("Into OriginDAOImpl.insertOrigin");
		getHibernateTemplate().persist(instrument);
	}
	
	public final Origin queryOriginByName(String instrumentName){
		log.debug("Into OriginDAOImpl.queryOriginByName("+instrumentName+")");
		// The lookup goes by example: a new Origin with only its name set is the probe passed to
		// findByExample.
		Origin instrumentExample = new Origin();
		instrumentExample.setName(instrumentName);
	    List list = findByExample(instrumentExample);
	    // No match yields null. Several matches are logged as a warning and the first in list
	    // order is returned, so callers cannot tell a unique hit from an ambiguous one.
	    if (list == null || list.size()==0){
	    	return null;
	    } else {
	    	if (list.size()>1) {
	    		log.warn("More than 1 result found for queryOriginByName("+instrumentName+")");
			}	    		
	        Origin result = (Origin)list.get(0);
	        return result;
	    }
	}
	
}
