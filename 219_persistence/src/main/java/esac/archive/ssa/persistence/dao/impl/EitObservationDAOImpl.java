/*
 * Creates blank observation records and stores or removes them through the inherited Hibernate
 * template; it offers no lookup. Before each insert, the bean's string form is logged at debug
 * level.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IEitObservationDAO;
import esac.archive.ssa.persistence.model.EitObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @see esac.archive.ssa.persistence.model.EitObservation
 */

public class EitObservationDAOImpl extends AbstractDAOImpl implements
		IEitObservationDAO {
	
	/** logger. */
	private static Log log = LogFactory.getLog(EitObservationDAOImpl.class);
	
    public Class getPersistentClass()
    {
       return esac.archive.ssa.persistence.model.EitObservation.class;
    }
	
	
	
	public EitObservationDAOImpl() {
	}

	/**
	 * The returned instance stays unsaved until it is passed to insertEitObservation.
	 */
	public EitObservation getEmptyEitObservation() {
		log.debug("Into EitObservationDAOImpl.getEmptyEitObservation");
		return new EitObservation();
	}
	
	public void deleteEitObservation(EitObservation eitObservation) {
		log.debug("Into EitObservationDAOImpl.deleteEitObservation");
		getHibernateTemplate().delete(eitObservation);
	}
	
	public void insertEitObservation(EitObservation eitObservation) {
		log.debug("Into EitObservationDAOImpl.insertEitObservation");
		// Concatenating the bean into this message calls its toString even when debug logging is
		// disabled, because Java builds the string before the call.
		log.debug("Persisting EitObservation Bean [" + eitObservation + "]");
		getHibernateTemplate().persist(eitObservation);
	}

}
