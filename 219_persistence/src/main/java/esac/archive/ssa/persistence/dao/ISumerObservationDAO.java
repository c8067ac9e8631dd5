package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.SumerObservation;

/**
 * DAO for SumerObservation records; supports only create, insert and delete.
 */
public interface ISumerObservationDAO {

  /**
   * Returns a new, unsaved SumerObservation for the caller to fill.
   */
  SumerObservation getEmptySumerObservation();

  void insertSumerObservation(SumerObservation sumerObservation);

  /**
   * Delete the specified model.
   *
   * @param sumerObservation
   *            model to be removed
   */
  void deleteSumerObservation(SumerObservation sumerObservation);
}
