/*
 * Deletes and persists SumerObservation records through the inherited Hibernate template and
 * returns blank SumerObservation instances for callers to fill. Each method logs its entry at
 * debug level, and no query methods are defined.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.ISumerObservationDAO;
import esac.archive.ssa.persistence.model.SumerObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO to manage SumerObservation entities.
 * 
 */

public class SumerObservationDAOImpl extends AbstractDAOImpl implements ISumerObservationDAO {
	
	private static Log log = LogFactory.getLog(SumerObservationDAOImpl.class);
	
    public final Class getPersistentClass() {
        return SumerObservation.class;
    } 
  
	public final SumerObservation getEmptySumerObservation() {
        log.debug("Into SumerObservationDAOImpl.getEmptySumerObservation");
		return new SumerObservation();
	} 

	public final void deleteSumerObservation(SumerObservation sumerObservationBean) {
		log.debug("Into SumerObservationDAOImpl.deleteSumerObservation");
		this.getHibernateTemplate().delete(sumerObservationBean);
	} 

	public final void insertSumerObservation(SumerObservation sumerObservationBean) {
        log.debug("Into SumerObservationDAOImpl.insertSumerObservation");
        // The bean is concatenated into the message, so its toString output is what the debug log
        // shows. The string is built even when debug logging is off.
        log.debug("Persisting SumerObservation Bean [" + sumerObservationBean + "]");
		this.getHibernateTemplate().persist(sumerObservationBean);
	} 
	
}
