/*
 * Registers one MDI FITS file for import. The detector is always the fixed value MDI; only the
 * start date comes from the file, read from the DATE_OBS header key. The year of that date picks
 * the destination folder store path / SCIENCE_FOLDER / mdi / mdi / year. The filled importLogTO is
 * then inserted through insertImportLog, and any failure is rethrown as an ArchiveNestedException
 * naming the file.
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

public class MdiFile extends SohoScienceFile implements SohoFile {
	/**
	 * Read from configuration once when the class loads.
	 */
	private static final String PRODUCT_STORE_MDI_PATH = ConfigProperties.getProperty("soho.productStore.science.mdi.path");
	private final static String FILE_FORMAT_TYPE = "FITS"; 
	private final static String INSTRUMENT = "MDI"; 
	private final static String DETECTOR = "MDI"; 
	
	/**
	 * @see esac.archive.ssa.simport.file.SohoFile#storeImportDetails()
	 */
	@Override
	public final void storeImportDetails() throws ArchiveNestedException {
		try {
			importLogTO.setFileName(getFilesystemFile().getName());
			// Narrowed from long with intValue, which keeps only the low 32 bits for lengths
			// beyond Integer.MAX_VALUE.
			importLogTO.setFileSize(new Long(getFilesystemFile().length()).intValue());
			importLogTO.setPathOld(getPath());
			importLogTO.setDateImported(new Date());
			
    		// The parser is used only for the date; the detector does not come from the header.
    		Parser fileParser = new FITSParser(getFilesystemFile().getPath(), 0);
    		String detectorName = MdiFile.DETECTOR;
			Calendar calendarStartDate = Calendar.getInstance(); 
			calendarStartDate.setTime(fileParser.getDateKey("DATE_OBS"));
			
			importLogTO.setInstrument(INSTRUMENT); 
			importLogTO.setDetector(DETECTOR);
			importLogTO.setDataType("SCIENCE");
			importLogTO.setFileFormat(FILE_FORMAT_TYPE);
			importLogTO.setStatus("PENDING_IMPORT");
			
			StringBuffer fullDestinationPath = new StringBuffer();
			fullDestinationPath.append(PRODUCT_STORE_MDI_PATH);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(SCIENCE_FOLDER);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(INSTRUMENT.toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			// Because detector and instrument are both MDI, the path repeats the folder name mdi
			// twice.
			fullDestinationPath.append(detectorName.toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(calendarStartDate.get(Calendar.YEAR));

			setFullDestinationPath(fullDestinationPath.toString());
			// Must follow setFullDestinationPath, since the value is read back from it.
			importLogTO.setPathNew(getFullDestinationPath());
			
			// Do the insert into the IMPORT table.
			insertImportLog();

		} catch (Exception e) {
			throw new esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException("ImportException in MdiFile [" + this.getFilesystemFile() + "]", e);
		}
	}
 }
