/*
 * Declares the storage operations for FullDiskSolarImage records: a factory, insert, delete and
 * update, and queries that select images either by observing mode and time or by instrument,
 * resolution and a start/end window. The windowed searches come in pairs, a list form returning a
 * raw List and a count form returning Integer with identical arguments, and every query declares a
 * checked Exception.
 */
package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.FullDiskSolarImage;
import esac.archive.ssa.persistence.model.ObservingMode;

import java.util.Date;
import java.util.List;

public interface IFullDiskSolarImageDAO {

  FullDiskSolarImage getEmptyFullDiskSolarImage();

  void insertFullDiskSolarImage(FullDiskSolarImage fullDiskSolarImage);

  void deleteFullDiskSolarImage(FullDiskSolarImage fullDiskSolarImage);

  void updateFullDiskSolarImage(FullDiskSolarImage fullDiskSolarImage);

  List queryFullDiskSolarImagesByObservingModeAndTime(final ObservingMode _observingMode, final Date _datetime)
      throws Exception;

  /**
   * Narrows the previous lookup with an extra type string.
   */
  List queryFullDiskSolarImagesByObservingModeAndTypeAndTime(final ObservingMode _observingMode, final String type,
      final Date _datetime) throws Exception;

  List queryFullDiskSolarImagesByInstrumentResolutionWaveAndTime(final String instrumentName,
      final Date startTime, final Date endTime, final Integer resolution, final String wave) throws Exception;

  Integer countFullDiskSolarImagesByInstrumentResolutionWaveAndTime(final String instrumentName,
      final Date startTime, final Date endTime, final Integer resolution, final String wave) throws Exception;

  /**
   * Same windowed search as the wave pair, with an observation type string in place of the wave
   * filter; resolution is an Integer here, while the coronal image queries take it as a String.
   */
  List queryFullDiskSolarImagesByInstrumentResolutionObsTypeAndTime(final String instrumentName,
      final Date startTime, final Date endTime, final Integer resolution, final String obsType) throws Exception;

  Integer countFullDiskSolarImagesByInstrumentResolutionObsTypeAndTime(final String instrumentName,
      final Date startTime, final Date endTime, final Integer resolution, final String obsType) throws Exception;

}
