/*
 * Reads and writes Observatory rows through the base class's Hibernate support. It offers a
 * blank-entity factory, persist and delete through the template, and a lookup by name.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IObservatoryDAO;
import esac.archive.ssa.persistence.model.Observatory;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObservatoryDAOImpl extends AbstractDAOImpl implements
		IObservatoryDAO {

	private static Log log = LogFactory
			.getLog(ObservatoryDAOImpl.class);
	
	public ObservatoryDAOImpl(){
	}
	
	/**
	 * Returns the persistent Class for this DAO.
	 */
	public final Class getPersistentClass() {
		return Observatory.class;
	}

	public final Observatory getEmptyObservatory(){
		return new Observatory();
	}
	
	public final void insertObservatory(Observatory observatory){
		getHibernateTemplate().persist(observatory);
	
	}
	
	public final void deleteObservatory(Observatory observatory){
		log.debug("Into ObservatoryDAOImpl.deleteObservatory");
		getHibernateTemplate().delete(observatory);
	}
	
	public final Observatory queryObservatoryByName(String observatory){
		// The lookup goes by example: a new Observatory with only its name set is the probe handed
		// to findByExample.
		Observatory ObservatoryExample = new Observatory();
		ObservatoryExample.setName(observatory);
	    List list = findByExample(ObservatoryExample);
	    if (list == null || list.size()==0){
	    	return null;
	    } else {
	    	// Unlike the criteria lookups for observations and observing modes, duplicate names
	    	// are only logged at warn level. The first row in list order is returned, so callers
	    	// cannot tell a unique hit from an ambiguous one.
	    	if (list.size()>1) {
	    		log.warn("More than 1 result found for queryObservatoryByName("+observatory+")");
			}	    		
	        Observatory result = (Observatory)list.get(0);
	        return result;
	    }
	}
	
}
