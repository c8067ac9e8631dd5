package esac.archive.pla.ingest.file.map;

import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Unzipped Map files look up the original map through the import log
 * file name and store the unzipped file path in its MapTO
 **/

public class UnzippedMapFile extends AbstractPlanckFile {
	
	private Log logger = LogFactory.getLog(UnzippedMapFile.class);
	
	private MapTO mapTO;
	
	/**
	 * Prepare a MapTO with the id of the original map
	 * and the path of the unzipped file
	 * @throws Exception
	 */
	private final void prepareIngestionTO() throws Exception {
		
		// Only the map id and the unzipped path are set, so the update carries just these two
		// values.
		mapTO = new MapTO();
		
		// Get the original map
		MapTO originalMap = PlaIngestUtils.getMap(getImportLogTO().getFileName());
		// With no original map there is nothing to update, so the update is never sent.
		if (originalMap == null) {
			throw new Exception("Original map not found for "+ getImportLogTO().getFileName());
		}
		
		// Update the original map values
		mapTO.setMapId(originalMap.getMapId());
		// The absolute path is stored, so the value does not depend on the working directory.
		mapTO.setUnzippedMapPath(getFileSystemFile().getAbsolutePath());
	}

	/**
	 * Update the map in the DB with the unzipped file path
	 * If the ingestion fails, it is marked as failed
	 * @throws Exception
	 */
	@Override
	public final void ingestFile() throws Exception {
		try {
			// Prepare the map transfer object
			// and update it in the DB
			prepareIngestionTO();
			logger.debug("Sending unzipped map file to ingest..." + mapTO.getMapId());
			ServiceHelper.getQueryManagerService().doUpdateMap(mapTO);
		} catch (Exception e) {
			// A missing original map or a failed update marks the ingestion as failed and is
			// rethrown.
			setIngestionFailed();
			logger.error("IngestException in Unzipped MapFile [" + getFileSystemFile() + "]", e);
			throw e;
		}
	}
	
}
