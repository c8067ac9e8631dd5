package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.ErneObservation;

public interface IErneObservationDAO {

  ErneObservation getEmptyErneObservation();

  void insertErneObservation(ErneObservation erneObservation);

  /**
   * Delete the specified model.
   *
   * @param erneObservation
   *            model to be removed
   */
  void deleteErneObservation(ErneObservation erneObservation);
}
