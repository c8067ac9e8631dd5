package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.CeliasObservation;

/**
 * DAO for CeliasObservation records; supports only create, insert and delete.
 */
public interface ICeliasObservationDAO {

  /**
   * Returns a new, unsaved CeliasObservation for the caller to fill.
   */
  CeliasObservation getEmptyCeliasObservation();

  void insertCeliasObservation(CeliasObservation celiasObservation);

  /**
   * Delete the specified model.
   *
   * @param celiasObservation
   *            model to be removed
   */
  void deleteCeliasObservation(CeliasObservation celiasObservation);
}
