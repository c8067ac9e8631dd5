/*
 * Builds and stores a UVCS observation record from a UvcsObservationTO. execute gets the generic
 * Observation from the inherited ingestObservation, copies the UVCS fields, including coordinate
 * system and units, into an empty UvcsObservation, and resolves the optional slit against the
 * instrument. It then attaches the Observation, inserts the record and logs the source file
 * through ingestLogs. An unknown slit id stops execute with an exception before the insert.
 * getResult always returns null.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.SlitTO;
import esac.archive.ssa.common.model.transferobjects.UvcsObservationTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.Slit;
import esac.archive.ssa.persistence.model.UvcsObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command to ingest a UVCS Observation
 *
 */
public class IngestUvcsObservationCommand extends IngestCommand implements
		QueryManagerCommand {

	private static Log log = LogFactory
			.getLog(IngestUvcsObservationCommand.class);
	/**
	 * Set once by the constructor and read throughout execute, so it must be non-null by then.
	 */
	private UvcsObservationTO uvcsObservationTO;

	public IngestUvcsObservationCommand(UvcsObservationTO inputUvcsObservationTO) {
		log.debug("Into IngestUvcsObservationCommand()");
		uvcsObservationTO = inputUvcsObservationTO;
	}

	public final void execute() throws Exception {

		log.debug("Into IngestUvcsObservationCommand.execute()");

		// =================================================================
		// GET AN EMPTY OBSERVATION AND SET ITS FIELDS
		// =================================================================

		Observation observation = this.ingestObservation(uvcsObservationTO);
		// Only the fields copied below reach the stored record; a field added to the transfer
		// object also needs a setter call here.
		UvcsObservation uvcsObservation = DAOServiceManager.getInstance().getUvcsObservationDAO().getEmptyUvcsObservation();
		uvcsObservation.setPositionOfFov(uvcsObservationTO.getPositionOfFov());
		uvcsObservation.setAngleOfFov(uvcsObservationTO.getAngleOfFov());
		uvcsObservation.setSizeOfFov(uvcsObservationTO.getSizeOfFov());
		uvcsObservation.setWaveList(uvcsObservationTO.getWaveList());
		uvcsObservation.setSpatialResolution(uvcsObservationTO.getSpatialResolution());
		uvcsObservation.setSpectralResolution(uvcsObservationTO.getSpectralResolution());
		uvcsObservation.setExposureCount(uvcsObservationTO.getExposureCount());
		uvcsObservation.setExposureTimes(uvcsObservationTO.getExposureTimes());
		uvcsObservation.setObservationMode(uvcsObservationTO.getObservationMode());
		uvcsObservation.setObservationName(uvcsObservationTO.getObservationName());
		uvcsObservation.setOrigin(uvcsObservationTO.getOrigin());
		uvcsObservation.setObserver(uvcsObservationTO.getObserver());
		uvcsObservation.setCoordinateSystem(uvcsObservationTO.getCoordinateSystem());
		uvcsObservation.setCoordinateUnits(uvcsObservationTO.getCoordinateUnits());
		// A null SlitTO only logs a warning, and the record is stored with no slit.
		SlitTO slitTO = uvcsObservationTO.getSlit();
		// the Slit Object can be null because sometimes slit information does not appear in the header file
		if (slitTO == null) {
			log.warn("UVCS Observation with no SLIT!!");
		} else {
			// test if the Slit coming inside belongs to the instrument
			// and link it
			Slit slit = DAOServiceManager.getInstance().getSlitDAO().querySlitByIdAndInstrument(slitTO.getSlitId(), uvcsObservationTO.getInstrumentName());
			// This throw happens after ingestObservation has run but before the insert, so no UVCS
			// record is inserted and ingestLogs is never reached.
			if (slit == null) {
				throw new Exception("Slit not found for name ["
						+ slitTO.getSlitId() + "]");
			}
			uvcsObservation.setSlit(slit);
		}

		// The Observation link is set last, right before the insert, once the optional slit has
		// been resolved.
		uvcsObservation.setObservation(observation);

		// =================================================================
		// SEND EACH UVCS OBSERVATION TO PERSISTENCE SERVICES
		// =================================================================

		DAOServiceManager.getInstance().getUvcsObservationDAO().insertUvcsObservation(uvcsObservation);

		// =================================================================
		// INGESTION LOGS
		// =================================================================
		this.ingestLogs(uvcsObservationTO.getFileName(), uvcsObservationTO.getFilePath());
	}

	/**
	 * The command produces no value; callers always get null.
	 */
	public final Object getResult() {
		return null;
	}
}
