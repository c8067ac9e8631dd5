/*
 * Picks the image class and one extra filter from the instrument name, then restricts by
 * instrument and resolution, projects four file columns and orders newest first, so the first row
 * is the latest postcard. The result is that one-row list, or null.
 */
package esac.archive.ssa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.CoronalImage;
import esac.archive.ssa.persistence.model.FullDiskSolarImage;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Fetches the newest postcard of LASCO, EIT or MDI, with the same filters and the same row
 * layout (filePath, fileName, fileSize, observationDate) as RetrievePostcardDetailsCommand.
 */
public class RetrieveLatestPostcardDetailsCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(RetrieveLatestPostcardDetailsCommand.class);

	private String instrument;
	private String observingMode;
	private String wavelengthRange;
	private Integer resolution;
	private String observationType;

	/**
	 * One row, or null when no postcard matches or the instrument has none.
	 */
	private List result;

	/**
	 * Only the inputs used by the instrument's branch take part: LASCO uses observingMode, EIT
	 * wavelengthRange and MDI observationType, while resolution applies to all three.
	 */
	public RetrieveLatestPostcardDetailsCommand(String inputInstrument, String inputObservingMode,
			String inputWavelengthRange, Integer inputResolution, String inputObservationType) {
		log.debug("Into RetrieveLatestPostcardDetailsCommand()");
		this.instrument = inputInstrument;
		this.observingMode = inputObservingMode;
		this.wavelengthRange = inputWavelengthRange;
		this.resolution = inputResolution;
		this.observationType = inputObservationType;
	}

	public final void execute() throws Exception {
		log.debug("Into RetrieveLatestPostcardDetailsCommand.execute()");
		DetachedCriteria criteria;
		// The instrument must not be null; the branch test ignores case.
		if (this.instrument.equalsIgnoreCase("LASCO")) {
			criteria = DetachedCriteria.forClass(CoronalImage.class);
			criteria.add(Restrictions.eq("observingMode.name", this.observingMode));
		} else if (this.instrument.equalsIgnoreCase("EIT")) {
			criteria = DetachedCriteria.forClass(FullDiskSolarImage.class);
			criteria.add(Restrictions.eq("wavelengthRange", this.wavelengthRange));
		} else if (this.instrument.equalsIgnoreCase("MDI")) {
			criteria = DetachedCriteria.forClass(FullDiskSolarImage.class);
			criteria.add(Restrictions.eq("observationType", this.observationType));
		} else {
			// Any other instrument leaves result untouched, so getResult returns null and no query
			// is run.
			return;
		}
		// Each row is an Object[] of filePath, fileName, fileSize and observationDate, in that
		// order.
		criteria.setProjection(Projections.projectionList()
				.add(Projections.property("filePath"))
				.add(Projections.property("fileName"))
				.add(Projections.property("fileSize"))
				.add(Projections.property("observationDate")));
		// These aliases back both the observingMode.name filter of the LASCO branch and the
		// instrument.name filter below.
		criteria.createAlias("observingMode", "observingMode");
		criteria.createAlias("observingMode.instrument", "instrument");
		criteria.add(Restrictions.eq("instrument.name", this.instrument));
		criteria.add(Restrictions.eq("resolution", this.resolution));
		criteria.addOrder(Order.desc("observationDate"));
		List rows = DAOServiceManager.getInstance().getGeneralQueryDAO().executeQuery(criteria, 1);
		// An empty list becomes null, so callers only have to test for null, never for an empty
		// list.
		this.result = rows.isEmpty() ? null : rows;
	}

	public final Object getResult() {
		return this.result;
	}
}
