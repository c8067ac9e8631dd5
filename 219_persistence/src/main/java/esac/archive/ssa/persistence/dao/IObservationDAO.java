/*
 * Declares storage for Observation records and two lookups that return a single Observation, not a
 * list, for an observing mode and a start/end time range.
 */
package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.ObservingMode;

import java.util.Date;

public interface IObservationDAO {

  Observation getEmptyObservation();

  void insertObservation(Observation observation);

  /**
   * Delete the specified model.
   *
   * @param observation model to be removed
   */
  void deleteObservation(Observation observation);

  Observation queryObservationByObservingModeAndTimeRange(final ObservingMode _observingMode, final Date starttime,
      final Date endtime) throws Exception;

  /**
   * Adds a type string to the mode and range filter; like the simpler lookup, it declares a plain
   * checked Exception.
   */
  Observation
      queryObservationByObservingModeAndTypeandTimeRange(final ObservingMode _observingMode, final String type,
          final Date starttime, final Date endtime) throws Exception;

}
