/*
 * Registers one SWAN FITS file for import. It reads the DETECTOR and DATE_OBS header keys and
 * rewrites three known sensor labels into a Z+ / Z- notation. It then fills the inherited
 * importLogTO, builds the folder store path / SCIENCE_FOLDER / swan / detector / year and inserts
 * the record. Any failure is rethrown as an ArchiveNestedException naming the file.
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

public class SwanFile extends SohoScienceFile implements SohoFile {
	private static final String PRODUCT_STORE_SWAN_PATH = ConfigProperties.getProperty("soho.productStore.science.swan.path");
	private final static String FILE_FORMAT_TYPE = "FITS"; 
	private final static String INSTRUMENT = "SWAN"; 


	/**
	 * @see esac.archive.ssa.simport.file.SohoFile#storeImportDetails()
	 */
	@Override
	public final void storeImportDetails() throws ArchiveNestedException {
		try {
			importLogTO.setFileName(getFilesystemFile().getName());
			importLogTO.setFileSize(new Long(getFilesystemFile().length()).intValue());
			importLogTO.setPathOld(getPath());
			importLogTO.setDateImported(new Date());


    		Parser fileParser = new FITSParser(getFilesystemFile().getPath(), 0);
			String detectorName = 	fileParser.getKey("DETECTOR");
			
			// Matching ignores case and surrounding spaces: "both" gives "Z+Z-", "SU-Z" gives "Z-"
			// and "SU+Z" gives "Z+"; any other value is kept as read, untrimmed.
			if(detectorName.trim().equalsIgnoreCase("BOTH")) {
				detectorName = "Z+Z-";
				
			} else 	if(detectorName.trim().equalsIgnoreCase("SU-Z")) {
				detectorName = "Z-";
				
			} else 	if(detectorName.trim().equalsIgnoreCase("SU+Z")) {
				detectorName = "Z+";
			}
    		
			Calendar calendarStartDate = Calendar.getInstance(); 
			// Only the year of this date is used, for the last folder level.
			calendarStartDate.setTime(fileParser.getDateKey("DATE_OBS"));
			
			importLogTO.setInstrument(INSTRUMENT); 
			importLogTO.setDetector(detectorName);
			importLogTO.setDataType("SCIENCE");
			importLogTO.setFileFormat(FILE_FORMAT_TYPE);
			importLogTO.setStatus("PENDING_IMPORT");

			StringBuffer fullDestinationPath = new StringBuffer();
			fullDestinationPath.append(PRODUCT_STORE_SWAN_PATH);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(SCIENCE_FOLDER);
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(INSTRUMENT.toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			// Lowercasing leaves the plus and minus signs, so a BOTH file goes to a folder named
			// z+z- while the record keeps Z+Z-.
			fullDestinationPath.append(detectorName.toLowerCase());
			fullDestinationPath.append(File.separatorChar);
			fullDestinationPath.append(calendarStartDate.get(Calendar.YEAR));

			setFullDestinationPath(fullDestinationPath.toString());
			// Read back after setFullDestinationPath, so the record and this object hold the same
			// path.
			importLogTO.setPathNew(getFullDestinationPath());
			
			// Do the insert into the IMPORT table.
			insertImportLog();

		} catch (Exception e) {
			throw new esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException("ImportException in SwanFile [" + this.getFilesystemFile() + "]", e);
		}
	}
 }
