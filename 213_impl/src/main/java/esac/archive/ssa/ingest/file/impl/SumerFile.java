/*
 * Reads a SUMER FITS file into a SumerObservationTO and passes it to the query manager service for
 * ingest. Two parsers are opened on the same path, one with index 0 and one with index 1; the
 * table keywords TDESC, TCUNIT and TFIELDS are read through the second. As in the other file
 * types, ingestFile must fill the field before storeDatabaseInfo sends it. Study and campaign are
 * optional and are linked by a fixed rule, and any failure is logged and rethrown as an
 * IngestException naming the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.CampaignTO;
import esac.archive.ssa.common.model.transferobjects.ScienceObjectTO;
import esac.archive.ssa.common.model.transferobjects.SlitTO;
import esac.archive.ssa.common.model.transferobjects.StudyTO;
import esac.archive.ssa.common.model.transferobjects.SumerObservationTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;
import esac.archive.ssa.parser.FITSParser;
import esac.archive.ssa.parser.Parser;

import java.math.BigDecimal;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SumerFile extends SohoIngestedFile implements SohoFile {

	private Log log = LogFactory.getLog(SumerFile.class);

	private static final String FILE_FORMAT_TYPE = "FITS";

	/**
	 * Assigned only after every key up to the campaign has been read, so an error before that
	 * point leaves the previous value in place.
	 */
	private SumerObservationTO sumerObservationTO;
	
	public final void storeDatabaseInfo() throws IngestException {

		try {

			log.debug("Sending observation to ingest...");

			ServiceHelper.getQueryManagerService().doIngestObservation(sumerObservationTO);

		} catch (Exception e) {

			log.error("IngestException in SumerFile ["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in SumerFile ["
					+ this.getFilesystemFile() + "]", e);

		}
	}

	public final void ingestFile() throws IngestException {

		try {

			Parser fitsParser = new FITSParser(this.getFilesystemFile().getPath(), 0);
			
			Parser fitsSecondHDUParser = new FITSParser(this.getFilesystemFile().getPath(), 1);

			// INSTRUME must be present, because trim on null throws, which ends the ingest.
			String instrumentName = fitsParser.getKey("INSTRUME").trim();

			Calendar startDate = Calendar.getInstance();
			// Begin and end dates are read directly from DATE_OBS and DATE_END; nothing is
			// computed from the exposure time.
			startDate.setTime(fitsParser.getDateKey("DATE_OBS"));

			Calendar endDate = Calendar.getInstance();
			endDate.setTime(fitsParser.getDateKey("DATE_END"));

			String processingLevel = fitsParser.getKey("DATASRC");

			// Get detector name
			String detectorName = fitsParser.getKey("DETECTOR");
			// Known detector values lose their numbered prefix, so "<2> B" becomes "B". Any other
			// value is kept as read, without trimming.
			if (detectorName.trim().equals("<1> A")) {
				detectorName = "A";
			} else if (detectorName.trim().equals("<2> B")) {
				detectorName = "B";
			} else if (detectorName.trim().equals("<3> RSC")) {
				detectorName = "RSC";
			}


			// The minimum and maximum wavelengths are joined with a comma between them.
			String wavelengthRange = fitsParser.getKey("WAVEMIN") + "," + fitsParser.getKey("WAVEMAX");

			// Get scientific objectives
			String scienceObjective = fitsParser.getKey("SCI_OBJ");

			// SCI_OBJ fills both the observation type and the science objective.
			String observationType = fitsParser.getKey("SCI_OBJ");

			// Get science object
			String object = fitsParser.getKey("OBJECT");

			ScienceObjectTO scienceObjectTO = null;

			// If we have the science objects info
			if (object != null && !"".equals(object.trim())) {

				// There is always only one target in SUMER
				scienceObjectTO = new ScienceObjectTO();
				// The object id is upper-cased; a missing or blank OBJECT leaves no science
				// object, and null is stored as the science object.
				scienceObjectTO.setObjectId(object.toUpperCase());
			}

			//Study, name and id
			StudyTO studyTO = null;
			String studyName = fitsParser.getKey("STUDY_NM");
			// Only the study name is trimmed; STUDY_ID is parsed as it is, so padding or
			// non-digits throw NumberFormatException.
			if (studyName != null) {
				studyName = studyName.trim();
			}
			String studyNumber = fitsParser.getKey("STUDY_ID");
			log.debug("Found study Name[" + studyName + "] & Id[" + studyNumber + "]");
				

			// If we have the study info
			if (studyName != null && studyNumber != null) {

				studyTO = new StudyTO();
				studyTO.setName(studyName);
				// A study is created only when both the name and the id are present.
				studyTO.setId(Integer.parseInt(studyNumber));
			}
			
			//Campaign Number
			CampaignTO campaignTO = null;
			String campaignNumber =fitsParser.getKey("CMP_NO");
			log.debug("Found campaign number [" + campaignNumber + "]");
			// If we have the campaign info
			if (campaignNumber != null) {

				campaignTO =new CampaignTO(); 
				// A non-numeric CMP_NO throws here and ends the ingest.
				campaignTO.setNumber(Integer.parseInt(campaignNumber));
				
			}


			// Set sumer observation object

			sumerObservationTO = new SumerObservationTO();

			// With both present, the campaign is attached inside the study and not set on the
			// observation itself; a campaign alone goes directly on the observation, and with
			// neither, nothing is set.
			if(studyTO != null && campaignTO != null){
				studyTO.setCampaign(campaignTO);
				sumerObservationTO.setStudy(studyTO);
			}
			else
				if(studyTO != null && campaignTO == null){
					sumerObservationTO.setStudy(studyTO);
					}
				else
					if(studyTO == null && campaignTO != null){
						sumerObservationTO.setCampaign(campaignTO);
					}
			


			sumerObservationTO.setObservatoryName("SOHO");
			sumerObservationTO.setInstrumentName(instrumentName);
			sumerObservationTO.setFileFormat(FILE_FORMAT_TYPE);
			sumerObservationTO.setFilePath(this.getFilesystemFile()
					.getParent());
			sumerObservationTO.setFileName(this.getFilesystemFile().getName());
			sumerObservationTO.setFileSize(this.getFileSize());

			sumerObservationTO.setCalibrated(Boolean.FALSE);
			sumerObservationTO.setObservationType(observationType);
			sumerObservationTO.setObservingMode(detectorName);
			sumerObservationTO.setBeginDate(startDate.getTime());
			sumerObservationTO.setEndDate(endDate.getTime());
			sumerObservationTO.setProcessingLevel(processingLevel);
			sumerObservationTO.setWavelengthRange(wavelengthRange);
			sumerObservationTO.setScienceObjective(scienceObjective);
			sumerObservationTO.setScienceObject(scienceObjectTO != null ? scienceObjectTO.getObjectId() : null);

			// Set slit
			String slitIdentifier = fitsParser.getKey("SLIT");

			// The slit is always created, even when SLIT is absent and its id is null.
			SlitTO slitTO = new SlitTO();

			slitTO.setSlitId(slitIdentifier);

			// Get values to build the region

			String dataDimensions = concatenateKeywordsFromFitsFile("TDESC", fitsSecondHDUParser);
			String units = concatenateKeywordsFromFitsFile("TCUNIT", fitsSecondHDUParser);

			// Missing XCEN or YCEN keys appear as the text "null" in the joined string.
			String positionOfFov = fitsParser.getKey("XCEN") + ","
					+ fitsParser.getKey("YCEN");


			String angleOfFovString = fitsParser.getKey("ANGLE");
			// ANGLE must be present and numeric; otherwise BigDecimal throws and the file is
			// rejected.
			BigDecimal angleOfFov = new BigDecimal(angleOfFovString);

			String sizeOfFov = fitsParser.getKey("IXWIDTH") + "," +fitsParser.getKey("IYWIDTH");

			// There is no waveList keyword in the file header, so it is set
			// using other header values
			String wavelist = fitsSecondHDUParser.getKey("TFIELDS")  +"," + concatenateKeywordsFromFitsFile(fitsParser.getKey("TWAVE"), fitsSecondHDUParser);

			// The value of the TDELT key in the first header is used as a keyword prefix for
			// lookups in the second header, as TWAVE is for the wave list above. The spectral
			// resolution reuses this same string.
			String spatialResolution =concatenateKeywordsFromFitsFile(fitsParser.getKey("TDELT"), fitsSecondHDUParser);
			// no spectralResolution value in the file header, it is set using
			// other header values
			String spectralResolution = spatialResolution;

			// no exposureCount value in the file header
			Integer exposureCount = new Integer(1);

			String exposureTimesString = fitsParser.getKey("EXPTIME");
			// EXPTIME must be a valid decimal, and it is stored as given, in the header's own
			// units.
			BigDecimal exposureTimes = new BigDecimal(exposureTimesString);



			String observationMode =fitsParser.getKey("OBS_SEQ");
					

			// Get values to set the Observation Object
			String observationName = fitsParser.getKey("OBS_PROG");
			
			 
			// ORIGIN and SCIENTIS are read from the header here and are not fixed values.
			String origin = fitsParser.getKey("ORIGIN");
			String observer = fitsParser.getKey("SCIENTIS");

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
	
			// The slit is attached last, after all the region and exposure fields are set.
			sumerObservationTO.setSlit(slitTO);


		} catch (Exception e) {

			log.error("IngestException in SumerFile ["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in SumerFile ["
					+ this.getFilesystemFile() + "]", e);

		}

	}

}
