package esac.archive.lpf.ingest.file;

import esac.archive.lpf.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestQueueTO;

/**
 * This interface defines a generic LpfFile
 */
public interface LpfFile {

	/**
	 * Set that LPF file has started to be ingested
	 * and update <i>ingest_queue</i> database table
	 */
	void setIngestionStarted() throws Exception;
	
    /**
     * Set that LPF file has been successfully ingested
     * and update the ingestion log and ingest queue
     *
     * @param reIngestAction
     */
	void setIngestionFinished(Boolean reIngestAction) throws Exception;
	
	/**
	 * An Exception while trying to ingest this file has happened
	 * <br/>
	 * Update IngestQueueTO status and Sets errorMessage field
	 * and update <i>ingest_queue</i> database table
	 */
	void setIngestionFailed(String errorMsg) throws Exception;
	
    /**
     * Appends file to ingested succesfully or failed to ingest report
     *
     * @param reIngestAction
     */
    void updateIngestReportFile(String error_import, Boolean reIngestAction);
	
	/** @return the associated IngestQueueTO */
	IngestQueueTO getIngestQueueTO();
	
	/** @param ingestQueueTO the associated IngestQueueTO */
	void setIngestQueueTO(IngestQueueTO ingestQueueTO) throws Exception;
	
	/** @return the associated ImportLogTO */
	ImportLogTO getImportLogTO();

	/** @return the associated IngestLogTO */
	IngestLogTO getIngestLogTO();
	
	/** @param ingestLogTO the associated IngestLogTO */
	void setIngestLogTO(IngestLogTO ingestLogTO);
	
	/**
	 * File-specific method which implements ingestion logic
	 * 
	 * @throws Exception
	 */
	void ingestFile() throws Exception;
}
