/*
 * Persists and deletes CostepObservation entities through the HibernateTemplate inherited from
 * AbstractDAOImpl, writing a debug log line on each call. Callers obtain a blank instance from
 * getEmptyCostepObservation, populate it and pass it to insertCostepObservation. Deletion takes an
 * entity the caller already holds.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.ICostepObservationDAO;
import esac.archive.ssa.persistence.model.CostepObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CostepObservationDAOImpl extends AbstractDAOImpl implements ICostepObservationDAO {

	private static Log log = LogFactory.getLog(CostepObservationDAOImpl.class);

	public CostepObservationDAOImpl() {
    }

    /**
     * @see esac.archive.ssa.persistence.aux.AbstractDAOImpl#getPersistentClass()
     */
    @Override
    public final Class getPersistentClass() {
        // Base-class hook that fixes CostepObservation as this DAO's entity type.
        return CostepObservation.class;
    }

	public final CostepObservation getEmptyCostepObservation() {
	    log.debug("Into CostepObservationDAOImpl.getEmptyCostepObservation");
		return new CostepObservation();
	}
	
	public final void deleteCostepObservation(CostepObservation cds) {
	    log.debug("Into CostepObservationDAOImpl.deleteCostepObservation");
		this.getHibernateTemplate().delete(cds);
	}
	
	public final void insertCostepObservation(CostepObservation costepObservation) {
	    log.debug("Into CostepObservationDAOImpl.insertCostepObservation");
		// The bean's toString is concatenated into the message eagerly, so it runs whatever the
		// debug level.
		log.debug("Persisting CostepObservation Bean [" + costepObservation + "]");
		this.getHibernateTemplate().persist(costepObservation);
	}

}
