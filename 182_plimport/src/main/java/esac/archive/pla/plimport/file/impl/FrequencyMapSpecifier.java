package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.common.model.transferobjects.FrequencyMapTO;
import esac.archive.pla.parser.FITSParser;
import esac.archive.pla.parser.Parser;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.err.IngestException;
import esac.archive.pla.plimport.file.IPlanckFileSpecifier;
import esac.archive.pla.plimport.file.PlanckFileCopier;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.ConfigProperties;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Specifier for frequency maps. It gets instrument, frequency, nside and map type from the
 * underscore-separated file name, and release data from the configuration.
 */
public class FrequencyMapSpecifier implements IPlanckFileSpecifier {

	private Log log = LogFactory.getLog(FrequencyMapSpecifier.class);
	
	/**
	 * Get data from the configuration properties
	 */
	private static final String BASE_REPOSITORY_PATH = ConfigProperties.getProperty("destinationDirectory.frequencyMaps");
	private static final String BASE_DISTRIBUTION_PATH = ConfigProperties.getProperty("distributionDirectory.frequencyMaps");
	
	private static final String RELEASE_NUMBER = ConfigProperties.getProperty("maps.releaseNumber");
	private static final String RELEASE_DATE = ConfigProperties.getProperty("maps.releaseDate");
	
	/**
	 * Only "true", in any case and with surrounding spaces, enables overwriting.
	 */
	private static final Boolean OVERWRITE_DATA = ConfigProperties.getProperty("planck.overwriteFiles").trim().toUpperCase().equals("TRUE");
	

	private PlanckFileCopier fileCopier = null;
	
	@Override
	public void setFilesystemFile(File file) {
		
		log.debug("creating PlanckFileCopier(" + file + " " + BASE_REPOSITORY_PATH);

		// Instatiate a new PlanckFileCopier class
		fileCopier = new PlanckFileCopier(file, BASE_REPOSITORY_PATH);
		
	}

	@Override
	public String importFile() throws ImportException {
		
		log.debug("importing FrequencyMap into " + BASE_REPOSITORY_PATH);

		//Copy file
		return fileCopier.moveFile();

	}

