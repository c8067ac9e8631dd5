package esac.archive.pla.ingest.file.catalog;

import esac.archive.pla.common.model.transferobjects.SourceListTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.file.PlanckFile;
import esac.archive.pla.ingest.file.PlanckFileManager;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.FITSParser;
import esac.archive.pla.parser.Parser;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the functionalities to ingest the source list content
 * The source list is stored as data in the server and as meta-data as well
 *
 */
public class SourceListFile extends AbstractPlanckFile {

    private Log logger = LogFactory.getLog(SourceListFile.class);
    private SourceListTO sourceListTO;
    private List<SourceTO> sourceTOs;

    /*
     * Fills all the information from the FITS file into the transfer object
     */
    private final void prepareSourceListTO() throws Exception {

        //Create transfer object
        sourceListTO = new SourceListTO();

        //Get the primary header keys and copy them into the transfer object
        Parser fileHDUParser = new FITSParser(this.getFileSystemFile().getPath(), 0);
        // Header keys come from HDU 0, the primary header of the catalogue file.
        sourceListTO.setCatalogVersion(fileHDUParser.getKey("VERSION"));
        sourceListTO.setDateEnd(PlaIngestUtils.parseCatalogDate(fileHDUParser.getKey("DATE-END")));
        sourceListTO.setDateObs(PlaIngestUtils.parseCatalogDate(fileHDUParser.getKey("DATE-OBS")));
        sourceListTO.setFile(this.getRepositoryPath());
        sourceListTO.setName(this.getFileName());
        sourceListTO.setSize(this.getFileSize());
        sourceListTO.setDistributionPath(this.getDistributionPath());
        sourceListTO.setCatalogue(populatesCatalogueTO());
        // The source entity is chosen from the data type and file name.
        sourceListTO.setSourcesEntity(PlaIngestUtils.getSourceEntityAssociated(getDataType(), this.getFileName()));        
    }

    /*
     * Reads the sources of the list through the source file type associated with this file
     */
    private final void prepareSourceTOs() throws Exception {
        // The source rows are read by a separate file type picked from this file's data type and
        // name.
        String sourceType = PlaIngestUtils.getSourceDataType(getDataType(), getFileName());
        PlanckFile planckFile = PlanckFileManager.getPlanckFile(sourceType);
        
        // Only AbstractSourceFile can supply rows, so any other mapping is rejected before use.
        if (!(planckFile instanceof AbstractSourceFile)) {
            throw new Exception("[ingestAssociatedSources] Invalid planckFile for " + sourceType + "Expected AbstractSourceFile" );
        }
        
        // The queue entry is copied so the helper file resolves the same file on disk as this one.
        planckFile.setIngestQueueTO(this.getIngestQueueTO());
        // Needs sourceListTO already built, so prepareSourceListTO must run first.
        sourceTOs = ((AbstractSourceFile) planckFile).getSources(sourceListTO);
    }

    @Override
    public final void ingestFile() throws Exception {
        try {

            // Load the file information in the Transfer object
            prepareSourceListTO();
           
            prepareSourceTOs();
           
            // Persist meta-data
            logger.debug("Sending catalog file to ingest...");
            // The list and all its sources are sent together in one call.
            ServiceHelper.getQueryManagerService().doIngestSourceList(sourceListTO, PlaIngestConstants.OVERWRITE_DATA, sourceTOs);

        } catch (Exception e) {
            this.setIngestionFailed();
            logger.error("[ingestFile]Exception ingesting " + this.getFileSystemFile(), e);
            throw e;
        }
    }
}
