/*
 * Contract for every file-type class that PlanckFileManager instantiates by reflection. IngestFile
 * calls setIngestQueueTO first, then setIngestionStarted, ingestFile and setIngestionFinished, or
 * setIngestionFailed on error.
 */
package esac.archive.pla.ingest.file;

import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestQueueTO;

import java.io.FileNotFoundException;

/**
 * This interface is used to process planck files generically.
 */
public interface PlanckFile {

    public void setIngestionStarted () throws Exception;

    public void setIngestionFinished () throws Exception;

    public void setIngestionFailed () throws Exception;

    public IngestQueueTO getIngestQueueTO();

    /**
     * AbstractPlanckFile's version throws when the file is not in its repository path.
     */
    public void setIngestQueueTO(IngestQueueTO ingestQueueTO) throws FileNotFoundException;

    public ImportLogTO getImportLogTO();

    public IngestLogTO getIngestLogTO();

    public void setIngestLogTO(IngestLogTO ingestLogTO);

    public void ingestFile() throws Exception ;
}
