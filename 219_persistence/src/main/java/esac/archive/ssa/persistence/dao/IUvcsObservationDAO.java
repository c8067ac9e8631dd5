package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.UvcsObservation;

/**
 * DAO for UvcsObservation records; supports only create, insert and delete.
 */
public interface IUvcsObservationDAO {

  /**
   * Returns a new, unsaved UvcsObservation for the caller to fill.
   */
  UvcsObservation getEmptyUvcsObservation();

  void insertUvcsObservation(UvcsObservation uvcsObservation);

  /**
   * Delete the specified model.
   *
   * @param uvcsObservation
   *            model to be removed
   */
  void deleteUvcsObservation(UvcsObservation uvcsObservation);
}
