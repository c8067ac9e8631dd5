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

import java.io.File;
import java.math.BigDecimal;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LascoFile extends SohoIngestedFile implements SohoFile {
	private Log log = LogFactory.getLog(LascoFile.class);
	private static final String FILE_FORMAT_TYPE = "FITS";
	private LascoObservationTO lascoObservationTO;
	
	private Calendar dateOfFileCreation;

	public LascoFile() {
	}

	/**
	 * Stores the file info into database The input File must be a Lasco data
	 * file
	 * 
	 * @throws IngestException
	 */
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		// storeDatabaseInfo relies on lascoObservationTO and dateOfFileCreation, both set by
		// ingestFile, so ingestFile must run first.
		try {
			
			//On a Lasco observation already in database with the same begin date:
			//parse both files to obtain the creation date from the primary fits header
			//and keep only the most recent lasco observation (db+fileSystem).
			
			//Retrieve duplicated file
			LascoObservationTO duplicatedLascoObservation = ServiceHelper.getQueryManagerService().doQueryLascoObservation(lascoObservationTO.getBeginDate());
			
			if(duplicatedLascoObservation!=null){
				log.warn("Found a duplicated Lasco file!");
				
				//Get Creation Date from the duplicated File
				File duplicatedLascoObservationFile = new File(duplicatedLascoObservation.getFilePath(),duplicatedLascoObservation.getFileName());
				
				// The stored file is reopened from its recorded path and name. If that file is
				// missing, an IllegalArgumentException is thrown and wrapped.
				Calendar dateOfDuplicatedFileCreation = retrieveDateOfCreationOfLascoFile(duplicatedLascoObservationFile);
				//Keep the file with the highest creation date
				
				if(dateOfFileCreation.after(dateOfDuplicatedFileCreation)){
					//The file currently in database was created first, delete it from database and file system
					log.info("Replacing Lasco File in database with new one...");

					//Delete the file from the file system
					log.info(new StringBuilder("Deleting File [").append(duplicatedLascoObservationFile).append("] from the filesystem...").toString());
					boolean isDeleted = duplicatedLascoObservationFile.delete();
					
					if (!isDeleted) {
						throw new IngestException(new StringBuilder("Lasco File [").append(duplicatedLascoObservationFile).append("] not deleted after finding " +
								"newer instance in ingestion queue!").toString());
					}
					// The database row is removed only after its file, so a failed file delete
					// leaves the stored observation in place.
					ServiceHelper.getQueryManagerService().doDeleteLascoObservation(duplicatedLascoObservation.getBeginDate());
					
				}else{
					log.info("Keeping Lasco File in database, deleting copy found in ingestion queue...");
					//Delete the file from the file system
					log.info(new StringBuilder("Deleting File [").append(getFilesystemFile()).append("] from the filesystem...").toString());
					// The result is checked only after the queue entry is removed. That entry goes
					// even when the file could not be deleted.
					boolean isDeleted = getFilesystemFile().delete();
					
					//remove ingestion queue info about this file from database
					log.info("Remove ingestion queue info about this file from database...");
					ServiceHelper.getQueryManagerService().doRemoveIngestQueue(getFilesystemFile().getParent(), getFilesystemFile().getName());
					
					if (!isDeleted) {
						throw new IngestException(new StringBuilder("Lasco File [").append(getFilesystemFile()).append("] not deleted after finding " +
								"newer instance in database!").toString());
					}
					// The older queued copy is never ingested.
					return;
				}
			}
			
			log.debug("Sending observation to ingest...");
			ServiceHelper.getQueryManagerService().doIngestObservation(
					lascoObservationTO, OVERWRITE_DATA);
		} catch (Exception e) {
			log.error(new StringBuilder("IngestException in LascoFile [")
					.append(getFilesystemFile())
					.append("]").toString(), e);
			throw new IngestException(new StringBuilder(
					"IngestException in LascoFile [")
					.append(getFilesystemFile())
					.append("]").toString(), e);
		}
	}

	/**
	 * Ingests a file extracting its metadata and constructing an
	 * ObservationTO, which is added to the queue
	 * 
	 * @throws IngestException
	 */
	@Override
	public final void ingestFile() throws IngestException {
		try {
			// Reads the primary header only. All keywords below come from it.
			Parser fitsParser = new JFitsParser(getFilesystemFile().getPath(),0);
			lascoObservationTO = new LascoObservationTO();
			String date;
			String dateFil = fitsParser.getKey("EXPTIME");
			// DATE_OBS and DATE-OBS may both be present; they must then agree,
			// and DATE_OBS is used
			String dateobs1 = fitsParser.getKey("DATE_OBS");
			String dateobs2 = fitsParser.getKey("DATE-OBS");
			// A check runs only when both spellings are present. A single one is accepted as is.
			if ((dateobs1 != null)
					&& (dateobs2 != null)
					&& !dateobs1.equals(dateobs2)){
				throw new IngestException("Start Date consistency check failed ["
						+ dateobs1 + "]<>[" + dateobs2 + "] " + "for file ["
						+ getFilesystemFile().getName() + "]");
			}
			// DATE_OBS takes precedence and DATE-OBS is the fallback. TIME_OBS/TIME-OBS follow the
			// same rule below.
			date = dateobs1;
			if (date == null) {
				date = dateobs2;
			}
			String timeObs1 = fitsParser.getKey("TIME_OBS");
			String timeObs2 = fitsParser.getKey("TIME-OBS");
			if ((timeObs1 != null)
					&& (timeObs2 != null)
					&& !timeObs1.equals(timeObs2)){
				throw new IngestException("Start Time consistency check failed ["
						+ timeObs1 + "]<>[" + timeObs2 + "] " + "for file ["
						+ getFilesystemFile().getName() + "]");
			}
			String time = timeObs1;
			if (time == null) {
				time = timeObs2;
			}

			// DATE-OBS and TIME-OBS give the start time of the observation
			Calendar startDate = Calendar.getInstance();
			// Date and time are joined as "dateTtime" before parsing. A parse failure aborts the
			// whole ingest.
			startDate.setTime(DateCommonsParser.parseDate(date + "T" + time));
			
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(startDate.getTime());
			
			//Retrieve date of creation from DATE keyword, in order to compare with duplicated lasco files.
			String dateOfFileString = fitsParser.getKey("DATE");
			// Kept in a field so storeDatabaseInfo can compare it with a duplicate's DATE keyword.
			dateOfFileCreation = Calendar.getInstance();
			dateOfFileCreation.setTime(DateCommonsParser.parseDate(dateOfFileString));
			
			//Exposure time is given in seconds
			BigDecimal exposureTimeSeconds = new BigDecimal(dateFil);
			// EXPTIME is in seconds, e.g. 19.5 gives 19500 ms. intValue drops any fractional
			// milliseconds.
			BigDecimal exposureTimeMiliseconds = exposureTimeSeconds.multiply(new BigDecimal(1000));
			//Add the exposure time to Start Date
			endDate.add(Calendar.MILLISECOND, exposureTimeMiliseconds.intValue());
			
			String instrumentName = fitsParser.getKey("INSTRUME");		
			String detectorName = fitsParser.getKey("DETECTOR");
			
			ScienceObjectTO scienceObject = null;
			
			//keyword ( string concatenation with "," of keywords that start with CTYPE and NAXIS)
			String dataDimensions = concatenateKeywordsFromFitsFile("CTYPE", fitsParser)+","+concatenateKeywordsFromFitsFile("NAXIS", fitsParser);
			
			String positionOfFov = concatenateKeywordsFromFitsFile("CRVAL", fitsParser);
			String angleOfFov = concatenateKeywordsFromFitsFile("CROTA",fitsParser);
			String sizeOfFov = concatenateKeywordsFromFitsFile("NAXIS",fitsParser);
			String wavelengthRange = "";
			// Only detector C1 provides WAVELENG. Other detectors store an empty string, not null.
			// A missing DETECTOR throws NullPointerException here.
			if (detectorName.equalsIgnoreCase("C1")){
				wavelengthRange = fitsParser.getKey("WAVELENG");
			}
			String spatialResolution = concatenateKeywordsFromFitsFile("CDELT", fitsParser);

			// Each file is counted as exactly one exposure.
			String exposureCount="1";

			String observationMode = fitsParser.getKey("LP_NUM");
			String observationType = fitsParser.getKey("FILTER");
			// FILTER and POLAR are trimmed only when present. Null is passed through.
			if(observationType!= null){observationType = observationType.trim();}
			String observationName = fitsParser.getKey("OS_NUM");
			String origin = "Naval Research Laboratory";
			String processingLevel = "0.5";
			String compression = fitsParser.getKey("COMPRSSN");
		
			Boolean calibrated = Boolean.FALSE; 
			String polarizer = fitsParser.getKey("POLAR");
			if(polarizer!= null){polarizer = polarizer.trim();}
			
			//set an object with default values

			scienceObject = new ScienceObjectTO();
			// Every file gets the same default object id.
			scienceObject.setObjectId("COR");

			lascoObservationTO.setObservingMode(detectorName);
			lascoObservationTO.setBeginDate(startDate.getTime());
			lascoObservationTO.setEndDate(endDate.getTime());
			lascoObservationTO.setFileFormat(FILE_FORMAT_TYPE);
			lascoObservationTO.setFilePath(getFilesystemFile().getParent());
			lascoObservationTO.setFileName(getFilesystemFile().getName());
			lascoObservationTO.setFileSize(getFileSize());
			lascoObservationTO.setInstrumentName(instrumentName);
			//Set Observation_type = Filter
			lascoObservationTO.setObservationType(observationType);
			lascoObservationTO.setObservatoryName("SOHO");
			//set Processing_Level
			lascoObservationTO.setProcessingLevel(processingLevel);
			//Set wavelength_range
			lascoObservationTO.setWavelengthRange(wavelengthRange);
			
			lascoObservationTO.setScienceObject(scienceObject.getObjectId());
			lascoObservationTO.setScienceObjective(null);
			lascoObservationTO.setCalibrated(calibrated);
			lascoObservationTO.setDataDimensions(dataDimensions);
			
			lascoObservationTO.setPositionOfFov(positionOfFov);
			lascoObservationTO.setAngleOfFov(angleOfFov);
			lascoObservationTO.setSizeOfFov(sizeOfFov);
			
			lascoObservationTO.setSpatialResolution(spatialResolution);
			
			lascoObservationTO.setExposureCount(Integer.parseInt(exposureCount));
			
			// EXPTIME is stored in seconds as given, unlike the end date, which uses it in
			// milliseconds.
			lascoObservationTO.setExposureTimes(new BigDecimal(dateFil));
			
			lascoObservationTO.setObservationMode(observationMode);
			lascoObservationTO.setObservationName(observationName);
			lascoObservationTO.setOrigin(origin);
			lascoObservationTO.setCompression(compression);
			
			//Lasco only specific attributes
			lascoObservationTO.setFilter(observationType);
			lascoObservationTO.setPolarizer(polarizer);
		} catch (Exception e) {
			log.error(new StringBuilder("IngestException in LascoFile [")
					.append(getFilesystemFile())
					.append("]").toString(), e);
			throw new IngestException(new StringBuilder(
					"IngestException in LascoFile [")
					.append(getFilesystemFile())
					.append("]").toString(), e);
		}
	}

	/**
	 * Parses and extracts the 'DATE' parameter from the input file header.
	 * 
	 * @param lascoFileOnFileSystem
	 * @return a Calendar type
	 * @throws Exception
	 */
	private Calendar retrieveDateOfCreationOfLascoFile(File lascoFileOnFileSystem) throws Exception {
		log.debug(new StringBuilder("Into LascoFile.retrieveDateOfCreationOfLascoFile(").append(lascoFileOnFileSystem).append(")").toString());
		// Fails before parsing so that a missing duplicate file is reported clearly.
		if(lascoFileOnFileSystem == null || !lascoFileOnFileSystem.exists()){
			throw new IllegalArgumentException(new StringBuilder("Input File in LascoFile.retrieveDateOfCreationOfLascoFile(").append(lascoFileOnFileSystem).append(") cannot be null (or not existing)").toString());
		}
		
		Parser fitsParser = new JFitsParser(lascoFileOnFileSystem.getPath(),0);
		String dateOfDuplicatedFileString = fitsParser.getKey("DATE");
		Calendar dateOfDuplicatedFileCreation = Calendar.getInstance();
		dateOfDuplicatedFileCreation.setTime(DateCommonsParser.parseDate(dateOfDuplicatedFileString));
		
		return dateOfDuplicatedFileCreation;
	}
}