	@Override
	public void ingestFile() throws IngestException {
		
		/*
		 * FITS Record 1 - HDU 1 - RECORD 1
		 * **************************
		 * PIXTYPE=         'HEALPIX '    									/ HEALPIX pixelisation             
		 * ORDERING=        'NESTED  '           			 					/ Pixel ordering scheme, either RING or NESTED  
		 * COORDSYS=        'GALACTIC'           			 					/     
		 * 			   
		 * +----------------------------- Frequency Map needed fields --------------------------------+
		 * |PIXTYPE   | ORDERING | COORDSYS | 
		 * +--------------------------------------------------------------------------------------------+
		 */

		FrequencyMapTO frequencyMapTO = new FrequencyMapTO();

		try {

			//OPEN FITS HEADER
			Parser fileHDUParser = new FITSParser(fileCopier.getStageFile().getPath(), 1);
			
			String pixType = fileHDUParser.getKey("PIXTYPE");
			String ordering = fileHDUParser.getKey("ORDERING");
			String coordSys = fileHDUParser.getKey("COORDSYS");
			String stokes = fileHDUParser.getKey("STOKES");
			
			// Set I by default
			if (stokes == null)
				stokes = "I";
		
			// Set to the TO fields that contain the information
			frequencyMapTO.setCoordSys(coordSys.trim().toUpperCase());
			frequencyMapTO.setOrdering(ordering.trim().toUpperCase());
			frequencyMapTO.setPixType(pixType.trim().toUpperCase());
			frequencyMapTO.setStokes(stokes.trim().toUpperCase());
			
			/////////////////////////////////////////////////////////////////////////////////////
			//set the other properties
			
			// Set data
			String file = fileCopier.getRepoFile().getParent();
			String id = fileCopier.getRepoFile().getName();
			Long size = fileCopier.getFileSize();
			String distributionPath = BASE_DISTRIBUTION_PATH.replace("[version]", RELEASE_NUMBER);
			
			frequencyMapTO.setFile(file);
			frequencyMapTO.setMapId(id);
			frequencyMapTO.setSize(size);
			frequencyMapTO.setDistributionPath(distributionPath);

			/*
			 * Example:
			 * 
			 * LFI_030_R1.10_FULL.fits
			 * LFI_044_R1.10_FULL.fits
			 * LFI_070_R1.10_FULL.fits
			 * HFI_R1.20_857_1024_Halfring-1.fits
			 * HFI_R1.20_857_1024_Halfring-2.fits
			 * HFI_R1.20_857_1024_NominalMaps.fits
			 * HFI_R1.20_857_2048_Halfring-1.fits
			 * HFI_R1.20_857_2048_Halfring-2.fits
			 * HFI_R1.20_857_2048_NominalMaps.fits
			 * HFI_R1.20_857_Halfring-1.fits
			 * HFI_R1.20_857_Halfring-2.fits
			 * HFI_R1.20_857_NominalMaps.fits
			 * 
			 * PR2
			 * 
			 * LFI_030_R2.00_full.fits
			 * LFI_044_R2.00_full.fits
			 * LFI_070_R2.00_full.fits
			 * HFI_100-ds1_2048_detsets_R2.00.fits
			 * HFI_100-ds2_2048_detsets_R2.00.fits
			 * HFI_100_2048_R2.00_full.fits
			 * HFI_143-ds1_2048_detsets_R2.00.fits
			 * HFI_143-ds2_2048_detsets_R2.00.fits
			 * HFI_143_2048_R2.00_full.fits
			 * HFI_143_2048_R2.00_halfring-1.fits
			 * HFI_143_2048_R2.00_halfring-2.fits
			 * HFI_143_2048_R2.00_survey-1.fits
			 * HFI_143_2048_R2.00_survey-2.fits
			 * HFI_143_2048_R2.00_survey-3.fits
			 * HFI_143_2048_R2.00_survey-4.fits
			 * HFI_217-ds1_2048_halfring-1.fits
			 * HFI_217-ds1_2048_halfring-2.fits
			 * HFI_217-ds1_2048_R2.00_full.fits
			 * HFI_217-ds1_2048_survey-1.fits
			 * HFI_217-ds1_2048_survey-2.fits
			 * HFI_217-ds1_2048_survey-3.fits
			 * HFI_217-ds1_2048_survey-4.fits
			 * HFI_217-ds2_2048_halfring-1.fits
			 * HFI_217-ds2_2048_halfring-2.fits
			 * HFI_217-ds2_2048_R2.00_full.fits
			 * HFI_217-ds2_2048_survey-1.fits
			 * HFI_217-ds2_2048_survey-2.fits
			 * HFI_217-ds2_2048_survey-3.fits
			 * HFI_217-ds2_2048_survey-4.fits
			 * HFI_217_2048_halfring-1.fits
			 * HFI_217_2048_halfring-2.fits
			 * HFI_217_2048_R2.00_full.fits
			 * HFI_217_2048_survey-1.fits
			 * HFI_217_2048_survey-2.fits
			 * HFI_217_2048_survey-3.fits
			 * HFI_217_2048_survey-4.fits
			 * HFI_353-ds1_2048_detsets_R2.00.fits
			 * HFI_353-ds2_2048_detsets_R2.00.fits
			 * HFI_353_2048_R2.00_full.fits
			 * HFI_353_2048_R2.00_halfring-1.fits
			 * HFI_353_2048_R2.00_halfring-2.fits
			 * HFI_353_2048_R2.00_survey-1.fits
			 * HFI_353_2048_R2.00_survey-2.fits
			 * HFI_353_2048_R2.00_survey-3.fits
			 * HFI_353_2048_R2.00_survey-4.fits
			 * HFI_545_2048_R2.00_full.fits
			 * HFI_545_2048_R2.00_halfring-1.fits
			 * HFI_545_2048_R2.00_halfring-2.fits
			 * HFI_545_2048_R2.00_survey-1.fits
			 * HFI_545_2048_R2.00_survey-2.fits
			 * HFI_545_2048_R2.00_survey-3.fits
			 * HFI_545_2048_R2.00_survey-4.fits
			 * HFI_857-ds1_2048_detsets_R2.00.fits
			 * HFI_857-ds2_2048_detsets_R2.00.fits
			 * HFI_857_2048_R2.00_full.fits
			 * HFI_857_2048_R2.00_halfring-1.fits
			 * HFI_857_2048_R2.00_halfring-2.fits
			 * HFI_857_2048_R2.00_survey-1.fits
			 * HFI_857_2048_R2.00_survey-2.fits
			 * HFI_857_2048_R2.00_survey-3.fits
			 * HFI_857_2048_R2.00_survey-4.fits
			 * 
			 */
			
			String FILENAME_DELIMITER = "_";
			
			// Tokens are read by position. Token 1 is the frequency, with an optional -dsN suffix
			// (token 2 in HFI names that put the release label first, as in
			// HFI_R1.20_857_1024_Halfring-1.fits), and the token after it an integer nside; names
			// without one, as LFI_030_R2.00_full.fits, leave it unset.
			// For example HFI_143_2048_R2.00_full.fits gives HFI, 143, 2048 and type "full".
			String[] filenameTokenized = fileCopier.getFilenameSplited(FILENAME_DELIMITER);
			
			String instrument = filenameTokenized[0]; 	//LFI, HFI
			int frequencyIndex = filenameTokenized[1].startsWith("R") ? 2 : 1;
			String frequency = filenameTokenized[frequencyIndex]; //30, 44, 70, 100, 143, 217, 353, 545, 857
			String nSide = filenameTokenized[frequencyIndex + 1];
			
			String type = null;
			
			if (filenameTokenized.length>=5){
				type = filenameTokenized[4]; 		//detector, detset, ringhalf, survey, fullsky
				
				//Numeric or hyphenated tokens are treated as detector maps
				if(type.matches("\\d*?") || type.contains("-")){
					type="detector";
				}
			}
			
			//A suffix after the frequency marks a detector map
			if(frequency.contains("-")){
				// This runs after the token 4 check and overrides it.
				// HFI_217-ds1_2048_survey-1.fits gives frequency 217 and type detector.
				type="detector";
				frequency = frequency.split("-")[0];
			}
			
			//Set mapping
			frequencyMapTO.setFrequencyValue(Integer.parseInt(frequency));
			frequencyMapTO.setInstrumentName(instrument);
			frequencyMapTO.setNSide(nSide.matches("\\d+") ? Integer.valueOf(nSide) : null);
			// Tokens are matched whole, so "detsets" matches no branch and the type is
			// left unset. "nominal" is checked case-sensitively, and names with fewer than five
			// tokens are FULL.
			if (type == null || type.startsWith("nominal") || type.toLowerCase().matches("full"))
				frequencyMapTO.setType("FULL");
			else if (type.toLowerCase().matches("ringhalf"))
				frequencyMapTO.setType("JACKKNIFE");
			else if (type.toLowerCase().matches("survey"))
				frequencyMapTO.setType("SURVEY");
			else if (type.toLowerCase().matches("detector|detset"))
				frequencyMapTO.setType("DETECTOR");
			

			// maps.releaseDate must be in dd/MM/yyyy form, for example 15/03/2013.
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");  
			Date releaseDate = dateFormat.parse(RELEASE_DATE);  
			
			//Set version
			frequencyMapTO.setMapReleaseDate(releaseDate);
			frequencyMapTO.setMapReleaseNumber(RELEASE_NUMBER);
			
			//Call ingest service
			ServiceHelper.getQueryManagerService().doIngestFrequencyMap(frequencyMapTO, OVERWRITE_DATA, frequencyMapTO.getMapReleaseNumber(), frequencyMapTO.getFrequencyValue());
			
		} catch (Exception e) {
			log.error("Problems in " + getClass() + " [" + fileCopier.getStageFile() + "]", e);
			throw new IngestException("IngestException in " + getClass() + " MapFile [" + fileCopier.getStageFile() + "]", e);
		}
		
	}

}
