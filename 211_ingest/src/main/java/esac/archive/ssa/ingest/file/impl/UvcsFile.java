/*
 * Turns one UVCS FITS file into a UvcsObservationTO and hands it to the query manager service for
 * storage. ingestFile reads the header of the first HDU and fills the common metadata. It then
 * uses the DETECTOR keyword to choose how to derive the field-of-view position, size and angle,
 * the resolutions and the exposure time. The result is kept in the uvcsObservationTO field, which
 * stays null until ingestFile has run; storeDatabaseInfo then sends whatever is in that field.
 * Both public methods log any failure and rethrow it as IngestException. The private helpers parse
 * bracketed comma lists and convert solar radii into arcsec or arcmin.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.CampaignTO;
import esac.archive.ssa.common.model.transferobjects.ScienceObjectTO;
import esac.archive.ssa.common.model.transferobjects.ScienceSlitTO;
import esac.archive.ssa.common.model.transferobjects.UvcsObservationTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.JFitsParser;
import esac.archive.ssa.parser.Parser;

import java.io.File;
import java.math.BigDecimal;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps state between the two public calls, so one instance serves one file, and ingestFile must
 * come before storeDatabaseInfo.
 */
public class UvcsFile extends SohoIngestedFile implements SohoFile

{
	/** Log object */
	private Log log = LogFactory.getLog(UvcsFile.class);
	
	/** Value used to transform solar radii into arcmin units */
	private static final int ARCMIN_MULTIPLIER = 16;
	
	/** Value used to transform solar radii into arcsec units */
	private static final int ARCSEC_MULTIPLIER = 960;
		
	/** Format identifier to be stored in the meta-data */
	private static final String FILE_FORMAT_TYPE = "FITS";
	
	/** The observation to store in database if no problems found */
	private UvcsObservationTO uvcsObservationTO;


//*******************************************************************************************************************
//	PUBLIC METHODS
//*******************************************************************************************************************
	
