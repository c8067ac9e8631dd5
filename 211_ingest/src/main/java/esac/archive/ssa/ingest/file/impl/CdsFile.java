/*
 * Turns the FITS header keywords of one CDS file into a CdsObservationTO and hands it to the query
 * manager service for ingestion. ingestFile reads the primary HDU (index 0) and the first
 * extension (index 1) with two JFitsParser instances, then fills the transfer object held in a
 * field. storeDatabaseInfo sends whatever that field holds, so ingestFile has to run first. Any
 * failure in either step is logged and rethrown as an IngestException naming the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.CampaignTO;
import esac.archive.ssa.common.model.transferobjects.CdsObservationTO;
import esac.archive.ssa.common.model.transferobjects.SlitTO;
import esac.archive.ssa.common.model.transferobjects.StudyTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.JFitsParser;
import esac.archive.ssa.parser.Parser;

import java.math.BigDecimal;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CdsFile extends SohoIngestedFile implements SohoFile {

	private Log log = LogFactory.getLog(CdsFile.class);

	private static final String FILE_FORMAT_TYPE = "FITS";

	private CdsObservationTO cdsObservationTO;

	public final void storeDatabaseInfo() throws IngestException {
		try{
			log.debug("Sending observation to ingest...");
			ServiceHelper.getQueryManagerService().doIngestObservation(cdsObservationTO, OVERWRITE_DATA);
		}catch(final Exception e){
			log.error("IngestException in CdsFile [" + this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in CdsFile [" + this.getFilesystemFile() + "]", e);
		}
	}
	
	public final void ingestFile() throws IngestException {
		
		try{
			Parser fileFirstHDUParser = new JFitsParser(getFilesystemFile().getPath(), 0);
			Parser fileSecondHDUParser = new JFitsParser(getFilesystemFile().getPath(), 1);

			StudyTO studyTO = null;
			final String studyName = fileFirstHDUParser.getKey("OBS_PROG") + fileFirstHDUParser.getKey("STUDY_ID");
			final String studyNumber = fileFirstHDUParser.getKey("PROG_NUM");
			
			log.debug("Found study Number[" + studyName + "] & Id[" + studyNumber + "]");
			if (studyName != null && studyNumber != null){
				studyTO = new StudyTO();
				studyTO.setName(studyName);
				// A non-integer PROG_NUM throws NumberFormatException here, which the outer catch
				// turns into an IngestException.
				studyTO.setId(Integer.parseInt(studyNumber));
			}
			
			CampaignTO campaignTO = null;
			final String campaignNumber = fileFirstHDUParser.getKey("CMP_NO");
			
			
			log.debug("Found campaign number [" + campaignNumber + "]");
			if (campaignNumber != null){
				campaignTO = new CampaignTO();
				campaignTO.setNumber(Integer.parseInt(campaignNumber));
			}
			
			// Adds relationship between campaign and study
			cdsObservationTO = new CdsObservationTO();
			// When both exist the campaign is reached only through the study. When just one exists
			// it is set directly on the observation, and when neither exists the observation gets
			// no study or campaign.
			if (studyTO != null && campaignTO != null){
				studyTO.setCampaign(campaignTO);
				cdsObservationTO.setStudy(studyTO);
			}
			else{
				if (studyTO != null && campaignTO == null){
					cdsObservationTO.setStudy(studyTO);
				}
				else{
					if(studyTO == null && campaignTO != null){
						cdsObservationTO.setCampaign(campaignTO);
					}
				}
			}

			Calendar startDate = Calendar.getInstance();
			startDate.setTime(fileFirstHDUParser.getDateKey("DATE_OBS"));
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(fileFirstHDUParser.getDateKey("DATE_END"));

			final String instrumentName 			= fileFirstHDUParser.getKey("INSTRUME");

			final String observationType 			= fileFirstHDUParser.getKey("OBS_PROG") + " - " + fileFirstHDUParser.getKey("TITLE");
			final String observationName            = fileFirstHDUParser.getKey("OBS_PROG") + " - " + fileFirstHDUParser.getKey("STUDYVAR");

			final String processingLevel 			= fileFirstHDUParser.getKey("DATASRC");
			// CDS observations are always recorded as uncalibrated.
			final Boolean calibrated				= Boolean.FALSE;
			final String scienceObjective        	= fileFirstHDUParser.getKey("SCI_OBJ");
			// Stored as the raw text "WAVEMIN,WAVEMAX", not parsed into numbers.
			final String wavelengthRange 			= fileFirstHDUParser.getKey("WAVEMIN") + "," + fileFirstHDUParser.getKey("WAVEMAX");
			final String detectorName				= fileFirstHDUParser.getKey("DETECTOR");

			String 	 object 						= fileFirstHDUParser.getKey("OBJECT");
			// A non-blank OBJECT is upper-cased ("sun" becomes "SUN"), a blank one becomes null,
			// and a missing one stays null.
			if (object != null && !"".equals(object.trim())){
				object = object.toUpperCase();
			}
			else{
				if (object != null && "".equals(object.trim())){
					object = null;
				}
			}

			cdsObservationTO.setObservingMode(detectorName);
			cdsObservationTO.setBeginDate(startDate.getTime());
			cdsObservationTO.setEndDate(endDate.getTime());
			cdsObservationTO.setFileFormat(FILE_FORMAT_TYPE);
			// Path and name are stored apart: the parent directory goes in the path and the bare
			// file name in the name.
			cdsObservationTO.setFilePath(getFilesystemFile().getParent());
			cdsObservationTO.setFileName(getFilesystemFile().getName());
			cdsObservationTO.setFileSize(this.getFileSize());
			cdsObservationTO.setInstrumentName(instrumentName);
			cdsObservationTO.setObservationType(observationType);
			cdsObservationTO.setObservatoryName("SOHO");
			cdsObservationTO.setProcessingLevel(processingLevel);
			cdsObservationTO.setWavelengthRange(wavelengthRange);
			cdsObservationTO.setScienceObject(object);
			cdsObservationTO.setScienceObjective(scienceObjective);
			cdsObservationTO.setCalibrated(calibrated);

			/*
			 * CDS TABLE EXTENSION
			 */

			final String observationMode				 	= fileFirstHDUParser.getKey("OBS_MODE");
			final String dataDimensions						= concatenateKeywordsFromFitsFile("TDESC", fileSecondHDUParser);
			// The coordinate system is a fixed value; only the units come from the extension
			// header.
			final String coordinateSystem					= "Solar disc";
			final String coordinateUnits					= concatenateKeywordsFromFitsFile("TCUNI", fileSecondHDUParser);
			final String positionOfFov						= fileFirstHDUParser.getKey("XCEN") + "," + fileFirstHDUParser.getKey("YCEN");
			final String angleOfFov							= fileFirstHDUParser.getKey("ANGLE");
			final String sizeOfFov							= fileFirstHDUParser.getKey("IXWIDTH") + "," + fileFirstHDUParser.getKey("IYWIDTH");
			// Builds text of the form "NWINDOWS,(maxima),(minima)" from the primary header and two
			// extension keywords.
			final String waveList							= fileFirstHDUParser.getKey("NWINDOWS") + ",(" +
					concatenateKeywordsFromFitsFile("TWMAX", fileSecondHDUParser) + "),(" + 
					concatenateKeywordsFromFitsFile("TWMIN", fileSecondHDUParser) + ")";
			
			final String spatialResolution   				= concatenateKeywordsFromFitsFile("TDELT", fileSecondHDUParser);
			final String exposureCount       				= fileFirstHDUParser.getKey("EXPCOUNT");
			final long endDateMiliseconds                   = endDate.getTimeInMillis();
			final long startDateMiliseconds                 = startDate.getTimeInMillis();
			double temporalResolution 						= 0;
			try{
				// The millisecond span is a long and the divisor an int, so this is integer
				// division and the fraction is dropped before it becomes a double. A span of 10001
				// ms with EXPCOUNT 5 gives 10001 / 4 = 2500. EXPCOUNT 1 divides by zero, the
				// ArithmeticException is caught and the value stays 0. A non-numeric EXPCOUNT
				// throws NumberFormatException, which is not caught here.
				temporalResolution                          = (endDateMiliseconds - startDateMiliseconds) / 
			                                                  (Integer.parseInt(exposureCount)-1);
			}catch(final java.lang.ArithmeticException e){
				log.warn("Arithmetic Exception for temporal resolution! -> Temporal Resolution set to 0");
			}

			final String exposureTimes         				= fileFirstHDUParser.getKey("EXPTIME");
			final String origin								= fileFirstHDUParser.getKey("ORIGIN");
			final String compression						= fileFirstHDUParser.getKey("COMP_ID");
			final String slitIdentifier         			= fileFirstHDUParser.getKey("SLIT_NUM");

			SlitTO slitTO = new SlitTO();
			slitTO.setSlitId(slitIdentifier);

			// Non-numeric ANGLE, COMP_ID, EXPCOUNT or EXPTIME text fails these conversions and
			// aborts the ingest through the outer catch.
			cdsObservationTO.setAngleOfFov(new BigDecimal(angleOfFov));
			cdsObservationTO.setCompression(Integer.parseInt(compression));
			cdsObservationTO.setCoordinateSystem(coordinateSystem);
			cdsObservationTO.setCoordinateUnits(coordinateUnits);
			cdsObservationTO.setDataDimensions(dataDimensions);
			cdsObservationTO.setExposureCount(Integer.parseInt(exposureCount));
			cdsObservationTO.setExposureTimes(new BigDecimal(exposureTimes));
			cdsObservationTO.setObservationMode(observationMode);
			cdsObservationTO.setObservationName(observationName);
			cdsObservationTO.setOrigin(origin);
			cdsObservationTO.setPositionOfFov(positionOfFov);
			cdsObservationTO.setSizeOfFov(sizeOfFov);
			cdsObservationTO.setSlit(slitTO);
			cdsObservationTO.setSpatialResolution(spatialResolution);
			cdsObservationTO.setSpectralResolution(spatialResolution);
			// The double always holds a whole number of milliseconds, so the BigDecimal has no
			// fractional part.
			cdsObservationTO.setTemporalResolution(new BigDecimal(temporalResolution));
			cdsObservationTO.setWaveList(waveList);
		}catch(final Exception e){
			log.error("IngestException in CdsFile [" + this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in CdsFile [" + this.getFilesystemFile() + "]", e);
		}
	}
}
