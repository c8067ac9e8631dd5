/*
 * Registers a GOLF FITS science file for import: it fills the inherited importLogTO from the file
 * on disk and its FITS header, then records it. The CHANNEL header key gives the detector and
 * chooses the date source, which is T_START for PM1 and PM2 and the day/month/year DAT_OBS text
 * for FSMAIN. The year of that date, with instrument and detector in lower case, builds the
 * destination folder, which is stored with setFullDestinationPath, copied into the log and
 * followed by insertImportLog. Any failure is rethrown as ArchiveNestedException naming the file.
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

/**
 * GOLF Files.
 *
 */
public class GolfFile extends SohoScienceFile implements SohoFile {

	/** Product store path **/
	private static final String PRODUCT_STORE_GOLF_PATH = ConfigProperties.getProperty("soho.productStore.science.golf.path");

	/** Log **/
	private Log log = LogFactory.getLog(GolfFile.class);

	/** Import Log information **/
	private static final String FILE_FORMAT_TYPE = "FITS";
	private static final String INSTRUMENT = "GOLF";

	@Override
	public final void storeImportDetails() throws ArchiveNestedException{
		try{
			importLogTO.setFileName(getFilesystemFile().getName());
			// The long byte length is narrowed with intValue, so the stored size matches the file
			// only for lengths that fit in an int.
			importLogTO.setFileSize(new Long(getFilesystemFile().length()).intValue());
			importLogTO.setPathOld(getPath());
			importLogTO.setDateImported(new Date());
			importLogTO.setFileFormat(FILE_FORMAT_TYPE);
			importLogTO.setStatus("PENDING_IMPORT");

			String detectorName = null;
			Calendar calendarStartDate = Calendar.getInstance();
			String date = null;
			Parser fileParser = new FITSParser(getFilesystemFile().getPath(),0);
			
			detectorName = fileParser.getKey("CHANNEL");
			importLogTO.setDetector(detectorName.toUpperCase());
			
			// The channel is upper-cased for each test, so "pm1" matches as well; if getKey
			// returned null, the earlier toUpperCase would already have thrown into the catch
			// below.
			if(("PM2".equals(detectorName.toUpperCase()) || ("PM1".equals(detectorName.toUpperCase())))){
				calendarStartDate.setTime(fileParser.getDateKey("T_START"));
			}else if ("FSMAIN".equals(detectorName.toUpperCase())){
				
				//Dateformat strangeness in dat_obs key in Golf FITS files: DD/M/YY is used
				date = fileParser.getKey("DAT_OBS");
				log.debug("About to split date ["+date+"]");
				// For DAT_OBS "05/3/97" the split gives day 5, month 3 and year 97. Fewer than
				// three parts, or non-numeric text, throws and is wrapped by the catch.
				String[] dateSplitted = date.split("/");
				String dayOfMonthString = dateSplitted[0];
				String monthString = dateSplitted[1];
				String yearString = dateSplitted[2];
				log.debug("About to convert to numbers ["+dayOfMonthString+"],["+monthString+"],["+yearString+"]");
				Integer dayOfMonth = new Integer(dayOfMonthString.trim());
				Integer month = new Integer(monthString.trim());
				Integer year = new Integer(yearString.trim());
				// The header year goes through Utils.fillYearValue before it is set, and the month
				// is reduced by one because Calendar months start at zero, so March (3) becomes 2.
				year = Utils.fillYearValue(year);
				calendarStartDate.set(Calendar.YEAR, year);
				calendarStartDate.set(Calendar.MONTH,month-1);
				// Only the date fields change and the time of day from Calendar.getInstance stays,
				// which does not matter because only YEAR is read later.
				calendarStartDate.set(Calendar.DAY_OF_MONTH,dayOfMonth);
				
			}else{
				// Any channel other than PM1, PM2 or FSMAIN stops the import; this exception is
				// caught below and wrapped once more.
				throw new ArchiveNestedException("Unknown Path [" + getPath() + "]" );
			}

			importLogTO.setInstrument(INSTRUMENT);
			importLogTO.setDataType("SCIENCE");

			// The path has the shape store/SCIENCE_FOLDER/golf/<channel in lower case>/<year>, for
			// example ending in golf/pm1/1997 for a 1997 start.
			StringBuffer fullDestinationPath = new StringBuffer();
			fullDestinationPath.append(PRODUCT_STORE_GOLF_PATH);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(SCIENCE_FOLDER);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(INSTRUMENT.toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(detectorName.toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(calendarStartDate.get(Calendar.YEAR));
			setFullDestinationPath(fullDestinationPath.toString());
			// pathNew is read back from the stored destination so the object and the log agree,
			// and insertImportLog runs last, once every log field here is set.
			importLogTO.setPathNew(getFullDestinationPath());
			insertImportLog();
		}catch(Exception e){
			throw new ArchiveNestedException("ImportException in GolfFile [" + getFilesystemFile() + "]", e);
		}		
	}
}
