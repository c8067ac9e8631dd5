package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.SwanObservation;

/**
 * DAO for SwanObservation records; supports only create, insert and delete.
 */
public interface ISwanObservationDAO {

  /**
   * Returns a new, unsaved SwanObservation for the caller to fill.
   */
  SwanObservation getEmptySwanObservation();

  void insertSwanObservation(SwanObservation swanObservation);

  /**
   * Delete the specified model.
   *
   * @param swanObservation
   *            model to be removed
   */
  void deleteSwanObservation(SwanObservation swanObservation);
}
