package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.CostepObservation;

/**
 * DAO for CostepObservation records; supports only create, insert and delete.
 */
public interface ICostepObservationDAO {

  /**
   * Returns a new, unsaved CostepObservation for the caller to fill.
   */
  CostepObservation getEmptyCostepObservation();

  void insertCostepObservation(CostepObservation costepObservation);

  /**
   * Delete the specified model.
   *
   * @param costepObservation
   *            model to be removed
   */
  void deleteCostepObservation(CostepObservation costepObservation);
}
