/*
 * Stores, deletes and counts IngestLog rows, with the same structure as the import-log DAO but
 * keyed on dateIngested. Each count method asks FilterDTO for an IngestLog Criteria, adds a lower
 * bound of now minus the window on dateIngested, and passes it to the inherited executeCountQuery.
 * Inserts and deletes go straight to the Spring HibernateTemplate.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.aux.FilterDTO;
import esac.archive.ssa.persistence.dao.IIngestLogDAO;
import esac.archive.ssa.persistence.model.IngestLog;

import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class IngestLogDAOImpl extends AbstractDAOImpl implements
		IIngestLogDAO {

	/**
	 * These are negative so that Calendar.add subtracts the minutes.
	 */
	private static final int CALENDAR_30_MINUTES = -30;
	private static final int CALENDAR_5_MINUTES = -5;
	
	private static Log log = LogFactory.getLog(IngestLogDAOImpl.class);

	/**
	 * This is passed to FilterDTO so the filter criteria are built against IngestLog.
	 */
	public final Class getPersistentClass() {

		return IngestLog.class;
	}
	
	/**
	 * Deletes a persistent IngestLog object
	 * @param ingestLog
	 */
	public final void deleteIngestLog(IngestLog ingestLog)
	{
		log.debug("Into IngestLogDAOImpl.deleteIngestLog");
		
		this.getHibernateTemplate().delete(ingestLog);
	}
	
    
	public final IngestLog getEmptyIngestLog()
	{
		return new IngestLog();
	}

	public final void insertIngestLog(IngestLog newIngestLog) {
		
		// persist takes a new, transient IngestLog, which becomes managed and is written when the
		// session flushes.
		this.getHibernateTemplate().persist(newIngestLog);
	}

	public final Integer queryNumberOfIngestedFilesLast30Minutes(FilterDTO searchFilter) {  

		DetachedCriteria criteria = searchFilter.createIngestLogCriteriaFromFilter(this.getPersistentClass());
		
		Calendar calendar = Calendar.getInstance();
		// The cutoff is now minus 30 minutes, and ge keeps the boundary, so at 10:00 a row
		// ingested at 09:30:00 is counted.
		calendar.add(Calendar.MINUTE,CALENDAR_30_MINUTES);
		
		criteria.add(Restrictions.ge("dateIngested", calendar.getTime()));
		
		return this.executeCountQuery(criteria);
	}
	
	public final Integer queryNumberOfIngestedFilesLast5Minutes(FilterDTO searchFilter) {
		
		DetachedCriteria criteria = searchFilter.createIngestLogCriteriaFromFilter(this.getPersistentClass());
		
		Calendar calendar = Calendar.getInstance();
		// This is a five-minute window, so at 10:00 the cutoff is 09:55.
		calendar.add(Calendar.MINUTE,CALENDAR_5_MINUTES);
		
		criteria.add(Restrictions.ge("dateIngested", calendar.getTime()));
		
		return this.executeCountQuery(criteria);
	}
	
	public final Integer queryNumberOfIngestedFilesLastDay(FilterDTO searchFilter) {
		
		DetachedCriteria criteria = searchFilter.createIngestLogCriteriaFromFilter(this.getPersistentClass());
		
		Calendar calendar = Calendar.getInstance();
		// Going back one DAY_OF_MONTH crosses month ends, so 1 May at 08:00 gives a cutoff of 30
		// April at 08:00.
		calendar.add(Calendar.DAY_OF_MONTH,-1);
		
		criteria.add(Restrictions.ge("dateIngested", calendar.getTime()));
		
		return this.executeCountQuery(criteria);
	}

	public final Integer queryNumberOfIngestedFilesLastHour(FilterDTO searchFilter) {
		
		DetachedCriteria criteria = searchFilter.createIngestLogCriteriaFromFilter(this.getPersistentClass());
		
		Calendar calendar = Calendar.getInstance();
		// At 00:10 the hour back lands on 23:10 of the previous day.
		calendar.add(Calendar.HOUR_OF_DAY,-1);
		
		criteria.add(Restrictions.ge("dateIngested", calendar.getTime()));
		
		return this.executeCountQuery(criteria);
	}
	
	public final Integer queryNumberOfIngestedFilesLastWeek(FilterDTO searchFilter) {

		DetachedCriteria criteria = searchFilter.createIngestLogCriteriaFromFilter(this.getPersistentClass());

		Calendar calendar = Calendar.getInstance();
		// Going back one week sets the cutoff seven days earlier at the same time of day.
		calendar.add(Calendar.WEEK_OF_YEAR,-1);
		
		criteria.add(Restrictions.ge("dateIngested", calendar.getTime()));
		
		return this.executeCountQuery(criteria);
		
	}
}
