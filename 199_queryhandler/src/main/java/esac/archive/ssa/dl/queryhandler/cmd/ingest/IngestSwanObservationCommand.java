/*
 * Stores a SWAN observation. execute gets the generic Observation from the inherited
 * ingestObservation, copies the field-of-view, exposure and coordinate fields from the
 * SwanObservationTO into an empty SwanObservation, links the Observation and inserts the record,
 * then records the source file through ingestLogs. getResult always returns null.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.SwanObservationTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.SwanObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command to ingest a SWAN Observation
 *
 */
public class IngestSwanObservationCommand extends IngestCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(IngestSwanObservationCommand.class);
	/**
	 * Set once by the constructor and read only in execute, so it must be non-null before execute
	 * is called.
	 */
	private SwanObservationTO swanObservationTO;

	public IngestSwanObservationCommand(SwanObservationTO inputSwanObservationTO) {
		log.debug("Into IngestSwanObservationCommand()");
		swanObservationTO = inputSwanObservationTO;
	}

	public final void execute() throws Exception {
		log.debug("Into IngestSwanObservationCommand.execute()");

		// =================================================================
		// GET AN EMPTY OBSERVATION AND SET ITS FIELDS
		// =================================================================

		Observation observation = this.ingestObservation(swanObservationTO);
		// Must follow ingestObservation, because the Observation it returns is attached to this
		// record before the insert.
		SwanObservation swanObservation = DAOServiceManager.getInstance().getSwanObservationDAO().getEmptySwanObservation();
		swanObservation.setPositionOfFov(swanObservationTO.getPositionOfFov());
		swanObservation.setSizeOfFov(swanObservationTO.getSizeOfFov());
		swanObservation.setExposureCount(swanObservationTO.getExposureCount());
		swanObservation.setExposureTimes(swanObservationTO.getExposureTimes());
		swanObservation.setCoordinateSystem(swanObservationTO.getCoordinateSystem());
		swanObservation.setCoordinateUnits(swanObservationTO.getCoordinateUnits());
		// Only the six fields copied above plus this link reach the stored record; a new
		// transfer-object field needs its own setter call.
		swanObservation.setObservation(observation);

		// =================================================================
		// SEND EACH SWAN OBSERVATION TO PERSISTENCE SERVICES
		// =================================================================

		DAOServiceManager.getInstance().getSwanObservationDAO().insertSwanObservation(swanObservation);

		// =================================================================
		// INGESTION LOGS
		// =================================================================
		this.ingestLogs(swanObservationTO.getFileName(), swanObservationTO.getFilePath());
	}

	/**
	 * The command produces no value; callers always get null.
	 */
	public final Object getResult() {
		return null;
	}
}
