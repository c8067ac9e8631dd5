/*
 * Records an EIT science FITS file in the import log before the file is moved. storeImportDetails
 * takes the file's name, size and staging folder, and reads only DATE_OBS from the primary FITS
 * header. It builds the destination folder from the store path, science folder, instrument,
 * detector and observation year. That folder is kept on the object for the inherited importFile
 * and written into the log entry, which is inserted as PENDING_IMPORT.
 */
package esac.archive.ssa.simport.file.impl;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.parser.JFitsParser;
import esac.archive.ssa.parser.Parser;
import esac.archive.ssa.simport.file.SohoFile;
import esac.archive.ssa.simport.file.SohoScienceFile;
import esac.archive.ssa.simport.util.ConfigProperties;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class EitFile extends SohoScienceFile implements SohoFile {
	private static final String PRODUCT_STORE_EIT_PATH = ConfigProperties.getProperty("soho.productStore.science.eit.path");
	private static final String FILE_FORMAT_TYPE = "FITS";
	private static final String INSTRUMENT = "EIT";
	private static final String DETECTOR = "EIT";
	
	@Override
	public final void storeImportDetails() throws ArchiveNestedException
	{
		try
		{
			importLogTO.setFileName( getFilesystemFile().getName() );
			importLogTO.setFileSize( ( ( new Long( getFilesystemFile().length() ) ) ).intValue() );
			importLogTO.setPathOld( getPath() );
			
			importLogTO.setDateImported( new Date() );
			
			// Now getting additional data from the file
			Parser fileParser = new JFitsParser( getFilesystemFile().getPath(), 0 );
			// The detector is fixed rather than read from the header, so the instrument and
			// detector folders are both eit, giving <eit store>/<science folder>/eit/eit/<year>.
			String detectorName = DETECTOR;
			
			Calendar calendarStartDate = Calendar.getInstance();
			calendarStartDate.setTime(fileParser.getDateKey("DATE_OBS"));

			// Fill in the table data to be persisted
			importLogTO.setDetector( DETECTOR );
			importLogTO.setInstrument( INSTRUMENT );
			importLogTO.setDataType( SCIENCE_DATA_TYPE );
			importLogTO.setFileFormat( FILE_FORMAT_TYPE );
			importLogTO.setStatus( "PENDING_IMPORT" );
			
			// Generate the full destination path for the file and set it on its object
			StringBuffer fullDestinationPath = new StringBuffer();
			fullDestinationPath.append( PRODUCT_STORE_EIT_PATH );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( SCIENCE_FOLDER );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( INSTRUMENT.toLowerCase() );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( detectorName.toLowerCase() );
			fullDestinationPath.append( File.separatorChar );
			fullDestinationPath.append( calendarStartDate.get( Calendar.YEAR ) );
			
			// This must happen before importFile is called, because importFile throws while the
			// destination path is null.
			setFullDestinationPath( fullDestinationPath.toString() );
			
			importLogTO.setPathNew( getFullDestinationPath() );
			
			// Inserts the entry and passes the overwrite-files setting with it. Any failure here
			// or above is wrapped together with the file path.
			super.insertImportLog();
		}
		catch(Exception e)
		{
			throw new ArchiveNestedException( "ImportException in EitFile [" + getFilesystemFile() + "]", e);
		}
	}// End storeImportDetails
	
	
}// End Eitfile
