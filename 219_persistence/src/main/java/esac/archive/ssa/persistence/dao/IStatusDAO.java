package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.Status;

/**
 * The Status of a result set which is to be retrieved from the SSA system is 
 * maintained in the database.
 */
public interface IStatusDAO {

	
	/**
	 * Returns a new, unsaved Status to be filled and then inserted.
	 */
	Status getEmptyStatus();
	
	/**
	 * Stores a new Status record in the SSA database.
	 */
	void insertStatus(Status instances);
	
	
	/**
	 * Hibernate implementation of a method which queries for a single status 
	 * object from the SSA database.
	 *       
	 * @see Status
	 * @see DetachedCriteria
	 * @param name
	 * 		name of the status attribute of the desired SSA database record
	 * @return Status matching record 
	 */
	Status queryStatusByName(String name);

	/**
	 * Delete the specified model.
	 * 
	 * @param status model to be removed
	 */
	void deleteStatus(Status status);
}
