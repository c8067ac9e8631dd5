/*
 * Ingests one component map FITS file: prepareIngestionTOs fills a ComponentMapTO from two header
 * keywords, the repository and distribution paths, the file size and the release, and ingestFile
 * then sends it to the query manager service. Unlike the other map types, nothing is decoded from
 * the file name, so no name pattern can reject the file here. Exceptions mark the ingestion failed
 * and are rethrown.
 */
package esac.archive.pla.ingest.file.map;

import esac.archive.pla.common.model.transferobjects.ComponentMapTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.parser.FITSParser;
import esac.archive.pla.parser.Parser;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ComponentMapFile extends AbstractPlanckFile{
	
	private Log logger = LogFactory.getLog(ComponentMapFile.class);
	private ComponentMapTO componentMapTO;
	
	private final void prepareIngestionTOs() throws Exception{
		componentMapTO = new ComponentMapTO();
		Parser fileHDUParser = new FITSParser(getFileSystemFile().getPath(), 1);
		String ordering = fileHDUParser.getKey( "ORDERING" );
		String coordSys = fileHDUParser.getKey( "COORDSYS" );
		// ORDERING and COORDSYS values are stored exactly as read, with no trimming or
		// upper-casing.
		componentMapTO.setCoordSys(coordSys);
		componentMapTO.setOrdering(ordering);
		String file = getRepositoryPath();
		String id = getFileName();
		Long size = getFileSize();
		String distributionPath = getDistributionPath();
		componentMapTO.setFile(file);
		componentMapTO.setMapId(id);
		componentMapTO.setSize(size);
		componentMapTO.setDistributionPath(distributionPath);
		componentMapTO.setRelease(populatesReleaseTO());
	}
	
	/**
	 * Actually ingest the map in File to the system
	 */
	@Override
	public void ingestFile() throws Exception {
		try {
			prepareIngestionTOs();
			logger.debug("Sending map file to ingest...");
			ServiceHelper.getQueryManagerService().doIngestComponentMap(componentMapTO, PlaIngestConstants.OVERWRITE_DATA);
		}catch (final Exception e) {
			setIngestionFailed();
			logger.error("IngestException in MapFile [" + getFileSystemFile() + "]", e);
			throw e;
		}
	}
}
