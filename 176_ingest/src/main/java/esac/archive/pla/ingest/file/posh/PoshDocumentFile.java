/*
 * Builds a PoshTO record for one document file from the file's repository path, name, size,
 * distribution path, data type and release info, then hands it to the query manager service with
 * the overwrite flag. Any failure marks the file as failed, is logged and is rethrown.
 */
package esac.archive.pla.ingest.file.posh;

import esac.archive.pla.common.model.transferobjects.PoshTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Document files having metadata information about an 
 * observation state.
 * 
 */
public class PoshDocumentFile extends AbstractPlanckFile {
	
	private Log logger = LogFactory.getLog(PoshDocumentFile.class);
   
    private PoshTO poshTO; // Transfer Object holding metadata about the Posh observation state.
     
	/**
	 * Fills the PoshTO TransferObject.
	 */
    private final void preparePoshTO() throws Exception {
    	poshTO = new PoshTO();
        poshTO.setFile(this.getRepositoryPath());
        poshTO.setFileId(this.getFileName());
        poshTO.setSize(this.getFileSize());
        poshTO.setDistributionPath(this.getDistributionPath());
        poshTO.setFileType(PlaIngestConstants.poshDataType.get(this.getDataType()));
        poshTO.setPoshVersion(getReleaseInfoTO().getVersionName());
        poshTO.setReleaseDate(getReleaseInfoTO().getReleaseDate());    
    }

    @Override
    public final void ingestFile() throws Exception {
        try {
        	// A fresh PoshTO is built on every call, so a repeated ingestion carries no values
        	// from an earlier one.
        	preparePoshTO();
        	ServiceHelper.getQueryManagerService().doIngestPosh(poshTO, PlaIngestConstants.OVERWRITE_DATA);
        	logger.info("[ingestFile] Posh document file " + poshTO.getFileId() + " ingested!");
        } catch (Exception e) {
        	// The failed state is set before rethrowing so it is recorded even if the caller
        	// handles the exception.
        	setIngestionFailed();
       		logger.error("[ingestFile]Exception ingesting " + this.getFileSystemFile(), e);
            throw e;
        }
    }
}
