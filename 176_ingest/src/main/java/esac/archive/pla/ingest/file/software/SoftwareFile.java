/*
 * Ingests one software file by building a SoftwareTO from its name, repository and distribution
 * paths, size and release, then sending it to the query manager service with the overwrite flag;
 * any failure marks ingestion failed and is rethrown.
 */
package esac.archive.pla.ingest.file.software;

import esac.archive.pla.common.model.transferobjects.SoftwareTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SoftwareFile extends AbstractPlanckFile {

	private Log logger = LogFactory.getLog(SoftwareFile.class);
	private SoftwareTO softwareFileTO;

	/**
	 * Creates a fresh transfer object on each call, replacing any earlier one, so it must run
	 * before the service call.
	 */
	private final void prepareTOs() throws Exception {

		softwareFileTO = new SoftwareTO();
		softwareFileTO.setFileId(getFileName());
		softwareFileTO.setFile(getRepositoryPath());
		softwareFileTO.setDistributionPath(getDistributionPath());
		softwareFileTO.setSize(getFileSize());
		softwareFileTO.setRelease(populatesReleaseTO());
	}

	@Override
	public final void ingestFile() throws Exception {

		try {
			prepareTOs();
			logger.debug("Sending generic file to ingest...");
			ServiceHelper.getQueryManagerService().doIngestSoftware(
					softwareFileTO, PlaIngestConstants.OVERWRITE_DATA);

		} catch (Exception e) {
			// Flags the file as failed before the same exception propagates to the caller.
			setIngestionFailed();
			logger.error("IngestException in GenericFilesFile ["
					+ getFileSystemFile() + "]", e);
			throw e;
		}
	}

}
