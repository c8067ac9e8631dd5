/*
 * Turns a map file into three transfer objects and stores them. ingestFile takes frequency and
 * nside from the underscore-separated file name, PIXTYPE, ORDERING and COORDSYS from the FITS
 * header of HDU 1, and release number, release date and Stokes value from configuration. It fills
 * mapTO, frequencyMapTO and mapReleaseTO from these values. storeDatabaseInfo sends the map, the
 * frequency map and the map release to the query manager service, in that order, so ingestFile
 * must run first on the same object. Any exception is logged and rethrown as IngestException.
 */
package esac.archive.pla.ingest.file.impl;

import esac.archive.pla.common.model.transferobjects.FrequencyMapTO;
import esac.archive.pla.common.model.transferobjects.MapReleaseTO;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.ingest.err.IngestException;
import esac.archive.pla.ingest.file.PlanckFile;
import esac.archive.pla.ingest.file.PlanckIngestedFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.ConfigProperties;
import esac.archive.pla.parser.FITSParser;
import esac.archive.pla.parser.Parser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class that handles map files. These files are ingested
 * in the Filesystem and some entries need to be added in to the PLA Database.<br>
 * 
 */
public class MapFile extends PlanckIngestedFile implements PlanckFile {

	private Log log = LogFactory.getLog(MapFile.class);
	private MapTO mapTO;
	private FrequencyMapTO frequencyMapTO;
	private MapReleaseTO mapReleaseTO;
	
