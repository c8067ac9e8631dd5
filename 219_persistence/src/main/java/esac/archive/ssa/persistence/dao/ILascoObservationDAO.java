package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.LascoObservation;

/**
 * DAO for LascoObservation records; supports only create, insert and delete.
 */
public interface ILascoObservationDAO {

  /**
   * Returns a new, unsaved LascoObservation for the caller to fill.
   */
  LascoObservation getEmptyLascoObservation();

  void insertLascoObservation(LascoObservation lascoObservation);

  /**
   * Delete the specified model.
   *
   * @param lascoObservation
   *            model to be removed
   */
  void deleteLascoObservation(LascoObservation lascoObservation);
}