	public final void storeDatabaseInfo ()
		throws IngestException	{

		// Sends the observation built by ingestFile, together with the inherited OVERWRITE_DATA
		// flag. Any exception from the service lookup or the ingest is logged with the file path
		// and rethrown, so callers only ever see IngestException.
		try {
			log.debug("Sending observation to ingest...");
			ServiceHelper.getQueryManagerService().doIngestObservation(uvcsObservationTO, OVERWRITE_DATA) ;
		} catch (Exception e) {
			log.error("IngestException in UvcsFile ["+ this.getFilesystemFile() + "]" , e);
			throw new IngestException("IngestException in UvcsFile [" + this.getFilesystemFile() + "]" , e);
		}
		
	}

	
	/**
	 * Replaces the uvcsObservationTO field with a new object on every call, even if a later step
	 * then fails.
	 */
	public final void ingestFile ()
		throws IngestException {

		// The catch below also covers runtime failures such as NumberFormatException and
		// NullPointerException from missing or malformed keywords, so all of them surface as
		// IngestException.
		try {

			// Parse the first Header Data Unit
			Parser fitsFirstHDUParser = new JFitsParser (this.getFilesystemFile().getPath(), 0);
			
			// Extract the campaign info and add it to the Campaign Transfer Object
			CampaignTO campaignTO = null;
			// CMP_NO is optional: when it is absent the campaign stays null. When it is present
			// but not an integer, parseInt throws and the whole ingest fails.
			String campaignNumber = fitsFirstHDUParser.getKey("CMP_NO");
			log.debug("Found campaign number [" + campaignNumber + "]");
			if (campaignNumber != null) {
				campaignTO = new CampaignTO();
				campaignTO.setNumber(Integer.parseInt(campaignNumber));
			}
			
			// Set the campaign info into the Observation Transfer Object
			uvcsObservationTO = new UvcsObservationTO();
			// The campaign is set even when it is null, so a file with no CMP_NO gets no campaign.
			uvcsObservationTO.setCampaign(campaignTO);
		
			// Get common UVCS specific fields
			String instrumentName = fitsFirstHDUParser.getKey("INSTRUME");			
			// DETECTOR must be present, because the detector branch below calls equalsIgnoreCase
			// on it; a null value ends in a NullPointerException that is wrapped as
			// IngestException.
			String detectorName = fitsFirstHDUParser.getKey("DETECTOR");
			
			Calendar startDate = Calendar.getInstance();
			// The Calendar only wraps the parsed Date; getTime below returns the same instant.
			startDate.setTime(fitsFirstHDUParser.getDateKey("DATE_OBS"));			
			
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(fitsFirstHDUParser.getDateKey("DATE_END"));
			
			String observationType = fitsFirstHDUParser.getKey("RESULTS");
			// Every UVCS file is stored at processing level 1, whatever its header says.
			String processingLevel = "1";

			String scienceObjective = fitsFirstHDUParser.getKey("SCI_OBJ");
			
			// Note: please note that all UVCS files are not calibrated
			Boolean calibrated = Boolean.FALSE;
			
			// Set the science object info into the Science Object Transfer Object
			String object = fitsFirstHDUParser.getKey("OBJECT");			
			ScienceObjectTO scienceObjectTO = null;			
			// A missing, empty or whitespace-only OBJECT means there is no science object.
			// Otherwise the value is uppercased but not trimmed, so "sun" is stored as "SUN".
			if (object != null && !"".equals(object.trim())) {
				scienceObjectTO = new ScienceObjectTO();
				scienceObjectTO.setObjectId(object.toUpperCase());
			}
			
			// The same WAVE concatenation is requested again below for waveList, using the same
			// parser.
			String wavelengthRange = concatenateKeywordsFromFitsFile("WAVE", fitsFirstHDUParser);
						
			// Set common UVCS keywords in the UvcsObservation Transfer Object 
			uvcsObservationTO.setObservingMode(detectorName);			
			uvcsObservationTO.setBeginDate(startDate.getTime());
			uvcsObservationTO.setEndDate(endDate.getTime());
			uvcsObservationTO.setFileFormat(FILE_FORMAT_TYPE);
			// The path is stored split in two, as the parent directory and the bare file name.
			uvcsObservationTO.setFilePath(this.getFilesystemFile().getParent());
			uvcsObservationTO.setFileName(this.getFilesystemFile().getName());
			uvcsObservationTO.setFileSize(this.getFileSize());
			uvcsObservationTO.setInstrumentName(instrumentName);
			uvcsObservationTO.setObservationType(observationType);
			uvcsObservationTO.setObservatoryName("SOHO");
			uvcsObservationTO.setProcessingLevel(processingLevel);
			uvcsObservationTO.setWavelengthRange(wavelengthRange);
			
			// Only the object id string reaches the observation; the ScienceObjectTO itself is not
			// stored.
			if (scienceObjectTO == null)
				uvcsObservationTO.setScienceObject(null);	
			else
				uvcsObservationTO.setScienceObject(scienceObjectTO.getObjectId());			
			uvcsObservationTO.setScienceObjective(scienceObjective);			
			uvcsObservationTO.setCalibrated(calibrated);

			// Get UVCS specific keyword values
			String waveList = concatenateKeywordsFromFitsFile("WAVE", fitsFirstHDUParser);			
			String exposureCount = fitsFirstHDUParser.getKey("EXPCOUNT");
			String observationMode = fitsFirstHDUParser.getKey("OBS_MODE");
			String observationName = fitsFirstHDUParser.getKey("OBS_NUM");
			String origin = fitsFirstHDUParser.getKey("ORIGIN");
			String observer = fitsFirstHDUParser.getKey("OBSERVER");
			// These fixed strings describe the CEN values used below: radial distance in solar
			// radii and position angle in degrees.
			String coordinateSystem = "Solar disk polar";
			String coordinateUnits = "Solar radii (radial) and degree (PA)"; 
			// For the lya and ovi detectors, SLIT_ID must be numeric, because it is parsed as a
			// Float and used as the slit width.
			String slitIdentifier = fitsFirstHDUParser.getKey("SLIT_ID");
			
			// Set the slit info into the ScienceSlit Transfer Object
			ScienceSlitTO slitTO = new ScienceSlitTO();
			// A slit object is created and attached for every detector, even when SLIT_ID is null.
			slitTO.setSlitId(slitIdentifier);
			
			// These values start as null and are filled by whichever detector branch runs.
			BigDecimal angleOfFov = null;
			String positionOfFov = null;
			String sizeOfFov = null;
			String spatialResolution = null;
			String spectralResolution = null;
			String exposureTimes = null;			
			
			// According to the value of detector, we will parse a different keyword in the FITS file
			if (detectorName.equalsIgnoreCase("lya") 
					|| detectorName.equalsIgnoreCase("ovi")) {
				
				// CEN is expected as "[r,pa]", WIDTH as "[x,y]", and RES as a four-element list
				// whose last element is the exposure time.
				String cenKeyword = fitsFirstHDUParser.getKey("CEN");				
				String widthKeyword = fitsFirstHDUParser.getKey("WIDTH");
				String resKeyword = fitsFirstHDUParser.getKey("RES");
								
				// If no Slit found, throw exception
				if (slitIdentifier == null) {
					// Checked before parsing, because new Float(null) would fail with a less
					// useful message.
					throw new Exception("Slit is null for [" + this.getFilesystemFile().getName() + "]");
				}
			
				// Extract float values from keywords and perform calculations			
				Float slitWidth = new Float (slitIdentifier);
				// For example, CEN "[1.5,90]" gives radialDistance 1.5 and positionAngle 90. A
				// null CEN gives null for both, and the FOV position then becomes the string
				// "[null,null]".
				Float radialDistance = extractRadialDistanceFromCENFitsKeyword(cenKeyword);
				Float positionAngle = extractPositionAngleFromCENFitsKeyword(cenKeyword);
				// Only validates the WIDTH keyword; the x width is not used
				extractXwidthFromFovWidth(widthKeyword);
				Float yWidth = extractYwidthFromFovWidth(widthKeyword);			
				spatialResolution = extractSpatialResolutionFromRESFitsKeyword(resKeyword);
				spectralResolution = resKeyword;
				// The FOV angle is simply the position angle read from CEN.
				angleOfFov = computeAngleOfFov(positionAngle);
				// With r=1.5 and pa=90, x = -sin(90°)*1.5*960 = -1440.0 and y = cos(90°)*1.5*960,
				// which is a tiny value close to zero rather than exactly 0.
				positionOfFov = "[" + computeFovXCenterInArcsecUnits(positionAngle, radialDistance) 
									+ "," + computeFovYCenterInArcsecUnits(positionAngle, radialDistance) + "]";
				// The x size comes from the second WIDTH value scaled to arcsec, and the y size is
				// the slit width unchanged. For example, WIDTH "[0.1,0.5]" with SLIT_ID "84" gives
				// "[480.0,84.0]".
				sizeOfFov = "["	+ computeFovXWidthInArcsecUnits(yWidth) + "," 
									+ computeFovYWidthInArcsecUnits(slitWidth) + "]";	        
			
				// The exposure time is kept as a string with its surrounding spaces; it is trimmed
				// later, before the BigDecimal conversion.
				exposureTimes = extractExposureTimeFromRESFitsKeyword(resKeyword);
				
			} else {
				
				// A vld file has no CEN of its own, so the pointing is taken from a sibling lya
				// file or, failing that, an ovi file.
				if (detectorName.equalsIgnoreCase("vld")) {
				
					String filePath = this.getFilesystemFile().getParent();
					String fileName = this.getFilesystemFile().getName(); 
					
					// replaceAll treats "vld" as a regex and replaces every occurrence, in both
					// the directory and the name. For example, /data/vld/x_vld.fits maps to
					// /data/lya/x_lya.fits.
					String filePathLya = filePath.replaceAll("vld", "lya");
					String fileNameLya = fileName.replaceAll("vld", "lya");
				
					String fileToParse = null;				
					
					File lyaFile = new File(filePathLya, fileNameLya);
					if (lyaFile.exists()) {
						fileToParse = lyaFile.getPath();
					} else {
						String filePathOvi = filePath.replaceAll("vld", "ovi");
						String fileNameOvi = fileName.replaceAll("vld", "ovi");
					
						File oviFile = new File(filePathOvi, fileNameOvi);
						if (oviFile.exists()) {
							fileToParse = oviFile.getPath();
						} else {
							// The vld file cannot be ingested unless one of the sibling files
							// exists.
							throw new Exception("No lya or ovi file equivalent to [" + this.getFilesystemFile().getPath() + "] found.");
						}
					}
							
					// Parse the first Header Data Unit in the Lya or Ovi file found above					
					Parser fitsSecondaryHDUParser = new JFitsParser (fileToParse, 0);
									
					// Only CEN is taken from the sibling file; every other value still comes from
					// the vld header.
					String cenKeyword = fitsSecondaryHDUParser.getKey("CEN");
										
					// Extract float values from keywords and perform calculations			
					Float radialDistance = extractRadialDistanceFromCENFitsKeyword(cenKeyword);
					Float positionAngle = extractPositionAngleFromCENFitsKeyword(cenKeyword);					
					positionOfFov = "[" + computeFovXCenterInArcsecUnits(positionAngle, radialDistance) 
								+ "," + computeFovYCenterInArcsecUnits(positionAngle, radialDistance) + "]";
					angleOfFov = computeAngleOfFov(positionAngle);
				
					// EXPTIME must be present, because it is trimmed and converted to a BigDecimal
					// below.
					exposureTimes = fitsFirstHDUParser.getKey("EXPTIME");
					
					// The raw RES string is used unsplit, for both the spatial and the spectral
					// resolution.
					spatialResolution = fitsFirstHDUParser.getKey("RES");
					spectralResolution = fitsFirstHDUParser.getKey("RES");
					// vld files always get a fixed FOV size rather than one computed from the
					// header.
					sizeOfFov = "[10,10]";
					
				} else {
					
					// Any detector other than lya, ovi or vld is rejected.
					throw new Exception("Detector [" + detectorName + "] not found for [" + this.getFilesystemFile().getName() + "]");
					
				}
								
			}

			// Set UVCS specific keyword values in the UvcsObservation Transfer Object
			uvcsObservationTO.setAngleOfFov(angleOfFov);
			uvcsObservationTO.setPositionOfFov(positionOfFov);
			uvcsObservationTO.setSizeOfFov(sizeOfFov);			
			uvcsObservationTO.setWaveList(waveList);				
			uvcsObservationTO.setSpatialResolution(spatialResolution);
			uvcsObservationTO.setSpectralResolution(spectralResolution);
			// EXPCOUNT must be an integer string; a missing or non-numeric value fails the ingest.
			uvcsObservationTO.setExposureCount(Integer.parseInt(exposureCount));
			// The trim is needed because the RES parsing leaves the padding spaces: "[a,b,c,d]"
			// splits so that the last element is "d ".
			uvcsObservationTO.setExposureTimes(new BigDecimal(exposureTimes.trim()));
			uvcsObservationTO.setObservationMode(observationMode);
			uvcsObservationTO.setObservationName(observationName);
			uvcsObservationTO.setOrigin(origin);
			uvcsObservationTO.setObserver(observer);
			uvcsObservationTO.setCoordinateSystem(coordinateSystem);
			uvcsObservationTO.setCoordinateUnits(coordinateUnits);
			// The field is only fully populated once this point is reached without an exception.
			uvcsObservationTO.setScienceSlit(slitTO);
			
		} catch (Exception e) {
			log.error("IngestException in UvcsFile [" + this.getFilesystemFile() + "]" , e);
			throw new IngestException("IngestException in UvcsFile [" + this.getFilesystemFile() + "]" , e);
		}
		
	}


//*******************************************************************************************************************
//	PRIVATE METHODS
//******************************************************************************************************************* 
	
