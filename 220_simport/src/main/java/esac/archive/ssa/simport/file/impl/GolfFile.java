/*
 * Registers one GOLF FITS file for import. It records the file's name, size, old path and import
 * time in the inherited importLogTO, reads the CHANNEL header key as the detector, and derives a
 * start date whose source depends on the channel. It then builds the destination folder from the
 * configured GOLF store path and inserts the record through insertImportLog. Any failure,
 * including an unknown channel, is rethrown as one ArchiveNestedException naming the file.
 */
package esac.archive.ssa.simport.file.impl;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.parser.FITSParser;
import esac.archive.ssa.parser.Parser;
import esac.archive.ssa.simport.file.SohoFile;
import esac.archive.ssa.simport.file.SohoScienceFile;
import esac.archive.ssa.simport.util.ConfigProperties;
import esac.archive.ssa.simport.util.Utils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GolfFile extends SohoScienceFile implements SohoFile {
	/**
	 * Read once when the class is loaded; it is the root of every destination path built below.
	 */
	private static final String PRODUCT_STORE_GOLF_PATH = ConfigProperties.getProperty("soho.productStore.science.golf.path");
	private Log log = LogFactory.getLog(GolfFile.class);

	private final static String FILE_FORMAT_TYPE = "FITS"; 
	private final static String INSTRUMENT = "GOLF"; 
	

	/**
	 * @see esac.archive.ssa.simport.file.SohoFile#storeImportDetails()
	 */
	@Override
	public final void storeImportDetails() throws ArchiveNestedException {
		try {
			
			// Store the basic file information in the ImportLogTO. 
			importLogTO.setFileName(getFilesystemFile().getName());
			// The long length is narrowed with intValue, which keeps only the low 32 bits of
			// lengths above Integer.MAX_VALUE.
			importLogTO.setFileSize(new Long(getFilesystemFile().length()).intValue());
			importLogTO.setPathOld(getPath());
			importLogTO.setDateImported(new Date());
			
			importLogTO.setFileFormat(FILE_FORMAT_TYPE);
			importLogTO.setStatus("PENDING_IMPORT");
			
			
			String detectorName = null;
			// Starts at the current time; each branch below overwrites the date parts it knows,
			// and only YEAR is later used in the path.
			Calendar calendarStartDate = Calendar.getInstance(); 
			Parser fileParser = new FITSParser(getFilesystemFile().getPath(), 0);
			// The case of the channel value does not matter for the branch choice, since each
			// comparison below uppercases it first.
			detectorName = fileParser.getKey("CHANNEL");
			
			// Set the detector name.
			importLogTO.setDetector(detectorName.toUpperCase()); 
			
			// It is a FSMAIN or PM1 OR PM2 channel. 
			if ("FSMAIN".equals(detectorName.toUpperCase())){
				String date = fileParser.getKey("DAT_OBS");
				
				log.debug("About to split date [" + date + "]");
				
				// DAT_OBS is split on slashes into day, month and year in that order; a value with
				// fewer than three parts throws an index exception, which the catch below wraps.
				String[] dateSplitted = date.split("/");
				String dayOfMonthString = dateSplitted[0];
				String monthString = dateSplitted[1];
				String yearString = dateSplitted[2];
				
				log.debug("About to convert to numbers [" + dayOfMonthString + "],[" + monthString + "],[" + yearString + "]");
				
				Integer dayOfMonth = new Integer(dayOfMonthString.trim());
				Integer month = new Integer(monthString.trim()); // 1-based in the header, Calendar months start at 0
				Integer year = new Integer(yearString.trim());
				// The parsed year goes through Utils.fillYearValue before it is set.
				year = Utils.fillYearValue(year);
				
				calendarStartDate.set(Calendar.YEAR, year.intValue());
				// Calendar months count from 0, so a header month of 3 is stored as 2.
				calendarStartDate.set(Calendar.MONTH, month.intValue() - 1);
				calendarStartDate.set(Calendar.DATE, dayOfMonth.intValue());
				
			} // It is PM1 or PM2
			else if("PM1".equals(detectorName.toUpperCase()) || "PM2".equals(detectorName.toUpperCase())){
				// PM1 and PM2 files take their start date directly from the T_START header key
				// instead of splitting a string.
				calendarStartDate.setTime(fileParser.getDateKey("T_START"));
			}else{ // none of the detectors
				// Thrown inside the try, so the catch below wraps it a second time with the file
				// name.
				throw new ArchiveNestedException("Unknown Path [" + getPath() + "]");
			}
			
			importLogTO.setInstrument(INSTRUMENT); 

			importLogTO.setDataType("SCIENCE");
			
			StringBuffer fullDestinationPath = new StringBuffer();
			fullDestinationPath.append(PRODUCT_STORE_GOLF_PATH);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(SCIENCE_FOLDER);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(INSTRUMENT.toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			// Example: channel "PM1" with start year Y gives the store path, SCIENCE_FOLDER, golf,
			// pm1 and Y joined by the platform separator.
			fullDestinationPath.append(detectorName.toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(calendarStartDate.get(Calendar.YEAR));

			setFullDestinationPath(fullDestinationPath.toString());
			// Must follow setFullDestinationPath, since the new path is read back from it.
			importLogTO.setPathNew(getFullDestinationPath());
			
			// Do the insert into the IMPORT table.
			insertImportLog();

		} catch (Exception e) {
			throw new esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException("ImportException in GolfFile [" + this.getFilesystemFile() + "]", e);
		}
	} 
}
