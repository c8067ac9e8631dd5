/*
 * Creates, deletes and looks up Campaign entities through the Spring HibernateTemplate and the
 * example-query helper inherited from AbstractDAOImpl. Each lookup builds a blank Campaign, sets
 * one field on it and passes it to findByExample. The resulting list is then reduced to a single
 * Campaign or null.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.ICampaignDAO;
import esac.archive.ssa.persistence.model.Campaign;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CampaignDAOImpl extends AbstractDAOImpl implements ICampaignDAO {

	private static Log log = LogFactory.getLog(CampaignDAOImpl.class);

	public CampaignDAOImpl() {
    }

    /**
     * @see esac.archive.ssa.persistence.aux.AbstractDAOImpl#getPersistentClass()
     */
    @Override
    public final Class getPersistentClass() {
        // Base-class hook naming Campaign as the entity class this DAO serves.
        return Campaign.class;
    }

	public final Campaign getEmptyCampaign() {
		return new Campaign();
	}
	
	public final void insertCampaign(Campaign campaign) {
		this.getHibernateTemplate().persist(campaign);
	}
	
	public final void deleteCampaign(Campaign campaign) {
	    log.debug("Into CampaignDAOImpl.deleteCampaign");
        this.getHibernateTemplate().delete(campaign);
	}

	/**
	 * Returns null when nothing matches. When several campaigns share the name, it logs a warning
	 * and still returns the first element of the list, so callers get one Campaign or null and
	 * never a list.
	 */
	public final Campaign queryCampaignByName(String campaignName) {
	    log.debug("Into CampaignDAOImpl.queryCampaignByName(" + campaignName + ")");
	    
	    Campaign campaignExample = new Campaign();
	    campaignExample.setName(campaignName);
	    
	    List campaignList = findByExample(campaignExample);
	    
	    if ((campaignList == null) || (campaignList.size() == 0)) {
	        return null;
	    } else if (campaignList.size() > 1) {
	        log.warn("More than 1 result found for queryCampaignByName(" + campaignName + ")");
	    }
	    return (Campaign) campaignList.get(0);
	}

    /**
     * Follows the same pattern as the name lookup but is keyed on the number: for example, two
     * rows with number 3 produce a warning and return the first of the two.
     */
    public final Campaign queryCampaignByNumber(Integer campaignNumber) {
        log.debug("Into CampaignDAOImpl.queryCampaignByNumber(" + campaignNumber + ")");
        
        Campaign campaignExample = new Campaign();
        campaignExample.setNumber(campaignNumber);
        
        List campaignList = findByExample(campaignExample);
        
        if ((campaignList == null) || (campaignList.size() == 0)) {
            return null;
        } else if (campaignList.size() > 1) {
            log.warn("More than 1 result found for queryCampaignByNumber(" + campaignNumber + ")");
        }
        return (Campaign) campaignList.get(0);
    }
}
