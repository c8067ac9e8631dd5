package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.DataRetrievalStatus;

/**
 * DAO for DataRetrievalStatus records, resolved by name.
 */
public interface IDataRetrievalStatusDAO {

  /**
   * Returns a new, unsaved DataRetrievalStatus for the caller to fill.
   */
  DataRetrievalStatus getEmptyDataRetrievalStatus();

  void insertDataRetrievalStatus(DataRetrievalStatus dataRetrievalStatus);

  /**
   * Looks up a single status record by its name.
   */
  DataRetrievalStatus queryDataRetrievalStatusByName(String name);

  /**
   * Delete the specified model.
   *
   * @param dataRetrievalStatus
   *            model to be removed
   */
  void deleteDataRetrievalStatus(DataRetrievalStatus dataRetrievalStatus);
}