	private Float extractRadialDistanceFromCENFitsKeyword (String cenKeyword) throws Exception {
		
		log.debug("Into UvcsFile.extractRadialDistanceFromCENFitsKeyword(" + cenKeyword + ")");
		
		// A null keyword gives null rather than an exception, and the callers pass that null on.
		if (cenKeyword == null) return null;
		
		// Brackets are replaced with spaces, not removed. The padding is harmless because
		// Float.parseFloat ignores leading and trailing whitespace.
		String cleanKeyword = cenKeyword.replace('[',' ');
		cleanKeyword = cleanKeyword.replace(']',' ');
		
		String pairOfValues[] = cleanKeyword.split(",");
		
		// Exactly two elements are required, so "[1.5]" or "[1,2,3]" throws, and so does a
		// non-numeric element.
		if (pairOfValues != null && pairOfValues.length == 2) {
			Float radialDistance = Float.parseFloat(pairOfValues[0]);
			return radialDistance;
		} else {
			throw new Exception("Parsing error with input CEN value [" + cenKeyword + "] for file [" + this.getFilesystemFile().getName() + "]");
		}
	}

	
	/**
	 * Parses CEN the same way as the radial distance, but returns the second element, the position
	 * angle in degrees.
	 */
	private Float extractPositionAngleFromCENFitsKeyword (String cenKeyword) throws Exception {
		
		log.debug("Into UvcsFile.extractPositionAngleFromCENFitsKeyword(" + cenKeyword + ")");
		
		if (cenKeyword == null) return null;
		
		String cleanKeyword = cenKeyword.replace('[',' ');
		cleanKeyword = cleanKeyword.replace(']',' ');
		
		String pairOfValues[] = cleanKeyword.split(",");
		
		if (pairOfValues != null && pairOfValues.length == 2) {
			Float positionAngle = Float.parseFloat(pairOfValues[1]);
			return positionAngle;
		} else {
			throw new Exception("Parsing error with input CEN value [" + cenKeyword + "] for file [" + this.getFilesystemFile().getName() + "]");
		}
	}

	
	/**
	 * Returns the first element of a "[x,y]" WIDTH value, or null when WIDTH is absent.
	 */
	private Float extractXwidthFromFovWidth (String fovWidth) throws Exception {
		
		log.debug("Into UvcsFile.extractXwidthFromFovWidth(" + fovWidth + ")");
		
		if (fovWidth == null) return null;
		
		String cleanKeyword = fovWidth.replace('[',' ');
		cleanKeyword = cleanKeyword.replace(']',' ');
		
		String pairOfValues[] = cleanKeyword.split(",");
		
		if (pairOfValues != null && pairOfValues.length == 2) {
			Float xWidth = Float.parseFloat(pairOfValues[0]);
			return xWidth;
		} else {
			throw new Exception("Parsing error with input fovWidth value [" + fovWidth + "] for file [" + this.getFilesystemFile().getName() + "]");
		}
	}

	
	/**
	 * Returns the second element of a "[x,y]" WIDTH value, which ingestFile scales into the x size
	 * of the FOV.
	 */
	private Float extractYwidthFromFovWidth (String fovWidth) throws Exception {
		
		log.debug("Into UvcsFile.extractYwidthFromFovWidth(" + fovWidth + ")");
		
		if (fovWidth == null) return null;
		
		String cleanKeyword = fovWidth.replace('[',' ');
		cleanKeyword = cleanKeyword.replace(']',' ');
		
		String pairOfValues[] = cleanKeyword.split(",");
		
		if (pairOfValues != null && pairOfValues.length == 2) {
			Float yWidth = Float.parseFloat(pairOfValues[1]);
			return yWidth;
		} else {
			throw new Exception("Parsing error with input fovWidth value [" + fovWidth + "] for file [" + this.getFilesystemFile().getName() + "]");
		}
	}

	
	/**
	 * Same formula as the arcsec version, but with 16 per solar radius: pa=90 and r=1.5 give
	 * -24.0.
	 */
	private Float computeFovXCenterInArcminUnits(Float positionAngle, Float radialDistance) throws Exception {
		
		log.debug("Into UvcsFile.computeFovXCenterInArcminUnits(" + positionAngle + "," + radialDistance + ")");
		
		if (positionAngle == null || radialDistance == null) return null;
		
		return new Float ((-1 * Math.sin(Math.toRadians(positionAngle.floatValue())) * radialDistance.floatValue()) * ARCMIN_MULTIPLIER);
	}


