/*
 * Provides blank observation records and persists or deletes them through the inherited Hibernate
 * template, with no query methods. Each insert first writes the bean's string form to the debug
 * log, then hands the bean to persist.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IErneObservationDAO;
import esac.archive.ssa.persistence.model.ErneObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @see esac.archive.ssa.persistence.model.ErneObservation
 */

public class ErneObservationDAOImpl extends AbstractDAOImpl implements
		IErneObservationDAO {
	
	/** logger. */
	private static Log log = LogFactory.getLog(ErneObservationDAOImpl.class);
	
    public Class getPersistentClass()
    {
       return esac.archive.ssa.persistence.model.ErneObservation.class;
    }
	
	
	
	public ErneObservationDAOImpl() {
	}

	/**
	 * The new instance is not stored until it is given to insertErneObservation.
	 */
	public ErneObservation getEmptyErneObservation() {
		log.debug("Into ErneObservationDAOImpl.getEmptyErneObservation");
		return new ErneObservation();
	}
	
	public void deleteErneObservation(ErneObservation erneObservation) {
		log.debug("Into ErneObservationDAOImpl.deleteErneObservation");
		getHibernateTemplate().delete(erneObservation);
	}
	
	public void insertErneObservation(ErneObservation erneObservation) {
		log.debug("Into ErneObservationDAOImpl.insertErneObservation");
		// Java builds the concatenated message, and so calls the bean's toString, before the debug
		// level is checked.
		log.debug("Persisting ErneObservation Bean [" + erneObservation + "]");
		getHibernateTemplate().persist(erneObservation);
	}

}
