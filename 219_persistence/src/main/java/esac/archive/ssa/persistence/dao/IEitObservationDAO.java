package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.EitObservation;

public interface IEitObservationDAO {

  EitObservation getEmptyEitObservation();

  void insertEitObservation(EitObservation eitObservation);

  /**
   * Delete the specified model.
   *
   * @param eitObservation
   *            model to be removed
   */
  void deleteEitObservation(EitObservation eitObservation);
}
