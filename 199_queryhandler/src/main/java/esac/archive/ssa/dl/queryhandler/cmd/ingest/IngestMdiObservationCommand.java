/*
 * Turns an MdiObservationTO into stored records. execute first calls the inherited
 * ingestObservation to get the generic Observation, then fills an empty MdiObservation from the
 * transfer object, attaches that Observation and inserts it. It then looks up FullDiskSolarImage
 * rows that match the observing mode and observation type, once at the begin date and once at the
 * end date, each truncated to the minute, and points every image found at the Observation before
 * updating it. Finally it records the source file name and path through the inherited ingestLogs.
 * getResult always returns null, so execute's side effects are the command's only output.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.common.model.transferobjects.MdiObservationTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.FullDiskSolarImage;
import esac.archive.ssa.persistence.model.MdiObservation;
import esac.archive.ssa.persistence.model.Observation;
import esac.archive.ssa.persistence.model.ObservingMode;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command to ingest an MDI Observation
 *
 */
public class IngestMdiObservationCommand extends IngestCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(IngestMdiObservationCommand.class);
	/**
	 * Set once by the constructor and read field by field in execute, so it must be non-null
	 * before execute runs.
	 */
	private MdiObservationTO mdiObservationTO;

	public IngestMdiObservationCommand(MdiObservationTO inputMdiObservationTO) {
		log.debug("Into IngestMdiObservationCommand()");
		mdiObservationTO = inputMdiObservationTO;
	}

	public final void execute() throws Exception {
		log.debug("Into IngestMdiObservationCommand.execute()");

		// =================================================================
		// GET AN EMPTY OBSERVATION AND SET ITS FIELDS
		// =================================================================

		Observation observation = this.ingestObservation(mdiObservationTO);

		// The Observation must exist before this point because it is attached both to this MDI
		// record and to each matched full-disk image further down.
		MdiObservation mdiObservation = DAOServiceManager.getInstance().getMdiObservationDAO().getEmptyMdiObservation();
		mdiObservation.setAngleOfFov(mdiObservationTO.getAngleOfFov());
		mdiObservation.setCoordinateSystem(mdiObservationTO.getCoordinateSystem());
		mdiObservation.setCoordinateUnits(mdiObservationTO.getCoordinateUnits());
		mdiObservation.setDataDimensions(mdiObservationTO.getDataDimensions());
		mdiObservation.setExposureCount(mdiObservationTO.getExposureCount());
		mdiObservation.setExposureTimes(mdiObservationTO.getExposureTimes());
		mdiObservation.setObservationMode(mdiObservationTO.getObservationMode());
		mdiObservation.setObservationName(mdiObservationTO.getObservationName());
		mdiObservation.setOrigin(mdiObservationTO.getOrigin());
		mdiObservation.setPositionOfFov(mdiObservationTO.getPositionOfFov());
		mdiObservation.setSizeOfFov(mdiObservationTO.getSizeOfFov());
		mdiObservation.setSpatialResolution(mdiObservationTO.getSpatialResolution());
		// Only the fields copied above reach the stored record; a new field on the transfer object
		// needs its own setter call here.
		mdiObservation.setObservation(observation);

		// =================================================================
		// SEND EACH MDI OBSERVATION TO PERSISTENCE SERVICES
		// =================================================================

		DAOServiceManager.getInstance().getMdiObservationDAO().insertMdiObservation(mdiObservation);

		// images related with the begin date and with the end date are linked together
		List <FullDiskSolarImage> fullDiskImagesList = this.findFullDiskSolarImagesRelated(
																observation.getObservingMode(),
																mdiObservationTO.getObservationType(),
																observation.getBeginDate());
		// Same query for the end date; when begin and end fall in the same minute, both lists can
		// hold the same images, and each such image is then updated once per occurrence.
		List <FullDiskSolarImage> secondFullDiskImagesList = this.findFullDiskSolarImagesRelated(
																observation.getObservingMode(),
																mdiObservationTO.getObservationType(),
																observation.getEndDate());
		// Merging keeps whatever was found: two non-null lists are joined into the first, a lone
		// second list replaces the null first one, a lone first list stays as is, and two nulls
		// leave null, which the link step skips.
		if (secondFullDiskImagesList != null && fullDiskImagesList != null) {
			fullDiskImagesList.addAll(secondFullDiskImagesList);
		} else if (secondFullDiskImagesList != null && fullDiskImagesList == null) {
			fullDiskImagesList = secondFullDiskImagesList;
		}
		// Runs after the MDI insert, so the images are linked to an Observation whose MDI record
		// has already been sent to persistence.
		this.linkFullDiskImagesToObservation(observation, fullDiskImagesList);

		// =================================================================
		// INGESTION LOGS
		// =================================================================
		this.ingestLogs(mdiObservationTO.getFileName(), mdiObservationTO.getFilePath());

	}

	/**
	 * The command produces no value; callers get null whether or not execute has run.
	 */
	public final Object getResult() {
		return null;
	}

	private List <FullDiskSolarImage> findFullDiskSolarImagesRelated(ObservingMode observingMode,
			String observationType, Date observationDate) throws Exception {

		// find all registers of FullDiskSolarImage that match a certain criteria.
		// Criteria is biased to Observing Mode, observation type and date
		// date has to be truncated to minutes
		Calendar date = Calendar.getInstance();
		// Seconds and milliseconds are zeroed so the query matches on the minute, e.g.
		// 10:15:42.500 becomes 10:15:00.000, while the date, hour and minute stay as given in the
		// default calendar.
		date.setTime(observationDate);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 0);

		List <FullDiskSolarImage> fullDiskImagesList = DAOServiceManager.getInstance().getFullDiskSolarImageDAO().queryFullDiskSolarImagesByObservingModeAndTypeAndTime(
																observingMode,
																observationType,
																date.getTime());
		// An empty result is turned into null with a warning, so callers only need a null check.
		if (fullDiskImagesList != null && fullDiskImagesList.size() != 0) {
			return fullDiskImagesList;
		}
		log.warn("No FullDiskSolarImages related with this observation");
		return null;
	}

	private void linkFullDiskImagesToObservation(
			Observation observation,
			List <FullDiskSolarImage> fullDiskImagesList) {

		// A null list means nothing matched at either date, and then no image is updated.
		if (fullDiskImagesList != null) {
			Iterator<FullDiskSolarImage> it = fullDiskImagesList.iterator();
			FullDiskSolarImage fullDiskImage;

			// we link observation with all found images and update the images
			while (it.hasNext()) {
				fullDiskImage = it.next();
				log.debug("Updating FullDiskSolarImage ["+fullDiskImage+"] with Observation [" + observation+"]");
				// Each image is updated through the DAO straight after its Observation link is
				// set, one call per list entry.
				fullDiskImage.setObservation(observation);
				DAOServiceManager.getInstance().getFullDiskSolarImageDAO().updateFullDiskSolarImage(fullDiskImage);
			}
		}
	}
}
