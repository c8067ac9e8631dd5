package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.ScienceObject;

/**
 * DAO for ScienceObject records, looked up by a String id.
 */
public interface IScienceObjectDAO {

  /**
   * Returns a new, unsaved ScienceObject for the caller to fill.
   */
  ScienceObject getEmptyScienceObject();

  /**
   * Stores a new ScienceObject record in the SSA database.
   */
  void insertScienceObject(ScienceObject object);

  /**
   * Hibernate implementation of a method which queries for a single
   * ScienceObject object from the SSA database.
   *
   * @see ScienceObject
   * @see DetachedCriteria
   * @param id
   *            id of the desired SSA database record
   * @return ScienceObject matching record
   */
  ScienceObject queryScienceObjectById(String id);

  /**
   * Delete the specified model.
   *
   * @param scienceObject
   *            model to be removed
   */
  void deleteScienceObject(ScienceObject scienceObject);

}
