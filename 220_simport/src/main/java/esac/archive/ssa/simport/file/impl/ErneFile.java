package esac.archive.ssa.simport.file.impl;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.simport.file.SohoFile;
import esac.archive.ssa.simport.file.SohoScienceFile;
import esac.archive.ssa.simport.util.ConfigProperties;
import esac.archive.ssa.simport.util.Utils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Import details for ERNE ASCII files, where detector and date come only from the file name.
 */
public class ErneFile extends SohoScienceFile implements SohoFile {
	private static final String PRODUCT_STORE_ERNE_PATH = ConfigProperties.getProperty("soho.productStore.science.erne.path");
	private Log log = LogFactory.getLog(ErneFile.class);

	private final static String FILE_FORMAT_TYPE = "ASCII"; 
	private final static String INSTRUMENT = "ERNE"; 
	
	/**
	 * @see esac.archive.ssa.simport.file.SohoFile#storeImportDetails()
	 */
	@Override
	public final void storeImportDetails() throws ArchiveNestedException {
		try {
			importLogTO.setFileName(getFilesystemFile().getName());
			// The file length is narrowed to int, so sizes above Integer.MAX_VALUE wrap to a wrong
			// value.
			importLogTO.setFileSize(new Long(getFilesystemFile().length()).intValue());
			importLogTO.setPathOld(getPath());
			importLogTO.setDateImported(new Date());

			// A null file name would make detectorName null and fail on toLowerCase below, so both
			// values must be non-null before the path is built.
			String detectorName =  getDetectorFromFileName(getFilesystemFile().getName());
			Calendar calendarStartDate =  getDateFromFileName(getFilesystemFile().getName());

			importLogTO.setInstrument(INSTRUMENT); 
			importLogTO.setDetector(detectorName);
			importLogTO.setDataType("SCIENCE");
			importLogTO.setFileFormat(FILE_FORMAT_TYPE);
			importLogTO.setStatus("PENDING_IMPORT");
			
			StringBuffer fullDestinationPath = new StringBuffer();
			fullDestinationPath.append(PRODUCT_STORE_ERNE_PATH);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(SCIENCE_FOLDER);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(INSTRUMENT.toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(detectorName.toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			// The destination ends in base/science/erne/<detector>/<year>, for example
			// .../erne/hed/1997.
			fullDestinationPath.append(calendarStartDate.get(Calendar.YEAR));

			setFullDestinationPath(fullDestinationPath.toString());
			importLogTO.setPathNew(getFullDestinationPath());
			
			// Do the insert into the IMPORT table.
			insertImportLog();

		} catch (Exception e) {
			// Every failure, including a bad file name and the insert itself, is reported as one
			// ArchiveNestedException naming the file.
			throw new esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException("ImportException in ErneFile [" + this.getFilesystemFile() + "]", e);
		}
	} 	
	/**
	 * Get the detector name from the prefix of the file name.<br>
	 *   <b>hed</b> = high energy detectors<br>
	 *   <b>led</b> = low energy detectors<br>
	 *   <b>esu</b> = calibration runs using an electronics source unit (ESU), no science data<br>
	 * @param filename name of the file
	 * @return name of detector, one of these values<br>
	 *     ["HED": high energy detectors]<br>
	 *     ["LED": low energy detectors]<br>
	 *     ["NA": calibration file]<br>
	 *     or null if the file name is null
	 * @throws Exception in case the file name prefix does not match any known detector
	 */
	private String getDetectorFromFileName(String filename)
			throws Exception{
		if (filename == null){
			return null;
		}else if(filename.toLowerCase().startsWith("hed")){ // high energy detectors
			return "HED"; 
		}else if(filename.toLowerCase().startsWith("led")){ // low energy detectors
			return "LED"; 
		}else if(filename.toLowerCase().startsWith("esu")){ // calibration file
			return "NA"; 
		}else {
			// Any prefix other than hed, led or esu aborts the import; the exception is wrapped
			// into an ArchiveNestedException by storeImportDetails.
			throw new Exception("Filename [" + filename + "] does not match with any known ERNE detector");
		}
	}
	
	
	/**
	 * Get the date from the file name.<br>
	 *     The ERNE file name is<br>
	 *       [prefix]yynnn.[extension] <br>
	 *     where <br>
	 *       prefix<br>
	 *         + is the three character prefix ("hed", "led" or "esu"),<br>
	 *       yy<br>
	 *         + is the year,<br>
	 *       nnn <br>
	 *         + is the day of year. <br>
	 * @param filename name of the file
	 * @return {@link Calendar} that represents the date of the product based on the file name, or null if the file name is null.
	 * @throws Exception in case the year or day of year can not be extracted
	 */
	private Calendar getDateFromFileName(String filename)
			throws Exception{
		log.debug("Into ErneFile.getDateFromFileName(" + filename + ")");
		
		if (filename == null){
			return null;
		}else{ // filename != null
			int pointPosition = filename.indexOf(".");
			
			// Extracting year and day of year from the file name, after the three character prefix. 
			String fileYear = filename.substring(3, 5);
			// The day of year runs from index 5 up to the first '.', so a name with no dot makes
			// indexOf return -1 and substring throws; a name shorter than five characters fails
			// already on the year.
			String fileDayOfYear = filename.substring(5, pointPosition);
			Calendar calendarDate = Calendar.getInstance(); 
			
			log.debug("Extracting year from [" + fileYear + "]");
			Integer year = new Integer(fileYear);
			// The two-digit year from the name is widened by Utils.fillYearValue before it is set
			// on the calendar, since the destination folder uses Calendar.YEAR.
			year = Utils.fillYearValue(year);
			calendarDate.set(Calendar.YEAR, year.intValue());
			
			log.debug("Extracting day of year from [" + fileDayOfYear + "]");
			Integer dayOfYear = new Integer(fileDayOfYear);
			// DAY_OF_YEAR is 1-based, so "hed97123.txt" gives year 97 and day 123; the calendar is
			// lenient by default, so a day beyond the year's length rolls into the next year.
			calendarDate.set(Calendar.DAY_OF_YEAR, dayOfYear.intValue());
			
			// Hours, minutes and seconds are cleared because the instance starts at the current
			// time; milliseconds are left as they are.
			calendarDate.set(Calendar.HOUR_OF_DAY, 0);
			calendarDate.set(Calendar.MINUTE, 0);
			calendarDate.set(Calendar.SECOND, 0);
			
			log.debug("Returning date [" + calendarDate.getTime() + "]");
			return calendarDate;
		}
	}
}