	/*
	 *  Inserts database information related to the current mapTO object.
	 */
	public final void storeDatabaseInfo() throws IngestException {
		
		try{
			//MAP file insert		
			log.debug("Sending map file to ingest...");
			// These are three separate service calls. If a later one fails, the earlier ones are
			// not undone in this method, and the exception is still rethrown.
			ServiceHelper.getQueryManagerService().doIngestMap(mapTO, OVERWRITE_DATA, mapTO.getMapReleaseNumber());
			ServiceHelper.getQueryManagerService().doIngestFrequencyMap(frequencyMapTO, OVERWRITE_DATA, frequencyMapTO.getMapReleaseNumber(), frequencyMapTO.getFrequencyValue());
			ServiceHelper.getQueryManagerService().doIngestMapRelease(mapReleaseTO, OVERWRITE_DATA);
		}	
		catch (Exception e) {
			log.error("IngestException in MapFile [" +getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in MapFile [" + getFilesystemFile() + "]", e);
		}
	}

	/*
	 *  Fills the map, frequency map and map release transfer objects from the file name,
	 *  the FITS header and the configuration
	 */
	public final void ingestFile() throws IngestException {
		
		try{
			final String PIXTYPE = "PIXTYPE";
			final String ORDERING = "ORDERING";
			final String COORDSYS = "COORDSYS";			
			String instrument = null;
			String frequency = null;
			String nSide = null;
			String release = null;
			String fileNameNoExtension = null;
			String FILENAME_DELIMITER = "_";
			String FILE_EXTENSION_CHAR = ".";
			this.mapTO = new MapTO();
			this.frequencyMapTO = new FrequencyMapTO();
			this.mapReleaseTO = new MapReleaseTO();			
			// The header keys are read from the HDU at index 1, the first extension after the
			// primary HDU.
			Parser fileHDUParser = new FITSParser(getFilesystemFile().getPath(),1); 			//HDU = 1
			String fileName = getFilesystemFile().getName(); 									//get file name plus extension
			// indexOf cuts at the first dot, not the last. For example, X_030_1024_R1.fits.gz
			// becomes X_030_1024_R1.
			int extensionIndex   = fileName.indexOf(FILE_EXTENSION_CHAR);       				//get '.' position from left of string
			if (extensionIndex != -1) {
				fileNameNoExtension  = fileName.substring(0,extensionIndex);  					//removes everything from the first '.'
			}
			log.debug("Filename with extension [" + fileName + "]");
			log.debug("Filename without extension = [" + fileNameNoExtension + "]");
			// Splitting on underscores gives instrument, frequency, nside and release in positions
			// 0 to 3. A name with fewer than four parts throws ArrayIndexOutOfBoundsException,
			// which is wrapped as IngestException. The instrument and release tokens are only
			// logged.
			String [] tokens = fileNameNoExtension.split(FILENAME_DELIMITER);
			instrument = tokens[0];
			frequency = tokens[1];
			nSide = tokens[2];		
			release = tokens[3];			
			log.debug("Keywords extracted from file [" + fileName + "]");
			log.debug("Instrument Name extracted = [" + instrument + "]");
			log.debug("Frequency extracted = [" + frequency + "]");
			log.debug("Nside extracted = [" + nSide + "]");
			log.debug("Release Date extracted = [" + release + "]");			
			// Header values are trimmed and uppercased, so padding blanks and letter case from the
			// header never reach the transfer object.
			String pixType = fileHDUParser.getKey(PIXTYPE).trim().toUpperCase();
			String ordering = fileHDUParser.getKey(ORDERING).trim().toUpperCase();
			String coordSys = fileHDUParser.getKey(COORDSYS).trim().toUpperCase();			
			log.debug("Keywords extracted from FITS Header of [" + fileName +  "]");
			log.debug("PIXTYPE extracted = [" + pixType + "]");
			log.debug("ORDERING extracted = [" + ordering + "]");
			log.debug("COORDSYS extracted = [" + coordSys + "]");
			String relNumber = ConfigProperties.getProperty("ingest.releaseID");
			String relDate = ConfigProperties.getProperty("ingest.releaseDate");
			String stokes = ConfigProperties.getProperty("ingest.stokesValue");
			// The Calendar from getInstance is discarded and replaced by the one returned from the
			// parser.
			Calendar releaseDate = Calendar.getInstance();
			releaseDate = extractCalendarDateFromKeyword(relDate);
			log.debug("Keywords extracted from IngestServer.properties");
			log.debug("releaseID extracted = [" + relNumber + "]");
			log.debug("releaseDate extracted = [" + relDate + "]");
			log.debug("stokesValue extracted = [" + stokes + "]");					
			//Lets fill in the fields of the transfer object for Map
			this.mapTO.setMapId(fileName);
			this.mapTO.setFile(getFilesystemFile().getParent());
			this.mapTO.setSize(getFileSize());
			this.mapTO.setMapReleaseNumber(relNumber);
			//Lets fill in the fields of the transfer object for FrequencyMap
			this.frequencyMapTO.setMapId(fileName);
			this.frequencyMapTO.setFile(getFilesystemFile().getParent());
			this.frequencyMapTO.setSize(getFileSize());
			this.frequencyMapTO.setPixType(pixType);
			// Numeric tokens are parsed as integers. For example, "030" becomes 30 and "1024"
			// stays 1024. A non-numeric token throws NumberFormatException, which is wrapped as
			// IngestException.
			this.frequencyMapTO.setNSide(Integer.parseInt(nSide));
			this.frequencyMapTO.setOrdering(ordering);
			this.frequencyMapTO.setCoordSys(coordSys);
			this.frequencyMapTO.setStokes(stokes);
			this.frequencyMapTO.setMapReleaseNumber(relNumber);
			this.frequencyMapTO.setFrequencyValue(Integer.parseInt(frequency));
			//Lets fill in the fields of the transfer object for MapRelease
			this.mapReleaseTO.setNumber(relNumber);
			this.mapReleaseTO.setDate(releaseDate.getTime());
		}
		catch (Exception e) {
			log.error("IngestException in MapFile [" + getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in MapFile [" + getFilesystemFile() + "]", e);
		}
	}
	
	/**
	 * Parses a dd/MM/yyyy string, so "15/03/2013" gives 15 March 2013 at midnight in the default
	 * time zone. If parsing fails, the exception is swallowed and the Calendar keeps the current
	 * time, so the release date falls back to the moment of ingestion.
	 */
	private Calendar extractCalendarDateFromKeyword(String dateString) throws Exception{
		DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");		
		Date resultDate = null;
		Calendar resultCalendar = Calendar.getInstance();		
		try{
			resultDate = formatter.parse(dateString);
			resultCalendar.setTime(resultDate);
		} catch(Exception e){
			log.debug("Input Date [" + dateString + "] could not be parsed to a Date type using " +
					"[dd/MM/yyyy].");
		}		
		log.debug ("Date parsed using Date Format [dd/MM/yyyy]" );
		return resultCalendar;
	}	
}
