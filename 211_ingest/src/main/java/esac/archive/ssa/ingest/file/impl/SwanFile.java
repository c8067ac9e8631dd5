/*
 * Reads the header keys of a SWAN FITS file into a SwanObservationTO and passes that object to the
 * query manager service for ingestion. ingestFile opens the file with FITSParser, maps the keys
 * onto a new transfer object and keeps it in the swanObservationTO field. storeDatabaseInfo sends
 * that same field, so ingestFile has to run first. Both methods log any exception and rethrow it
 * as an IngestException that names the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.CampaignTO;
import esac.archive.ssa.common.model.transferobjects.ScienceObjectTO;
import esac.archive.ssa.common.model.transferobjects.StudyTO;
import esac.archive.ssa.common.model.transferobjects.SwanObservationTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.FITSParser;
import esac.archive.ssa.parser.Parser;

import java.math.BigDecimal;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SwanFile extends SohoIngestedFile implements SohoFile {

	private Log log = LogFactory.getLog(SwanFile.class);

	private static final String FILE_FORMAT_TYPE = "FITS"; //File type

	// Standard storeDatabaseInfo() routine is overriden. Each concrete
	// SohoFIle type must implement his own..
	@Override
	public final void storeDatabaseInfo() throws IngestException {

		try {

			// Send current observation to be ingested
			log.debug("Sending observation to ingest...");
			// Sends the observation built by the latest ingestFile call, together with the
			// inherited OVERWRITE_DATA flag.
			ServiceHelper.getQueryManagerService().doIngestObservation(
					swanObservationTO, OVERWRITE_DATA);
		} catch (Exception e) {
			// Any failure from the service is logged and rethrown inside an IngestException naming
			// the file, so callers only ever see that exception type.
			log.error("IngestException in SwanFile ["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in SwanFile ["
					+ this.getFilesystemFile() + "]", e);
		}
	}

	/**
	 * Holds the observation built by ingestFile until storeDatabaseInfo sends it; each ingestFile
	 * call replaces it with a new object.
	 */
	private SwanObservationTO swanObservationTO;

	// Ingest .fits file.
	@Override
	public final void ingestFile() throws IngestException {
		try {

			// Get a FITS parser to read keys inside file
			Parser fitsParser = new FITSParser(getFilesystemFile().getPath(), 0);

			String instrumentName = "SWAN";
			String detectorName = fitsParser.getKey("DETECTOR");

			// DETECTOR is trimmed and matched ignoring case: "BOTH" becomes "Z+Z-", " su-z"
			// becomes "Z-", "SU+Z" becomes "Z+". Any other value is kept as read, untrimmed. A
			// missing key makes trim throw, which ends in an IngestException.
			if (detectorName.trim().equalsIgnoreCase("BOTH")) {
				detectorName = "Z+Z-";
			} else if (detectorName.trim().equalsIgnoreCase("SU-Z")) {
				detectorName = "Z-";
			} else if (detectorName.trim().equalsIgnoreCase("SU+Z")) {
				detectorName = "Z+";
			}

			Calendar startDate = Calendar.getInstance();
			startDate.setTime(fitsParser.getDateKey("DATE_OBS"));
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(fitsParser.getDateKey("DATE_END"));
			String processingLevel = fitsParser.getKey("LEVEL");
			String wavelengthRange = fitsParser.getKey("WAVELENG");
			String observationType = fitsParser.getKey("OBS_TYPE");
			String scienceObjective = null;

			StudyTO studyTO = null;
			String studyName = fitsParser.getKey("STUDY_NA");
			String studyNumber = fitsParser.getKey("STUDY_ID");
			log.debug("Found study Name[" + studyName + "] & Number["
					+ studyNumber + "]");
			// A study is built only when both STUDY_NA and STUDY_ID are present. The id is parsed
			// without trimming, so any text parseInt rejects fails the whole file.
			if (studyName != null && studyNumber != null) {
				studyTO = new StudyTO();
				studyTO.setName(studyName.trim());
				studyTO.setId(Integer.parseInt(studyNumber));
			}

			CampaignTO campaignTO = null;
			String campaignNumber = fitsParser.getKey("CMP_NO");
			log.debug("Found campaign number [" + campaignNumber + "]");
			if (campaignNumber != null) {
				campaignTO = new CampaignTO();
				campaignTO.setNumber(Integer.parseInt(campaignNumber));
			}

			ScienceObjectTO scienceObjectTO = null;

			swanObservationTO = new SwanObservationTO();

			// Study and campaign are linked by case. With both, the campaign is nested inside the
			// study. With only one, it goes on the observation directly. With neither, the
			// observation gets no study or campaign.
			if (studyTO != null && campaignTO != null) {
				studyTO.setCampaign(campaignTO);
				swanObservationTO.setStudy(studyTO);
			} else if (studyTO != null && campaignTO == null) {
				swanObservationTO.setStudy(studyTO);
			} else if (studyTO == null && campaignTO != null) {
				swanObservationTO.setCampaign(campaignTO);
			}

			swanObservationTO.setObservatoryName("SOHO");
			swanObservationTO.setInstrumentName(instrumentName);
			swanObservationTO.setFileFormat(FILE_FORMAT_TYPE);
			swanObservationTO.setFilePath(getFilesystemFile().getParent());
			swanObservationTO.setFileName(getFilesystemFile().getName());
			swanObservationTO.setFileSize(getFileSize());
			swanObservationTO.setCalibrated(Boolean.TRUE);
			swanObservationTO.setObservationType(observationType);
			swanObservationTO.setObservingMode(detectorName);
			swanObservationTO.setBeginDate(startDate.getTime());
			swanObservationTO.setEndDate(endDate.getTime());
			swanObservationTO.setProcessingLevel(processingLevel);
			swanObservationTO.setWavelengthRange(wavelengthRange);
			swanObservationTO.setScienceObjective(scienceObjective);

			// TODO: check out if we need to add a Science Object to SWAN
			// on Science Object Ingestor
			swanObservationTO.setScienceObject(null);

			// Position and size of the field of view are the raw key texts joined by a comma, e.g.
			// XCEN 512 and YCEN 480 give "512,480". A missing key shows up as "null" in the text.
			String positionOfFov = fitsParser.getKey("XCEN") + ","
					+ fitsParser.getKey("YCEN");
			String sizeOfFov = fitsParser.getKey("IXWIDTH") + ","
					+ fitsParser.getKey("IYWIDTH");
			String exposureCountString = fitsParser.getKey("EXPCOUNT");
			// EXPCOUNT must parse as an integer and EXPTIME as a decimal. Otherwise these
			// constructors throw and the file is rejected through the catch below.
			Integer exposureCount = new Integer(exposureCountString);
			String exposureTimesString = fitsParser.getKey("EXPTIME");
			BigDecimal exposureTimes = new BigDecimal(exposureTimesString);
			String coordinateSystem = fitsParser.getKey("COORDSYS");
			String coordinateUnits = fitsParser.getKey("COORDUNI");

			swanObservationTO.setPositionOfFov(positionOfFov);
			swanObservationTO.setSizeOfFov(sizeOfFov);
			swanObservationTO.setExposureCount(exposureCount);
			swanObservationTO.setExposureTimes(exposureTimes);
			swanObservationTO.setCoordinateSystem(coordinateSystem);
			swanObservationTO.setCoordinateUnits(coordinateUnits);

		} catch (Exception e) {
			log.error("IngestException in SwanFile ["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in SwanFile ["
					+ this.getFilesystemFile() + "]", e);
		}
	}

}
