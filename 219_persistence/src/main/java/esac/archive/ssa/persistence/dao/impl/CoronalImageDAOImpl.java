/*
 * Stores, updates and deletes CoronalImage entities, and queries them with Hibernate
 * DetachedCriteria run through executeQuery or executeCountQuery from AbstractDAOImpl. One query
 * matches images at an exact observation instant for a given observing mode and that mode's
 * instrument. A listing and a count filter by instrument name, mode name, resolution and an
 * inclusive time window, and they share one private criteria builder so both apply the same
 * filters. Every query rejects null arguments with a plain Exception, and the two list queries
 * return null rather than an empty list when nothing matches.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.ICoronalImageDAO;
import esac.archive.ssa.persistence.model.CoronalImage;
import esac.archive.ssa.persistence.model.ObservingMode;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class CoronalImageDAOImpl extends AbstractDAOImpl implements ICoronalImageDAO {

	private static Log log = LogFactory.getLog(CoronalImageDAOImpl.class);

	public CoronalImageDAOImpl() {
    }

    /**
     * @see esac.archive.ssa.persistence.aux.AbstractDAOImpl#getPersistentClass()
     */
    @Override
    public final Class getPersistentClass() {
        // Base-class hook naming CoronalImage as the entity this DAO serves.
        return CoronalImage.class;
    }

	public final CoronalImage getEmptyCoronalImage() {
	    log.debug("Into CoronalImageDAOImpl.getEmptyCoronalImage");
		return new CoronalImage();
	}
	
	public final void deleteCoronalImage(CoronalImage obs) {
	    log.debug("Into CoronalImageDAOImpl.deleteCoronalImage");
		this.getHibernateTemplate().delete(obs);
	}
	
	public final void updateCoronalImage(CoronalImage obs) {
        log.debug("Into CoronalImageDAOImpl.updateCoronalImage");
        // HibernateTemplate.update expects a detached instance whose identifier matches an
        // existing row. New images go through insertCoronalImage instead.
        this.getHibernateTemplate().update(obs);
    }
	
	public final void insertCoronalImage(CoronalImage obs) {
	    log.debug("Into CoronalImageDAOImpl.insertCoronalImage");
		log.debug("Persisting CoronalImage Bean [" + obs + "]");
		this.getHibernateTemplate().persist(obs);
	}

    /**
     * @throws Exception if the observing mode or the instant is null
     */
    public final List queryCoronalImagesByObservingModeAndTime(ObservingMode observingMode, Date instant) throws Exception {
        
        log.debug("Into CoronalImageDAOImpl.queryCoronalImagesByObservingModeAndTime");
        
        // The message tests observingMode again before calling getInstrument, so building the
        // error text does not itself fail when the mode is null.
        if ((observingMode == null) || (instant == null)) {
            throw new Exception("CoronalImageDAOImpl.queryCoronalImagesByObservingModeAndTime (" + observingMode + "," + (observingMode == null ? null : observingMode.getInstrument()) + "," + instant + ")" +
                    "does not accept [null] as input");
        }
        
        log.debug("Into CoronalImageDAOImpl.queryCoronalImagesByObservingModeAndTime(" + observingMode.getName() + "," + observingMode.getInstrument().getName()
                                                                                                                                  + "," + instant + ")");
        DetachedCriteria criteria = DetachedCriteria.forClass(CoronalImage.class);
        // This is an exact match on observationDate, not a window: an image one second off the
        // instant is not returned.
        criteria.add(Restrictions.eq("observationDate", instant));
        
        // The two aliases join CoronalImage to its observing mode and on to that mode's
        // instrument. Without them, the "observingMode.name" and "instrument.name" restrictions
        // below could not be resolved.
        criteria.createAlias("observingMode", "observingMode");
        criteria.createAlias("observingMode.instrument", "instrument");

        criteria.add(Restrictions.eq("observingMode.name", observingMode.getName()));
        criteria.add(Restrictions.eq("instrument.name", observingMode.getInstrument().getName()));

        List coronalImagesList = executeQuery(criteria);
        
        // An empty result becomes null, so callers must test for null rather than for an empty
        // list.
        if ((coronalImagesList == null) || (coronalImagesList.size() == 0)) {
            return null;
        } 
        
        return coronalImagesList;
    }
    
    public final List queryCoronalImagesByInstrumentResolutionAndTime(String instrumentName, String obsMode, Date beginTime, Date endTime, Integer resolution) throws Exception {
        // All five filters are mandatory, and any null aborts the call before a criteria object is
        // built.
        if ((obsMode == null) || (beginTime == null) || (instrumentName == null) || (endTime == null) || (resolution == null)) {
            throw new Exception("CoronalImageDAOImpl.queryCoronalImagesByInstrumentResolutionWaveAndTime (" + instrumentName + "," + obsMode + "," + beginTime +
                    "," + endTime + "," + resolution + ")" +"does not accept [null] as input");
        }
        
        log.debug("Into CoronalImageDAOImpl.queryCoronalImagesByInstrumentResolutionWaveAndTime(" + instrumentName + "," + obsMode + "," + beginTime +
                                                                                    "," + endTime + "," + resolution + ")");
        DetachedCriteria criteria = buildCriteriaByInstrumentResolutionAndTime(instrumentName, obsMode, beginTime, endTime, resolution);
        log.debug("About to execute CriteriaQuery [" + criteria + "]");
        
        // Rows are shaped by the builder's projection list: each row is an Object[] of filePath,
        // fileName, fileSize and observationDate, not a CoronalImage entity.
        List fullDiskSolarImagesList = executeQuery(criteria);
        
        if ((fullDiskSolarImagesList == null) || (fullDiskSolarImagesList.size() == 0)) {
            return null;
        } 
        
        return fullDiskSolarImagesList;
    }
    
    /**
     * Applies the same null check and the same builder as the listing query, so the count covers
     * exactly the rows that query would return. The value from executeCountQuery is passed back
     * unchanged.
     */
    public final Integer countCoronalImagesByInstrumentResolutionAndTime(String instrumentName, String obsMode, Date beginTime, Date endTime, Integer resolution) throws Exception {
        if ((obsMode == null) || (beginTime == null) || (instrumentName == null) || (endTime == null) || (resolution == null)) {
            throw new Exception("CoronalImageDAOImpl.queryCoronalImagesByInstrumentResolutionWaveAndTime (" + instrumentName + "," + obsMode + "," + beginTime +
                    "," + endTime + "," + resolution + ")" +"does not accept [null] as input");
        }
        
        log.debug("Into CoronalImageDAOImpl.queryCoronalImagesByInstrumentResolutionWaveAndTime(" + instrumentName + "," + obsMode + "," + beginTime +
                "," + endTime + "," + resolution + ")");
        DetachedCriteria criteria = buildCriteriaByInstrumentResolutionAndTime(instrumentName, obsMode, beginTime, endTime, resolution);
        log.debug("About to execute CriteriaQuery [" + criteria + "]");
        
        Integer numberOfResults = executeCountQuery(criteria);
        return numberOfResults;
    }
    
    /**
     * Builds the shared criteria: a four-column projection, an inclusive observationDate range, an
     * exact resolution, and joins through the observing mode to its instrument for the two name
     * filters. For example, beginTime 10:00 and endTime 10:00 select only images taken at exactly
     * 10:00, since both ge and le include their bound.
     */
    private DetachedCriteria buildCriteriaByInstrumentResolutionAndTime(String instrumentName, String obsMode, Date beginTime, Date endTime, Integer resolution) throws Exception {
        DetachedCriteria criteria = DetachedCriteria.forClass(CoronalImage.class);
        
        criteria.setProjection(Projections.projectionList().
                add(Projections.property("filePath")).
                add(Projections.property("fileName")).
                add(Projections.property("fileSize")).
                add(Projections.property("observationDate")));
       
        criteria.add(Restrictions.ge("observationDate", beginTime));
        criteria.add(Restrictions.le("observationDate", endTime));
        
        criteria.add(Restrictions.eq("resolution", resolution));
        criteria.createAlias("observingMode", "observingMode");
        criteria.createAlias("observingMode.instrument", "instrument");

        criteria.add(Restrictions.eq("observingMode.name", obsMode));
        criteria.add(Restrictions.eq("instrument.name", instrumentName));
        
        return criteria;
    }
}
