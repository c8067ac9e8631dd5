package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.Origin;

/**
 * This interface defines a DAO focussed on CRUD actions involving the
 * Origin object.
 */
public interface IOriginDAO {

	/**
	 * Returns a new, unsaved Origin to be filled and then inserted.
	 */
	Origin getEmptyOrigin();
	
	/**
	 * Stores a new Origin record in the SSA database.
	 */
	void insertOrigin(Origin instances);
	
	/**
	 * Hibernate implementation of a method which queries for a single origin record
	 * object from the SSA database.
	 *       
	 * @see Origin
	 * @see DetachedCriteria
	 * @param name
	 * 		name of the origin attribute of the desired SSA database record
	 * @return Origin matching record 
	 */
	Origin queryOriginByName(String name) ;

	
	/**
   * Delete the specified model.
   * 
   * @param origin model to be removed
   */
  void deleteOrigin(Origin origin);

}
