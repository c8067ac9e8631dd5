package esac.archive.ssa.persistence.dao;

import esac.archive.ssa.persistence.model.Campaign;

/**
 * DAO for Campaign records, looked up by name or by number.
 */
public interface ICampaignDAO {

  /**
   * Returns a new, unsaved Campaign to be filled and then inserted.
   */
  Campaign getEmptyCampaign();

  void insertCampaign(Campaign campaign);

  /**
   * Hibernate implementation of a method which queries for a single campaign
   * object from the SSA database.
   *
   * @see Campaign
   * @see DetachedCriteria
   * @param name
   *            name of the campaign attribute of the desired SSA database record
   * @return Campaign matching record
   */
  Campaign queryCampaignByName(String name);

  /**
   * Looks up a single campaign by its number rather than by its name.
   */
  Campaign queryCampaignByNumber(Integer number);

  /**
   * Delete the specified model.
   *
   * @param campaign
   *            model to be removed
   */
  void deleteCampaign(Campaign campaign);
}
