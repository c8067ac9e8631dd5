/*
 * Persists and deletes GolfObservation records through the HibernateTemplate inherited from
 * AbstractDAOImpl, and hands out new unsaved beans for callers to fill before inserting.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IGolfObservationDAO;
import esac.archive.ssa.persistence.model.GolfObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: FDSIDataCenter</p>
 *
 * <p>Description: Persistence layer Hibernate implementation for
 * the GolfObservation DAO class</p>
 *
 */
public class GolfObservationDAOImpl extends AbstractDAOImpl implements IGolfObservationDAO {

	private static Log log = LogFactory.getLog(GolfObservationDAOImpl.class);

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.aux.AbstractDAOImpl#getPersistentClass()
	 */
	public final Class getPersistentClass() {
		// Reports GolfObservation as the entity type this DAO manages.
		return GolfObservation.class;
	}

	/**
	 * Returns a GolfObservation Bean
	 */
	public final GolfObservation getEmptyGolfObservation() {
		log.debug("Into GolfObservationDAOImpl.getEmptyGolfObservation");
		// Returns a transient bean; nothing reaches the database until it is passed to
		// insertGolfObservation.
		return new GolfObservation();
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IGolfObservationDAO#deleteGolfObservation(esac.archive.ssa.persistence.model.GolfObservation)
	 */
	public final void deleteGolfObservation(GolfObservation golfObservation) {
		log.debug("Into GolfObservationDAOImpl.deleteGolfObservation");
		// Hibernate deletes the row matching the bean's identifier.
		this.getHibernateTemplate().delete(golfObservation);
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IGolfObservationDAO#insertGolfObservation(esac.archive.ssa.persistence.model.GolfObservation)
	 */
	public final void insertGolfObservation(GolfObservation golfObservation) {
		log.debug("Into GolfObservationDAOImpl.insertGolfObservation");
		log.debug("Persisting GolfObservation Bean [" + golfObservation + "]");
		// persist makes the bean managed; the insert itself may wait until the session flushes, so
		// database errors can appear after this call returns.
		this.getHibernateTemplate().persist(golfObservation);
	}
}
