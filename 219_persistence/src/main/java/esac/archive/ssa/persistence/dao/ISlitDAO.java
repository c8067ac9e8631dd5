package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.Slit;

/**
 * DAO for Slit records, identified by id together with instrument.
 */
public interface ISlitDAO {

  /**
   * Returns a new, unsaved Slit for the caller to fill.
   */
  Slit getEmptySlit();

  void insertSlit(Slit slit);

  /**
   * A slit id is looked up together with its instrument name.
   */
  Slit querySlitByIdAndInstrument(String id, String instrument) throws Exception;

  /**
   * Delete the specified model.
   *
   * @param slit
   *            model to be removed
   */
  void deleteSlit(Slit slit);
}
