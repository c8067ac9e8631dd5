/*
 * Stores, removes and looks up full-disk solar image records through Hibernate, using the
 * HibernateTemplate and query helpers inherited from AbstractDAOImpl. Insert, update and delete
 * pass the given entity straight to the template. The exact-date lookups join each image to its
 * observing mode and instrument, filter by their names and return whole entities. The date-range
 * lookups come from two private builders that project four columns, and each builder is shared by
 * one list method and one count method so both apply the same filters. Every public query rejects
 * null arguments with a checked Exception before querying, and list queries return null instead of
 * an empty list.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IFullDiskSolarImageDAO;
import esac.archive.ssa.persistence.model.FullDiskSolarImage;
import esac.archive.ssa.persistence.model.ObservingMode;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * <p>Title: FDSIDataCenter</p>
 *
 * <p>Description: Persistence layer Hibernate implementation for
 * the FullDiskSolarImageDAO class</p>
 *
 */
public class FullDiskSolarImageDAOImpl extends AbstractDAOImpl implements IFullDiskSolarImageDAO {

	/**
	 * Class-wide logger; each method logs its entry at debug level, and the queries also log the
	 * criteria they are about to run.
	 */
	private static Log log = LogFactory.getLog(FullDiskSolarImageDAOImpl.class);

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.aux.AbstractDAOImpl#getPersistentClass()
	 */
	public final Class getPersistentClass() {
		// Reports FullDiskSolarImage as the entity this DAO manages; the criteria below name the
		// same class directly rather than calling this method.
		return FullDiskSolarImage.class;
	}

	/**
	 * Returns a new FullDiskSolarImage
	 */
	public final FullDiskSolarImage getEmptyFullDiskSolarImage() {
		log.debug("Into FullDiskSolarImageDAOImpl.getEmptyFullDiskSolarImage");
		// The new instance is transient: it is not attached to any Hibernate session, and nothing
		// is written until it is passed to insertFullDiskSolarImage.
		return new FullDiskSolarImage();
	}


