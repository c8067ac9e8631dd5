/*
 * Stores, deletes and counts ImportLog rows through the Spring HibernateTemplate and the query
 * helpers inherited from AbstractDAOImpl. The lookups by file name and new path build either an
 * example ImportLog or a Criteria ordered by import date, and both return null instead of an empty
 * result. Each time-window count follows one pattern: FilterDTO builds a Criteria for this class,
 * a cutoff of now minus the window is added on dateImported, and executeCountQuery gives the
 * total.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.aux.FilterDTO;
import esac.archive.ssa.persistence.dao.IImportLogDAO;
import esac.archive.ssa.persistence.model.ImportLog;
import esac.archive.ssa.persistence.model.Status;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ImportLogDAOImpl extends AbstractDAOImpl implements
		IImportLogDAO {

	/**
	 * These are negative so that Calendar.add moves the clock back rather than forward.
	 */
	private static final int CALENDAR_30_MINUTES = -30;
	private static final int CALENDAR_5_MINUTES = -5;
	
	private static Log log = LogFactory.getLog(ImportLogDAOImpl.class);

	/**
	 * The count queries pass this to FilterDTO, so the filter criteria are built against
	 * ImportLog.
	 */
	public final Class getPersistentClass() {

		return ImportLog.class;
	}
	
	/**
	 * Find ImportLogs with the specified @fileName and @pathNew
	 * @param fileName
	 * @param pathNew
	 * @return List of found ImportLog objects (returns null if none exists)
	 */
    public final List findImportLogsByFileDetails(String fileName, String pathNew)
	{
    	ImportLog importLog = new ImportLog();
    	importLog.setFileName(fileName);
    	importLog.setPathNew(pathNew);
    	
    	// Only fileName and pathNew are set on the probe object, and a missing or empty result
    	// comes back as null rather than an empty list, so callers must check for null.
    	List entriesFound = this.findByExample(importLog);
    	if(entriesFound==null||entriesFound.size()==0)
    		return null;
    	else
    		return entriesFound;
	}
    
    
	/**
	 * Find the latest ImportLog with the specified @fileName and @pathNew
	 * @param fileName
	 * @param pathNew
	 * @return the most recently imported ImportLog (returns null if none exists)
	 */
    public final ImportLog findLatestImportLogByFileDetails(String fileName, String pathNew)
	{
    	log.debug("Into ImportLogDAOImpl.findLatestImportLogByFileDetails()");
    	
    	DetachedCriteria criteria = DetachedCriteria.forClass(ImportLog.class);
    	
    	criteria.add(Restrictions.eq("fileName", fileName));
    	criteria.add(Restrictions.eq("pathNew", pathNew));
    	// Sorting by dateImported in descending order puts the newest import first, so element 0
    	// is the latest one.
    	criteria.addOrder(Order.desc("dateImported"));
    	
        List entriesFound = executeQuery(criteria);
    	
        if(entriesFound==null||entriesFound.size()==0)
    		return null;
    	else
    		return (ImportLog)entriesFound.get(0);
    	
	}
    
	/**
	 * Deletes a persistent ImportLog object
	 * @param importLog
	 */
	public final void deleteImportLog(ImportLog importLog)
	{
		log.debug("Into ImportLogDAOImpl.deleteImportLog");
		
		this.getHibernateTemplate().delete(importLog);
	}
	
	public final void updateImportLog(ImportLog importLog)
	{
		log.debug("Into ImportLogDAOImpl.updateImportLog");
		
		// update is for an ImportLog that already exists as a row, while insertImportLog uses
		// persist for new ones.
		this.getHibernateTemplate().update(importLog);
	}

    
	public final ImportLog getEmptyImportLog()
	{
		return new ImportLog();
	}

	public final void insertImportLog(ImportLog newImportLog) {
		
		this.getHibernateTemplate().persist(newImportLog);
	}

    
	public final Integer queryNumberOfFilesPendingImport(FilterDTO searchFilter) {  

		Status nextStatus = new Status();
		// The count comes from an example ImportLog whose status object carries only the name
		// PENDING_IMPORT.
		nextStatus.setStatus("PENDING_IMPORT");
		
		ImportLog tmpImportLog = new ImportLog();
		tmpImportLog.setStatus(nextStatus);
		
		return this.findCountByExample(tmpImportLog);
	}
	
	public final Integer queryNumberOfImportedFilesLast30Minutes(FilterDTO searchFilter) {  

		DetachedCriteria criteria = searchFilter.createImportLogCriteriaFromFilter(this.getPersistentClass());
		
		Calendar calendar = Calendar.getInstance();
		// The cutoff is now minus 30 minutes, and ge keeps the boundary, so at 12:00 a row stamped
		// 11:30:00 is counted.
		calendar.add(Calendar.MINUTE,CALENDAR_30_MINUTES);
		
		criteria.add(Restrictions.ge("dateImported", calendar.getTime()));
		
		return this.executeCountQuery(criteria);
	}
	
	public final Integer queryNumberOfImportedFilesLast5Minutes(FilterDTO searchFilter) {
		
		DetachedCriteria criteria = searchFilter.createImportLogCriteriaFromFilter(this.getPersistentClass());
		
		Calendar calendar = Calendar.getInstance();
		// This is the same query with a 5-minute window, so at 12:00 rows from 11:55 onwards
		// count.
		calendar.add(Calendar.MINUTE,CALENDAR_5_MINUTES);
		
		criteria.add(Restrictions.ge("dateImported", calendar.getTime()));
		
		return this.executeCountQuery(criteria);
	}
	
	public final Integer queryNumberOfImportedFilesLastDay(FilterDTO searchFilter) {
		
		DetachedCriteria criteria = searchFilter.createImportLogCriteriaFromFilter(this.getPersistentClass());
		
		Calendar calendar = Calendar.getInstance();
		// Subtracting one day through DAY_OF_MONTH rolls over month ends, so on 1 March at 09:00
		// the cutoff is the last day of February at 09:00.
		calendar.add(Calendar.DAY_OF_MONTH,-1);
		
		criteria.add(Restrictions.ge("dateImported", calendar.getTime()));
		
		return this.executeCountQuery(criteria);
	}

	public final Integer queryNumberOfImportedFilesLastHour(FilterDTO searchFilter) {
		
		DetachedCriteria criteria = searchFilter.createImportLogCriteriaFromFilter(this.getPersistentClass());
		
		Calendar calendar = Calendar.getInstance();
		// Calendar also rolls the date back, so at 00:20 the cutoff is 23:20 on the previous day.
		calendar.add(Calendar.HOUR_OF_DAY,-1);
		
		criteria.add(Restrictions.ge("dateImported", calendar.getTime()));
		
		return this.executeCountQuery(criteria);
	}
	
	public final Integer queryNumberOfImportedFilesLastWeek(FilterDTO searchFilter) {

		DetachedCriteria criteria = searchFilter.createImportLogCriteriaFromFilter(this.getPersistentClass());

		Calendar calendar = Calendar.getInstance();
		// Moving WEEK_OF_YEAR back by one gives a cutoff seven days earlier at the same time of
		// day.
		calendar.add(Calendar.WEEK_OF_YEAR,-1);
		
		criteria.add(Restrictions.ge("dateImported", calendar.getTime()));
		
		return this.executeCountQuery(criteria);
		
	}
}
