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
 * COSTEP files are ASCII; the detector and date come only from the file name.
 */
public class CostepFile extends SohoScienceFile implements SohoFile
{
	private static final String PRODUCT_STORE_COSTEP_PATH = ConfigProperties.getProperty("soho.productStore.science.costep.path");
	private Log log = LogFactory.getLog(CostepFile.class);
	private static final String FILE_FORMAT_TYPE = "ASCII";
	private static final String INSTRUMENT = "COSTEP";
	
	@Override
	public final void storeImportDetails() throws ArchiveNestedException
	{
		try
		{
			importLogTO.setFileName( getFilesystemFile().getName() );
			importLogTO.setFileSize( ( ( new Long( getFilesystemFile().length() ) ) ).intValue() );
			importLogTO.setPathOld( getPath() );
			
			importLogTO.setDateImported( new Date() );
			
			// Obtain the detector and date of this file from its name
			String detectorName = getDetectorFromFileName( getFilesystemFile().getName() );
			// Null only for a null name, which getName never returns here.
			Calendar calendarStartDate = getDateFromFileName( getFilesystemFile().getName() );
			
			// Fill in the table data to be persisted
			importLogTO.setDetector( detectorName );
			importLogTO.setInstrument( INSTRUMENT );
			importLogTO.setDataType( SCIENCE_DATA_TYPE );
			importLogTO.setFileFormat( FILE_FORMAT_TYPE );
			importLogTO.setStatus( "PENDING_IMPORT" );
			
			// Generate the full destination path for the file and set it on its object
			StringBuffer fullDestinationPath = new StringBuffer();
			fullDestinationPath.append( PRODUCT_STORE_COSTEP_PATH );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( SCIENCE_FOLDER );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( INSTRUMENT.toLowerCase() );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( detectorName.toLowerCase() );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( calendarStartDate.get( Calendar.YEAR ) );
			setFullDestinationPath( fullDestinationPath.toString() );
			
			importLogTO.setPathNew( getFullDestinationPath() );

			super.insertImportLog();
		}
		catch(Exception e)
		{
			throw new ArchiveNestedException( "ImportException in CostepFile [" + getFilesystemFile() + "]", e);
		}
	}// End storeImportDetails
	
	
	/**
	 * Parse the detector information in the found filename. The format of
	 * these files is: <detector> <date>.<extension>
	 * @param filename The file name to parse
	 * @return The detector name, or null if no file name is given
	 * @throws Exception if the file name does not match any known detector
	 */
	private String getDetectorFromFileName(String filename) throws Exception
	{
		if(filename == null)
		{
			return null;
		}
		
		// Matched case-insensitively on the first two letters, so "EP..." and "ep..." both give
		// EPHIN.
		if( filename.toLowerCase().startsWith("ep") )
		{
        	return "EPHIN";
        }
		else if( filename.toLowerCase().startsWith("li") )
		{
        	return "LION";
        }
		else
		{
			throw new Exception("Filename [" + filename + "] does not match with any known COSTEP detector");
		}
	}// End getDetectorFromFileName
	
	
	/**
	 * Parse the date information in the found filename for the filename. The format of
	 * these files is: <detector> <year><day>.<extension>
	 * @param filename The file name to parse
	 * @return The date found in the file name, or null if no file name is given
	 * @throws Exception if the file name does not contain a valid date
	 */
	private Calendar getDateFromFileName(String filename) throws Exception
	{
		log.debug("Into CostepFile.getDateFromFileName("+filename+")");
		
		if(filename == null)
		{
			return null;
		}
		
		// Get the date extension of the file
		int pointPosition = filename.indexOf(".");
		// Characters 3-4 hold a two-digit year, widened by Utils.fillYearValue. The name needs at
		// least 5 characters and a "." after position 5, or subSequence throws.
		String fileYear = (String)filename.subSequence(3, 5);
		// Everything from position 5 up to the first "." is the day of year. Example:
		// "eph98123.txt" gives year 98 and day 123.
		String fileDayOfYear = (String)filename.subSequence(5, pointPosition);
		Calendar calendarDate = Calendar.getInstance();
		
		log.debug("Extracting year from [" + fileYear + "]");
		Integer year = new Integer(fileYear);
		year = Utils.fillYearValue(year);
		calendarDate.set(Calendar.YEAR, year.intValue());
		
		log.debug("Extracting day of year from [" + fileDayOfYear + "]");
		Integer dayOfYear = new Integer(fileDayOfYear);
		// Set after the year so the day counts from that year's 1 January; a day past the year's
		// end rolls into the next year under lenient Calendar.
		calendarDate.set(Calendar.DAY_OF_YEAR, dayOfYear.intValue());
		// Milliseconds are not cleared; only the year is used by the caller.
		calendarDate.set(Calendar.HOUR_OF_DAY, 0);
		calendarDate.set(Calendar.MINUTE, 0);
		calendarDate.set(Calendar.SECOND, 0);
		
		log.debug("Returning date [" + calendarDate.getTime() + "]");
		
		return calendarDate;
	}// End getDateFromFileName
	
	
	
}// End CostepFile
