package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.StatsGroup;

/**
 * DAO for StatsGroup records; supports only create, insert and delete.
 */
public interface IStatsGroupDAO {

  /**
   * Returns a new, unsaved StatsGroup for the caller to fill.
   */
  StatsGroup getEmptyStatsGroup();

  void insertStatsGroup(StatsGroup statsGroup);

  /**
   * Delete the specified model.
   *
   * @param statsGroup
   *            model to be removed
   */
  void deleteStatsGroup(StatsGroup statsGroup);
}
