package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.Study;

/**
 * DAO for Study records, looked up by name or by id and instrument.
 */
public interface IStudyDAO {

  /**
   * Returns a new, unsaved Study for the caller to fill.
   */
  Study getEmptyStudy();

  void insertStudy(Study study);

  /**
   * Hibernate implementation of a method which queries for a single study
   * object from the SSA database.
   *
   * @see Study
   * @see DetachedCriteria
   * @param name
   *            name of the study attribute of the desired SSA database record
   * @return Study matching record
   */
  Study queryStudyByName(String name);

  /**
   * A study id is looked up together with its instrument name; this method may throw.
   */
  Study queryStudyByIdAndInstrument(Integer id, String instrument) throws Exception;

  /**
   * Delete the specified model.
   *
   * @param study
   *            model to be removed
   */
  void deleteStudy(Study study);

  /**
   * Persists changes to a Study that is already stored.
   */
  void updateStudy(Study study);
}