	/**
	 * Projects the polar position onto the x axis as -sin(pa)*r and converts solar radii to arcsec
	 * by multiplying by 960.
	 */
	private Float computeFovXCenterInArcsecUnits(Float positionAngle, Float radialDistance) throws Exception {
		
		log.debug("Into UvcsFile.computeFovXCenterInArcsecUnits(" + positionAngle + "," + radialDistance + ")");
		
		if (positionAngle == null || radialDistance == null) return null;
		
		return new Float ((-1 * Math.sin(Math.toRadians(positionAngle.floatValue())) * radialDistance.floatValue()) * ARCSEC_MULTIPLIER);
	}

	
	/**
	 * Arcmin variant of the y projection: cos(pa)*r*16, so pa=0 and r=2 give 32.0.
	 */
	private Float computeFovYCenterInArcminUnits(Float positionAngle, Float radialDistance) throws Exception {
		
		log.debug("Into UvcsFile.computeFovYCenterInArcminUnits(" + positionAngle + "," + radialDistance + ")");
		
		if (positionAngle == null || radialDistance == null) return null;
		
		return new Float (Math.cos(Math.toRadians(positionAngle.floatValue())) * radialDistance.floatValue() * ARCMIN_MULTIPLIER);
	}


	/**
	 * Projects onto the y axis as cos(pa)*r*960; for example, pa=0 and r=1 give 960.0.
	 */
	private Float computeFovYCenterInArcsecUnits(Float positionAngle, Float radialDistance) throws Exception {
		
		log.debug("Into UvcsFile.computeFovYCenterInArcsecUnits(" + positionAngle + "," + radialDistance + ")");
		
		if (positionAngle == null || radialDistance == null) return null;
		
		return new Float (Math.cos(Math.toRadians(positionAngle.floatValue())) * radialDistance.floatValue() * ARCSEC_MULTIPLIER);
	}

	
	/**
	 * Scales a width in solar radii by 16 to get arcmin; 0.5 gives 8.0.
	 */
	private Float computeFovXWidthInArcminUnits(Float yWidthFov) throws Exception {
				
		log.debug("Into UvcsFile.computeFovXWidthInArcminUnits(" + yWidthFov + ")");
		
		if (yWidthFov == null) return null;
		
		return new Float (yWidthFov.floatValue() * ARCMIN_MULTIPLIER);		
	}

	
	/**
	 * Scales a width in solar radii by 960 to get arcsec; 0.5 gives 480.0.
	 */
	private Float computeFovXWidthInArcsecUnits(Float yWidthFov) throws Exception {
		
		log.debug("Into UvcsFile.computeFovXWidthInArcsecUnits(" + yWidthFov + ")");
		
		if (yWidthFov == null) return null;
		
		return new Float (yWidthFov.floatValue() * ARCSEC_MULTIPLIER);		
	}

	
	/**
	 * Returns the slit width unchanged, with no unit conversion applied.
	 */
	private Float computeFovYWidthInArcsecUnits(Float slitWidth) throws Exception {

		log.debug("Into UvcsFile.computeFovYWidthInArcsecUnits(" + slitWidth + ")");
		
		if (slitWidth == null) return null;
		
		return slitWidth;
	}

	
	/**
	 * new BigDecimal on the widened float keeps its exact binary value, so 0.1f becomes
	 * 0.100000001490116119384765625.
	 */
	private BigDecimal computeAngleOfFov(Float positionAngle) throws Exception {
	
		log.debug("Into UvcsFile.computeAngleOfFov(" + positionAngle + ")");
		
		if (positionAngle == null) return null;
		
		BigDecimal angleOfFov = new BigDecimal(positionAngle.floatValue()); 
		return angleOfFov;
	}

	
	/**
	 * RES must have exactly four elements. The first two are re-bracketed together with their
	 * padding, so "[1,2,3,4]" gives "[ 1,2]".
	 */
	private String extractSpatialResolutionFromRESFitsKeyword (String resKeyword) throws Exception {
		
		log.debug("Into UvcsFile.extractSpatialResolutionFromRESFitsKeyword(" + resKeyword + ")");
		
		if (resKeyword == null) return null;
		
		String cleanKeyword = resKeyword.replace('[',' ');
		cleanKeyword = cleanKeyword.replace(']',' ');
		
		String groupOfValues[] = cleanKeyword.split(",");
		
		if (groupOfValues != null && groupOfValues.length == 4) {
			return ("[" + groupOfValues[0] + "," + groupOfValues[1] + "]");
		} else {
			throw new Exception("Parsing error with input RES value [" + resKeyword + "] for file [" + this.getFilesystemFile().getName() + "]");
		}
	}

	
	/**
	 * Uses the same four-element rule as the spatial resolution and returns the last element with
	 * its trailing space, so "[1,2,3,4]" gives "4 ".
	 */
	private String extractExposureTimeFromRESFitsKeyword (String resKeyword) throws Exception {
		
		log.debug("Into UvcsFile.extractExposureTimeFromRESFitsKeyword(" + resKeyword + ")");
		
		if (resKeyword == null) return null;
		
		String cleanKeyword = resKeyword.replace('[',' ');
		cleanKeyword = cleanKeyword.replace(']',' ');
		
		String groupOfValues[] = cleanKeyword.split(",");
		
		if (groupOfValues != null && groupOfValues.length == 4) {
			return groupOfValues[3];
		} else {
			throw new Exception("Parsing error with input RES value [" + resKeyword + "] for file [" + this.getFilesystemFile().getName() + "]");
		}		
	}
}
