/*
 * Persists and deletes CdsObservation entities through the HibernateTemplate from AbstractDAOImpl,
 * logging each call at debug level. A caller gets a blank instance from getEmptyCdsObservation,
 * fills it, and passes it to insertCdsObservation. No query methods are defined here.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.ICdsObservationDAO;
import esac.archive.ssa.persistence.model.CdsObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CdsObservationDAOImpl extends AbstractDAOImpl implements ICdsObservationDAO {

	private static Log log = LogFactory.getLog(CdsObservationDAOImpl.class);

	public CdsObservationDAOImpl() {
    }

    /**
     * @see esac.archive.ssa.persistence.aux.AbstractDAOImpl#getPersistentClass()
     */
    @Override
    public final Class getPersistentClass() {
        // Base-class hook naming CdsObservation as the entity class this DAO serves.
        return CdsObservation.class;
    }

	public final CdsObservation getEmptyCdsObservation() {
	    log.debug("Into CdsObservationDAOImpl.getEmptyCdsObservation");
		return new CdsObservation();
	}
	
	public final void deleteCdsObservation(CdsObservation cds) {
	    log.debug("Into CdsObservationDAOImpl.deleteCdsObservation");
		this.getHibernateTemplate().delete(cds);
	}
	
	public final void insertCdsObservation(CdsObservation cds) {
	    log.debug("Into CdsObservationDAOImpl.insertCdsObservation");
		// The bean's toString is concatenated into the message before the call, so the string is
		// built even when debug logging is off.
		log.debug("Persisting CdsObservationDAOTest Bean [" + cds + "]");
		this.getHibernateTemplate().persist(cds);
	}

}
