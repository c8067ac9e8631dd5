/*
 * Reads the header of a LASCO FITS file into a LascoObservationTO and then passes that object to
 * the query manager service for ingest. ingestFile builds the object and keeps it in a field, and
 * storeDatabaseInfo sends whatever that field holds, so ingestFile must run first; before it, the
 * field is still null. Several values are fixed in code rather than read from the header: the
 * science object, origin, processing level, exposure count and calibration flag. Any failure in
 * either method is logged and rethrown as an IngestException naming the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.LascoObservationTO;
import esac.archive.ssa.common.model.transferobjects.ScienceObjectTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.DateParser;
import esac.archive.ssa.parser.JFitsParser;
import esac.archive.ssa.parser.Parser;

import java.math.BigDecimal;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LascoFile extends SohoIngestedFile implements SohoFile {

	private Log log = LogFactory.getLog(LascoFile.class);

	private static final String FILE_FORMAT_TYPE = "FITS";

	/**
	 * Set at the start of ingestFile, before any header is read, so if parsing fails part way the
	 * field holds a new, partly filled object.
	 */
	private LascoObservationTO lascoObservationTO;
	
	public final void storeDatabaseInfo() throws IngestException {

		try {

			log.debug("Sending observation to ingest...");

			ServiceHelper.getQueryManagerService().doIngestObservation(lascoObservationTO);

		} catch (Exception e) {

			log.error("IngestException in LascoFile [" + this.getFilesystemFile() + "]", e);
			// Every exception from the service call, checked or not, is wrapped so callers only
			// see IngestException.
			throw new IngestException("IngestException in LascoFile [" + this.getFilesystemFile() + "]", e);

		}
	}

	public final void ingestFile() throws IngestException {

		try {

			Parser fitsParser = new JFitsParser(this.getFilesystemFile().getPath(), 0);

			lascoObservationTO = new LascoObservationTO();

			String exposureTimes = fitsParser.getKey("EXPTIME");
			
			String dateobs1 = fitsParser.getKey("DATE_OBS");
			String dateobs2 = fitsParser.getKey("DATE-OBS");

			// The start date may be stored under an underscore or a hyphen keyword; if both are
			// present they must hold the same text, or the file is rejected.
			if (dateobs1!=null && dateobs2!=null && !dateobs1.equals(dateobs2))
			{
				throw new IngestException("Start Date consistency check failed ["+
						dateobs1+"]<>["+dateobs2+"] "+
						"for file ["+this.getFilesystemFile().getName()+"]");
			}
			
			// The underscore form is preferred, and the hyphen form is used only when it is
			// absent.
			String dateString = dateobs1;
			
			if (dateString == null)
			{
				dateString = dateobs2;
			}

			String timeObs1 = fitsParser.getKey("TIME_OBS");
			String timeObs2 = fitsParser.getKey("TIME-OBS");
			
			// The same rule applies to the start time: both keywords, if present, must agree.
			if (timeObs1!=null && timeObs2!=null && !timeObs1.equals(timeObs2))
			{
				throw new IngestException("Start Time consistency check failed ["+
						timeObs1+"]<>["+timeObs2+"] "+
						"for file ["+this.getFilesystemFile().getName()+"]");
			}
			
			String timeString = timeObs1;
			
			if (timeString == null)
			{
				timeString = timeObs2;
			}

			Calendar startDate = Calendar.getInstance();
			// Date and time are joined with a "T", so "1998-03-02" and "12:00:05" become
			// "1998-03-02T12:00:05" before parsing.
			startDate.setTime(DateParser.parseDate(dateString + "T"
					+ timeString));

			Calendar endDate = Calendar.getInstance();
			endDate.setTime(startDate.getTime());

			// The end date is the start plus EXPTIME. For example, "19.7" seconds gives 19700 ms,
			// and intValue drops any fraction of a millisecond, so 0.0125 s adds 12 ms.
			BigDecimal exposureTimeSeconds = new BigDecimal(exposureTimes);
			BigDecimal exposureTimeMiliseconds = exposureTimeSeconds
					.multiply(new BigDecimal(1000));
			endDate.add(Calendar.MILLISECOND, exposureTimeMiliseconds.intValue());

			String instrumentName = fitsParser.getKey("INSTRUME");
			String detectorName = fitsParser.getKey("DETECTOR");
			// Get science object
			String object = "COR";


			// Get values to build the region
			String dataDimensions = concatenateKeywordsFromFitsFile("CTYPE", fitsParser) + ","
								+ concatenateKeywordsFromFitsFile("NAXIS", fitsParser);
			// These region strings come from the inherited helper, called with header keyword
			// prefixes.
			String positionOfFov = concatenateKeywordsFromFitsFile("CRVAL", fitsParser);
			String angleOfFov = concatenateKeywordsFromFitsFile("CROTA", fitsParser);
			String sizeOfFov = concatenateKeywordsFromFitsFile("NAXIS", fitsParser);
			String wavelengthRange = "";
			// Only C1 files carry WAVELENG; all other detectors keep an empty range. A missing
			// DETECTOR raises a NullPointerException here, which the catch turns into an
			// IngestException.
			if (detectorName.equalsIgnoreCase("C1")) { // C1 files have a wavelength range
				wavelengthRange = fitsParser.getKey("WAVELENG");
			}
			String spatialResolution = concatenateKeywordsFromFitsFile("CDELT", fitsParser);

			// no exposureCount value in the file header
			String exposureCount = "1";

			// LP_NUM becomes the observation mode, while the detector name goes to the observing
			// mode.
			String observationMode = fitsParser.getKey("LP_NUM");

			// Get values to set the Observation Object
			String observationType = fitsParser.getKey("FILTER"); 
			String observationName = fitsParser.getKey("OS_NUM"); 

			String origin = "Naval Research Laboratory";

			// no processing level value in the file header
			String processingLevel = "0.5";

			String compression = fitsParser.getKey("COMPRSSN");

			Boolean calibrated = Boolean.FALSE;

			// The science object is the fixed id "COR", wrapped only so its id can be read back
			// when the observation is filled in.
			ScienceObjectTO scienceObjectTO = null;

			scienceObjectTO = new ScienceObjectTO();
			scienceObjectTO.setObjectId(object);

			// The DETECTOR value is stored as the observing mode.
			lascoObservationTO.setObservingMode(detectorName);
			lascoObservationTO.setBeginDate(startDate.getTime());
			lascoObservationTO.setEndDate(endDate.getTime());
			lascoObservationTO.setFileFormat(FILE_FORMAT_TYPE);
			lascoObservationTO.setFilePath(this.getFilesystemFile().getParent());
			lascoObservationTO.setFileName(this.getFilesystemFile().getName());
			// The file size comes from the inherited getFileSize.
			lascoObservationTO.setFileSize(this.getFileSize());
			lascoObservationTO.setInstrumentName(instrumentName);
			lascoObservationTO.setObservationType(observationType);
			lascoObservationTO.setObservatoryName("SOHO");
			lascoObservationTO.setProcessingLevel(processingLevel);
			lascoObservationTO.setWavelengthRange(wavelengthRange); // Wavelength
			lascoObservationTO.setScienceObject(scienceObjectTO.getObjectId());

			lascoObservationTO.setScienceObjective(null);
			lascoObservationTO.setCalibrated(calibrated);

			//metadata positions

			lascoObservationTO.setDataDimensions(dataDimensions);
			lascoObservationTO.setPositionOfFov(positionOfFov);
			lascoObservationTO.setAngleOfFov(angleOfFov);
			lascoObservationTO.setSizeOfFov(sizeOfFov);
			lascoObservationTO.setSpatialResolution(spatialResolution);

			// The fixed count "1" is parsed to the integer 1.
			lascoObservationTO.setExposureCount(Integer.parseInt(exposureCount));
			// The exposure is stored in seconds, parsed again from the raw header text rather than
			// taken from the millisecond value.
			lascoObservationTO.setExposureTimes(new BigDecimal(exposureTimes));
			lascoObservationTO.setObservationMode(observationMode);
			lascoObservationTO.setObservationName(observationName);

			lascoObservationTO.setOrigin(origin);

			lascoObservationTO.setCompression(compression);

		} catch (Exception e) {

			log.error("IngestException in LascoFile ["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in LascoFile ["
					+ this.getFilesystemFile() + "]", e);

		}

	}

}
