/*
 * Returns blank SwanObservation instances and deletes or persists them through the inherited
 * Hibernate template, logging each method's entry at debug level. There are no lookup methods;
 * getPersistentClass reports SwanObservation as the entity type.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.ISwanObservationDAO;
import esac.archive.ssa.persistence.model.SwanObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO to manage SwanObservation entities.
 * 
 */

public class SwanObservationDAOImpl extends AbstractDAOImpl implements ISwanObservationDAO {
	
	private static Log log = LogFactory.getLog(SwanObservationDAOImpl.class);
	
    public final Class getPersistentClass() {
        return SwanObservation.class;
    } 
	 
	public final SwanObservation getEmptySwanObservation() {
        log.debug("Into SwanObservationDAOImpl.getEmptySwanObservation");
		return new SwanObservation();
	} 

	public final void deleteSwanObservation(SwanObservation swanObservationBean) {
		log.debug("Into SwanObservationDAOImpl.deleteSwanObservation");
		this.getHibernateTemplate().delete(swanObservationBean);
	} 

	public final void insertSwanObservation(SwanObservation swanObservationBean) {
        log.debug("Into SwanObservationDAOImpl.insertSwanObservation");
        // The message is assembled from the bean's toString before the call, even when debug
        // output is disabled.
        log.debug("Persisting SwanObservation Bean [" + swanObservationBean + "]");
		this.getHibernateTemplate().persist(swanObservationBean);
	} 
	
}
