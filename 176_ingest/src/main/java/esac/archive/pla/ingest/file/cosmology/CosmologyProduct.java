package esac.archive.pla.ingest.file.cosmology;

import esac.archive.pla.common.model.transferobjects.CosmologyTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Ingests one cosmology file: builds a CosmologyTO from the file metadata and sends it to the
 * query manager service.
 */
public class CosmologyProduct extends AbstractPlanckFile {
	
	private Log logger = LogFactory.getLog(CosmologyProduct.class);
	
	private CosmologyTO cosmologyTO;
	
	/**
	 * Prepare a CosmologyTO based on the file metadata
	 * and the cosmology type associated to the data type
	 * @throws Exception
	 */
	private final void prepareCosmologyTOs() throws Exception {
		
		this.cosmologyTO = new CosmologyTO();
		cosmologyTO.setFileId(getFileName());
		cosmologyTO.setFile(getRepositoryPath());
		cosmologyTO.setDistributionPath(getDistributionPath());
		cosmologyTO.setSize(getFileSize());
		cosmologyTO.setRelease(populatesReleaseTO());
		
		/*** SET THE NEW COSMOLOGY TYPE NAME ***/
		String fileType = PlaIngestConstants.COSMOLOGY_TYPES.get(getDataType());
		// A data type with no entry in COSMOLOGY_TYPES stops the ingestion here, before anything
		// reaches the DB.
		if (fileType == null) {
			throw new IllegalStateException("The data type " + getDataType() + " does not have any file type associated into the DB");
		} else {
			cosmologyTO.setCosmologyTypeName(fileType);
		}
	}

	/**
	 * Ingest the cosmology file based on metadata into the DB
	 * If the ingestion fails, it is marked as failed
	 * @throws Exception
	 */
	@Override
	public final void ingestFile() throws Exception {
		try {
			// Prepare the cosmology transfer objects
			// and ingest them into the DB
			prepareCosmologyTOs();
			logger.debug("Sending cosmology file [" + getDataType() + "] to ingest...");
			// The TO goes out only after it is fully built, so a failed lookup never sends a
			// partial record.
			ServiceHelper.getQueryManagerService().doIngestCosmology(cosmologyTO, PlaIngestConstants.OVERWRITE_DATA);
			
		} catch (Exception e) {
			// Every failure, including the missing type mapping, marks the file as failed and is
			// then rethrown to the caller.
			setIngestionFailed();
			logger.error("IngestException in Cosmology Product [" + getFileSystemFile() + "]", e);
			throw e;
		}
	}
	
}
