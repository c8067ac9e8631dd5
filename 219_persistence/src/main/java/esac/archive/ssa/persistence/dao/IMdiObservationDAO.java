package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.MdiObservation;

/**
 * DAO for MdiObservation records; supports only create, insert and delete.
 */
public interface IMdiObservationDAO {

  /**
   * Returns a new, unsaved MdiObservation for the caller to fill.
   */
  MdiObservation getEmptyMdiObservation();

  void insertMdiObservation(MdiObservation mdiObservation);

  /**
   * Delete the specified model.
   *
   * @param mdiObservation
   *            model to be removed
   */
  void deleteMdiObservation(MdiObservation mdiObservation);
}