	/**
	 * Updates a full disk image
	 * @param fullDiskSolarImage
	 */
	public final void updateFullDiskSolarImage(FullDiskSolarImage fullDiskSolarImage) {
		log.debug("Into FullDiskSolarImageDAOImpl.updateFullDiskSolarImage");
		// Hibernate update attaches a detached instance to the current session so its state is
		// written on flush; the instance is expected to already have a database identifier, so new
		// beans go through insertFullDiskSolarImage instead.
		this.getHibernateTemplate().update(fullDiskSolarImage);
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IFullDiskSolarImageDAO#deleteFullDiskSolarImage(esac.archive.ssa.persistence.model.FullDiskSolarImage)
	 */
	public final void deleteFullDiskSolarImage(FullDiskSolarImage image) {
		log.debug("Into FullDiskSolarImageDAOImpl.deleteFullDiskSolarImage");
		// Hibernate removes the row matching the entity's identifier; whether related rows follow
		// depends on the mapping, not on this code.
		this.getHibernateTemplate().delete(image);
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IFullDiskSolarImageDAO#insertFullDiskSolarImage(esac.archive.ssa.persistence.model.FullDiskSolarImage)
	 */
	public final void insertFullDiskSolarImage(FullDiskSolarImage image) {
		log.debug("Into FullDiskSolarImageDAOImpl.insertFullDiskSolarImage");
		log.debug("Persisting FullDiskSolarImage Bean [" + image + "]");
		// persist makes the transient bean managed; the SQL insert may wait until the session
		// flushes, so constraint failures can surface after this call returns.
		this.getHibernateTemplate().persist(image);
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IFullDiskSolarImageDAO#queryFullDiskSolarImagesByObservingModeAndTime(esac.archive.ssa.persistence.model.ObservingMode, java.util.Date)
	 */
	public final List queryFullDiskSolarImagesByObservingModeAndTime(ObservingMode om, Date startDate) throws Exception {
		// Both arguments are required; the message reads om's instrument only when om is not null,
		// so building the message cannot itself fail.
		if (om == null || startDate == null){
			throw new Exception("FullDiskSolarImageDAOImpl." +
					"queryFullDiskSolarImagesByObservingModeAndTime" +
					" (" + om + "," + (om != null ? om.getInstrument() : null) + "," + startDate + ")" +
					"does not accept [null] as input");
		}

		log.debug("Into FullDiskSolarImageDAOImpl.queryFullDiskSolarImagesByObservingModeAndTime(" + om.getName() + "," + om.getInstrument().getName() + "," + startDate + ")");

		DetachedCriteria criteria = DetachedCriteria.forClass(FullDiskSolarImage.class);
		// This is equality, not a range: only images whose stored observationDate equals startDate
		// exactly match.
		criteria.add(Restrictions.eq("observationDate", startDate));

		// The aliases join image to observing mode and mode to instrument so the restrictions
		// below can name their properties; createAlias uses an inner join, so images without a
		// mode or instrument never match.
		criteria.createAlias("observingMode", "observingMode");
		criteria.createAlias("observingMode.instrument", "instrument");
		// Matching is by mode name and instrument name rather than by identity, so any
		// ObservingMode carrying the right names works, including one not loaded in this session.
		criteria.add(Restrictions.eq("observingMode.name", om.getName()));
		criteria.add(Restrictions.eq("instrument.name", om.getInstrument().getName()));

		log.debug("About to execute CriteriaQuery [" + criteria + "]");

		// No projection is set here, so the list holds FullDiskSolarImage entities.
		List fullDiskSolarImagesList = executeQuery(criteria);

		// Empty results become null, so callers must test for null rather than for an empty list.
		if (fullDiskSolarImagesList == null || fullDiskSolarImagesList.size() == 0)
			fullDiskSolarImagesList = null;

		return fullDiskSolarImagesList;
	}


	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IFullDiskSolarImageDAO#queryFullDiskSolarImagesByObservingModeAndTypeAndTime(esac.archive.ssa.persistence.model.ObservingMode, java.lang.String, java.util.Date)
	 */
	public final List queryFullDiskSolarImagesByObservingModeAndTypeAndTime(ObservingMode om, String observationType, Date startDate) throws Exception {
		if (om == null || observationType == null || startDate == null){
			throw new Exception("FullDiskSolarImageDAOImpl." +
					"queryFullDiskSolarImagesByObservingModeAndTypeAndTime" +
					" (" + (om != null ? om.getInstrument() : null) + "," + observationType + "," + startDate + ")" +
					"does not accept [null] as input");
		}

		log.debug("Into FullDiskSolarImageDAOImpl.queryFullDiskSolarImagesByObservingModeAndTypeAndTime(" + om.getName() + "," + om.getInstrument().getName() + "," + observationType + "," + startDate + ")");

		DetachedCriteria criteria = DetachedCriteria.forClass(FullDiskSolarImage.class);
		criteria.add(Restrictions.eq("observationDate", startDate));

		criteria.createAlias("observingMode", "observingMode");
		criteria.createAlias("observingMode.instrument", "instrument");
		criteria.add(Restrictions.eq("observingMode.name", om.getName()));
		criteria.add(Restrictions.eq("instrument.name", om.getInstrument().getName()));
		// The observation type is the only restriction added over
		// queryFullDiskSolarImagesByObservingModeAndTime; the other filters are identical.
		criteria.add(Restrictions.eq("observationType", observationType));

		log.debug("About to execute CriteriaQuery [" + criteria + "]");

		List fullDiskSolarImagesList = executeQuery(criteria);

		if (fullDiskSolarImagesList == null || fullDiskSolarImagesList.size() == 0)
			fullDiskSolarImagesList = null;

		return fullDiskSolarImagesList;
	}


	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IFullDiskSolarImageDAO#queryFullDiskSolarImagesByInstrumentResolutionWaveAndTime(java.lang.String, java.util.Date, java.util.Date, java.lang.Integer, java.lang.String)
	 */
	public final List queryFullDiskSolarImagesByInstrumentResolutionWaveAndTime(String instrument, Date startDate, Date endDate, Integer resolution, String waveLengthRange) throws Exception {
		// All five filters are required; any null aborts before the criteria is built.
		if (startDate == null || instrument == null || endDate == null || resolution == null || waveLengthRange == null){
			throw new Exception("FullDiskSolarImageDAOImpl." +
					"queryFullDiskSolarImagesByInstrumentResolutionWaveAndTime" +
					" (" + instrument + "," + startDate + "," + endDate + "," + resolution + "," + waveLengthRange + ")" +
					"does not accept [null] as input");
		}

		log.debug("Into FullDiskSolarImageDAOImpl.queryFullDiskSolarImagesByInstrumentResolutionWaveAndTime(" +
				instrument + "," + startDate + "," + endDate + "," + resolution + "," + waveLengthRange + ")");

		// The same builder feeds countFullDiskSolarImagesByInstrumentResolutionWaveAndTime, so a
		// count and a list for the same arguments apply the same filters.
		DetachedCriteria criteria = buildCriteriaByInstrumentResolutionWaveAndTime(instrument, startDate, endDate, resolution, waveLengthRange);

		log.debug("About to execute CriteriaQuery [" + criteria + "]");

		List fullDiskSolarImagesList = executeQuery(criteria);

		// Because the builder sets a projection, each element is an Object[] of filePath,
		// fileName, fileSize and observationDate in that order, not an entity; an empty result
		// becomes null.
		if (fullDiskSolarImagesList == null || fullDiskSolarImagesList.size() == 0)
			fullDiskSolarImagesList = null;

		return fullDiskSolarImagesList;
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.persistence.dao.IFullDiskSolarImageDAO#countFullDiskSolarImagesByInstrumentResolutionWaveAndTime(java.lang.String, java.util.Date, java.util.Date, java.lang.Integer, java.lang.String)
	 */
	public final Integer countFullDiskSolarImagesByInstrumentResolutionWaveAndTime(String instrument, Date startDate, Date endDate, Integer resolution, String waveLengthRange) throws Exception {
		// Validation mirrors the list method, so both reject the same inputs.
		if (startDate == null || instrument == null || endDate == null || resolution == null || waveLengthRange == null) {
			throw new Exception("FullDiskSolarImageDAOImpl." +
					"queryFullDiskSolarImagesByInstrumentResolutionWaveAndTime" +
					" (" + instrument + "," + startDate + "," + endDate + "," + resolution + "," + waveLengthRange + ")" +
					"does not accept [null] as input");
		}

		log.debug("Into FullDiskSolarImageDAOImpl.queryFullDiskSolarImagesByInstrumentResolutionWaveAndTime(" +
				instrument + "," + startDate + "," + endDate + "," + resolution + "," + waveLengthRange + ")");

		DetachedCriteria criteria = buildCriteriaByInstrumentResolutionWaveAndTime(instrument, startDate, endDate, resolution, waveLengthRange);

		log.debug("About to execute CriteriaQuery [" + criteria + "]");

		// The count is returned as executeCountQuery gives it, without the empty-to-null
		// conversion the list methods apply.
		Integer numberOfResults = executeCountQuery(criteria);
		return numberOfResults;
	}

	/**
	 * Builds the projected criteria for instrument, time range, resolution and wavelength range
	 * @param instrument
	 * @param startDate
	 * @param endDate
	 * @param resolution
	 * @param waveLengthRange
	 */
	private DetachedCriteria buildCriteriaByInstrumentResolutionWaveAndTime(String instrument, Date startDate, Date endDate, Integer resolution, String waveLengthRange) throws Exception {
		// Each call builds a fresh DetachedCriteria, so the list and count callers never share
		// criteria state.
		DetachedCriteria criteria = DetachedCriteria.forClass(FullDiskSolarImage.class);
		// The projection order fixes the Object[] layout callers read: index 0 filePath, 1
		// fileName, 2 fileSize, 3 observationDate.
		criteria.setProjection(Projections.projectionList().add(Projections.property("filePath")).add(Projections.property("fileName")).add(Projections.property("fileSize")).add(Projections.property("observationDate")));
		// ge and le make both ends inclusive: with startDate equal to endDate only images at
		// exactly that instant match, and with startDate after endDate nothing matches.
		criteria.add(Restrictions.ge("observationDate", startDate));
		criteria.add(Restrictions.le("observationDate", endDate));
		// The wavelength range is compared as a whole string, not parsed as numbers, so it must
		// equal the stored value.
		criteria.add(Restrictions.eq("wavelengthRange", waveLengthRange));
		criteria.add(Restrictions.eq("resolution", resolution));

		criteria.createAlias("observingMode", "observingMode");
		criteria.createAlias("observingMode.instrument", "instrument");
		// The instrument is matched by name through the inner-joined observing mode, so images
		// lacking a mode are excluded.
		criteria.add(Restrictions.eq("instrument.name", instrument));

		return criteria;
	}


	/**
	 * Returns the images matching instrument, time range, resolution and observation type
	 * @param instrument
	 * @param startDate
	 * @param endDate
	 * @param resolution
	 * @param obsType
	 * @throws Exception
	 */
	public final List queryFullDiskSolarImagesByInstrumentResolutionObsTypeAndTime(String instrument, Date startDate, Date endDate, Integer resolution, String obsType) throws Exception {
		if (startDate == null || instrument == null || endDate == null || resolution == null || obsType == null) {
			throw new Exception("FullDiskSolarImageDAOImpl." +
					"queryFullDiskSolarImagesByInstrumentResolutionWaveAndTime" +
					" (" + instrument + "," + startDate + "," + endDate + "," + resolution + "," + obsType + ")" +
					"does not accept [null] as input");
		}

		log.debug("Into FullDiskSolarImageDAOImpl.queryFullDiskSolarImagesByInstrumentResolutionWaveAndTime(" +
				instrument + "," + startDate + "," + endDate + "," + resolution + "," + obsType + ")");

		// The builder is shared with the count method below, and its projection makes each result
		// row an Object[] of the four projected columns.
		DetachedCriteria criteria = buildCriteriaByInstrumentResolutionObsTypeAndTime(instrument, startDate, endDate, resolution, obsType);

		log.debug("About to execute CriteriaQuery [" + criteria + "]");

		List fullDiskSolarImagesList = executeQuery(criteria);

		if (fullDiskSolarImagesList == null || fullDiskSolarImagesList.size() == 0)
			fullDiskSolarImagesList = null;

		return fullDiskSolarImagesList;
	}


	/**
	 * Count counterpart of queryFullDiskSolarImagesByInstrumentResolutionObsTypeAndTime: same
	 * validation and same builder, but the criteria goes to executeCountQuery.
	 */
	public final Integer countFullDiskSolarImagesByInstrumentResolutionObsTypeAndTime(String instrument, Date startDate, Date endDate, Integer resolution,
	                                                                            String obsType) throws Exception {
		if (startDate == null || instrument == null || endDate == null || resolution == null || obsType == null) {
			throw new Exception("FullDiskSolarImageDAOImpl." +
					"queryFullDiskSolarImagesByInstrumentResolutionWaveAndTime" +
					" (" + instrument + "," + startDate + "," + endDate + "," + resolution + "," + obsType + ")" +
					"does not accept [null] as input");
		}

		log.debug("Into FullDiskSolarImageDAOImpl.queryFullDiskSolarImagesByInstrumentResolutionWaveAndTime(" +
				instrument + "," + startDate + "," + endDate + "," + resolution + "," + obsType + ")");

		DetachedCriteria criteria = buildCriteriaByInstrumentResolutionObsTypeAndTime(instrument, startDate, endDate, resolution, obsType);

		log.debug("About to execute CriteriaQuery [" + criteria + "]");

		Integer numberOfResults = executeCountQuery(criteria);
		return numberOfResults;
	}

	/**
	 * Differs from buildCriteriaByInstrumentResolutionWaveAndTime only in filtering on
	 * observationType instead of wavelengthRange; the projection, inclusive date range, resolution
	 * filter and instrument-name join are the same.
	 */
	private DetachedCriteria buildCriteriaByInstrumentResolutionObsTypeAndTime(String instrument, Date startDate, Date endDate, Integer resolution,
	                                                                           String obsType) throws Exception {
		DetachedCriteria criteria = DetachedCriteria.forClass(FullDiskSolarImage.class);
		criteria.setProjection(Projections.projectionList().add(Projections.property("filePath")).add(Projections.property("fileName")).add(Projections.property("fileSize")).add(Projections.property("observationDate")));
		criteria.add(Restrictions.ge("observationDate", startDate));
		criteria.add(Restrictions.le("observationDate", endDate));
		// The observation type must equal the stored string exactly.
		criteria.add(Restrictions.eq("observationType", obsType));
		criteria.add(Restrictions.eq("resolution", resolution));

		criteria.createAlias("observingMode", "observingMode");
		criteria.createAlias("observingMode.instrument", "instrument");
		criteria.add(Restrictions.eq("instrument.name", instrument));

		return criteria;
	}
}
