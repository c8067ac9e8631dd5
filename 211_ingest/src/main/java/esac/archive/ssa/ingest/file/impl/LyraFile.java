/*
 * Reads a FITS file's primary header, checks that it comes from the LYRA instrument, and builds a
 * Lyra observation transfer object from header keys, file metadata and fixed values. ingestFile
 * must run before storeDatabaseInfo, because storeDatabaseInfo sends the object that ingestFile
 * creates, and that field is null until then. Both methods log any failure and rethrow it as an
 * IngestException naming the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.LyraObservationTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.JFitsParser;
import esac.archive.ssa.parser.Parser;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LyraFile extends SohoIngestedFile implements SohoFile {

	private Log log = LogFactory.getLog(LyraFile.class);

	private static final String FILE_FORMAT_TYPE = "FITS";
	
	/**
	 * Exact value the INSTRUME header key must have; the comparison is case-sensitive.
	 */
	private static final String INSTRUMENT_NAME_FITS = "LYRA";
	
	/**
	 * Stored as both the instrument name and the observing mode of the record.
	 */
	private static final String INSTRUMENT_NAME_SSA = "Proba2/LYRA";

	/**
	 * Set by ingestFile and read by storeDatabaseInfo, so the two calls share this object.
	 */
	private LyraObservationTO lyraObservationTO;
	
	private static final int NUMBER_OF_DECIMAL_DIGITS = 2;
	

	/** Empty constructor **/
	public LyraFile() {
		
		super();
	}

	@Override
	public final void storeDatabaseInfo() throws IngestException {

		try {
			
			log.debug("Sending observation to ingest...");
			
			// Passes the inherited OVERWRITE_DATA flag along with the object, so the service
			// receives the same flag for every Lyra file.
			ServiceHelper.getQueryManagerService().doIngestObservation(this.lyraObservationTO, OVERWRITE_DATA);

		} catch (Exception e) {

			log.error("IngestException in LyraFile " + "["
					+ this.getFilesystemFile() + "]", e);
			
			// Any exception from the service, checked or runtime, is rethrown as an
			// IngestException with the cause kept.
			throw new IngestException("IngestException in LyraFile " + "["
					+ this.getFilesystemFile() + "]", e);
		}
	}

	@Override
	public final void ingestFile() throws IngestException {

		try {

			// Open file and check if it is of the expected type
			Parser fitsParser = new JFitsParser(this.getFilesystemFile().getPath(), 0);

			// Retrieve Instrument name
			String instrumentName = fitsParser.getKey("INSTRUME");

			// Perform Data consistency checks
			if (!LyraFile.INSTRUMENT_NAME_FITS.equals(instrumentName)) {
				// A missing INSTRUME key also ends up here, because equals is called on the
				// constant and returns false for null.
				throw new IllegalArgumentException("File [" + this.getFilesystemFile() + "] has instrument [" + instrumentName + "] != [" + LyraFile.INSTRUMENT_NAME_FITS + "]");
			}

			// Detector
			String detectorName = LyraFile.INSTRUMENT_NAME_SSA;

			// Observation Start Date
			Calendar startDate = Calendar.getInstance();
			// The Calendar is set from the parsed date and read back with getTime, so the stored
			// instant is the header's DATE-OBS value.
			startDate.setTime(fitsParser.getDateKey("DATE-OBS"));

			// Observation End Date
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(fitsParser.getDateKey("DATE-END"));

			// Processing Level / Calibration
			String processingLevel = fitsParser.getKey("LEVEL");
			
			// Create DTO for Lyra
			lyraObservationTO = new LyraObservationTO();
			
			// Format for decimal values
			DecimalFormat format = new DecimalFormat();
			format.setMaximumFractionDigits(NUMBER_OF_DECIMAL_DIGITS);

			// Observatory
			lyraObservationTO.setObservatoryName("PROBA2");

			// Instrument
			lyraObservationTO.setInstrumentName(LyraFile.INSTRUMENT_NAME_SSA);

			// Detector
			lyraObservationTO.setObservingMode(detectorName);

			// File Format
			lyraObservationTO.setFileFormat(LyraFile.FILE_FORMAT_TYPE);
			// File Path
			lyraObservationTO.setFilePath(this.getFilesystemFile().getParent());
			// File Name
			lyraObservationTO.setFileName(this.getFilesystemFile().getName());
			// File Size (in bytes)
			lyraObservationTO.setFileSize(this.getFileSize());
			// Calibrated (Yes)
			lyraObservationTO.setCalibrated(Boolean.TRUE);
			// Observation Type
			lyraObservationTO.setObservationType("Irradiance");
			// Begin Date 
			lyraObservationTO.setBeginDate(startDate.getTime());
			// End Date 
			lyraObservationTO.setEndDate(endDate.getTime());
			// Processing Level
			lyraObservationTO.setProcessingLevel(processingLevel);
			// Wavelength Range
			lyraObservationTO.setWavelengthRange("N/A");
			// Science Objective
			lyraObservationTO.setScienceObjective("N/A");
			// Science Object
			lyraObservationTO.setScienceObject("N/A");
			// Observation Mode
			String observationMode = fitsParser.getKey("OBS_MODE");
			// Origin
			String origin = fitsParser.getKey("ORIGIN");
			// Set attributes
			lyraObservationTO.setObservationMode(observationMode);
			// OBS_MODE and ORIGIN are read after the object is assigned to the field, so if either
			// read throws, the field keeps a partly filled object.
			lyraObservationTO.setOrigin(origin);

		} catch (Exception e) {

			log.error("IngestException in LyraFile " + "["
					+ this.getFilesystemFile() + "]", e);
			// Same message as the log line, with the original exception kept as the cause.
			throw new IngestException("IngestException in LyraFile " + "["
					+ this.getFilesystemFile() + "]", e);
		}
	}

}
