/*
 * Ingests one frequency map FITS file. prepareIngestionTOs reads the pixel type, ordering,
 * coordinate system and Stokes keywords from the header and adds the paths and size. It then
 * decodes the frequency, instrument, NSide and map type from the file name. ingestFile sends the
 * FrequencyMapTO to the query manager service, passing its frequency value as a separate argument
 * as well. Any failure marks the ingestion failed and is rethrown.
 */
package esac.archive.pla.ingest.file.map;

import esac.archive.pla.common.model.transferobjects.FrequencyMapTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.FITSParser;
import esac.archive.pla.parser.Parser;
import esac.archive.pla.parser.item.model.FrequencyMapItem;
import esac.archive.pla.parser.item.model.PlaItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FrequencyMapFile
 * Class wrapping a Spectral Map FITS file.
 *
 */
public class FrequencyMapFile extends AbstractPlanckFile {

	private Log logger = LogFactory.getLog(FrequencyMapFile.class);
	private FrequencyMapTO frequencyMapTO;
	
	private final void prepareIngestionTOs() throws Exception{
		frequencyMapTO = new FrequencyMapTO();
		Parser fileHDUParser = new FITSParser(getFileSystemFile().getPath(), 1);
		String pixType = fileHDUParser.getKey( "PIXTYPE" );
		String ordering = fileHDUParser.getKey( "ORDERING" );
		String coordSys = fileHDUParser.getKey( "COORDSYS" );
		// A missing STOKES keyword defaults to "I"; the other three keywords have no default and
		// would fail in trim() if null.
		String stokes = fileHDUParser.getKey("STOKES");
		if (stokes==null)
			stokes = "I";
		frequencyMapTO.setCoordSys( coordSys.trim().toUpperCase() );
		frequencyMapTO.setOrdering( ordering.trim().toUpperCase() );
		frequencyMapTO.setPixType( pixType.trim().toUpperCase() );
		frequencyMapTO.setStokes( stokes.trim().toUpperCase() );
		String file = getRepositoryPath();
		String id = getFileName();
		Long size = getFileSize();
		String distributionPath = getDistributionPath();
		frequencyMapTO.setFile(file);
		frequencyMapTO.setMapId(id);
		frequencyMapTO.setSize(size);
		frequencyMapTO.setDistributionPath(distributionPath);
		PlaItem plaItem = PlaIngestUtils.doParseFileName( getDataType() , id );
		if (plaItem instanceof FrequencyMapItem) {
			FrequencyMapItem mapItem = (FrequencyMapItem) plaItem;
			logger.debug("MapItem: " + mapItem.toString());
			frequencyMapTO.setFrequencyValue( mapItem.getFrequency() );
			frequencyMapTO.setInstrumentName( mapItem.getInstrument() ); 
			frequencyMapTO.setNSide( mapItem.getNside() );
			String periodModifier = mapItem.getPeriodModifier();
			String category = mapItem.getCategory();
			// Type rules are checked in order and the first match wins: a bolometer gives
			// DETECTOR. Otherwise, a category containing "half" gives JACKKNIFE, and a category
			// that is digits optionally joined by _ or - (e.g. "1-2") or that starts with "detset"
			// gives DETECTOR. Only when the category is null does a period modifier starting with
			// "survey" give SURVEY. E.g. category "full" with modifier "survey_1" stays FULL.
			String type = "FULL";
			if (mapItem.getBolometer()!=null)
				type = "DETECTOR";
			else if (category!=null){
				if (category.toLowerCase().contains("half"))
					type = "JACKKNIFE";
				else if (category.matches("\\d*([\\_|\\-]\\d*)?") || category.toLowerCase().startsWith("detset"))
					type = "DETECTOR";
			} else if (periodModifier!=null && periodModifier.toLowerCase().startsWith("survey"))
				type = "SURVEY";
			frequencyMapTO.setType(type);
			frequencyMapTO.setMapRelease(populatesMapReleaseTO());
		} else {
			throw new Exception("File ["+id+"] not recognised as type FrequencyMap");
		}		
	}
	
	/**
	 * Actually ingest the map in File to the system
	 */
	@Override
	public final void ingestFile() throws Exception {
		try {
			prepareIngestionTOs();
			logger.debug("Sending map file to ingest...");
			// The frequency goes both inside the transfer object and as its own argument.
			ServiceHelper.getQueryManagerService().doIngestFrequencyMap(frequencyMapTO, PlaIngestConstants.OVERWRITE_DATA, frequencyMapTO.getFrequencyValue());
		}catch (final Exception e) {
			setIngestionFailed();
			logger.error("IngestException in MapFile [" + getFileSystemFile() + "]", e);
			throw e;
		}
	}
}
