package esac.archive.ssa.simport.file;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;
import esac.archive.ssa.simport.util.ConfigProperties;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents a SOHO RealTime file.
 * 
 * Instrument and Detector governs the path
 *
 */
public class SohoRealTimeFile extends SohoScienceFile implements SohoFile {
	/** static Log or Commons Logging API */
	private Log log = LogFactory.getLog(SohoRealTimeFile.class);

	public static final String REALTIME_DATA_TYPE = "REALTIME";

	/** Format type */
	private static final String FILE_FORMAT_TYPE = "JPG";

	/** /product/store/data-realtime */
	private static final String PRODUCT_STORE_REALTIME_PATH = ConfigProperties.getProperty("soho.productStore.realtime.path");

	/** folder [realtime] */
	private static final String REALTIME_FOLDER = ConfigProperties.getProperty("soho.realtime.folder");

	/** [realtime.info] */
	private static final String REALTIME_INFO_FILE = ConfigProperties.getProperty("soho.realtimeInfoFile");

	/** folder name used for realtime images */
	private static final String REALTIME_IMAGES_FOLDER = ConfigProperties.getProperty("soho.realtime.images.folder");

	/**
	 * Constructor
	 */
	public SohoRealTimeFile() {
		super();
	}

	/**
	 * Stores details from the file being imported.
	 * 
	 * @throws ArchiveNestedException on any error storing data into IMPORT_LOG
	 */
	@Override
	public final synchronized void storeImportDetails() throws ArchiveNestedException {
		try {
			importLogTO.setFileName(this.getFilesystemFile().getName());
			// The size is cut to int, so files over Integer.MAX_VALUE bytes store a wrong size.
			importLogTO.setFileSize(new Long(this.getFilesystemFile().length()).intValue());
			importLogTO.setPathOld(getPath());
			importLogTO.setDateImported(new Date());
			importLogTO.setFileFormat(FILE_FORMAT_TYPE);

			// get capture start date
			log.debug("Analysing file path [" + getPath() + "]");
			// The file name must start with yyyyMMdd, one separator character, then HHmm;
			// otherwise substring or parseInt throws and the exception is wrapped below.
			Calendar calendarStartDate = extractCalendarDateFromFileName(getFilesystemFile().getName());
			log.debug("Calendar date extracted is [" + calendarStartDate.getTime() + "]");

			// data type
			importLogTO = extractDataTypeFromFileName(getFilesystemFile().getName(), importLogTO);
			// Set after the name-based extraction, so the stored data type is always REALTIME
			// whatever the file name holds.
			importLogTO.setDataType(REALTIME_DATA_TYPE);
			importLogTO.setStatus("PENDING_IMPORT");

			// Calendar months are zero based, so January gives 0 + 1 = 1, and the two-digit
			// padding gives folder "01".
			int monthNumber = calendarStartDate.get(Calendar.MONTH) + 1;
			String month = new String(monthNumber + "");
			if (monthNumber < 10) {
				month = "0" + month;
			}

			// Result is store/realtime/instrument/detector/year/month in lower case, e.g.
			// .../lasco/c2/1996/01.
			StringBuffer fullDestinationPath = new StringBuffer();
			fullDestinationPath.append(PRODUCT_STORE_REALTIME_PATH);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(REALTIME_FOLDER);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(importLogTO.getInstrument().toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(importLogTO.getDetector().toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(calendarStartDate.get(Calendar.YEAR));
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(month);
			this.setFullDestinationPath(fullDestinationPath.toString());

			importLogTO.setPathNew(getFullDestinationPath());
			log.debug("New path is [" + getFullDestinationPath() + "]");

			insertImportLog();
		} catch (Exception e) {
			throw new ArchiveNestedException("ImportException in RealTimeFile [" + getFilesystemFile() + "]", e);
		}
	}

	/**
	 * Adds a line of relevant information from the recently imported file into the information file.
	 * 
	 * @param inputTimestamp String
	 */
	@Override
	public final void appendImportDetailsToFile(final String inputTimestamp) throws ArchiveNestedException {
		log.debug("Into RealTimeFile.appendImportDetailsToFile(" + inputTimestamp + ")");
		/** folder [stage] */
		final String baseFolder = PRODUCT_STAGE_PATH + File.separator + REALTIME_FOLDER;
		/** file name for each level */
		final String fileName = REALTIME_INFO_FILE + "." + inputTimestamp;

		/** folder with the realtime images */
		final String fileFolder = baseFolder + File.separator + REALTIME_IMAGES_FOLDER;

		log.debug("Looking for file [" + fileName + "] in folder [" + fileFolder + "]");
		File importInfoFile = new File(fileFolder, fileName);

		// write file
		writeImportDetailsLine(importInfoFile);
	}

	/**
	 * Extracts detector and instruments from path.
	 * These data are used for proper path generation
	 * 
	 * Note:
	 * Path is extracted from the provided file name
	 * 
	 * @param fileName String
	 * @return ImportLogTO with instrument and detector filled
	 * @throws ArchiveNestedException on any error extracting instrument and detector
	 */
	private ImportLogTO extractDataTypeFromFileName(final String fileName, final ImportLogTO inputImportLogTO) throws ArchiveNestedException {
		String instrument = null;
		String detectorName = null;

		// Checks run in order and are case sensitive, so a name containing both "c2" and "eit" is
		// taken as LASCO C2.
		if (fileName.contains("c2")) {
			instrument = "LASCO";
			detectorName = "C2";
		} else if (fileName.contains("c3")) {
			instrument = "LASCO";
			detectorName = "C3";
		} else if (fileName.contains("eit")) {
			instrument = "EIT";
			detectorName = "EIT";
		} else if (fileName.contains("mdi")) {
			instrument = "MDI";
			detectorName = "MDI";
		} else {
			throw new ArchiveNestedException("DataType not found from path[" + fileName + "]");
		}

		inputImportLogTO.setInstrument(instrument);
		inputImportLogTO.setDetector(detectorName);

		return inputImportLogTO;
	}

	/**
	 * Extracts calendar date for the new file to be imported
	 * 
	 * Used to format the name of the file
	 * 
	 * @param fileName String
	 * @return Calendar
	 * @throws Exception on any error extracting date
	 */
	private Calendar extractCalendarDateFromFileName(final String fileName) throws Exception {
		String year = fileName.substring(0, 4);
		String month = fileName.substring(4, 6);
		String day = fileName.substring(6, 8);
		// character 8 is the separator
		String hour = fileName.substring(9, 11);
		String minute = fileName.substring(11, 13);

		log.debug("Extracted date from filename [" + fileName + "]");
		log.debug("Year[" + year + "], month[" + month + "], day[" + day + "], hour[" + hour + "], minute[" + minute + "]");

		Integer yearNumber = Integer.parseInt(year);
		Integer monthNumber = Integer.parseInt(month);
		Integer dayNumber = Integer.parseInt(day);
		Integer hourNumber = Integer.parseInt(hour);
		Integer minuteNumber = Integer.parseInt(minute);

		// Calendar months are zero based
		Calendar calendarStartDate = new GregorianCalendar(yearNumber.intValue(), monthNumber.intValue() - 1, dayNumber.intValue(), hourNumber.intValue(), minuteNumber.intValue());

		return calendarStartDate;
	}
}
