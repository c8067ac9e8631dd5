/*
 * Reads and writes ObservingMode rows through the base class's Hibernate support. Its one lookup
 * filters by mode name and by the name of the linked instrument, and it treats the result as
 * unique. It returns null for no row and the row for one, and throws an Exception for more.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IObservingModeDAO;
import esac.archive.ssa.persistence.model.ObservingMode;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class ObservingModeDAOImpl extends AbstractDAOImpl implements
		IObservingModeDAO {

	private static Log log = LogFactory.getLog(ObservingModeDAOImpl.class);
	
	
	public ObservingModeDAOImpl(){
	}
	
	/**
	 * Returns the persistent Class for this DAO.
	 */
	public final Class getPersistentClass() {
		return ObservingMode.class;
	}

	public final ObservingMode getEmptyObservingMode(){
		return new ObservingMode();
	}
	
	public final void insertObservingMode(ObservingMode observingMode){
		getHibernateTemplate().persist(observingMode);
	}

		
	public final void deleteObservingMode(ObservingMode observingMode){
		log.debug("Into ObservingModeDAOImpl.deleteObservingMode");
		getHibernateTemplate().delete(observingMode);
	}
	
	public final ObservingMode queryObservingModeByNameAndInstrument(String observingMode, String instrument)  throws Exception {
		// Only the instrument is checked for null; the mode name goes into the equality
		// restriction as given.
		if (instrument == null) {
			throw new Exception("ObservingModeDAOImpl.queryObservingModeByNameAndInstrument does not accept [null] as InstrumentValue");
		}

		DetachedCriteria dc = DetachedCriteria.forClass(ObservingMode.class);
		dc.add(Restrictions.eq("name", observingMode));
		// alias the instrument association so it can be filtered by name
		dc.createAlias("instrument", "instrument");
		// The instrument.name path resolves only because of the alias above. createAlias joins the
		// association as an inner join, so modes without an instrument never match.
		dc.add(Restrictions.eq("instrument.name", instrument));		

        List list = executeQuery(dc);
	    if (list == null || list.size()==0)	{
	    	return null;
	    } else {
	    	// Example: two modes with the same name under the same instrument make the call throw
	    	// rather than return either.
	    	if (list.size()>1) {
	    		throw new Exception("More than 1 result found for queryObservingModeByNameAndInstrument("+observingMode+","+instrument+")");
			}	    		
	        ObservingMode result = (ObservingMode) list.get(0);
	        return result;
	    }
	}
	
}
