/*
 * Builds a VIRGO observation record for one archive file and sends it to the ingestion service.
 * ingestFile fills the shared virgoObservationTO field. Mission-long files get fixed values plus
 * the file name; other files are read from keywords in the first FITS header, and also the second
 * header for PMOD. storeDatabaseInfo then sends that object to the query manager with
 * OVERWRITE_DATA, so ingestFile has to run first. Both methods log any failure and rethrow it as
 * an IngestException naming the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.common.model.transferobjects.VirgoObservationTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.ingest.util.IngestConstants;
import esac.archive.ssa.ingest.util.Utils;
import esac.archive.ssa.parser.FITSParser;
import esac.archive.ssa.parser.JFitsParser;
import esac.archive.ssa.parser.Parser;
import esac.archive.ssa.parser.util.ParserConstants;
import esac.archive.ssa.parser.util.ParserUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VirgoFile extends SohoIngestedFile implements SohoFile {

	private Log log = LogFactory.getLog(VirgoFile.class);

	private static final String FILE_FORMAT_TYPE = "FITS";
	/**
	 * Stored as the instrument name and, lowercased, used to build the mission-long property key
	 * in Utils.isMissionLongFile.
	 */
	private static final String INSTRUMENT = "VIRGO";

	/**
	 * Replaced by a new object on every ingestFile call; storeDatabaseInfo and the getter read it
	 * and see null before the first call.
	 */
	private VirgoObservationTO virgoObservationTO;

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ingest.file.SohoFile#storeDatabaseInfo()
	 */
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		try {
			log.debug("Sending observation to ingest...");
			ServiceHelper.getQueryManagerService().
				doIngestObservation(virgoObservationTO, OVERWRITE_DATA);
			log.debug("Observation ingested.");
		} catch (Exception e) {
			// Failures from the service lookup or the ingest call are logged and rethrown with the
			// file path and cause.
			log.error("IngestException in VirgoFile [" + this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in VirgoFile [" + this.getFilesystemFile() + "]", e);
		}
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.ingest.file.SohoFile#ingestFile()
	 */
	@Override
	public final void ingestFile() throws IngestException {

		try {
			
			// Default values
			virgoObservationTO = new VirgoObservationTO();
			// Values left null stay null on the record; the mission-long branch never sets
			// wavelength range, exposure count or times, origin or field-of-view position.
			String observationType = null;
			String wavelengthRange = null;
			String processingLevel = null;
			Integer exposureCount = null;
			BigDecimal temporalResolution = null;
			BigDecimal exposureTimes = null;
			String origin = null;
			String positionOfFov = null;
			String detectorName = null;
			Boolean	calibrated = null;
			Calendar startDate = Calendar.getInstance();
			Calendar endDate = Calendar.getInstance();
			
			String fileFormat = ParserUtils.getFileFormat(this.getFilesystemFile());

			// The VIRGO observations in mission long files need to be handled differently
			if(Utils.isMissionLongFile(this.getFilesystemFile().getName(), INSTRUMENT)) {
				// File type
				detectorName = ParserUtils.getDetectorFromMissionLongVirgoFile(this.getFilesystemFile());
				// An empty detector aborts the ingest through the outer catch. Later in this
				// branch the end date is the moment of ingest, so each re-ingest records a later
				// end.
				if(detectorName.isEmpty()) {
					throw new ArchiveNestedException("Exception getting the detector for the Virgo mission long file " 
							+ this.getFilesystemFile().getName());
				}
				// The observation is a Solar Total Irradiance observation
				observationType = "Total Solar Irradiance";

				// These will always be calibrated products
				calibrated = Boolean.TRUE;

				// Level 2
				processingLevel = ParserConstants.PROC_LEVEL.L2.getLabel();

				// start date is soho init date:
				startDate.setTime(IngestConstants.SOHO_INIT_DATE.getTime());

				// end date is now
				endDate.setTime(Calendar.getInstance().getTime());
				
				// We parse the temporal resolution value
				temporalResolution = Utils.getVirgoTempResFromFileName(this.getFilesystemFile().getName());
			} else {
				// Parsing the first HDU
				Parser fileFirstHDUParser = new JFitsParser(this.getFilesystemFile().getPath(), 0);

				// JFitsParser reads DATE_OBS first; on any exception FITSParser tries, and if that
				// throws too the outer catch handles it.
				Date dateObs;
				try {
					dateObs = fileFirstHDUParser.getDateKey("DATE_OBS");
				} catch(Exception ex) {
					// If the first parser cannot read DATE_OBS, try a different parser (FITSParser)
					log.warn("Using second parser to extract DATE_OBS...");
					Parser auxParser = new FITSParser(this.getFilesystemFile().getPath(), 0);
					dateObs = auxParser.getDateKey("DATE_OBS");
				}

				startDate.setTime(dateObs);
				endDate.setTime(startDate.getTime());
			
				String nBlocks = fileFirstHDUParser.getKey("N_BLOCKS");
				String delTime = fileFirstHDUParser.getKey("DEL_TIME");
				// End is start plus N_BLOCKS times DEL_TIME seconds, truncated to an int: 1440
				// blocks of 60 gives 86400 seconds, one day on, while 3 blocks of 0.5 adds only 1
				// second.
				BigDecimal endTime = new BigDecimal(nBlocks).multiply(new BigDecimal(delTime));
				endDate.add(Calendar.SECOND, endTime.intValue());
				log.debug("End time ["+endDate.getTime()+"] for VirgoObservation: ");
				log.debug("StartTime["+startDate.getTime()+"] + N_BLOCKS["+nBlocks+"] * DEL_TIME["+delTime+"]");
	
				// Get type (detector) and observation type
				detectorName = fileFirstHDUParser.getKey("DETECTOR");
				// A missing DETECTOR keyword becomes N/A, which is classed as Housekeeping below.
				if(detectorName == null) {
					detectorName = "N/A";
				}
				/* Both PMO6 and PMO6-V are mapped to PMOD */
				else if(detectorName.equalsIgnoreCase("PMO6")) {
					detectorName = "PMOD";
				} else if(detectorName.equalsIgnoreCase("PMO6-V")) {
					detectorName = "PMOD";
				}
				
				// Level 2 or L1
				processingLevel = fileFirstHDUParser.getKey("LEVEL");
				// Only a trimmed LEVEL of exactly 1 is rewritten to 1.00; any other value,
				// including null, is stored unchanged.
				if(processingLevel != null && processingLevel.trim().equals("1")) {
					processingLevel = "1.00";
				}

				// Matching is case-insensitive, so spm yields Spectral irradiance; a detector
				// outside N/A, LOI, DIARAD, PMOD and SPM stops the ingest.
				if(detectorName.equalsIgnoreCase("N/A")) {
					observationType = "Housekeeping";
				} else if(detectorName.equalsIgnoreCase("LOI")) {
					observationType = "Low degree oscillations";
					wavelengthRange = "Not applicable";
				} else if(detectorName.equalsIgnoreCase("DIARAD")) {
					observationType = "Irradiance";
					wavelengthRange = "Not applicable";
				} else if(detectorName.equalsIgnoreCase("PMOD")) {
					observationType = "Irradiance";
					wavelengthRange = "Not applicable";
				} else if(detectorName.equalsIgnoreCase("SPM")) {
					observationType = "Spectral irradiance";
					wavelengthRange = "3995-4045, 4975-5025, 8600-8650 A";
				} else {
					throw new IngestException("Detector [" + detectorName + "] is not one of [LOI,DIARAD,PMOD,SPM]");
				}
				
				// Stored as EW,NS text; if getKey returns null for a key, string concatenation
				// puts the word null in its place.
				positionOfFov = fileFirstHDUParser.getKey("POINT_EW") + "," +fileFirstHDUParser.getKey("POINT_NS");
		
				// exposures
				if(detectorName.contains("PMO")) {
					Parser fileSecondHDUParser = new JFitsParser(this.getFilesystemFile().getPath(), 1);
					String naxis2 = fileSecondHDUParser.getKey("NAXIS2");
					if(naxis2 != null) {
						exposureCount = Integer.parseInt(naxis2);
					} else {
						exposureCount = 0;
					}
				} else {
					if(nBlocks != null) {
						exposureCount = Integer.parseInt(nBlocks);
					} else {
						exposureCount = 0;
					}
				}
				// DEL_TIME supplies both the temporal resolution and the exposure time.
				temporalResolution = new BigDecimal(fileFirstHDUParser.getKey("DEL_TIME"));
				exposureTimes = new BigDecimal(fileFirstHDUParser.getKey("DEL_TIME"));
		
				origin = fileFirstHDUParser.getKey("ORIGIN");
			} 
			virgoObservationTO.setObservingMode(detectorName);
			
			// Set Observation properties
			virgoObservationTO.setBeginDate(startDate.getTime());
			virgoObservationTO.setEndDate(endDate.getTime());
			virgoObservationTO.setFileFormat(fileFormat);
			virgoObservationTO.setFilePath(this.getFilesystemFile().getParent());
			virgoObservationTO.setFileName(this.getFilesystemFile().getName());
			virgoObservationTO.setFileSize(this.getFileSize());
			virgoObservationTO.setInstrumentName(INSTRUMENT);
			virgoObservationTO.setObservationType(observationType);
			virgoObservationTO.setObservatoryName("SOHO");
			virgoObservationTO.setProcessingLevel(processingLevel);
			virgoObservationTO.setWavelengthRange(wavelengthRange);
			// Only the mission-long branch sets calibrated; other files never call setCalibrated.
			if (calibrated != null) {
				virgoObservationTO.setCalibrated(calibrated);
			} 
			virgoObservationTO.setExposureCount(exposureCount);
			virgoObservationTO.setExposureTimes(exposureTimes);
			virgoObservationTO.setOrigin(origin);
			virgoObservationTO.setPositionOfFov(positionOfFov);
			// Null in the mission-long branch when the name matches neither daily nor hourly; the
			// setter is then skipped.
			if(temporalResolution != null) {
				virgoObservationTO.setTemporalResolution(temporalResolution);
			}

		} catch (Exception e) {
			log.error("IngestException in VirgoFile [" + this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in VirgoFile [" + this.getFilesystemFile() + "]", e);
		}
	}

	/**
	 * Returns the record from the last ingestFile call, or null if none has run.
	 */
	protected VirgoObservationTO getVirgoObservationTO() {
		return virgoObservationTO;
	}

}
