/*
 * Builds a FullDiskSolarImageTO for one near real time MDI JPG image and hands it to the query
 * manager service. ingestFile reads the date, a three-letter type code and a resolution from fixed
 * character positions in the file name, and fills every other field with constants. It keeps the
 * result in a field, and storeDatabaseInfo sends that stored object, so it must run after
 * ingestFile succeeds. Both methods log any failure and rethrow it as an IngestException naming
 * the file.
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
 * Near real time MDI image (JPG), ingested as a full disk solar image.
 * Date, observation type and resolution are taken from the file name.
 */
public class RealTimeMdiFile
extends SohoIngestedFile
implements SohoFile {

	private Log log = LogFactory.getLog(RealTimeMdiFile.class);
	
	private static final String FILE_FORMAT_TYPE = "JPG";
		
	// this is the object which this file will be translated in
	private FullDiskSolarImageTO fullDiskSolarImageTO;
	
	/** Default constructor */
	public RealTimeMdiFile() {	}

	/**
	 * Sends whatever the latest ingestFile call built, together with the inherited OVERWRITE_DATA
	 * flag; any exception from the service lookup or call is logged and wrapped.
	 */
	@Override
	public final void storeDatabaseInfo() throws IngestException {
		try {
			log.debug("Sending observation to ingest...");
			ServiceHelper.getQueryManagerService().doIngestObservation( this.fullDiskSolarImageTO, OVERWRITE_DATA);
		} catch (Exception e) {
			log.error("IngestException in " + RealTimeMdiFile.class.getSimpleName() + " [" + this.getFilesystemFile() + "]" , e);
			throw new IngestException("IngestException in " + RealTimeMdiFile.class.getSimpleName() + " [" + this.getFilesystemFile() + "]" , e);
		}
	}

	@Override
	public final void ingestFile() throws IngestException {
		try {
			// The object is created before any parsing, so a failure further down leaves this
			// field holding a partly filled object, not the one from an earlier call.
			this.fullDiskSolarImageTO = new FullDiskSolarImageTO();
			
			// 0) Parse file name to recognize associated data
			Calendar calendarStartDate = this.extractCalendarDateFromFileName( this.getFilesystemFile().getName() );
			log.debug("Calendar date extracted is [" + calendarStartDate.getTime() + "]");
			String fileObsType = this.extractObsTypeFromFileName( this.getFilesystemFile().getName() );
			String observationType = null;
			// The comparison ignores case, so "MAG" also matches; any other code throws here, and
			// the catch below wraps that IngestException as the cause of a second one.
			if (fileObsType.equalsIgnoreCase("mag")) {
                observationType = "Magnetogram 96m";
            } else if (fileObsType.equalsIgnoreCase("igr")) {
                observationType = "Continuum";
            } else {
            	throw new IngestException("No observation type for [" + getFilesystemFile().getName() + "]");
            }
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
			
			this.fullDiskSolarImageTO.setObservationType(observationType);
			// From here on, every value except the resolution is a constant, the same for every
			// file.
			this.fullDiskSolarImageTO.setPositionOfFov( "0.0" );
			
			this.fullDiskSolarImageTO.setObject( "FS" );
			this.fullDiskSolarImageTO.setSizeOfFov( "33.75 x 33.75 arcmin" );
			this.fullDiskSolarImageTO.setSpatialResolution( "1.98 arcsec/pixel" );
			this.fullDiskSolarImageTO.setWavelengthRange( "6768 Armstrongs" );
			this.fullDiskSolarImageTO.setObservatoryName( "SOHO" );
			this.fullDiskSolarImageTO.setInstrumentName( "MDI" );
			this.fullDiskSolarImageTO.setObservingMode( "MDI" );
			this.fullDiskSolarImageTO.setResolution( resolution );

			
		} catch (Exception e) {
			log.error("IngestException in " + RealTimeMdiFile.class.getSimpleName() + " [" + this.getFilesystemFile() + "]" , e);
			throw new IngestException("IngestException in " + RealTimeMdiFile.class.getSimpleName() + " [" + this.getFilesystemFile() + "]" , e);
		}
	}
	
	/**
	 * Extracts the observation date from the file name:
	 * yyyymmdd at positions 0-7, hhmm at positions 9-12.
	 */
	private Calendar extractCalendarDateFromFileName(String fileName) throws Exception {

		// Character 8 is never read. A name shorter than 13 characters makes substring throw,
		// which ingestFile turns into an IngestException.
		String year = fileName.substring( 0, 4 );
		String month = fileName.substring( 4, 6 );
		String day = fileName.substring( 6, 8 );
		
		String hour = fileName.substring( 9, 11 );
		String minute = fileName.substring( 11, 13 );
		
		log.debug("Extracted date from filename [" + fileName + "]");
		log.debug("Year[" + year + "], month["  + month + "], day[" + day + "], hour[" + hour + "], minute[" + minute + "]");
		
		Integer yearNumber = Integer.parseInt( year );
		Integer monthNumber = Integer.parseInt( month );
		Integer dayNumber = Integer.parseInt( day );

		Integer hourNumber = Integer.parseInt( hour );
		Integer minuteNumber = Integer.parseInt( minute );
		
		// Calendar months are zero based, so a month field "03" parses to 3 and is passed as 2.
		// Seconds and milliseconds are zero and the default time zone applies. The lenient default
		// calendar rolls over out-of-range values, so hour "25" becomes 1 o'clock on the next day.
		Calendar calendarStartDate = new GregorianCalendar(yearNumber, monthNumber - 1, dayNumber, hourNumber, minuteNumber);

		return calendarStartDate;

	}
	
	/**
	 * Extracts the observation type code (positions 17-19) from the file name.
	 */
	private String extractObsTypeFromFileName(String fileName) throws Exception {
		// Needs a name of at least 20 characters; the code is returned as read, and the caller
		// ignores only its case.
		String observationType = fileName.substring( 17 , 20 );
		log.debug("Extracted Observation Type [" + observationType + "] from filename [" + fileName + "]");
		return observationType;
	}

	/**
	 * Extracts the resolution from the file name: from position 21 up to the first dot.
	 */
	private Integer extractResolutionFromFileName(String fileName) throws Exception {
		// Only the first dot in the name ends the number: with that dot at index 25, characters
		// 21-24 such as "1024" give 1024. With no dot, indexOf returns -1, and a dot before index
		// 21 also makes substring throw.
		int pointPosition = fileName.indexOf( "." );
		String resolution = fileName.substring( 21 , pointPosition );
		
		log.debug("Extracted resolution from filename [" + fileName + "]");
		log.debug("Resolution[" + resolution + "]");
		
		// Parses like Integer.parseInt, so an empty or non-numeric slice throws
		// NumberFormatException.
		return new Integer( resolution );
	}

}
