package esac.archive.pla.plimport.file;

import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Planck Map File
 * 
 */
public abstract class PlanckMapFile extends PlanckScienceFile 
							        implements IPlanckFile {
	private Log log = LogFactory.getLog(PlanckMapFile.class);
	
	// Data type, format and configured locations for this kind of file
	public static final String DATA_TYPE = "MAP";
	/**
	 * This is compared with == against getTypeOfMap(). Subclasses must return the same interned
	 * "FREQUENCY" literal, or every file is rejected.
	 */
	private static final String FREQ_MAP = "FREQUENCY";
	private static final String BASE_DESTINATION_PATH = 
		ConfigProperties.getProperty("destinationFolder.maps");
	private static final String FILE_FORMAT_TYPE = "FITS";
	private static final String MAPS_INFO_FILE = 
		ConfigProperties.getProperty("planck.mapsInfoFile");
	private static final String LOGS_FOLDER = 
		ConfigProperties.getProperty("planck.logs.folder");

    
	//------------------------------------------------------------------------------
    //  storeImportDetails - IPlanckFile method 
	//------------------------------------------------------------------------------
	/**
	 * Setup default parameters for any Science Archive file
	 * @throws ImportException 
	 */
	public final synchronized void storeImportDetails() 
	                                            throws  ImportException{
		try{
			// Set the basic information in the import log TO
			importLogTO.setFileName(getFilesystemFile().getName());
			// The file length is truncated to int, so sizes of 2 GiB or more are recorded wrongly.
			importLogTO.setFileSize(new Long(getFilesystemFile().length()).intValue());
			importLogTO.setPathOld(getPath());
			importLogTO.setDateImported(new Date());
			importLogTO.setFileFormat(FILE_FORMAT_TYPE);
			importLogTO.setDataType(DATA_TYPE);
			
			// get the type of the map
			String mapType = getTypeOfMap();
			
			// Only frequency maps are supported. Any other type throws before insertImportLog, so
			// no database row is written.
			if(mapType == FREQ_MAP){
				// Get and set the frequency and nside of the map
				Integer frequency = 
					extractFrequencyFromFileName(getFilesystemFile().getName());
				
				// Both values are re-parsed from the same name. A non-compliant name throws at the
				// frequency step first.
				Integer nside = 
					extractNsideFromFileName(getFilesystemFile().getName());
				
				// Create the path of the destination folder for the data product based
				// on its mapType, instrument, frequency and nside
				this.setFullDestinationPath(
						BASE_DESTINATION_PATH + 
						File.separatorChar + 
						mapType.toLowerCase() +
						File.separatorChar + 
						getInstrumentName().toLowerCase() + 
						File.separatorChar + 
						frequency +
						File.separatorChar + 
						nside);
								
				// Update the TO with the proposed destination path
				importLogTO.setPathNew(getFullDestinationPath());
				log.debug("New path is [" + getFullDestinationPath() + "]");
				importLogTO.setStatus("PENDING_IMPORT");
				
				// Store file import details to database
				this.insertImportLog();
				
			}
			else{
				// Map type not Frequency (unknown)
				throw new ImportException("Unknown mapType");
			}
			
		} catch(Exception e){
			// The wrapped cause keeps the original reason, such as a naming-convention failure.
			throw new ImportException("ImportException in PlanckMapFile " + 
					"[" + getFilesystemFile() + "]", e);
		}
	}
	//------------------------------------------------------------------------------
    //  getTypeOfMap
	//------------------------------------------------------------------------------	
	/**
	 * Implemented by sub classes
	 * 
	 * @return String type of map
	 * 
	 */
	public abstract String getTypeOfMap();
	
	public abstract String getInstrumentName();
	//------------------------------------------------------------------------------
    //  appendImportDetailsToFile() - IPlanckFile method
	//------------------------------------------------------------------------------	
	/**
	 * Append details of the imported file to the planck.mapsInfoFile
	 * @return void
	 */
	@Override
	public final void appendImportDetailsToFile(String inputTimestamp) 
	                                                   throws ImportException{
		log.debug("In PlanckMapFile.appendImportDetailsToFile(" +
				inputTimestamp +
				")");
		
		// The per-run info file is named "<mapsInfoFile>.<timestamp>" and sits in the stage logs
		// folder.
		String fileName = MAPS_INFO_FILE + "." +inputTimestamp;
		String fileFolder = PRODUCT_STAGE_PATH + File.separatorChar 
		                    + LOGS_FOLDER;
				
		log.debug("Looking for info file [" + fileName + "] in folder" +
				" [" + fileFolder + "]");
		
		File importInfoFile = new File(fileFolder, fileName);
				
		// Write the file details to the File
		writeImportDetailsLine(importInfoFile);
	}
	
	
	//------------------------------------------------------------------------------
    //  extractFrequencyFromFileName
	//------------------------------------------------------------------------------	
	/**
	 * Extract the frequency of the map from the fileName
	 * Throws an ImportException if the fileName does not follow the convention
	 * @param  fileName
	 * @return frequency
	 * 
	 */
	private Integer extractFrequencyFromFileName(String fileName) 
	                                                throws Exception{
		log.debug("In PlanckMapFile.extractFrequencyFromFileName(" + 
				fileName + 
				")");
		
		String frequency            = null;
		String fileNameNoExtension  = null;
		
		final String FILENAME_DELIMITER  = "_";
		final String FILE_EXTENSION_CHAR = ".";
		
		// Test the file name
		if (validFreqMapNamingConvention(fileName)) {
			// Remove extension from this file
			int extensionIndex = fileName.indexOf(FILE_EXTENSION_CHAR);
		
			// This cannot fail after validation, because the pattern requires ".fits.gz".
			if(extensionIndex != -1) {
				fileNameNoExtension = 
					fileName.substring(0, extensionIndex);
				
				String[] tokens = 
					fileNameNoExtension.split(FILENAME_DELIMITER);
				// Tokens are split on "_" before the first dot. Example: "HFI_100_2048_20100101_x"
				// gives tokens[1] = "100".
				frequency = tokens[1];
			
				log.debug("Extracted frequency from filename [" + fileName + "]");
				log.debug("Frequency is [" + frequency + "]");
				
			}
			else {
				throw new ImportException("Failure to remove extension from filename: [" + 
						fileName + 
						"]");
			}
		}
		else {
			throw new ImportException("Non Compliant Frequency Map File Naming " +
					"convention [" +
					fileName +
					"]" +
					"expected " +
					"<INSTR>_<FREQ>_<NSIDE>_<DATE><_optional string>.fits.gz");
		}
		
		// An empty token (the pattern allows [0-9]*, e.g. "HFI__..."), or digits beyond the int
		// range, make this throw NumberFormatException.
		return new Integer(frequency);
	}
	
	
	//------------------------------------------------------------------------------
    //  extractNsideFromFileName
	//------------------------------------------------------------------------------	
	/**
	 * Extract the nside of the map from the fileName
	 * Throws an ImportException if the fileName does not follow the convention
	 * @param  fileName
	 * @return nside
	 * 
	 */
	private Integer extractNsideFromFileName(String fileName) 
	                                                throws Exception{
		log.debug("In PlanckMapFile.extractNsideFromFileName(" + 
				fileName + 
				")");
		
		String nside                = null; 
		String fileNameNoExtension  = null;
		
		final String FILENAME_DELIMITER  = "_";
		final String FILE_EXTENSION_CHAR = ".";
		
		// Test the file name
		if (validFreqMapNamingConvention(fileName)) {
			// Remove extension from this file
			int extensionIndex = fileName.indexOf(FILE_EXTENSION_CHAR);
		
			if(extensionIndex != -1) {
				fileNameNoExtension = 
					fileName.substring(0, extensionIndex);
				
				String[] tokens = 
					fileNameNoExtension.split(FILENAME_DELIMITER);
				// Same tokenisation as the frequency. Example: "HFI_100_2048_20100101" gives
				// tokens[2] = "2048".
				nside = tokens[2];
			
				log.debug("Extracted nside from filename [" + fileName + "]");
				log.debug("Nside is [" + nside + "]");
				
			}
			else {
				throw new ImportException("Failure to remove extension from filename: [" + 
						fileName + 
						"]");
			}
		}
		else {
			throw new ImportException("Non Compliant Frequency Map File Naming " +
					"convention [" +
					fileName +
					"]" +
					"expected " +
					"<INSTR>_<FREQ>_<NSIDE>_<DATE><_optional string>.fits.gz");
		}
		
		// Throws NumberFormatException for an empty or oversized nside token, which the caller
		// wraps.
		return new Integer(nside);
	}
	
	//------------------------------------------------------------------------------
    //  validFreqMapNamingConvention
	//------------------------------------------------------------------------------
	/**
	 * Check if the fileName follows the convention stated
	 * @param fileName
	 * @return
	 */
	private boolean validFreqMapNamingConvention(String fileName){

		boolean valid;
		
		// String.matches requires the whole name to match. The unescaped "." before "fits" and
		// "gz" matches any character, and the date must be exactly 8 digits.
		valid =  fileName.matches("^((H|L)FI_[0-9]*_[0-9]*_[0-9]{8}(_[a-zA-Z0-9]*)?" +
		 "(_[a-zA-Z0-9]*)?.fits.gz)$");
		
		return valid;
	}
}
