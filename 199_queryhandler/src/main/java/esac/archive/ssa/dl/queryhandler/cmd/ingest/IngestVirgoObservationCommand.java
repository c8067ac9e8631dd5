/*
 * Stores a VIRGO observation. execute gets the generic Observation from the inherited
 * ingestObservation, copies position, temporal resolution, exposure and origin fields from the
 * VirgoObservationTO into an empty VirgoObservation, links the Observation and inserts the record,
 * then records the source file through ingestLogs. getResult always returns null.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.VirgoObservationTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.VirgoObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command to ingest a Virgo Observation
 *
 */
public class IngestVirgoObservationCommand extends IngestCommand implements
		QueryManagerCommand {

	private static Log log = LogFactory.getLog(IngestVirgoObservationCommand.class);
	/**
	 * Set once by the constructor and read only in execute, so it must be non-null before execute
	 * is called.
	 */
	private VirgoObservationTO virgoObservationTO;

	public IngestVirgoObservationCommand(VirgoObservationTO virgoObservationTO) {
		log.debug("Into IngestVirgoObservationCommand()");
		this.virgoObservationTO = virgoObservationTO;
	}

	public final void execute() throws Exception {
		log.debug("Into IngestVirgoObservationCommand.execute()");

		// =================================================================
		// GET AN EMPTY OBSERVATION AND SET ITS FIELDS
		// =================================================================

		Observation observation = this.ingestObservation(virgoObservationTO);
		// Must follow ingestObservation, since the Observation it returns is attached to this
		// record before the insert.
		VirgoObservation virgoObservation = DAOServiceManager.getInstance().getVirgoObservationDAO().getEmptyVirgoObservation();
		virgoObservation.setPositionOfFov(virgoObservationTO.getPositionOfFov());
		virgoObservation.setTemporalResolution(virgoObservationTO.getTemporalResolution());
		virgoObservation.setExposureCount(virgoObservationTO.getExposureCount());
		virgoObservation.setExposureTimes(virgoObservationTO.getExposureTimes());
		virgoObservation.setOrigin(virgoObservationTO.getOrigin());
		// Only the five fields copied above plus this link reach the stored record; a new
		// transfer-object field needs its own setter call.
		virgoObservation.setObservation(observation);

		// =================================================================
		// SEND EACH VIRGO OBSERVATION TO PERSISTENCE SERVICES
		// =================================================================

		DAOServiceManager.getInstance().getVirgoObservationDAO().insertVirgoObservation(virgoObservation);

		// =================================================================
		// INGESTION LOGS
		// =================================================================
		this.ingestLogs(virgoObservationTO.getFileName(), virgoObservationTO.getFilePath());

	}

	/**
	 * The command produces no value; callers always get null.
	 */
	public final Object getResult() {
		return null;
	}
}
