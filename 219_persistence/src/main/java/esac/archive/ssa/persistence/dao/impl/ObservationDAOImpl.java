/*
 * Reads and writes Observation rows through the Hibernate support of its base class. Both lookups
 * follow the same steps. They reject null arguments and build a DetachedCriteria on Observation
 * that keeps rows whose begin or end date falls inside the range and whose observing mode matches.
 * They run it with executeQuery and return null for no row, the row for one, and throw for more.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IObservationDAO;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.ObservingMode;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class ObservationDAOImpl extends AbstractDAOImpl implements
		IObservationDAO {

	private static Log log = LogFactory
			.getLog(ObservationDAOImpl.class);
	
	/**
	 * Returns the persistent Class for this DAO.
	 */
	public final Class getPersistentClass() {
		return Observation.class;
	}

	/**
	 * Creates a new unsaved Observation; nothing is written until it is passed to
	 * insertObservation.
	 */
	public final Observation getEmptyObservation(){
		log.debug("Into ObservationDAOImpl.getEmptyObservation");
	    return new Observation();  
	}

	public final Observation queryObservationByObservingModeAndTimeRange(ObservingMode observingMode, java.util.Date beginDate,java.util.Date endDate)  throws Exception {
		log.debug("Into ObservationDAOImpl.queryObservationByObservingModeAndTimeRange("+observingMode+","+beginDate+","+endDate+")");
			
		// A null argument is rejected before any criteria is built, so the caller gets an
		// Exception rather than a query on a partial filter.
		if ((observingMode == null) || (beginDate == null) || (endDate==null)) {
			throw new Exception("ObservationDAOImpl.queryObservationByObservingModeAndTimeRange ("+observingMode+","+beginDate+","+endDate+")"+"does not accept [null] as input");
		}
		
		DetachedCriteria dc = DetachedCriteria.forClass(Observation.class);
		// The range test matches on either date and is inclusive at both ends: for a range 10:00
		// to 12:00, an observation from 09:00 to 11:00 matches through its end date and one from
		// 11:00 to 13:00 through its begin date.
		dc.add(Restrictions.or(Restrictions.between("beginDate",beginDate,endDate),Restrictions.between("endDate",beginDate,endDate)));
		dc.add(Restrictions.eq("observingMode",observingMode));
		List list = executeQuery(dc);		
		
		if (list == null || list.size()==0)	{
			return null;
		} else {
			// A match must be unique: two observations in the same mode that both touch the range
			// make the call throw rather than pick one.
			if (list.size()>1) {
				throw new Exception("More than 1 result found for queryObservationByObservingModeAndTimeRange("+observingMode+","+beginDate+","+endDate+")");
			}
			Observation result = (Observation) list.get(0);
			return result;
		}
	}

	public final Observation queryObservationByObservingModeAndTypeandTimeRange(ObservingMode observingMode, String observationType, java.util.Date beginDate,java.util.Date endDate)  throws Exception {
		log.debug("Into ObservationDAOImpl.queryObservationByObservingModeAndTypeandTimeRange("+observingMode+","+observationType+","+beginDate+","+endDate+")");
			
		if ((observingMode == null) || (observationType == null) || (beginDate == null) || (endDate==null)) { 
			throw new Exception("ObservationDAOImpl.queryObservationByObservingModeAndTypeandTimeRange ("+observingMode+","+observationType+","+beginDate+","+endDate+")"+"does not accept [null] as input");
		}
		
		DetachedCriteria dc = DetachedCriteria.forClass(Observation.class);
		// Same overlap rule as the previous lookup, narrowed by an exact match on the observation
		// type string.
		dc.add(Restrictions.or(Restrictions.between("beginDate",beginDate,endDate),Restrictions.between("endDate",beginDate,endDate)));		
		dc.add(Restrictions.eq("observingMode",observingMode));
		dc.add(Restrictions.eq("observationType",observationType));
		List list = executeQuery(dc);		
		
		if (list == null || list.size()==0)	{
			return null;
		} else {
			if (list.size()>1) {
				throw new Exception("More than 1 result found for queryObservationByObservingModeAndTypeandTimeRange("+observingMode+","+observationType+","+beginDate+","+endDate+")");
			}
			Observation result = (Observation) list.get(0);
			return result;
		}
	}

	public final void deleteObservation(Observation observation){
		log.debug("Into ObservationDAOImpl.deleteObservation");
		getHibernateTemplate().delete(observation);
	}
 
	
	public final void insertObservation(Observation observation){
		log.debug("Into ObservationDAOImpl.insertObservation");
		log.debug("Persisting Observation Bean ["+observation+"]");
		// persist makes the passed instance itself managed, so the caller keeps working with the
		// same object.
		getHibernateTemplate().persist(observation);
	}
}
