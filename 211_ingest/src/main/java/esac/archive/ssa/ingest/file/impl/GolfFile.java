package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.GolfObservationTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.FITSParser;
import esac.archive.ssa.parser.JFitsParser;
import esac.archive.ssa.parser.Parser;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GolfFile extends SohoIngestedFile implements SohoFile {
	private Log log = LogFactory.getLog(GolfFile.class);
	private static final String FILE_FORMAT_TYPE = "FITS";
	private GolfObservationTO golfObservationTO;

	public GolfFile() {
	}

	/**
	 * Stores the file info into database The input File must be a Golf data
	 * file
	 * 
	 * @throws IngestException
	 */
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		// Reads golfObservationTO, which only ingestFile builds, so ingestFile must run first on
		// this instance.
		try {
			log.debug("Sending observation to ingest...");
			ServiceHelper.getQueryManagerService().doIngestObservation(
					golfObservationTO, OVERWRITE_DATA);
		} catch (Exception e) {
			// Any failure, including one from the ingest service, is logged and rethrown as
			// IngestException carrying the file path.
			log.error(new StringBuilder("IngestException in GolfFile [")
					.append(getFilesystemFile())
					.append("]").toString(), e);
			throw new IngestException(new StringBuilder(
					"IngestException in GolfFile [")
					.append(getFilesystemFile())
					.append("]").toString(), e);
		}
	}

	/**
	 * Ingests a file extracting its metadata and constructing an
	 * ObservationTO, which is added to the queue
	 * 
	 * @throws IngestException
	 */
	@Override
	public final void ingestFile() throws IngestException {
		try {
			// Index 0 is the primary header; every branch reads its common keywords from here.
			Parser fitsParser = new FITSParser(getFilesystemFile().getPath(),0);
			// 0) Get the key values for FSMAIN and PM
			String instrumentName = fitsParser.getKey("INSTRUME");
			String detectorName = fitsParser.getKey("CHANNEL");
			String processingLevel = fitsParser.getKey("LEVEL");
			String temporalResolutionString = fitsParser
					.getKey("TIMESTEP");
			// TIMESTEP carries a unit word, e.g. "60 secondes" gives "60" and then 60. Any other
			// text left over makes BigDecimal throw, which ends up as an IngestException.
			temporalResolutionString = temporalResolutionString.replace(
					"secondes", "").trim();
			BigDecimal temporalResolution = new BigDecimal(
					temporalResolutionString);

			Calendar startDate = Calendar.getInstance();
			Calendar endDate = Calendar.getInstance();
			String dataDimensions = null;
			String origin = null;
			Boolean calibrated;
			Integer exposureCount;
			// The channel is matched ignoring case. A missing CHANNEL throws NullPointerException
			// here, which is also wrapped as IngestException.
			if ("FSMAIN".equals(detectorName.toUpperCase())) {// FSMAIN_observation
				// Index 1 is the first extension, used only for its NAXISi keywords.
				Parser fitsSecondHDUParser = new JFitsParser(
						getFilesystemFile().getPath(), 1);
				// 1) Insert Dates: the file covers the whole day given in DAT_OBS
				startDate = extractCalendarDateFromKeyword(fitsParser
						.getKey("DAT_OBS"));
				// The end is the start plus 23:59:59. A start at 00:00:00 therefore ends at
				// 23:59:59 the same day.
				endDate.setTime(startDate.getTime());
				endDate.add(Calendar.HOUR_OF_DAY, 23);
				endDate.add(Calendar.MINUTE, 59);
				endDate.add(Calendar.SECOND, 59);
				// 2) Data dimensions: NAXIS of the primary header followed by
				// the NAXISi keywords of the extension
				dataDimensions = fitsParser.getKey("NAXIS") + ","
						+ concatenateKeywordsFromFitsFile("NAXIS",
								fitsSecondHDUParser);
				calibrated = Boolean.FALSE;
				// NAXIS1 must be an integer string, otherwise NumberFormatException. In this
				// branch it counts the exposures.
				exposureCount = new Integer(fitsParser.getKey("NAXIS1"));
				origin = fitsParser.getKey("ORIGIN");
			} else if ("PM1".equals(detectorName.toUpperCase())
					|| "PM2".equals(detectorName.toUpperCase())) {
				// 1) Insert Dates from T_START and T_END
				startDate.setTime(fitsParser.getDateKey("T_START"));
				// PM files give explicit start and end keywords instead of a whole day.
				endDate.setTime(fitsParser.getDateKey("T_END"));
				calibrated = Boolean.TRUE;
				// 2) Data dimensions taken from NAXIS1
				dataDimensions = fitsParser.getKey("NAXIS1");
				exposureCount = new Integer(fitsParser.getKey("NAXIS1"));
				origin = fitsParser.getKey("DAT_AUTH");
			} else {
				// Any channel other than FSMAIN, PM1 or PM2 is rejected, and no transfer object is
				// built.
				throw new IngestException(
						"Unknown Path ["
								+ getFilesystemFile().getPath().toString() + "]");
			}

			// Set all the information in the TO
			golfObservationTO = new GolfObservationTO();
			golfObservationTO
					.setObservatoryName("SOHO");
			golfObservationTO.setInstrumentName(instrumentName);
			golfObservationTO.setFileFormat(FILE_FORMAT_TYPE);
			golfObservationTO.setFilePath(getFilesystemFile().getParent());
			golfObservationTO.setFileName(getFilesystemFile().getName());
			golfObservationTO.setFileSize(getFileSize());
			golfObservationTO.setCalibrated(calibrated);
			golfObservationTO.setObservationType("Line of sight calibrated velocity");
			golfObservationTO.setObservingMode(detectorName);
			golfObservationTO.setBeginDate(startDate.getTime());
			golfObservationTO.setEndDate(endDate.getTime());
			golfObservationTO.setProcessingLevel(processingLevel);
			golfObservationTO.setWavelengthRange(null);
			golfObservationTO.setScienceObjective(null);
			golfObservationTO.setDataDimensions(dataDimensions);
			golfObservationTO.setTemporalResolution(temporalResolution);
			golfObservationTO.setExposureCount(exposureCount);
			golfObservationTO.setOrigin(origin);
		} catch (Exception e) {
			log.error(new StringBuilder("IngestException in GolfFile [")
					.append(getFilesystemFile())
					.append("]").toString(), e);
			throw new IngestException(new StringBuilder(
					"IngestException in GolfFile [")
					.append(getFilesystemFile())
					.append("]").toString(), e);
		}
	}

	/**
	 * Extract from DAT_OBS keyword the start date of a file
	 * 
	 * @param datObsKeyword
	 *            A String with date info
	 * @return A Calendar Type
	 * @throws Exception
	 * 
	 */
	private Calendar extractCalendarDateFromKeyword(String datObsKeyword)
			throws Exception {
		// A date-only pattern, so the time of day is midnight in the default time zone.
		DateFormat formatterWithTimeZone = new SimpleDateFormat("dd/MM/yyyy");
		Date resultDate = null;
		Calendar resultCalendar = Calendar.getInstance();

		try {
			// A parse failure is logged and rethrown to the caller.
			resultDate = formatterWithTimeZone.parse(datObsKeyword);
			resultCalendar.setTime(resultDate);
			// Two-digit years above 50 belong to the 1900s, the rest to the
			// 2000s
			int year = resultCalendar.get(Calendar.YEAR);
			if (year > 50) {// +1900
				resultCalendar.add(Calendar.YEAR, 1900);
			} else {// +2000
				resultCalendar.add(Calendar.YEAR, 2000);
			}
		} catch (Exception e) {
			log.debug(new StringBuilder("Input Date [").append(datObsKeyword)
					.append("] could not be parsed to a Date type using ")
					.append("[yyyy/MM/dd].").toString());
			throw e;
		}
		log.debug("Date parsed using Date Format [dd/MM/yyyy]");
		return resultCalendar;
	}

}
