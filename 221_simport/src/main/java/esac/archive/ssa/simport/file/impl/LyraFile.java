/*
 * Registers a LYRA FITS science file for import: it fills the inherited importLogTO from the file
 * and its header, read through JFitsParser, then records it with insertImportLog. The header must
 * name LYRA as the instrument, and the detector is taken to be the instrument itself. DATE-OBS
 * gives the start year, which ends the destination folder path that is set with
 * setFullDestinationPath and copied into the log. Every failure reaches the caller as
 * ArchiveNestedException naming the file.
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

/**
 * LYRA Files.
 *
 */
public class LyraFile extends SohoScienceFile implements SohoFile {

	/** Product store path **/
	private static final String PRODUCT_STORE_LYRA_PATH = ConfigProperties.getProperty("soho.productStore.science.lyra.path");

	/** Import Log information **/
	private static final String FILE_FORMAT_TYPE = "FITS";
	private static final String INSTRUMENT = "LYRA";

	@Override
	public final void storeImportDetails() throws ArchiveNestedException{
		try{
			importLogTO.setFileName(getFilesystemFile().getName());
			importLogTO.setFileSize(new Long(getFilesystemFile().length()).intValue());
			importLogTO.setPathOld(getPath());
			importLogTO.setDateImported(new Date());

			Parser fileParser = new JFitsParser(getFilesystemFile().getPath(),0);
			
			//Check correct instrument/detector
			String instrumentName = fileParser.getKey("INSTRUME");
			// The match is exact and case-sensitive, so a null or differently cased INSTRUME value
			// fails here and is rethrown by the catch as ArchiveNestedException.
			if(!INSTRUMENT.equals(instrumentName)){
				throw new IllegalArgumentException("File ["+getFilesystemFile()+"] has instrument ["+instrumentName+"] != ["+INSTRUMENT+"]");
			}
			// Because the detector equals the instrument, the path ends in lyra/lyra/<year>, for
			// example lyra/lyra/2010 when DATE-OBS falls in 2010.
			String detectorName = INSTRUMENT;
			Calendar calendarStartDate = Calendar.getInstance();
			calendarStartDate.setTime(fileParser.getDateKey("DATE-OBS"));
			
			importLogTO.setInstrument(INSTRUMENT);
			importLogTO.setDetector(detectorName);
			importLogTO.setDataType("SCIENCE");
			importLogTO.setFileFormat(FILE_FORMAT_TYPE);
			importLogTO.setStatus("PENDING_IMPORT");

			StringBuffer fullDestinationPath = new StringBuffer();
			fullDestinationPath.append(PRODUCT_STORE_LYRA_PATH);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(SCIENCE_FOLDER);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(INSTRUMENT.toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(detectorName.toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(calendarStartDate.get(Calendar.YEAR));
			setFullDestinationPath(fullDestinationPath.toString());
			// pathNew is read back from the stored destination, and insertImportLog is called only
			// after all log fields are set.
			importLogTO.setPathNew(getFullDestinationPath());
			insertImportLog();
		}catch(Exception e){
			throw new ArchiveNestedException("ImportException in LyraFile [" + getFilesystemFile() + "]", e);
		}		
	}
}
