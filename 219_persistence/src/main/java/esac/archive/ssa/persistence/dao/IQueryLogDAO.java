package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.QueryLog;

/**
 * Data access interface for the log of database search requests.
 * 
 * @see QueryLog
 */
public interface IQueryLogDAO {

	/**
	 * Returns a new, unsaved QueryLog to be filled and then inserted.
	 */
	QueryLog getEmptyQueryLog();

	/**
	 * Hibernate method to insert new QueryLog objects into the SSA database.
	 * 
     * @param queryLog
     *            the object to save.
     */
	void insertQueryLog(QueryLog queryLog);

	/**
	 * Delete the specified model.
	 * 
	 * @param queryLog model to be removed
	 */
	void deleteQueryLog(QueryLog queryLog);

}
