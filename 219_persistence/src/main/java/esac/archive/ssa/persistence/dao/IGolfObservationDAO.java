package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.GolfObservation;

/**
 * DAO for GolfObservation records; supports only create, insert and delete.
 */
public interface IGolfObservationDAO {

  /**
   * Returns a new, unsaved GolfObservation for the caller to fill.
   */
  GolfObservation getEmptyGolfObservation();

  void insertGolfObservation(GolfObservation golfObservation);

  /**
   * Delete the specified model.
   *
   * @param golfObservation
   *            model to be removed
   */
  void deleteGolfObservation(GolfObservation golfObservation);
}
