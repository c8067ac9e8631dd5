/*
 * Creates, deletes and stores LascoObservation objects through the Spring HibernateTemplate, and
 * logs entry to the create, delete and insert methods at debug level.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.ILascoObservationDAO;
import esac.archive.ssa.persistence.model.LascoObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LascoObservationDAOImpl extends AbstractDAOImpl implements
		ILascoObservationDAO {
	
	private static Log log = LogFactory.getLog(LascoObservationDAOImpl.class);
	
	public final Class getPersistentClass() {
    	
        return LascoObservation.class;
    }

	public final LascoObservation getEmptyLascoObservation()
	{
		log.debug("Into LascoObservationDAOImpl.getEmptyLascoObservation");
		
		return new LascoObservation();
	}

	public final void deleteLascoObservation(LascoObservation lascoObservation)
	{
		log.debug("Into LascoObservationDAOImpl.deleteLascoObservation");
		
		this.getHibernateTemplate().delete(lascoObservation);
	}
	
	/**
	 * Persists the current LascoObservation to the database.
	 */
	public final void insertLascoObservation(LascoObservation obs) {
	
		log.debug("Into LascoObservationDAOImpl.insertLascoObservation");
		// Concatenating obs calls its toString, and this happens even when debug logging is off,
		// because the message is built before log.debug is called.
		log.debug("Persisting LascoObservation Bean ["+obs+"]");
		
		// persist attaches the new observation to the session, and the row is written on flush.
		this.getHibernateTemplate().persist(obs);
	}

}
