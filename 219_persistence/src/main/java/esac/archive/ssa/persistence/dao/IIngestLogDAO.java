/*
 * Declares storage for IngestLog records and five counters of ingested files over recent windows,
 * from five minutes to a week, each narrowed by a FilterDTO.
 */
package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.aux.FilterDTO;
import esac.archive.ssa.persistence.model.IngestLog;

public interface IIngestLogDAO {

  IngestLog getEmptyIngestLog();

  void insertIngestLog(IngestLog ingestLog);

  /**
   * Delete the specified model.
   *
   * @param ingestLog  model to be removed
   */
  void deleteIngestLog(IngestLog ingestLog);

  /**
   * These windows mirror the import counters in IImportLogDAO, so the same filter can measure both
   * stages.
   */
  Integer queryNumberOfIngestedFilesLast30Minutes(FilterDTO _queryParameters);

  Integer queryNumberOfIngestedFilesLast5Minutes(FilterDTO _queryParameters);

  Integer queryNumberOfIngestedFilesLastDay(FilterDTO _queryParameters);

  Integer queryNumberOfIngestedFilesLastHour(FilterDTO _queryParameters);

  Integer queryNumberOfIngestedFilesLastWeek(FilterDTO _queryParameters);

}
