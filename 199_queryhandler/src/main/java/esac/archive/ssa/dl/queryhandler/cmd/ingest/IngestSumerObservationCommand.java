/*
 * Builds and stores a SUMER observation record from a SumerObservationTO. execute gets the generic
 * Observation from the inherited ingestObservation, copies the SUMER fields into an empty
 * SumerObservation, resolves the optional slit against the instrument, attaches the Observation
 * and inserts the record. It then logs the source file through ingestLogs. A slit id that the
 * instrument does not know stops execute with an exception before the insert. getResult always
 * returns null.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.SlitTO;
import esac.archive.ssa.common.model.transferobjects.SumerObservationTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.Slit;
import esac.archive.ssa.persistence.model.SumerObservation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command to ingest a SUMER Observation
 *
 */
public class IngestSumerObservationCommand extends IngestCommand implements
		QueryManagerCommand {

	private static Log log = LogFactory
			.getLog(IngestSumerObservationCommand.class);
	/**
	 * Set once by the constructor and read throughout execute, so it must be non-null by then.
	 */
	private SumerObservationTO sumerObservationTO;

	public IngestSumerObservationCommand(SumerObservationTO inputSumerObservationTO) {
		log.debug("Into IngestSumerObservationCommand()");
		sumerObservationTO = inputSumerObservationTO;
	}

	public final void execute() throws Exception {

		log.debug("Into IngestSumerObservationCommand.execute()");

		// =================================================================
		// GET AN EMPTY OBSERVATION AND SET ITS FIELDS
		// =================================================================

		Observation observation = this.ingestObservation(sumerObservationTO);

		// Only the fields copied below reach the stored record; a field added to the transfer
		// object also needs a setter call here.
		SumerObservation sumerObservation = DAOServiceManager.getInstance().getSumerObservationDAO().getEmptySumerObservation();
		sumerObservation.setDataDimensions(sumerObservationTO.getDataDimensions());
		sumerObservation.setUnits(sumerObservationTO.getUnits());
		sumerObservation.setPositionOfFov(sumerObservationTO.getPositionOfFov());
		sumerObservation.setAngleOfFov(sumerObservationTO.getAngleOfFov());
		sumerObservation.setSizeOfFov(sumerObservationTO.getSizeOfFov());
		sumerObservation.setWaveList(sumerObservationTO.getWaveList());
		sumerObservation.setSpatialResolution(sumerObservationTO.getSpatialResolution());
		sumerObservation.setSpectralResolution(sumerObservationTO.getSpectralResolution());
		sumerObservation.setExposureCount(sumerObservationTO.getExposureCount());
		sumerObservation.setExposureTimes(sumerObservationTO.getExposureTimes());
		sumerObservation.setObservationMode(sumerObservationTO.getObservationMode());
		sumerObservation.setObservationName(sumerObservationTO.getObservationName());
		sumerObservation.setOrigin(sumerObservationTO.getOrigin());
		sumerObservation.setObserver(sumerObservationTO.getObserver());
		// A null SlitTO only logs a warning, and the record is stored with no slit.
		SlitTO slitTO = sumerObservationTO.getSlit();
		// the Slit Object can be null because sometimes slit information does not appear in the header file
		if (slitTO == null) {
			log.warn("SUMER Observation with no SLIT!!");
		} else {
			// test if the Slit coming inside belongs to the instrument
			// and link it
			Slit slit = DAOServiceManager.getInstance().getSlitDAO().querySlitByIdAndInstrument(slitTO.getSlitId(), sumerObservationTO.getInstrumentName());
			// This throw happens after ingestObservation has run but before the insert, so no
			// SUMER record is inserted and ingestLogs is never reached.
			if (slit == null) {
				throw new Exception("Slit not found for name ["
						+ slitTO.getSlitId() + "]");
			}
			sumerObservation.setSlit(slit);
		}

		// The Observation link is set just before the insert, after every other field, including
		// the optional slit.
		sumerObservation.setObservation(observation);

		// =================================================================
		// SEND EACH SUMER OBSERVATION TO PERSISTENCE SERVICES
		// =================================================================

		DAOServiceManager.getInstance().getSumerObservationDAO().insertSumerObservation(sumerObservation);

		// =================================================================
		// INGESTION LOGS
		// =================================================================
		this.ingestLogs(sumerObservationTO.getFileName(), sumerObservationTO.getFilePath());

	}

	/**
	 * The command produces no value; callers always get null.
	 */
	public final Object getResult() {
		return null;
	}
}
