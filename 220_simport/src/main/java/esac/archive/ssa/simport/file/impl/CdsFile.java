/*
 * Records a CDS science FITS file in the import log before the file is moved. storeImportDetails
 * takes the file's name, size and staging folder, and reads the detector and observation date from
 * the primary FITS header. From these it builds the destination folder. It stores that folder on
 * the object for the inherited importFile and also writes it into the log entry. The entry is
 * inserted with status PENDING_IMPORT, and storeImportSuccess later marks it IMPORT_DONE.
 */
package esac.archive.ssa.simport.file.impl;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.parser.FITSParser;
import esac.archive.ssa.parser.Parser;
import esac.archive.ssa.simport.file.SohoFile;
import esac.archive.ssa.simport.file.SohoScienceFile;
import esac.archive.ssa.simport.util.ConfigProperties;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class CdsFile extends SohoScienceFile implements SohoFile
{
	private static final String PRODUCT_STORE_CDS_PATH = ConfigProperties.getProperty("soho.productStore.science.cds.path");
	private static final String FILE_FORMAT_TYPE = "FITS";
	private static final String INSTRUMENT = "CDS";

	@Override
	public final void storeImportDetails() throws ArchiveNestedException
	{
		try
		{
			importLogTO.setFileName( getFilesystemFile().getName() );
			// Size and folder are read while the file is still in staging, because moveFile later
			// replaces the file with its moved copy.
			importLogTO.setFileSize( ( ( new Long( getFilesystemFile().length() ) ) ).intValue() );
			importLogTO.setPathOld( getPath() );
			
			importLogTO.setDateImported( new Date() );
			
			// Getting extra information by opening the file and parsing its header
			Parser fileParser = new FITSParser( getFilesystemFile().getPath(), 0 );
			String detectorName = fileParser.getKey( "DETECTOR" );
			
			Calendar calendarStartDate = Calendar.getInstance();
			// Only the year of DATE_OBS is used; it becomes the last folder of the destination
			// path.
			calendarStartDate.setTime( fileParser.getDateKey( "DATE_OBS" ) );
			
			// Fill in the table data to be persisted
			importLogTO.setDetector( detectorName );
			importLogTO.setInstrument( INSTRUMENT );
			importLogTO.setDataType( SCIENCE_DATA_TYPE );
			importLogTO.setFileFormat( FILE_FORMAT_TYPE );
			importLogTO.setStatus( "PENDING_IMPORT" );
			
			// Generate the full destination path for the file and set it on its object
			StringBuffer fullDestinationPath = new StringBuffer();
			fullDestinationPath.append( PRODUCT_STORE_CDS_PATH );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( SCIENCE_FOLDER );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( INSTRUMENT.toLowerCase() );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( detectorName.toLowerCase() );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( calendarStartDate.get( Calendar.YEAR ) );
			// For detector NIS observed in 1998 this gives <cds store>/<science
			// folder>/cds/nis/1998. importFile throws while this path is still null.
			setFullDestinationPath( fullDestinationPath.toString() );
			
			importLogTO.setPathNew( getFullDestinationPath() );
			
			super.insertImportLog();
		}
		catch(Exception e)
		{
			throw new ArchiveNestedException( "ImportException in CdsFile [" + getFilesystemFile() + "]", e);
		}
	}// End storeImportDetails
	
	
}// End CdsFile
