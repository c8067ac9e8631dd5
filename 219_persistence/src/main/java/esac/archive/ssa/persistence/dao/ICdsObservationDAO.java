package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.CdsObservation;

/**
 * DAO for CdsObservation records; supports only create, insert and delete.
 */
public interface ICdsObservationDAO {

  /**
   * Returns a new, unsaved CdsObservation for the caller to fill.
   */
  CdsObservation getEmptyCdsObservation();

  void insertCdsObservation(CdsObservation cdsObservation);

  /**
   * Delete the specified model.
   *
   * @param cdsObservation
   *            model to be removed
   */
  void deleteCdsObservation(CdsObservation cdsObservation);
}
