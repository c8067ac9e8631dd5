/*
 * Joins LascoObservation to its observation, observing mode and instrument, keeps rows with the
 * given begin date, camera name and instrument LASCO, and works on the first match. With the
 * delete flag it removes that row and then its observation; otherwise it stores a transfer object
 * for getResult.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.dl.queryhandler.aux.TransferObjectUtils;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.LascoObservation;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/**
 * Command that finds the LASCO observation of one camera (observing mode) that began at the
 * given time, and either returns it as a LascoObservationTO or deletes it with its observation.
 */
public class LascoObservationCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(LascoObservationCommand.class);

	private Date beginDate;

	private String camera;

	private boolean delete;

	private Object result;

	public LascoObservationCommand(Date inputBeginDate, String inputCamera, boolean inputDelete) {
		log.debug("Into LascoObservationCommand()");
		this.beginDate = inputBeginDate;
		this.camera = inputCamera;
		this.delete = inputDelete;
	}

	public final void execute() throws Exception {
		log.debug("Into LascoObservationCommand.execute()");
		DetachedCriteria criteria = DetachedCriteria.forClass(LascoObservation.class)
				.createAlias("observation", "observation")
				.createAlias("observation.observingMode", "observingMode")
				.createAlias("observingMode.instrument", "instrument")
				.add(Restrictions.eq("observation.beginDate", beginDate))
				.add(Restrictions.eq("observingMode.name", camera))
				.add(Restrictions.eq("instrument.name", "LASCO"));
		List found = DAOServiceManager.getInstance().getGeneralQueryDAO().executeQuery(criteria);
		// No match is not an error: nothing is deleted and the result stays null.
		if (found.isEmpty()) {
			return;
		}
		// If several rows match, only the first is used.
		LascoObservation lascoObservation = (LascoObservation) found.get(0);
		if (delete) {
			// The LascoObservation goes first, then the Observation it refers to, so no row is
			// left pointing at a deleted observation.
			DAOServiceManager.getInstance().getLascoObservationDAO().deleteLascoObservation(lascoObservation);
			DAOServiceManager.getInstance().getObservationDAO().deleteObservation(lascoObservation.getObservation());
		} else {
			// The entity is converted rather than returned, so callers receive a
			// LascoObservationTO.
			result = TransferObjectUtils.populateTransferObjectFromPersistenceClass(lascoObservation);
		}
	}

	/**
	 * The LascoObservationTO found; null when none matched or after a delete.
	 */
	public final Object getResult() {
		return result;
	}
}
