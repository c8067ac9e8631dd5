package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.VirgoObservation;

/**
 * DAO for VirgoObservation records; supports only create, insert and delete.
 */
public interface IVirgoObservationDAO {

  /**
   * Returns a new, unsaved VirgoObservation for the caller to fill.
   */
  VirgoObservation getEmptyVirgoObservation();

  void insertVirgoObservation(VirgoObservation virgoObservation);

  /**
   * Delete the specified model.
   *
   * @param virgoObservation
   *            model to be removed
   */
  void deleteVirgoObservation(VirgoObservation virgoObservation);
}
