/*
 * Declares storage for IngestQueue entries, a filtered listing and a count that share one
 * FilterDTO, and a lookup of the queue entry for a given ImportLog, which declares a checked
 * Exception.
 */
package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.aux.FilterDTO;
import esac.archive.ssa.persistence.model.ImportLog;
import esac.archive.ssa.persistence.model.IngestQueue;

import java.util.List;

public interface IIngestQueueDAO {

  IngestQueue getEmptyIngestQueue();

  void insertIngestQueue(IngestQueue ingestQueue);

  /**
   * Delete the specified model.
   *
   * @param ingestQueue  model to be removed
   */
  void deleteIngestQueue(IngestQueue ingestQueue);

  List getAll(FilterDTO sequenceFilter);

  Integer getCountOfAll(FilterDTO sequenceFilter);

  IngestQueue findIngestQueueByImportLog(ImportLog importLog) throws Exception;

}
