/*
 * Creates, deletes and stores MdiObservation objects through the Spring HibernateTemplate, and
 * logs at debug level on entry to those three methods.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IMdiObservationDAO;
import esac.archive.ssa.persistence.model.MdiObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MdiObservationDAOImpl extends AbstractDAOImpl implements
		IMdiObservationDAO {
	
	private static Log log = LogFactory.getLog(MdiObservationDAOImpl.class);
	
	public final Class getPersistentClass() {
    	
        return MdiObservation.class;
    }
   
	public final MdiObservation getEmptyMdiObservation()
	{
		log.debug("Into MdiObservationDAOImpl.getEmptyMdiObservation");
		
		return new MdiObservation();
	}

	public final void deleteMdiObservation(MdiObservation mdiObservation)
	{
		log.debug("Into MdiObservationDAOImpl.deleteMdiObservation");
		
		this.getHibernateTemplate().delete(mdiObservation);
	}
	
	/**
	 * Persists the current mdiObservation to the database.
	 */
	public final void insertMdiObservation(MdiObservation obs) {
	
		log.debug("Into MdiObservationDAOImpl.insertMdiObservation");
		// The bean is concatenated into the message, which calls its toString whether or not debug
		// output is enabled.
		log.debug("Persisting MdiObservation Bean ["+obs+"]");
		
		// persist takes a new, transient MdiObservation, which becomes managed and is written when
		// the session flushes.
		this.getHibernateTemplate().persist(obs);
	}

}
