package esac.archive.ssa.simport.file.impl;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.parser.CDFParser;
import esac.archive.ssa.simport.file.SohoFile;
import esac.archive.ssa.simport.file.SohoScienceFile;
import esac.archive.ssa.simport.util.ConfigProperties;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * CELIAS files are CDF (detector and time read from the file) or ASCII (detector fixed, date taken
 * from the name).
 */
public class CeliasFile extends SohoScienceFile implements SohoFile
{
	private static final String PRODUCT_STORE_CELIAS_PATH = ConfigProperties.getProperty("soho.productStore.science.celias.path");
	private Log log = LogFactory.getLog(CeliasFile.class);
	private static final String CDF_EXTENSION = ".cdf";
	private static final String CDF_FORMAT_TYPE = "CDF";
	private static final String ASCII_FORMAT_TYPE = "ASCII";
	private static final String ASCII_FORMAT_DETECTOR = "PM";
	private static final String INSTRUMENT = "CELIAS";
	
	@Override
	public final void storeImportDetails() throws ArchiveNestedException
	{
		try
		{
			importLogTO.setFileName( getFilesystemFile().getName() );
			importLogTO.setFileSize( ( ( new Long( getFilesystemFile().length() ) ) ).intValue() );
			importLogTO.setPathOld( getPath() );
			
			importLogTO.setDateImported( new Date() );
			
			// Storing extra variables for the table data
			String detectorName = null;
			String fileFormat = null;
			Calendar calendarStartDate = Calendar.getInstance();
			
			// Now getting additional data from the file
			if( getFilesystemFile().getName().endsWith(CDF_EXTENSION) )
			{
				fileFormat = CDF_FORMAT_TYPE;
				
				// Read the detector from the CDF attributes
				CDFParser cdfFileParser = new CDFParser( getFilesystemFile().getPath() );
				
				// Checking for a correct parsing
				if( cdfFileParser == null )
				{
					throw new ArchiveNestedException("File could not be read [" + getFilesystemFile() + "]");
				}
				
				detectorName = cdfFileParser.getKey("Detector");
				
				// Checking if a detector name has been found
				if( detectorName == null )
				{
					throw new ArchiveNestedException("No detector name found for file [" + getFilesystemFile() + "]");
				}
				
				// Checking the detector name to see if it needs some treatment
				if( detectorName.startsWith("CTOF>") ) {
					detectorName = "CTOF";
				}
				else if( detectorName.startsWith("MTOF>") ) {
					detectorName = "MTOF";
				}
				else if( detectorName.startsWith("STOF>") ) {
					detectorName = "STOF";
				}
				else if( detectorName.startsWith("SEM>") ) {
					detectorName = "SEM";
				}
				else if( detectorName.startsWith("HSTOF>") ) {
					detectorName = "HSTOF";
				}
				else if( detectorName.startsWith("DPU>") ) {
					detectorName = "DPU";
				}
				else if( detectorName.startsWith("PM>") ) {
					detectorName = "PM";
				}
				
				// Get the time from the file
				calendarStartDate.setTime( cdfFileParser.getBeginTime() );
				
				// Close the CDF Parser object
				cdfFileParser.close();
			}
			else
			{
				// We have an ASCII file
				fileFormat = ASCII_FORMAT_TYPE;
				
				// Set the detector for all files
				detectorName = ASCII_FORMAT_DETECTOR;
				
				// Parsing the date from the ASCII file name
				calendarStartDate.setTime( getDateFromFileName( getFilesystemFile().getName() ) );
			}
			
			// Fill in the table data to be persisted
			importLogTO.setInstrument( INSTRUMENT );
			importLogTO.setDetector( detectorName );
			importLogTO.setDataType( SCIENCE_DATA_TYPE );
			importLogTO.setFileFormat( fileFormat );
			importLogTO.setStatus( "PENDING_IMPORT" );
			
			// Generate the full destination path for the file and set it on its object
			StringBuffer fullDestinationPath = new StringBuffer();
			fullDestinationPath.append( PRODUCT_STORE_CELIAS_PATH );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( SCIENCE_FOLDER );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( INSTRUMENT.toLowerCase() );
			fullDestinationPath.append( File.separatorChar );
			// The detector becomes a path segment, e.g. "CTOF" gives ".../celias/ctof/<year>".
			fullDestinationPath.append( detectorName.toLowerCase() );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( calendarStartDate.get( Calendar.YEAR ) );
			setFullDestinationPath( fullDestinationPath.toString() );
			
			importLogTO.setPathNew( getFullDestinationPath() );
			
			super.insertImportLog();
		}
		catch(Exception e)
		{
			throw new ArchiveNestedException("ImportException in CeliasFile [" + getFilesystemFile() + "]", e);
		}
	}// End storeImportDetails
	
	
	/**
	 * Parse the date information in the file name and return it.
	 * @param filename The file name to parse
	 * @return The date found in the file name, or null if no file name is given
	 * @throws Exception if the file name does not contain a valid date
	 */
	private Date getDateFromFileName(String filename) throws Exception
	{
		log.debug("Into CeliasFile.getDateFromFileName("+filename+")");
		
		if(filename == null)
		{
			return null;
		}
		
		// The year starts at position 0 and the month and day closer to the end at 9 and 11
		String year = filename.substring(0, 4);
		String month = filename.substring(9, 11);
		String day = filename.substring(11, 13);
		
		log.debug("Extracting date [" + year + "],[" + month + "],[" + day + "]");
		
		Integer yearNumber = new Integer(year);
		Integer monthNumber = new Integer(month);
		Integer dayNumber = new Integer(day);
		
		// Transform the information found into a date (Calendar months are zero-based)
		Calendar calendarDate = Calendar.getInstance();
		// Time of day is left as the current time, which only matters if more than the year is
		// used.
		calendarDate.set(yearNumber.intValue(), monthNumber.intValue() - 1, dayNumber.intValue());
		
		return calendarDate.getTime();
	}// End getDateFromFileName
	
	
	
}// End CeliasFile
