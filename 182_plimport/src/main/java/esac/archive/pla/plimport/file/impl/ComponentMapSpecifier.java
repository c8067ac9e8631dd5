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
 * Specifier for component maps. It uses the frequency map directories and properties and fills a
 * FrequencyMapTO, but types only FULL or JACKKNIFE.
 */
public class ComponentMapSpecifier implements IPlanckFileSpecifier {

	private Log log = LogFactory.getLog(ComponentMapSpecifier.class);
	
	/**
	 * Get data from the configuration properties
	 */
	private static final String BASE_REPOSITORY_PATH = ConfigProperties.getProperty("destinationDirectory.frequencyMaps");
	private static final String BASE_DISTRIBUTION_PATH = ConfigProperties.getProperty("distributionDirectory.frequencyMaps");
	
	private static final String RELEASE_NUMBER = ConfigProperties.getProperty("maps.releaseNumber");
	private static final String RELEASE_DATE = ConfigProperties.getProperty("maps.releaseDate");
	
	/**
	 * Any value other than "true", ignoring case and spaces, means existing data is not
	 * overwritten.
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
			// The distribution path takes the map release number in its "[version]" placeholder.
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
			 */
			
			String FILENAME_DELIMITER = "_";
			
			// The tokens are taken by position: 0 is the instrument, then an integer frequency
			// (token 2 in HFI names that put the release label first, as in
			// HFI_R1.20_857_1024_Halfring-1.fits) and the integer nside after it; names without
			// one, as in LFI_030_R1.10_FULL.fits or HFI_R1.20_857_NominalMaps.fits, leave it unset.
			String[] filenameTokenized = fileCopier.getFilenameSplited(FILENAME_DELIMITER);
			
			String instrument = filenameTokenized[0]; 	//LFI, HFI
			int frequencyIndex = filenameTokenized[1].startsWith("R") ? 2 : 1;
			String frequency = filenameTokenized[frequencyIndex]; //30, 44, 70, 100, 143, 217, 353, 545, 857
			String nSide = filenameTokenized[frequencyIndex + 1];
			
			String type = null;
			
			// Any fifth token makes the map JACKKNIFE whatever it says; names with four or fewer
			// tokens are FULL.
			if (filenameTokenized.length>=5){
				type = filenameTokenized[4]; 		//detector, detset, ringhalf, survey, fullsky
			}
			
			//Set mapping
			frequencyMapTO.setFrequencyValue(Integer.parseInt(frequency));
			frequencyMapTO.setInstrumentName(instrument);
			frequencyMapTO.setNSide(nSide.matches("\\d+") ? Integer.valueOf(nSide) : null);
			if (type == null)
				frequencyMapTO.setType("FULL");
			else
				frequencyMapTO.setType("JACKKNIFE");
			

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
