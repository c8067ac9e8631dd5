/*
 * Turns the name of a near real time EIT JPG image into a FullDiskSolarImageTO and sends it to the
 * query manager service. No file content is parsed: date, time, wavelength and resolution come
 * from fixed character positions in the name, path and size come from the file, and the remaining
 * fields are constants. ingestFile fills the transfer object field and storeDatabaseInfo sends it,
 * so they must be called in that order. Failures are logged and rethrown as an IngestException
 * naming the file.
 */
package esac.archive.ssa.ingest.file.impl;

import esac.archive.ssa.common.model.transferobjects.FullDiskSolarImageTO;
import esac.archive.ssa.ingest.err.IngestException;
import esac.archive.ssa.ingest.file.SohoFile;
import esac.archive.ssa.ingest.file.SohoIngestedFile;
import esac.archive.ssa.ingest.helper.ServiceHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RealTimeEitFile extends SohoIngestedFile implements SohoFile {
	
	private Log log = LogFactory.getLog(RealTimeEitFile.class);
	
	private static final String FILE_FORMAT_TYPE = "JPG";
	
	/**
	 * Stays null until ingestFile runs; storeDatabaseInfo sends whatever it holds.
	 */
	private FullDiskSolarImageTO fullDiskSolarImageTO;
	
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		try { 
			log.debug("Sending observation to ingest...");
			ServiceHelper.getQueryManagerService().doIngestObservation(
					this.fullDiskSolarImageTO, 
					OVERWRITE_DATA);						
		} catch (Exception ex) {
			log.error("IngestException in RealTimeEitFile ["+getFilesystemFile()+"]", ex);
			throw new IngestException("IngestException in RealTimeEitFile ["+getFilesystemFile()+"]", ex);
		}
	}
	
	@Override
	public final void ingestFile() throws IngestException {
		try {						
			// A new object per call, so nothing carries over from a previously ingested file.
			this.fullDiskSolarImageTO = new FullDiskSolarImageTO();
			// date, wavelength and resolution are taken from fixed positions in the file name
			Calendar calendarStartDate = extractCalendarDateFromFileName(this.getFilesystemFile().getName());
			log.debug("Calendar date extracted is ["+calendarStartDate.getTime()+"]");
			
			String wavelengthRange = extractWavelengthFromFileName(this.getFilesystemFile().getName());
			
			Integer resolution = extractResolutionFromFileName(this.getFilesystemFile().getName());
			
			fullDiskSolarImageTO.setCalibrated(Boolean.FALSE);
			fullDiskSolarImageTO.setDataType("Near real time");
			fullDiskSolarImageTO.setExposureCount(1);
			fullDiskSolarImageTO.setFileFormat(FILE_FORMAT_TYPE);
			fullDiskSolarImageTO.setFileName(this.getFilesystemFile().getName());
			fullDiskSolarImageTO.setFilePath(this.getFilesystemFile().getParent());
			fullDiskSolarImageTO.setFileSize(this.getFileSize());
			fullDiskSolarImageTO.setObservationDate(calendarStartDate.getTime());
			fullDiskSolarImageTO.setObservationType("Full disk image");
			fullDiskSolarImageTO.setPositionOfFov("0.0");
			fullDiskSolarImageTO.setObject("FS");
			fullDiskSolarImageTO.setSizeOfFov("44.88 x 44.88 arcmin");
			fullDiskSolarImageTO.setSpatialResolution("2.63 arcsec/pixel");
			fullDiskSolarImageTO.setWavelengthRange(wavelengthRange);
			fullDiskSolarImageTO.setObservatoryName("SOHO");
			fullDiskSolarImageTO.setInstrumentName("EIT");
			fullDiskSolarImageTO.setObservingMode("EIT");						
			fullDiskSolarImageTO.setResolution(resolution);
			
			
		} catch (Exception ex) {
			log.error("IngestException in RealTimeEitFile ["+getFilesystemFile()+"]", ex);
			throw new IngestException("IngestException in RealTimeEitFile ["+getFilesystemFile()+"]", ex);
		}
	}
	
	/**
	 * Reads yyyyMMdd from characters 0 to 7 and hours and minutes from 9 to 12, skipping the
	 * separator at 8; a name starting 20111122_1112 gives 22 November 2011 at 11:12 in the default
	 * time zone with zero seconds. The month is reduced by one because GregorianCalendar counts
	 * months from 0, and the lenient calendar rolls an out-of-range value such as month 13 into
	 * the next year rather than failing. Non-digits throw NumberFormatException.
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
		
		return calendarStartDate;
	}
	
	/**
	 * Characters 17 to 19 are taken as the wavelength text as they are, without any validation.
	 */
	private String extractWavelengthFromFileName(String fileName) throws Exception {
		String wavelengthRange = fileName.substring(17, 20);
		log.debug("Extracted wavelength range from filename ["+fileName+"]");
		log.debug("Wavelength Range["+wavelengthRange+"]");	
		return wavelengthRange;
	}
	
	/**
	 * The resolution runs from character 21 up to the first dot, so text 1024.jpg starting at
	 * index 21 gives 1024. No dot, or a dot before index 21, makes substring throw; non-digits
	 * make the Integer constructor throw.
	 */
	private Integer extractResolutionFromFileName(String fileName) throws Exception {
		int pointPosition = fileName.indexOf(".");
		String resolution = fileName.substring(21, pointPosition);
		log.debug("Extracted resolution from filename ["+fileName+"]");
		log.debug("Resolution["+resolution+"]");		
		return new Integer(resolution);
	}
	
}
