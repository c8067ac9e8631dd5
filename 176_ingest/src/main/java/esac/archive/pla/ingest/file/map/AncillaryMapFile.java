/*
 * Builds an AncillaryMapTO for one ancillary map FITS file and hands it to the query manager
 * service for ingestion, with overwriting controlled by the ingest constant. ingestFile first
 * calls prepareIngestionTOs, which fills the transfer object from header keywords, the repository
 * and distribution paths, the file size and fields decoded from the file name. The filled object
 * is kept in a field between the two steps. Any failure marks the ingestion failed, is logged and
 * is rethrown to the caller.
 */
package esac.archive.pla.ingest.file.map;

import esac.archive.pla.common.model.transferobjects.AncillaryMapTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.FITSParser;
import esac.archive.pla.parser.Parser;
import esac.archive.pla.parser.item.model.AncillaryMapItem;
import esac.archive.pla.parser.item.model.PlaItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AncillaryMapFile
 * Class wrapping an Ancillary Map FITS file.
 *
 */
public class AncillaryMapFile extends AbstractPlanckFile {
	
	private Log logger = LogFactory.getLog(AncillaryMapFile.class);
	private AncillaryMapTO ancillaryMapTO;
	
	/**
	 * Throws unless the data type and file name parse to an AncillaryMapItem, which supplies
	 * NSide, the map type (its category, trimmed and upper-cased) and the release.
	 */
	private final void prepareIngestionTOs() throws Exception{
		ancillaryMapTO = new AncillaryMapTO();
		Parser fileHDUParser = new FITSParser(getFileSystemFile().getPath(), 1);
		String ordering = fileHDUParser.getKey( "ORDERING" );
		String coordSys = fileHDUParser.getKey( "COORDSYS" );
		// Keyword values are trimmed and upper-cased before they are stored; a null value would
		// throw here and end in ingestFile's failure path.
		ancillaryMapTO.setCoordSys( coordSys.trim().toUpperCase() );
		ancillaryMapTO.setOrdering( ordering.trim().toUpperCase() );
		String file = getRepositoryPath();
		String id = getFileName();
		Long size = getFileSize();
		String distributionPath = getDistributionPath();
		ancillaryMapTO.setFile(file);
		ancillaryMapTO.setMapId(id);
		ancillaryMapTO.setSize(size);
		ancillaryMapTO.setDistributionPath(distributionPath);
		PlaItem plaItem = PlaIngestUtils.doParseFileName(getDataType(), id);
		if (plaItem instanceof AncillaryMapItem) {
			AncillaryMapItem mapItem = (AncillaryMapItem) plaItem;
			logger.debug("MapItem: " + mapItem.toString());
			ancillaryMapTO.setNSide( mapItem.getNside() );
			ancillaryMapTO.setType( mapItem.getCategory().trim().toUpperCase() );
			ancillaryMapTO.setRelease(populatesReleaseTO());
		} else {
			throw new Exception("File ["+id+"] not recognised as type Ancillary Map");
		}		
	}
	
	/**
	 * Actually ingest the map in File to the system
	 */
	@Override
	public void ingestFile() throws Exception {
		try {
			prepareIngestionTOs();
			logger.debug("Sending map file to ingest...");
			ServiceHelper.getQueryManagerService().doIngestAncillaryMap(ancillaryMapTO, PlaIngestConstants.OVERWRITE_DATA);
		}catch (final Exception e) {
			setIngestionFailed();
			logger.error("IngestException in MapFile [" + getFileSystemFile() + "]", e);
			throw e;
		}
	}
}
