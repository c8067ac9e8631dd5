/*
 * Reads the header keys of a SWAP FITS file into a SwapObservationTO and passes it to the query
 * manager service for ingestion. ingestFile opens the file with FITSParser and rejects it unless
 * INSTRUME is exactly "SWAP". It then derives the end time and the field-of-view values from
 * header numbers and keeps the result in the swapObservationTO field. storeDatabaseInfo sends that
 * field, so ingestFile has to run first. Either method logs any exception and rethrows it as an
 * IngestException naming the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.SwapObservationTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.FITSParser;
import esac.archive.ssa.parser.Parser;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SwapFile extends SohoIngestedFile implements SohoFile {

	private Log log = LogFactory.getLog(SwapFile.class);

	private static final String FILE_FORMAT_TYPE = "FITS"; //File type
	private static final String INSTRUMENT = "SWAP";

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
					swapObservationTO, OVERWRITE_DATA);
		} catch (Exception e) {
			log.error("IngestException in SwapFile ["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in SwapFile ["
					+ this.getFilesystemFile() + "]", e);
		}
	}

	/**
	 * Filled by ingestFile and read by storeDatabaseInfo; each ingestFile call replaces it with a
	 * new object.
	 */
	private SwapObservationTO swapObservationTO;

	// Ingest .fits file.
	@Override
	public final void ingestFile() throws IngestException {
		try {

			// Get a FITS parser to read keys inside file
			Parser fitsParser = new FITSParser(getFilesystemFile().getPath(), 0);

			String instrumentName = fitsParser.getKey("INSTRUME");
			// The comparison is exact and case sensitive with no trimming, so "swap", " SWAP" or a
			// missing key is rejected. The IllegalArgumentException is then wrapped by the catch
			// below.
			if (!(INSTRUMENT.equals(instrumentName))) {
				throw new IllegalArgumentException("File ["
						+ getFilesystemFile() + "] has instrument ["
						+ instrumentName + "] != [" + INSTRUMENT + "]");
			}

			// NOTE: PROBA2 mission has no detector, let's fill it with value
			// INSTRUMENT
			String detectorName = INSTRUMENT;
			Calendar startDate = Calendar.getInstance();
			startDate.setTime(fitsParser.getDateKey("DATE-OBS"));
			Calendar endDate = Calendar.getInstance();

			// The end time is the start time plus EXPTIME in whole seconds. intValue drops the
			// fraction, so DATE-OBS 10:00:00 with EXPTIME 9.8 gives 10:00:09.
			endDate.setTime(startDate.getTime());
			String exptimeString = fitsParser.getKey("EXPTIME");

			Float exptimeFloat = Float.valueOf(exptimeString);
			endDate.add(Calendar.SECOND, exptimeFloat.intValue());

			String processingLevel = fitsParser.getKey("LEVEL");
			String wavelengthRange = fitsParser.getKey("WAVELNTH");
			// CAP_MODE fills the observation type, while OBS_MODE fills the science objective here
			// and the observation mode further down.
			String observationType = fitsParser.getKey("CAP_MODE");
			String scienceObjective = fitsParser.getKey("OBS_MODE");

			swapObservationTO = new SwapObservationTO();
			DecimalFormat format = new DecimalFormat();
			format.setMaximumFractionDigits(NUMBER_OF_DECIMAL_DIGITS);

			swapObservationTO.setObservatoryName("PROBA2");
			swapObservationTO.setInstrumentName(instrumentName);
			swapObservationTO.setObservingMode(detectorName);
			swapObservationTO.setFileFormat(FILE_FORMAT_TYPE);
			swapObservationTO.setFilePath(getFilesystemFile().getParent());
			swapObservationTO.setFileName(getFilesystemFile().getName());
			swapObservationTO.setFileSize(getFileSize());
			swapObservationTO.setCalibrated(Boolean.TRUE);
			swapObservationTO.setObservationType(observationType);
			swapObservationTO.setBeginDate(startDate.getTime());
			swapObservationTO.setEndDate(endDate.getTime());
			swapObservationTO.setProcessingLevel(processingLevel);
			swapObservationTO.setWavelengthRange(wavelengthRange);
			swapObservationTO.setScienceObjective(scienceObjective);
			swapObservationTO.setScienceObject("Full Sun/Full Disk");
			String observationMode = fitsParser.getKey("OBS_MODE");
			// Each centre coordinate is (SWXCEN − CRPIX1) × CDELT1, and likewise with the Y keys.
			// For example, CDELT1 3.16, SWXCEN 520.5 and CRPIX1 512.5 give 3.16 × 8 = 25.28.
			double positionOfFovFirstValue = Double.parseDouble(fitsParser
					.getKey("CDELT1"))
					* ((Double.parseDouble(fitsParser.getKey("SWXCEN")))
							- (Double.parseDouble(fitsParser.getKey("CRPIX1"))));
			double positionOfFovSecondValue = Double.parseDouble(fitsParser
					.getKey("CDELT2"))
					* ((Double.parseDouble(fitsParser.getKey("SWYCEN")))
							- (Double.parseDouble(fitsParser.getKey("CRPIX2"))));
			// new BigDecimal(double) keeps the exact binary value of the product. Rounding half up
			// to NUMBER_OF_DECIMAL_DIGITS places gives the printed text, e.g. "[25.28,-12.64]".
			String positionOfFov = "["
					+ (new BigDecimal(positionOfFovFirstValue).setScale(NUMBER_OF_DECIMAL_DIGITS,
							BigDecimal.ROUND_HALF_UP))
					+ ","
					+ (new BigDecimal(positionOfFovSecondValue).setScale(NUMBER_OF_DECIMAL_DIGITS,
							BigDecimal.ROUND_HALF_UP)) + "]";
			String angleOfFov = fitsParser.getKey("P2_ROLL");
			// Size per axis is pixel count times pixel scale, e.g. NAXIS1 1024 with CDELT1 3.16
			// gives 3235.84.
			double sizeOfFovFirstValue = Double.parseDouble(fitsParser
					.getKey("CDELT1"))
					* (Double.parseDouble(fitsParser.getKey("NAXIS1")));
			double sizeOfFovSecondValue = Double.parseDouble(fitsParser
					.getKey("CDELT2"))
					* (Double.parseDouble(fitsParser.getKey("NAXIS2")));
			String sizeOfFov = "["
					+ (new BigDecimal(sizeOfFovFirstValue).setScale(NUMBER_OF_DECIMAL_DIGITS,
							BigDecimal.ROUND_HALF_UP)) 
							+ ","
					+ (new BigDecimal(sizeOfFovSecondValue).setScale(NUMBER_OF_DECIMAL_DIGITS,
							BigDecimal.ROUND_HALF_UP)) 
							+ "]";
			String spatialResolution = fitsParser.getKey("CDELT1");
			String exposureTime = fitsParser.getKey("EXPTIME");
			String origin = fitsParser.getKey("ORIGIN");
			String filter = fitsParser.getKey("FILTER");
			String compression = fitsParser.getKey("COMPRESS");

			swapObservationTO.setObservationMode(observationMode);

			swapObservationTO.setPositionOfFov(positionOfFov);

			// P2_ROLL is optional. When present, its text is parsed exactly and rounded half up,
			// so "1.005" becomes 1.01.
			if (angleOfFov != null){
				BigDecimal angleOfFovBigDecimal = new BigDecimal(angleOfFov);
				swapObservationTO.setAngleOfFov(
						angleOfFovBigDecimal.setScale(NUMBER_OF_DECIMAL_DIGITS,
								BigDecimal.ROUND_HALF_UP));
			}
			
			swapObservationTO.setSizeOfFov(sizeOfFov);

			// The spatial resolution is the CDELT1 text, rounded to NUMBER_OF_DECIMAL_DIGITS
			// places the same way.
			if (spatialResolution != null) {
				BigDecimal spatialResolutionBigDecimal = new BigDecimal(
						spatialResolution);
				swapObservationTO.setSpatialResolution(spatialResolutionBigDecimal
						.setScale(NUMBER_OF_DECIMAL_DIGITS, BigDecimal.ROUND_HALF_UP));
			}
			
			// The exposure count is fixed at one. The exposure time keeps the full EXPTIME text as
			// a BigDecimal, unlike the end date, which used only its whole seconds.
			swapObservationTO.setExposureCount(new Integer(1));
			swapObservationTO.setExposureTime(new BigDecimal(exposureTime));
			swapObservationTO.setOrigin(origin);
			swapObservationTO.setWaveList("N/A"); // TODO: to be done.
			swapObservationTO.setFilter(filter);
			swapObservationTO.setCompression(compression);

		} catch (Exception e) {
			log.error("IngestException in SwapFile ["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in SwapFile ["
					+ this.getFilesystemFile() + "]", e);
		}
	}

	/**
	 * Decimal places kept in every rounded field-of-view, angle and resolution value.
	 */
	private static final int NUMBER_OF_DECIMAL_DIGITS = 2;
}
