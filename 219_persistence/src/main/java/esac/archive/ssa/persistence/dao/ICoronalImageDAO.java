/*
 * Declares the storage operations for CoronalImage records: an empty-instance factory, insert,
 * update and delete, plus lookups by time. Each lookup returns a raw List, so callers cast every
 * element, and declares a plain checked Exception.
 */
package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.CoronalImage;
import esac.archive.ssa.persistence.model.ObservingMode;

import java.util.Date;
import java.util.List;

public interface ICoronalImageDAO {

  CoronalImage getEmptyCoronalImage();

  void insertCoronalImage(CoronalImage coronalImage);

  void deleteCoronalImage(CoronalImage coronalImage);

  List queryCoronalImagesByObservingModeAndTime(final ObservingMode _observingMode, final Date _datetime) throws Exception;

  void updateCoronalImage(CoronalImage ci);

  List queryCoronalImagesByInstrumentResolutionAndTime(final String instrumentName, final String resolution, final Date startTime,
      final Date endTime, Integer numberImages) throws Exception;

  /**
   * Takes exactly the same arguments as the list query above, so one set of arguments serves both
   * the count and the matching fetch.
   */
  Integer countCoronalImagesByInstrumentResolutionAndTime(final String instrumentName, final String resolution, final Date startTime,
      final Date endTime, Integer numberImages) throws Exception;
}
