/*
 * Turns one queued SUMER observation into a SumerObservationTO and stores it. No duplicate check
 * is made before storing. ingestFile reads the ".fits" counterpart of the queued path, using
 * header unit 0 for observation keywords and unit 1 for table column keywords. It builds the
 * transfer object with an optional study/campaign link and an optional slit. storeDatabaseInfo
 * sends it with OVERWRITE_DATA, so ingestFile must run first. The stored file path and name are
 * those of the queued file, not of the ".fits" file actually parsed.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.CampaignTO;
import esac.archive.ssa.common.model.transferobjects.ScienceSlitTO;
import esac.archive.ssa.common.model.transferobjects.StudyTO;
import esac.archive.ssa.common.model.transferobjects.SumerObservationTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.FITSParser;
import esac.archive.ssa.parser.Parser;
import esac.archive.ssa.parser.util.ParserConstants;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SumerFile extends SohoIngestedFile implements SohoFile {

	private Log log = LogFactory.getLog(SumerFile.class);

	private static final String COMPRESS_SUFFIX = ".tgz";
	private static final String FITS_SUFFIX = ".fits";

	/**
	 * Shared by all instances. It prints at most two decimals and no trailing zeros, e.g.
	 * 1234.5678 gives "1234.57" and 1200.0 gives "1200".
	 */
	private static DecimalFormat df2 = new DecimalFormat("#.##");

	private SumerObservationTO sumerObservationTO;

	/**
	 * Send Sumer Info to DBMS ...
	 */
	public final void storeDatabaseInfo() throws IngestException {
		try {
			log.debug("Sending observation to ingest...");
			ServiceHelper.getQueryManagerService().doIngestObservation(
					sumerObservationTO, OVERWRITE_DATA);
		} catch (Exception e) {
			log.error("IngestException in SumerFile ["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in SumerFile ["
					+ this.getFilesystemFile() + "]", e);
		}
	}

	/**
	 * replaceAll takes a regular expression and replaces every match. For example "dir/obs.tgz"
	 * becomes "dir/obs.fits", and a path without the suffix is returned unchanged.
	 */
	private File retrieveFitsFile() {
		return new File(this.getFilesystemFile().getPath().replaceAll(
				COMPRESS_SUFFIX, FITS_SUFFIX));
	}

	/**
	 * Parse Sumer File ...
	 */
	public final void ingestFile() throws IngestException {
		try {

			// The same file is opened twice, once per header unit, because the table keywords
			// (TDESC1, TCUNIT1, TFIELDS, TDELT1) live in unit 1.
			Parser fitsParser = new FITSParser(retrieveFitsFile().getPath(), 0);

			// Second HDU info
			Parser fitsSecondHDUParser = new FITSParser(retrieveFitsFile()
					.getPath(), 1);

			// General parameters...
			String instrumentName = fitsParser.getKey("INSTRUME").trim();

			Calendar startDate = Calendar.getInstance();
			startDate.setTime(fitsParser.getDateKey("DATE_OBS"));

			Calendar endDate = Calendar.getInstance();
			endDate.setTime(fitsParser.getDateKey("DATE_END"));

			String detectorName = fitsParser.getKey("DETECTOR");

			// Updating detector names...
			log.debug("Replacing [" + detectorName + "] by ["
					+ detectorName.replaceFirst("<[.]*>", "") + "]");

			// Only these three exact trimmed values are renamed. Any other DETECTOR value is
			// stored as read, untrimmed.
			if (detectorName.trim().equals("<1> A")) {
				detectorName = "A";
			} else if (detectorName.trim().equals("<2> B")) {
				detectorName = "B";
			} else if (detectorName.trim().equals("<3> RSC")) {
				detectorName = "Rear Slit Camera";
			}

			String waveMin = fitsParser.getKey("WAVEMIN").trim();
			String waveMax = fitsParser.getKey("WAVEMAX").trim();

			// Equality is tested on the trimmed strings before formatting. So "1200" and
			// "1250.456" give "1200-1250.46", while "1200.0" and "1200" give "1200-1200".
			String wavelengthRange = waveMin != null ? df2.format(Double
					.valueOf(waveMin)) : "";
			if (!waveMin.equals(waveMax)) {
				wavelengthRange += "-" + df2.format(Double.valueOf(waveMax));
			}

			// science objective is defined in the SCI_OBJ FITS keyword...
			String scienceObjective = fitsParser.getKey("SCI_OBJ");

			// Observation Type == science objective
			String observationType = fitsParser.getKey("SCI_OBJ");

			// Object
			String object = fitsParser.getKey("OBJECT");

			// A non-blank OBJECT is upper-cased but keeps its surrounding spaces, and only the
			// "ENG" test uses the trimmed value. A blank OBJECT becomes null, and a missing one
			// stays null.
			if ((object != null) && !"".equals(object.trim())) {
				object = object.toUpperCase();
				if ("ENG".equals(object.trim())) {
					// Engineering files get no real object.
					object = "N/A";
				}
			} else {
				// if object is null or empty, replace it with null.
				if ((object != null) && "".equals(object.trim())) {
					object = null;
				}
			}

			// Note that a study can be associated to a campaign.
			StudyTO studyTO = null;

			String studyName = fitsParser.getKey("STUDY_NM");
			if (studyName != null) {
				studyName = studyName.trim();
			}
			String studyNumber = fitsParser.getKey("STUDY_ID");
			log.debug("Found study Name[" + studyName + "] & Id[" + studyNumber
					+ "]");
			// A study is built only when both name and id are present, and STUDY_ID must parse as
			// an int.
			if ((studyName != null) && (studyNumber != null)) {
				studyTO = new StudyTO();
				studyTO.setName(studyName);
				studyTO.setId(Integer.parseInt(studyNumber));
			}

			// The campaign number comes with a '<..>' prefix that is removed.
			CampaignTO campaignTO = null;

			String campaignNumber = fitsParser.getKey("CMP_ID");
			log.debug("Found campaign number [" + campaignNumber + "]");
			if (campaignNumber != null) {
				// The greedy pattern removes everything from the first '<' to the last '>', so
				// "<5> 42" becomes "42", which must then parse as an int.
				campaignNumber = campaignNumber.replaceFirst("<.*>", "").trim();
				log.debug("Cleaned campaign number [" + campaignNumber + "]");

				campaignTO = new CampaignTO();
				campaignTO.setNumber(Integer.parseInt(campaignNumber));
			}

			sumerObservationTO = new SumerObservationTO();

			// With both present, the campaign is reached through the study rather than set
			// directly. With neither present, nothing is linked.
			if ((studyTO != null) && (campaignTO != null)) {
				studyTO.setCampaign(campaignTO);
				sumerObservationTO.setStudy(studyTO);
			} else {
				// otherwise set whichever of study or campaign exists.
				if ((studyTO != null) && (campaignTO == null)) {
					sumerObservationTO.setStudy(studyTO);
				} else {
					if ((studyTO == null) && (campaignTO != null)) {
						sumerObservationTO.setCampaign(campaignTO);
					}
				}
			}

			// Data Level, from PRODLVL or else from LEVEL
			String processingLevel = obtainProcessingLevel(fitsParser);

			sumerObservationTO.setObservatoryName("SOHO");
			sumerObservationTO.setInstrumentName(instrumentName);
			sumerObservationTO.setFileFormat("FITS");
			sumerObservationTO
					.setFilePath(getFilesystemFile().getParent());
			sumerObservationTO.setFileName(getFilesystemFile().getName());
			sumerObservationTO.setFileSize(getFileSize());
			// Calibrated is false only for the L0 label.
			sumerObservationTO.setCalibrated(!ParserConstants.PROC_LEVEL.L0
					.getLabel().equals(processingLevel));
			sumerObservationTO.setObservationType(observationType);
			sumerObservationTO.setObservingMode(detectorName);
			sumerObservationTO.setBeginDate(startDate.getTime());
			sumerObservationTO.setEndDate(endDate.getTime());
			sumerObservationTO.setProcessingLevel(processingLevel);
			sumerObservationTO.setWavelengthRange(wavelengthRange);
			sumerObservationTO.setScienceObjective(scienceObjective);
			sumerObservationTO.setScienceObject(object);

			// Slit
			String slitIdentifier = fitsParser.getKey("SLIT");
			ScienceSlitTO slitTO = null;
			if (slitIdentifier != null) {
				log.debug("Slit [" + slitIdentifier + "]");
				// The identifier is the text between the first '<' and the first '>', e.g. "<7> x"
				// gives "7". A SLIT value lacking this bracket form makes substring throw, which
				// fails the ingest.
				int startPosition = slitIdentifier.indexOf("<");
				int endPosition = slitIdentifier.indexOf(">");
				slitIdentifier = slitIdentifier.substring(startPosition + 1,
						endPosition);
				log.debug("SlitIdentifier [" + slitIdentifier + "]");

				// These seven identifiers get no slit record, the same as a missing SLIT keyword.
				if (!"0".equals(slitIdentifier)
						&& !"105".equals(slitIdentifier)
						&& !"38".equals(slitIdentifier)
						&& !"79".equals(slitIdentifier)
						&& !"198".equals(slitIdentifier)
						&& !"78".equals(slitIdentifier)
						&& !"64".equals(slitIdentifier)) {
					slitTO = new ScienceSlitTO();
					slitTO.setSlitId(slitIdentifier);
				} else {
					slitTO = null;
				}
			}

			String dataDimensions = fitsSecondHDUParser.getKey("TDESC1");

			String units = fitsSecondHDUParser.getKey("TCUNIT1");

			// X & Y centre of the field of view.
			String positionOfFov = fitsParser.getKey("XCEN") + ","
					+ fitsParser.getKey("YCEN");

			String angleOfFovString = fitsParser.getKey("ANGLE");
			// ANGLE must be numeric, because the BigDecimal constructor throws otherwise.
			BigDecimal angleOfFov = new BigDecimal(angleOfFovString);

			// Size of Field Of View
			String sizeOfFov = fitsParser.getKey("IXWIDTH") + ","
					+ fitsParser.getKey("IYWIDTH");

			// The keyword family passed to the concatenation is named by the value of TWAVE in the
			// primary header and is looked up in unit 1. The result is TFIELDS, a comma, then that
			// concatenation.
			String wavelist = fitsSecondHDUParser.getKey("TFIELDS") + ","
					+ concatenateKeywordsFromFitsFile(
							fitsParser.getKey("TWAVE"), fitsSecondHDUParser);

			String spatialResolution = fitsSecondHDUParser.getKey("TDELT1");

			// The spectral resolution is given the same TDELT1 value as the spatial resolution.
			String spectralResolution = spatialResolution;

			Integer exposureCount = new Integer(1);

			String exposureTimesString = fitsParser.getKey("EXPTIME");
			BigDecimal exposureTimes = new BigDecimal(exposureTimesString);

			// Observation sequence.
			String observationMode = fitsParser.getKey("OBS_SEQ");

			String observationName = fitsParser.getKey("OBS_PROG");

			String origin = fitsParser.getKey("ORIGIN");
			if (origin != null) {
				// ORIGIN and SCIENTIS get the same '<...>' prefix stripping as the campaign
				// number.
				origin = origin.replaceFirst("<.*>", "").trim();
			}

			String observer = fitsParser.getKey("SCIENTIS");
			if (observer != null) {
				observer = observer.replaceFirst("<.*>", "").trim();
			}

			sumerObservationTO.setDataDimensions(dataDimensions);
			sumerObservationTO.setUnits(units);
			sumerObservationTO.setPositionOfFov(positionOfFov);
			sumerObservationTO.setAngleOfFov(angleOfFov);
			sumerObservationTO.setSizeOfFov(sizeOfFov);
			sumerObservationTO.setWaveList(wavelist);
			sumerObservationTO.setSpatialResolution(spatialResolution);
			sumerObservationTO.setSpectralResolution(spectralResolution);
			sumerObservationTO.setExposureCount(exposureCount);
			sumerObservationTO.setExposureTimes(exposureTimes);
			sumerObservationTO.setObservationMode(observationMode);
			sumerObservationTO.setObservationName(observationName);
			sumerObservationTO.setOrigin(origin);
			sumerObservationTO.setObserver(observer);
			sumerObservationTO.setScienceSlit(slitTO);

		} catch (Exception e) {
			log.error("IngestException in SumerFile ["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in SumerFile ["
					+ this.getFilesystemFile() + "]", e);
		}
	}

	/**
	 * PRODLVL takes precedence. When it is present, LEVEL is never read, even if PRODLVL holds an
	 * unrecognized value. PRODLVL is matched case-insensitively ("lz" gives L0), while LEVEL must
	 * be exactly "0", "1" or "2" with no spaces.
	 */
	private String obtainProcessingLevel(final Parser fitsParser)
			throws IngestException {
		String processingLevel = null;
		String prodlvl = fitsParser.getKey("PRODLVL");
		if (prodlvl != null) {
			if ("LZ".equalsIgnoreCase(prodlvl.toUpperCase())) {
				processingLevel = ParserConstants.PROC_LEVEL.L0.getLabel();
			} else if ("L1".equalsIgnoreCase(prodlvl.toUpperCase())) {
				processingLevel = ParserConstants.PROC_LEVEL.L1.getLabel();
			} else if ("L2".equalsIgnoreCase(prodlvl.toUpperCase())) {
				processingLevel = ParserConstants.PROC_LEVEL.L2.getLabel();
			}
		} else {
			// if PRODLVL has no value, let's try with the LEVEL key.
			String level = fitsParser.getKey("LEVEL");
			if (level != null) {
				if ("0".equals(level)) {
					processingLevel = ParserConstants.PROC_LEVEL.L0.getLabel();
				} else if ("1".equals(level)) {
					processingLevel = ParserConstants.PROC_LEVEL.L1.getLabel();
				} else if ("2".equals(level)) {
					processingLevel = ParserConstants.PROC_LEVEL.L2.getLabel();
				}
			}
		}

		// Reached when no rule matched, e.g. PRODLVL "L3", LEVEL " 1", or both keys missing. The
		// whole ingest of the file then fails.
		if (processingLevel == null) {
			throw new IngestException(
					"IngestException in SumerFile ["
							+ this.getFilesystemFile()
							+ "]. No found value for processing level, both PRODLVL and LEVEL keys are empty.");
		}
		return processingLevel;
	}

	/**
	 * @return sumerObservationTO the sumerObservationTO to get.
	 */
	public SumerObservationTO getSumerObservationTO() {
		return sumerObservationTO;
	}
}
