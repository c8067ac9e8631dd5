package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.Observatory;

/**
 * This interface defines a DAO focussed on CRUD actions involving the
 * Observatory object.
 * 
 */
public interface IObservatoryDAO {

  /**
   * Returns a new, unsaved Observatory to be filled and then inserted.
   */
  Observatory getEmptyObservatory();
  
	/**
	 * Stores a new Observatory record in the SSA database.
	 */
	void insertObservatory(Observatory instances);
	
	/**
	 * Hibernate implementation of a method which queries for a single observatory record
	 * object from the SSA database.
	 *       
	 * @see Observatory
	 * @see DetachedCriteria
	 * @param name
	 * 		name of the observatory attribute of the desired SSA database record
	 * @return Observatory matching record 
	 */
	Observatory queryObservatoryByName(String name) ;

	
	 /**
   * Delete the specified model.
   * 
   * @param observatory model to be removed
   */
  void deleteObservatory(Observatory observatory);

	
}
