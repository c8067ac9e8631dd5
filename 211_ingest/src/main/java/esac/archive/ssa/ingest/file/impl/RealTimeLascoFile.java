/*
 * Turns the name of a near real time LASCO JPG image into a CoronalImageTO and sends it to the
 * query manager service. Date, time, detector and resolution are cut from fixed positions in the
 * name, the detector code selects the field of view and spatial resolution, and the remaining
 * values are constants or come from the file's path and size. ingestFile fills the transfer object
 * field and storeDatabaseInfo sends it, so they must be called in that order. Failures are logged
 * and rethrown as an IngestException naming the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.CoronalImageTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RealTimeLascoFile extends SohoIngestedFile implements SohoFile {
	
	private Log log = LogFactory.getLog(RealTimeLascoFile.class);
	
	private static final String FILE_FORMAT_TYPE = "JPG";
	
	/**
	 * Stays null until ingestFile runs; storeDatabaseInfo sends whatever it holds.
	 */
	private CoronalImageTO coronalImageTO;
	
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		try { 
			log.debug("Sending observation to ingest...");
			// Sends the object from the last ingestFile call; called before any ingestFile, it
			// passes null.
			ServiceHelper.getQueryManagerService().doIngestObservation(this.coronalImageTO, OVERWRITE_DATA);									
		} catch (Exception ex) {
			log.error("IngestException in RealTimeLascoFile ["+getFilesystemFile()+"]", ex);
			throw new IngestException("IngestException in RealTimeLascoFile ["+getFilesystemFile()+"]", ex);
		}
	}
	
	@Override
	public final void ingestFile() throws IngestException {
		try {						
			// A new object per call, so nothing carries over from a previously ingested file.
			this.coronalImageTO = new CoronalImageTO();
			
			/*
			 * 20111122_1112_c2_025.jpg
			 */
			Calendar calendarStartDate = extractCalendarDateFromFileName(this.getFilesystemFile().getName());
			log.debug("Calendar date extracted is ["+calendarStartDate.getTime()+"]");
			
			/*
			 * 20111122_1112_c2_025.jpg
			 */
			String detectorName = extractDetectorNameFromFileName(this.getFilesystemFile().getName());
				
			/*
			 * 20111122_1112_c2_025.jpg
			 */
			Integer resolution = extractResolutionFromFileName(this.getFilesystemFile().getName());
			
			coronalImageTO.setDataType("Near real time");
			coronalImageTO.setObservatoryName("SOHO");
			coronalImageTO.setInstrumentName("LASCO");
			// The two-letter detector code doubles as the observing mode.
			coronalImageTO.setObservingMode(detectorName);
			coronalImageTO.setObservationDate(calendarStartDate.getTime());
			coronalImageTO.setObject("COR");					
			coronalImageTO.setObservationType("Continuum");
			coronalImageTO.setPositionOfFov("0.0"); // TODO Missing
			coronalImageTO.setResolution(resolution);			
			
			String sizeOfFov = null;
			// C1, C2 and C3 each map to a fixed field of view, and any other code aborts the
			// ingest; for 20111122_1112_c2_025.jpg the code is C2, giving 3.385 x 3.385 deg.
			if(detectorName.equalsIgnoreCase("C1")) {
				sizeOfFov = "1.593 x 1.593 deg";
			} else if(detectorName.equalsIgnoreCase("C2")) {				
				sizeOfFov = "3.385 x 3.385 deg";
			} else if(detectorName.equalsIgnoreCase("C3")) {	
				sizeOfFov = "15.93 x 15.93 deg";
			} else {
				throw new IngestException("No sizeOfFov for ["+this.getFilesystemFile().getName()+"]");
			}
			coronalImageTO.setSizeOfFov(sizeOfFov);
			
			coronalImageTO.setWavelengthRange("-");
			
			String spatialResolution = null;
			// The same detector choice picks the spatial resolution, so C2 gives 11.9 arcsec.
			if(detectorName.equalsIgnoreCase("C1")) {
				spatialResolution = "5.6 arcsec";
			} else if(detectorName.equalsIgnoreCase("C2")) {				
				spatialResolution = "11.9 arcsec";
			} else if(detectorName.equalsIgnoreCase("C3")) {	
				spatialResolution = "56 arcsec";
			} else {
				throw new IngestException("No spatialResolution for ["+this.getFilesystemFile().getName()+"]");
			}			
			coronalImageTO.setSpatialResolution(spatialResolution);

			coronalImageTO.setExposureCount(1);	
			coronalImageTO.setCalibrated(Boolean.FALSE);	
			coronalImageTO.setFileFormat(FILE_FORMAT_TYPE);
			coronalImageTO.setFileName(this.getFilesystemFile().getName());
			coronalImageTO.setFilePath(this.getFilesystemFile().getParent());
			coronalImageTO.setFileSize(this.getFileSize());
		} catch (Exception ex) {
			log.error("IngestException in RealTimeLascoFile ["+getFilesystemFile()+"]", ex);
			// Failures from any step, including a short or malformed file name, are logged and
			// rethrown as an IngestException carrying the path.
			throw new IngestException("IngestException in RealTimeLascoFile ["+getFilesystemFile()+"]", ex);
		}
	}
	
	/**
	 * For 20111122_1112 this gives year 2011, month 11 stored as 10 because GregorianCalendar
	 * months start at 0, day 22, and 11:12 in the default time zone. Non-digits throw
	 * NumberFormatException, and the lenient calendar rolls an out-of-range value such as minute
	 * 75 forward instead of failing.
	 */
	private Calendar extractCalendarDateFromFileName(String fileName) throws Exception {
		String year = fileName.substring(0, 4);
		String month = fileName.substring(4, 6);
		String day = fileName.substring(6, 8);
		String hour = fileName.substring(9, 11);
		String minute = fileName.substring(11, 13);
		
		log.debug("Extracted date from filename ["+fileName+"]");
		log.debug("Year["+year+"], month["+month+"], day["+day+"], hour["+hour+"], minute["+minute+"]");
		
		Integer yearNumber = Integer.parseInt(year);
		Integer monthNumber = Integer.parseInt(month);
		Integer dayNumber = Integer.parseInt(day);
		Integer hourNumber = Integer.parseInt(hour);
		Integer minuteNumber = Integer.parseInt(minute);
		
		Calendar calendarStartDate = new GregorianCalendar(yearNumber, monthNumber - 1, dayNumber, hourNumber, minuteNumber);
		
		log.debug("Date extracted from FileName ["+calendarStartDate.getTime()+"]");
		return calendarStartDate;
	}
	
	/**
	 * Characters 14 and 15 give the detector code, uppercased so c2 becomes C2 for the comparisons
	 * in ingestFile.
	 */
	private String extractDetectorNameFromFileName(String fileName) throws Exception {
		String detector = fileName.substring(14, 16);
		log.debug("Extracted detector from filename ["+fileName+"]");
		log.debug("Detector extracted from FileName ["+detector.toUpperCase()+"]");
		return detector.toUpperCase();
	}
	
	/**
	 * Text from index 17 up to the first dot is the resolution, so 025 in 20111122_1112_c2_025.jpg
	 * becomes 25. A missing dot, or one before index 17, makes substring throw.
	 */
	private Integer extractResolutionFromFileName(String fileName) throws Exception {
		int pointPosition = fileName.indexOf(".");
		String resolution = fileName.substring(17, pointPosition);
		log.debug("Extracted resolution from filename ["+fileName+"]");
		log.debug("Resolution["+resolution+"]");
		return new Integer(resolution);
	}
	
}
