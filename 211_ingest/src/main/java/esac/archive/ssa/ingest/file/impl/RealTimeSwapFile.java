/*
 * Builds a FullDiskSolarImageTO for one near real time SWAP JPG image in the same two steps as the
 * MDI file. ingestFile fills the object held in the field from the file name and constants, and
 * storeDatabaseInfo later sends that stored object to the query manager service. The name supplies
 * a date with seconds, a three-character wavelength string and the resolution, while the
 * observation type is fixed. Failures are logged and rethrown as an IngestException naming the
 * file.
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

/**
 * Near real time SWAP image (JPG), ingested as a full disk solar image.
 * Date, wavelength and resolution are taken from the file name.
 */
public class RealTimeSwapFile
extends SohoIngestedFile
implements SohoFile {

	private Log log = LogFactory.getLog(RealTimeSwapFile.class);
	
	private static final String FILE_FORMAT_TYPE = "JPG";
		
	// this is the object which this file will be translated in
	private FullDiskSolarImageTO fullDiskSolarImageTO;
	
	/** Default constructor */
	public RealTimeSwapFile() {	}

	/**
	 * Must follow a successful ingestFile; it passes the stored object and the inherited
	 * OVERWRITE_DATA flag to the service.
	 */
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		try {
			log.debug("Sending observation to ingest...");
			ServiceHelper.getQueryManagerService().doIngestObservation( this.fullDiskSolarImageTO, OVERWRITE_DATA);
		} catch (Exception e) {
			log.error("IngestException in " + RealTimeSwapFile.class.getSimpleName() + " [" + this.getFilesystemFile() + "]" , e);
			throw new IngestException("IngestException in " + RealTimeSwapFile.class.getSimpleName() + " [" + this.getFilesystemFile() + "]" , e);
		}
	}

	@Override
	public final void ingestFile() throws IngestException {
		try {
			// Created first, so a later parsing failure leaves a partly filled object in the
			// field.
			this.fullDiskSolarImageTO = new FullDiskSolarImageTO();
			
			// 0) Parse file name to recognize associated data
			Calendar calendarStartDate = this.extractCalendarDateFromFileName( this.getFilesystemFile().getName() );
			log.debug("Calendar date extracted is [" + calendarStartDate.getTime() + "]");
			// Unlike the MDI type code, this value is not checked: whatever three characters the
			// helper returns are stored as the wavelength range.
			String wavelengthRange = this.extractWavelengthFromFileName( this.getFilesystemFile().getName() );
			Integer resolution = this.extractResolutionFromFileName( this.getFilesystemFile().getName() );
			
			// 1) General data, from file name and file itself
			this.fullDiskSolarImageTO.setCalibrated(false);
			fullDiskSolarImageTO.setDataType("Near real time");	
			fullDiskSolarImageTO.setExposureCount(1);
			fullDiskSolarImageTO.setFileFormat(FILE_FORMAT_TYPE);
			this.fullDiskSolarImageTO.setFileName( this.getFilesystemFile().getName() );
			this.fullDiskSolarImageTO.setFilePath( this.getFilesystemFile().getParent() );
			this.fullDiskSolarImageTO.setFileSize( this.getFileSize() );
			this.fullDiskSolarImageTO.setObservationDate(calendarStartDate.getTime());
			
			// This type and the values below, apart from the wavelength and the resolution, are
			// the same for every file.
			this.fullDiskSolarImageTO.setObservationType( "Full disk image" );
			this.fullDiskSolarImageTO.setPositionOfFov( "0.0" );
			
			this.fullDiskSolarImageTO.setObject( "FS" );
			this.fullDiskSolarImageTO.setSizeOfFov("44.88 x 44.88 arcmin");
			this.fullDiskSolarImageTO.setSpatialResolution("2.63 arcsec/pixel");
			this.fullDiskSolarImageTO.setWavelengthRange( wavelengthRange );
			
			this.fullDiskSolarImageTO.setObservatoryName( "PROBA2" );
			this.fullDiskSolarImageTO.setInstrumentName( "SWAP" );
			this.fullDiskSolarImageTO.setObservingMode( "SWAP" );
			this.fullDiskSolarImageTO.setResolution( resolution );

		} catch (Exception e) {
			log.error("IngestException in " + RealTimeSwapFile.class.getSimpleName() + " [" + this.getFilesystemFile() + "]" , e);
			throw new IngestException("IngestException in " + RealTimeSwapFile.class.getSimpleName() + " [" + this.getFilesystemFile() + "]" , e);
		}
	}
	
	/**
	 * Extracts the observation date from the file name:
	 * yyyymmdd at positions 0-7, hhmmss at positions 9-14.
	 */
	private Calendar extractCalendarDateFromFileName(String fileName) throws Exception {

		// Character 8 is skipped; a name shorter than 15 characters makes substring throw.
		String year = fileName.substring( 0, 4 );
		String month = fileName.substring( 4, 6 );
		String day = fileName.substring( 6, 8 );
		
		String hour = fileName.substring( 9, 11 );
		String minute = fileName.substring( 11, 13 );
		String second = fileName.substring( 13, 15 );
		
		log.debug("Extracted date from filename [" + fileName + "]");
		log.debug("Year[" + year + "], month["  + month + "], day[" + day + "], hour[" + hour + 
				"], minute[" + minute + "], second[" + second + "]");
		
		Integer yearNumber = Integer.parseInt( year );
		Integer monthNumber = Integer.parseInt( month );
		Integer dayNumber = Integer.parseInt( day );

		Integer hourNumber = Integer.parseInt( hour );
		Integer minuteNumber = Integer.parseInt( minute );
		// new Integer parses like parseInt, so seconds follow the same digits-only rule as the
		// other fields.
		Integer secondNumber = new Integer( second );
		
		// The month is made zero based, so "11" becomes 10. The lenient default calendar rolls a
		// second value such as "60" into the next minute, and the default time zone applies.
		Calendar calendarStartDate = new GregorianCalendar(yearNumber, monthNumber - 1, dayNumber, hourNumber, minuteNumber, secondNumber);

		return calendarStartDate;

	}
	
	/**
	 * Extracts the wavelength range (positions 20-22) from the file name.
	 */
	private String extractWavelengthFromFileName(String fileName) throws Exception {
		// Needs at least 23 characters; the slice is not trimmed, so any space at these positions
		// is stored as part of the range.
		String wavelengthRange = fileName.substring( 20, 23 );
		
		log.debug("Extracted wavelength range from filename [" + fileName + "]");
		log.debug("Wavelength Range[" + wavelengthRange + "]");
		
		return wavelengthRange;
	}

	/**
	 * Extracts the resolution from the file name: from position 24 up to the first dot.
	 */
	private Integer extractResolutionFromFileName(String fileName) throws Exception {
		// Only the first dot counts: with it at index 28, characters 24-27 such as "1024" give
		// 1024. No dot (index -1) or a dot before index 24 makes substring throw.
		int pointPosition = fileName.indexOf( "." );
		String resolution = fileName.substring( 24, pointPosition );
		
		log.debug("Extracted resolution from filename [" + fileName + "]");
		log.debug("Resolution[" + resolution + "]");
		
		return new Integer( resolution );
	}

}
