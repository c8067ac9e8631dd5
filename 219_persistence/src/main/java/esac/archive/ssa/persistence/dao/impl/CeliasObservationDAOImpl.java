/*
 * Persists and deletes CeliasObservation entities through the HibernateTemplate inherited from
 * AbstractDAOImpl, with a debug log line on each call. Callers obtain a blank instance from
 * getEmptyCeliasObservation, populate it and hand it to insertCeliasObservation. Deletion takes an
 * entity the caller already holds.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.ICeliasObservationDAO;
import esac.archive.ssa.persistence.model.CeliasObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CeliasObservationDAOImpl extends AbstractDAOImpl implements ICeliasObservationDAO {

	private static Log log = LogFactory.getLog(CeliasObservationDAOImpl.class);

	public CeliasObservationDAOImpl() {
    }

    /**
     * @see esac.archive.ssa.persistence.aux.AbstractDAOImpl#getPersistentClass()
     */
    @Override
    public final Class getPersistentClass() {
        // Base-class hook that fixes CeliasObservation as this DAO's entity type.
        return CeliasObservation.class;
    }

	public final CeliasObservation getEmptyCeliasObservation() {
	    log.debug("Into CeliasObservationDAOImpl.getEmptyCeliasObservation");
		return new CeliasObservation();
	}
	
	public final void deleteCeliasObservation(CeliasObservation cds) {
	    log.debug("Into CeliasObservationDAOImpl.deleteCeliasObservation");
		this.getHibernateTemplate().delete(cds);
	}
	
	public final void insertCeliasObservation(CeliasObservation celiasObservation) {
	    log.debug("Into CeliasObservationDAOImpl.insertCeliasObservation");
		// The bean's toString is concatenated into the message eagerly, whatever the debug level.
		log.debug("Persisting CeliasObservation Bean [" + celiasObservation + "]");
		this.getHibernateTemplate().persist(celiasObservation);
	}

}
