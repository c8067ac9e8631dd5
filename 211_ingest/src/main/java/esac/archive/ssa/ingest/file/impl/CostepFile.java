/*
 * Describes a COSTEP ASCII data file using only its file name, with no reading of its contents.
 * ingestFile takes the detector from the first two letters of the name and the day from the rest.
 * It then sets the observation to cover that whole day, from 00:00:00 to 23:59:59, and fills the
 * other fields with fixed values. storeDatabaseInfo sends the stored CostepObservationTO to the
 * query manager service, so ingestFile must run before it. Failures in either method are logged
 * and rethrown as an IngestException naming the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.CostepObservationTO;
import esac.archive.ssa.common.model.transferobjects.ScienceObjectTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.ingest.util.Utils;

import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CostepFile extends SohoIngestedFile implements SohoFile {

	private Log log = LogFactory.getLog(CostepFile.class);

	private static final String FILE_FORMAT_TYPE = "ASCII";

	private CostepObservationTO costepObservationTO;

	public final void storeDatabaseInfo() throws IngestException {
		try{
			log.debug("Sending observation to ingest...");
			ServiceHelper.getQueryManagerService().doIngestObservation(costepObservationTO, OVERWRITE_DATA);
		}catch(final Exception e){
			log.error("IngestException in CostepFile [" + this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in CostepFile [" + this.getFilesystemFile() + "]", e);
		}
	}

	public final void ingestFile() throws IngestException {
		try{
			costepObservationTO = new CostepObservationTO();

			// Instrument, processing level, calibration flag and the other descriptive fields are
			// the same for every COSTEP file.
			String instrumentName = "COSTEP";
			String processingLevel = "2";
			Boolean calibrated=true;
			String wavelengthRange = null;
			String observationType = "???";
			// An unrecognised name prefix throws here, so the file is rejected before any field is
			// set.
			String detectorName = getDetectorFromFileName(getFilesystemFile().getName());
			String scienceObjective = "???";

			Calendar startDate = getDateFromFileName(getFilesystemFile().getName());
			// Only hour, minute and second are reset, so the millisecond field keeps the value
			// read from the clock when the calendar was created.
			startDate.set(Calendar.HOUR_OF_DAY,0);
			startDate.set(Calendar.MINUTE,0);
			startDate.set(Calendar.SECOND,0);
			Calendar endDate = Calendar.getInstance();
			// Copying the start instant keeps the end on the same calendar day before moving it to
			// 23:59:59.
			endDate.setTime(startDate.getTime());
			endDate.set(Calendar.HOUR_OF_DAY,23);
			endDate.set(Calendar.MINUTE,59);
			endDate.set(Calendar.SECOND,59);
			
			final String object = "SW";

            ScienceObjectTO scienceObjectTO = null;
            
            // The ScienceObjectTO only carries the fixed "SW" identifier; the observation stores
            // just that identifier string.
            scienceObjectTO = new ScienceObjectTO();
			scienceObjectTO.setObjectId(object);

			costepObservationTO.setObservingMode(detectorName);
			costepObservationTO.setBeginDate(startDate.getTime());
			costepObservationTO.setEndDate(endDate.getTime());
			costepObservationTO.setFileFormat(FILE_FORMAT_TYPE);
			costepObservationTO.setFilePath(getFilesystemFile().getParent());
			costepObservationTO.setFileName(getFilesystemFile().getName());
			costepObservationTO.setFileSize(this.getFileSize());
			costepObservationTO.setInstrumentName(instrumentName);
			costepObservationTO.setObservationType(observationType);
			costepObservationTO.setObservatoryName("SOHO");
			costepObservationTO.setProcessingLevel(processingLevel);
			costepObservationTO.setWavelengthRange(wavelengthRange);
			costepObservationTO.setScienceObject(scienceObjectTO.getObjectId());
			costepObservationTO.setScienceObjective(scienceObjective);
			costepObservationTO.setCalibrated(calibrated);

			String dataDimensions = "???";
			String units = "???";

			costepObservationTO.setDataDimensions(dataDimensions);
			costepObservationTO.setUnits(units);
		}catch(final Exception e){
			log.error("IngestException in CostepFile [" + this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in CostepFile [" + this.getFilesystemFile() + "]", e);
		}
	}
	
	private String getDetectorFromFileName(final String filename) throws Exception{
		if (filename == null){
			return null;
		}
		// The match ignores case, so "EPH98123.DAT" and "eph98123.dat" both give EPHIN.
		if (filename.toLowerCase().startsWith("ep")){
			return "EPHIN";
		}
		if (filename.toLowerCase().startsWith("li")){
			return "LION";
		}
		throw new Exception("Filename [" + filename + "] does not match with any known COSTEP detector");
	}
	
	/**
	 * Expects three prefix characters, a two-digit year, then the day of year up to the first
	 * dot, for example "eph98123.dat" gives day 123 of 1998.
	 */
	private Calendar getDateFromFileName(final String filename) throws Exception{
		
		// The year follows the first three characters, then the day of year up to the extension
		log.debug("Into CostepFile.getDateFromFileName(" + filename + ")");
		
		if (filename == null){
			return null;
		}
        // Get index of "."
        int pointPosition = filename.indexOf(".");
        
        // Without a dot, or with a dot before position 5, substring throws and the ingest fails.
        String fileDayOfYear = filename.substring(5, pointPosition);
        log.debug("Extracting day of year from [" + fileDayOfYear + "]");
        // Throws NumberFormatException when the characters between position 5 and the dot are not
        // all digits.
        Integer dayOfYear = new Integer(fileDayOfYear);
        // The time of day, before the caller resets it, comes from the current clock.
        Calendar calendarDate = Calendar.getInstance();
        // Characters 3 and 4 of the name are passed to Utils.fillYearValue as the two-digit year.
        calendarDate.set(Calendar.YEAR, Utils.fillYearValue(new Integer(filename.substring(3, 5))));
        // YEAR is set before DAY_OF_YEAR so the day counts from the start of that year. A lenient
        // Calendar, the default, rolls a day past the year's end into the next year.
        calendarDate.set(Calendar.DAY_OF_YEAR, dayOfYear);
        return calendarDate;
	}
}
