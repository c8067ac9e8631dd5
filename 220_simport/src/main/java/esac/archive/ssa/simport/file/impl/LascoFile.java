/*
 * Registers one LASCO file for import unless its name marks it as a JPG image. For other files it
 * fills the inherited importLogTO with the file details and opens the file with JFitsParser to
 * read the DETECTOR and DATE-OBS header keys. It then builds a destination folder of the form
 * store path / SCIENCE_FOLDER / lasco / detector / year and inserts the record. Failures are
 * wrapped in an ArchiveNestedException naming the file.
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LascoFile extends SohoScienceFile implements SohoFile {
	private static final String PRODUCT_STORE_LASCO_PATH = ConfigProperties.getProperty("soho.productStore.science.lasco.path");
	/**
	 * Static, so all instances share one logger.
	 */
	private static Log log = LogFactory.getLog(LascoFile.class);

	private final static String FITS_FORMAT_TYPE = "FITS"; 
	private final static String INSTRUMENT = "LASCO"; 


	/**
	 * Stores the import details of a LASCO FITS file. The detector and the start date
	 * are read from the DETECTOR and DATE-OBS keys of the FITS header. JPG files are skipped.
	 * 
	 * @see esac.archive.ssa.simport.file.SohoFile#storeImportDetails()
	 */
	@Override
	public final void storeImportDetails() throws ArchiveNestedException {
		// JPG files are not imported. 
		if(getFilesystemFile().getName().toLowerCase().contains(".jpg")){
			// The match is on ".jpg" anywhere in the lowercased name, so "a.JPG" and "a.jpg.gz"
			// are both skipped; nothing is inserted and no exception is raised.
			log.debug("File [" + getFilesystemFile().getName() + "] is jpg file, not taken into account for import");
		}else{
			try {
				importLogTO.setFileName(getFilesystemFile().getName());
				importLogTO.setFileSize(new Long(getFilesystemFile().length()).intValue());
				importLogTO.setPathOld(getPath());
				importLogTO.setDateImported(new Date());

				Parser fileParser = new JFitsParser(getFilesystemFile().getPath(), 0);

				// Informs the detector name. 
				String detectorName = fileParser.getStringKey("DETECTOR");
				
	    		Calendar calendarStartDate = Calendar.getInstance(); 
	    		// The start date comes from DATE-OBS, written with a hyphen here, while the
	    		// FITSParser-based classes read DATE_OBS.
	    		calendarStartDate.setTime(fileParser.getDateKey("DATE-OBS"));

				importLogTO.setInstrument(INSTRUMENT); 
				importLogTO.setDetector(detectorName);
				importLogTO.setDataType("SCIENCE");
				importLogTO.setFileFormat(FITS_FORMAT_TYPE);
				importLogTO.setStatus("PENDING_IMPORT");
				
				StringBuffer fullDestinationPath = new StringBuffer();
				fullDestinationPath.append(PRODUCT_STORE_LASCO_PATH);
				fullDestinationPath.append(File.separatorChar);
				fullDestinationPath.append(SCIENCE_FOLDER);
				fullDestinationPath.append(File.separatorChar);
				fullDestinationPath.append(INSTRUMENT.toLowerCase());
				fullDestinationPath.append(File.separatorChar);
				// The detector value is stored as read but lowercased for the folder name.
				fullDestinationPath.append(detectorName.toLowerCase());
				fullDestinationPath.append(File.separatorChar);
				fullDestinationPath.append(calendarStartDate.get(Calendar.YEAR));

				setFullDestinationPath(fullDestinationPath.toString());
				// Read back after setFullDestinationPath so the record and this object hold the
				// same path.
				importLogTO.setPathNew(getFullDestinationPath());
				
				// Do the insert into the IMPORT table.
				insertImportLog();
			} catch (Exception e) {
				// Every exception from the try, whether from reading the header or inserting the
				// record, surfaces as this one type.
				throw new esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException("ImportException in LascoFile [" + this.getFilesystemFile() + "]", e);
			}
		}
	}
}
