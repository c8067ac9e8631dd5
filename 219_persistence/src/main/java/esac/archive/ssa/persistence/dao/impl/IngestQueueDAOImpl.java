/*
 * Stores, deletes and queries IngestQueue rows. Filtered listing and counting both start from the
 * Criteria that FilterDTO builds for IngestQueue, so the count uses the same filter as the list.
 * The lookup by ImportLog joins through the importLog association and matches on its importLogOid.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.aux.FilterDTO;
import esac.archive.ssa.persistence.dao.IIngestQueueDAO;
import esac.archive.ssa.persistence.model.ImportLog;
import esac.archive.ssa.persistence.model.IngestQueue;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class IngestQueueDAOImpl extends AbstractDAOImpl implements
		IIngestQueueDAO {

	private static Log log = LogFactory.getLog(IngestQueueDAOImpl.class);

	public final Class getPersistentClass() {

		return IngestQueue.class;
	}
	
	/**
	 * Deletes a persistent IngestQueue object
	 * @param ingestQueue
	 */
	public final void deleteIngestQueue(IngestQueue ingestQueue)
	{
		log.debug("Into IngestQueueDAOImpl.deleteIngestQueue");
		
		this.getHibernateTemplate().delete(ingestQueue);
	}
	
    
	public final IngestQueue getEmptyIngestQueue()
	{
		return new IngestQueue();
	}

	public final void insertIngestQueue(IngestQueue newIngesQueue) {
		
		this.getHibernateTemplate().persist(newIngesQueue);
	}

    
	public final List getAll(FilterDTO searchFilter) {
		
		// The two-argument executeQuery is given 1000 here, while getCountOfAll counts with the
		// same criteria and no such argument.
		DetachedCriteria criteria = searchFilter.createIngestQueueCriteriaFromFilter(this.getPersistentClass());
		
        return this.executeQuery(criteria, 1000);
	}
	
	public final Integer getCountOfAll(FilterDTO searchFilter) {
		
		DetachedCriteria criteria = searchFilter.createIngestQueueCriteriaFromFilter(this.getPersistentClass());
		
        return this.executeCountQuery(criteria);
	}
	
	public final IngestQueue findIngestQueueByImportLog(ImportLog importLog) throws Exception {
		
		// A null argument is rejected with a checked Exception instead of building a query with no
		// key to match.
		if(importLog==null)
			throw new Exception("IngestQueueDAOImpl.findIngestQueueByImportLog() -> Input is null");
		
		DetachedCriteria criteria = DetachedCriteria.forClass(IngestQueue.class);

		//importLog is an association, so we need to navigate through an alias
		criteria.createAlias("importLog","importLog");
		// Only the identifier of the given ImportLog is compared, so any copy of that ImportLog
		// with the same importLogOid matches the same queue rows.
		criteria.add(Restrictions.eq("importLog.importLogOid", importLog.getImportLogOid()));
		
		List foundEntries = this.executeQuery(criteria); 
	
		// This returns null when nothing matches and otherwise the first entry; no order is added
		// to the criteria.
		if(foundEntries==null||foundEntries.size()==0)
			return null;
		else
			return (IngestQueue)foundEntries.get(0);
	}
}
