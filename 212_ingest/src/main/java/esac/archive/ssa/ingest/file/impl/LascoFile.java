/*
 * Turns one queued LASCO FITS image into a LascoObservationTO and stores it, resolving clashes
 * with an already archived observation of the same begin date and detector. ingestFile must run
 * first, because it fills lascoObservationTO and dateOfFileCreation, and storeDatabaseInfo and the
 * duplicate handling read both. When a stored match exists, the DATE header keywords of the two
 * files decide which copy survives. A strictly newer stored copy keeps its row, and the queued
 * file and its queue entry are removed without ingesting. Otherwise the stored file (if readable
 * and at a different path) and its row are deleted, and the new observation is ingested. Every
 * failure is logged and rethrown as an IngestException wrapping the cause.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.LascoObservationTO;
import esac.archive.ssa.common.model.transferobjects.ScienceObjectTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.DateCommonsParser;
import esac.archive.ssa.parser.JFitsParser;
import esac.archive.ssa.parser.Parser;
import esac.archive.ssa.parser.util.ParserConstants;

import java.io.File;
import java.math.BigDecimal;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LascoFile extends SohoIngestedFile implements SohoFile {

	private Log log = LogFactory.getLog(LascoFile.class);

	private static final String FILE_FORMAT_TYPE = "FITS";
	/**
	 * Filled by ingestFile. Calling storeDatabaseInfo before it dereferences null, and that
	 * surfaces as a wrapped IngestException.
	 */
	private LascoObservationTO lascoObservationTO;

	/**
	 * Creation time from this file's FITS DATE keyword, set in ingestFile. It is compared with the
	 * stored duplicate's DATE to choose the surviving copy.
	 */
	private Calendar dateOfFileCreation;

	/**
	 * Sends Lasco Info to DBMS ...
	 */
	public final void storeDatabaseInfo() throws IngestException {
		try {
			// Checking if Lasco Observation is duplicated...
			LascoObservationTO duplicateLascoObservation = ServiceHelper
					.getQueryManagerService().doQueryLascoObservation(
							lascoObservationTO.getBeginDate(),
							lascoObservationTO.getObservingMode());

			// A false result means the stored copy won and this file was already dropped from disk
			// and the queue, so skipping the ingest is required.
			if (!handleDuplicatedLascoFiles(duplicateLascoObservation)) {
				return;
			}

			// Ingesting lasco observation...
			log.debug("Sending observation to ingest...");
			ServiceHelper.getQueryManagerService().doIngestObservation(
					lascoObservationTO, OVERWRITE_DATA);

		} catch (Exception e) {
			// This also catches and re-wraps the IngestException thrown by the duplicate handling,
			// so callers see one wrapper layer around it.
			log.error("IngestException in LascoFile ["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in LascoFile ["
					+ this.getFilesystemFile() + "]", e);
		}
	}

	/**
	 * Returns true when this file should be ingested. Equal DATE values, or a stored file that
	 * cannot be read (null date), fall into the else branch, so the queued copy wins those ties.
	 * Example: stored DATE one hour after the queued DATE gives after() true, so
	 * removeFileToIngest runs and false is returned.
	 */
	private Boolean handleDuplicatedLascoFiles(
			LascoObservationTO duplicateLascoObservation) throws Exception {
		if (duplicateLascoObservation == null) {
			// No duplicated files -> ingest file
			return true;
		}

		// Rebuilds the stored copy's location from the directory and name kept in its database
		// row.
		File duplicateLascoObservationFile = new File(
				duplicateLascoObservation.getFilePath(),
				duplicateLascoObservation.getFileName());
		log.warn("Found a duplicated Lasco file! "
				+ duplicateLascoObservationFile.getAbsolutePath());

		Calendar dateOfDuplicatedFileCreation = this
				.retrieveDateOfCreationOfLascoFile(duplicateLascoObservationFile);
		// after() is strictly later, so a stored file with the same DATE as the queued one is
		// replaced rather than kept.
		if (dateOfDuplicatedFileCreation != null
				&& dateOfDuplicatedFileCreation.after(this.dateOfFileCreation)) {
			// duplicated (DB) file is newer than the one in ingestion queue!
			this.removeFileToIngest(duplicateLascoObservationFile);
			return false;
		} else {
			// duplicated (DB) file is not newer than the one in ingestion queue
			log.info("Remove lasco observation in the DB "
					+ duplicateLascoObservation.getFileName());
			// A null date means the stored file does not exist, so there is nothing to delete.
			// Requiring a different path keeps a re-queued file that is itself the archived copy
			// from deleting the file about to be ingested.
			if (dateOfDuplicatedFileCreation != null
					&& !duplicateLascoObservationFile.getAbsolutePath().equals(
							this.getFilesystemFile().getAbsolutePath())) {

				log.info("Deleting File [" + duplicateLascoObservationFile
						+ "] from the filesystem...");
				// File.delete reports failure by returning false, so the check below turns it into
				// an exception before the row delete is reached.
				boolean success = duplicateLascoObservationFile.delete();

				if (!success) {
					throw new IngestException(
							"Lasco File ["
									+ duplicateLascoObservationFile
									+ "] not deleted after finding newer instance in ingestion queue!");
				}
			}
			// The row is deleted by the archived begin date but this file's detector. Both matched
			// the duplicate query, so they select the same row. It goes only after its file, so a
			// failed file delete leaves the stored observation in place.
			ServiceHelper.getQueryManagerService().doDeleteLascoObservation(
					duplicateLascoObservation.getBeginDate(),
					lascoObservationTO.getObservingMode());
			return true;
		}

	}

	/**
	 * Discards the queued copy in favour of the stored one. The argument is only compared by path.
	 * The file deleted is this file, and nothing is deleted when both paths are the same file. The
	 * queue entry is removed in either case.
	 */
	private void removeFileToIngest(File duplicateLascoObservationFile)
			throws Exception {
		log.info("Keeping Lasco File in database, deleting copy found in ingestion queue...");
		log.info("Deleting File [" + this.getFilesystemFile()
				+ "] from the filesystem...");

		if (!duplicateLascoObservationFile.getAbsolutePath().equals(
				this.getFilesystemFile().getAbsolutePath())) {

			boolean success = this.getFilesystemFile().delete();

			if (!success) {
				throw new IngestException("Lasco File ["
						+ this.getFilesystemFile()
						+ "] not deleted after finding newer instance in database!");
			}
		}

		log.info("Remove ingestion queue info about this file from database...");
		// The queue entry is addressed by the queued file's parent directory and name.
		ServiceHelper.getQueryManagerService().doRemoveIngestQueue(
				this.getFilesystemFile().getParent(),
				this.getFilesystemFile().getName());
	}

	/**
	 * Parse Lasco File ...
	 */
	public final void ingestFile() throws IngestException {
		try {

			// Reads keywords from the primary header unit (index 0).
			Parser fitsParser = new JFitsParser(getFilesystemFile().getPath(),
					0);

			// General parameters...
			lascoObservationTO = new LascoObservationTO();

			String exposureTimes = fitsParser.getKey("EXPTIME");

			String dateobs1 = fitsParser.getKey("DATE_OBS");
			String dateobs2 = fitsParser.getKey("DATE-OBS");

			// The start date may appear under DATE_OBS or DATE-OBS. When both are present they
			// must match exactly as strings, and otherwise whichever one is present is used.
			if ((dateobs1 != null) && (dateobs2 != null)
					&& !dateobs1.equals(dateobs2)) {
				throw new IngestException(
						"Start Date consistency check failed [" + dateobs1
								+ "]<>[" + dateobs2 + "] for file ["
								+ this.getFilesystemFile().getName() + "]");
			}

			String dateString = dateobs1;
			if (dateString == null) {
				dateString = dateobs2;
			}

			String timeObs1 = fitsParser.getKey("TIME_OBS");
			String timeObs2 = fitsParser.getKey("TIME-OBS");

			// The same two-spelling rule applies to the start time.
			if ((timeObs1 != null) && (timeObs2 != null)
					&& !timeObs1.equals(timeObs2)) {
				throw new IngestException(
						"Start Time consistency check failed [" + timeObs1
								+ "]<>[" + timeObs2 + "] for file ["
								+ this.getFilesystemFile().getName() + "]");
			}
			String timeString = timeObs1;
			if (timeString == null) {
				timeString = timeObs2;
			}

			// The date and time are joined with a "T" into one ISO-style string before parsing.
			Calendar startDate = Calendar.getInstance();
			startDate.setTime(DateCommonsParser.parseDate(dateString + "T"
					+ timeString));
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(startDate.getTime());

			// DATE is the file creation time used later to compare against a stored duplicate.
			String dateOfFileString = fitsParser.getKey("DATE");
			this.dateOfFileCreation = Calendar.getInstance();
			this.dateOfFileCreation.setTime(DateCommonsParser
					.parseDate(dateOfFileString));

			// EXPTIME is in seconds. For example "12.5" becomes 12500 ms added to the start to
			// form the end date. intValue drops fractional milliseconds, so "0.0015" adds 1 ms.
			BigDecimal exposureTimeSeconds = new BigDecimal(exposureTimes);
			BigDecimal exposureTimeMiliseconds = exposureTimeSeconds
					.multiply(new BigDecimal(1000));

			endDate.add(Calendar.MILLISECOND,
					exposureTimeMiliseconds.intValue());

			String instrumentName = fitsParser.getKey("INSTRUME");

			String detectorName = fitsParser.getKey("DETECTOR");

			String object = "COR"; // Is always corona.

			// Holds the CTYPE concatenation, a comma, then the NAXIS concatenation. sizeOfFov
			// below reuses the same NAXIS concatenation.
			String dataDimensions = concatenateKeywordsFromFitsFile("CTYPE",
					fitsParser)
					+ ","
					+ concatenateKeywordsFromFitsFile("NAXIS", fitsParser);

			String positionOfFov = concatenateKeywordsFromFitsFile("CRVAL",
					fitsParser);

			String angleOfFov = concatenateKeywordsFromFitsFile("CROTA",
					fitsParser);

			String sizeOfFov = concatenateKeywordsFromFitsFile("NAXIS",
					fitsParser);

			// Only the C1 detector carries a wavelength
			String wavelengthRange = "";
			// DETECTOR must be present, since it is dereferenced here and also keys the duplicate
			// lookup. Any other detector stores an empty string, not null.
			if (detectorName.equalsIgnoreCase("C1")) {
				wavelengthRange = fitsParser.getKey("WAVELENG");
			}

			String spatialResolution = concatenateKeywordsFromFitsFile("CDELT",
					fitsParser);

			// The exposure count is fixed at one and parsed to an int when set.
			String exposureCount = "1";

			String observationMode = fitsParser.getKey("LP_NUM");

			// Observation Type is taken from the FILTER keyword.
			String observationType = fitsParser.getKey("FILTER");
			if (observationType != null) {
				observationType = observationType.trim();
			}

			String observationName = fitsParser.getKey("OS_NUM");

			String origin = "Naval Research Laboratory";

			String processingLevel = fitsParser.getKey("LEVEL");
			// LEVEL is parsed as a float and rounded. "1", "1.0" or "0.5" round to 1 and give L1.
			// "1.5" rounds to 2 and, like a missing value, gives L0. A non-numeric value throws
			// and fails the ingest.
			if ((processingLevel != null)
					&& (1 == Math.round(Float.valueOf(processingLevel.trim())))) {
				// level 1
				processingLevel = ParserConstants.PROC_LEVEL.L1.getLabel();
			} else {
				// level 0
				processingLevel = ParserConstants.PROC_LEVEL.L0.getLabel();
			}

			String compression = fitsParser.getKey("COMPRSSN");

			String polarizer = fitsParser.getKey("POLAR");
			if (polarizer != null) {
				polarizer = polarizer.trim();
			}

			// SciObject
			ScienceObjectTO scienceObjectTO = null;
			scienceObjectTO = new ScienceObjectTO();
			scienceObjectTO.setObjectId(object);

			// Setting TO
			lascoObservationTO.setObservingMode(detectorName);
			lascoObservationTO.setBeginDate(startDate.getTime());
			lascoObservationTO.setEndDate(endDate.getTime());
			lascoObservationTO.setFileFormat(FILE_FORMAT_TYPE);
			lascoObservationTO.setFilePath(getFilesystemFile().getParent());
			lascoObservationTO.setFileName(getFilesystemFile().getName());
			lascoObservationTO.setFileSize(getFileSize());
			lascoObservationTO.setInstrumentName(instrumentName);
			lascoObservationTO.setObservationType(observationType);
			lascoObservationTO.setObservatoryName("SOHO");
			lascoObservationTO.setProcessingLevel(processingLevel);
			lascoObservationTO.setWavelengthRange(wavelengthRange);
			lascoObservationTO.setScienceObject(scienceObjectTO.getObjectId());
			lascoObservationTO.setScienceObjective(null);
			// Only L0 or L1 can occur here, so calibrated is true exactly for L1.
			lascoObservationTO.setCalibrated(!ParserConstants.PROC_LEVEL.L0
					.getLabel().equals(processingLevel));
			lascoObservationTO.setDataDimensions(dataDimensions);
			lascoObservationTO.setPositionOfFov(positionOfFov);
			lascoObservationTO.setAngleOfFov(angleOfFov);
			lascoObservationTO.setSizeOfFov(sizeOfFov);
			lascoObservationTO.setSpatialResolution(spatialResolution);
			lascoObservationTO.setExposureCount(Integer
					.parseInt(exposureCount));
			lascoObservationTO.setExposureTimes(new BigDecimal(exposureTimes));
			lascoObservationTO.setObservationMode(observationMode);
			lascoObservationTO.setObservationName(observationName);
			lascoObservationTO.setOrigin(origin);
			lascoObservationTO.setCompression(compression);
			// The filter reuses the trimmed FILTER value already stored as the observation type.
			lascoObservationTO.setFilter(observationType);
			lascoObservationTO.setPolarizer(polarizer);

		} catch (Exception e) {
			log.error("IngestException in LascoFile ["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in LascoFile ["
					+ this.getFilesystemFile() + "]", e);
		}
	}

	/**
	 * Returns null when the file is absent, which the caller treats as "stored copy not newer".
	 * The date comes from the DATE keyword of the file's primary header, as for the queued file.
	 */
	private Calendar retrieveDateOfCreationOfLascoFile(
			File duplicateLascoObservationFile) throws Exception {
		log.debug("Into LascoFile.retrieveDateOfCreationOfLascoFile("
				+ duplicateLascoObservationFile + ")");

		if ((duplicateLascoObservationFile != null)
				&& duplicateLascoObservationFile.exists()) {
			Parser fitsParser = new JFitsParser(
					duplicateLascoObservationFile.getPath(), 0);

			String dateOfDuplicatedFileString = fitsParser.getKey("DATE");

			Calendar dateOfDuplicatedFileCreation = Calendar.getInstance();
			dateOfDuplicatedFileCreation.setTime(DateCommonsParser
					.parseDate(dateOfDuplicatedFileString));

			return dateOfDuplicatedFileCreation;
		} else {
			log.error("Input File in LascoFile.retrieveDateOfCreationOfLascoFile("
					+ duplicateLascoObservationFile
					+ ") cannot be null (or not existing)");
			return null;
		}
	}

	/**
	 * @return lascoObservationTO the lascoObservationTO to get.
	 */
	public LascoObservationTO getLascoObservationTO() {
		return lascoObservationTO;
	}
}
