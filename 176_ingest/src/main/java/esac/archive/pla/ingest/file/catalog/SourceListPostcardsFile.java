/*
 * Ingests a source list postcards file as document metadata only, linked to the single FITS source
 * list named in its file name. ingestFile fills the documentTO field with the repository path,
 * file name, size, distribution path and postcards document type, then passes it to the query
 * manager service with that one catalog name and two empty lists. The file content is never read.
 * Any exception marks the ingestion as failed, is logged and is rethrown.
 */
package esac.archive.pla.ingest.file.catalog;

import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.item.model.PlaItem;
import esac.archive.pla.parser.item.model.SourceListPostcardsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SourceListPostcardsFile extends AbstractPlanckFile {

    private Log logger = LogFactory.getLog(SourceListPostcardsFile.class);
    /**
     * Set by prepareDocumentTO, which ingestFile must run before the service call reads it.
     */
    private DocumentTO documentTO;
    
    /*
     * Fills the document transfer object with the file information
     */
    private final void prepareDocumentTO() throws Exception {

        //Create transfer object
        documentTO = new DocumentTO();

        documentTO.setFile(this.getRepositoryPath());
        documentTO.setDocumentId(this.getFileName());
        documentTO.setSize(this.getFileSize());
        documentTO.setDistributionPath(this.getDistributionPath());
        // The postcards type is the only field that differs from how the notes document is built.
        documentTO.setDocumentType(PlaIngestConstants.DOC_POSTCARDS_TYPE);
    }
    
    /**
     * Gets the source list name related with the given source list postcards file name
     * @return
     * @throws Exception
     */
    private List<String> getCatalogsAssociated() throws Exception {
        SourceListPostcardsItem sourceListPostcardsItem;
        PlaItem item = PlaIngestUtils.doParseFileName(getDataType(), getFileName());
        // Parsing must yield a SourceListPostcardsItem; any other item type, such as a notes item,
        // is rejected with the file name in the message.
        if ((item instanceof SourceListPostcardsItem)) {
            sourceListPostcardsItem = (SourceListPostcardsItem)item;
            // One entry only: the associated list name with the FITS extension appended.
            String[] catalogs = {sourceListPostcardsItem.getSourceListAssociated() + PlaIngestConstants.FITS_EXT};
            return (Arrays.asList(catalogs));
        } else {
            throw new IllegalArgumentException ("[getCatalogAssociated]Invalid name for " + getFileName());
        }
    }
    
    @Override
    public final void ingestFile() throws Exception {
        // getCatalogsAssociated runs as an argument before doIngestDocument, so a bad file name
        // fails before anything is persisted.
        try {
            // Load the file information in the Transfer object
            prepareDocumentTO();

            // Persist meta-data, associating the document with its source list
            ServiceHelper.getQueryManagerService().doIngestDocument(this.documentTO, new ArrayList<>(),
                    getCatalogsAssociated(), new ArrayList<>(), PlaIngestConstants.OVERWRITE_DATA);
        } catch (Exception e) {
            // The failed flag is set before rethrowing, so callers see both the original exception
            // and the failed state.
            this.setIngestionFailed();
            logger.error("[ingestFile]Exception ingesting " + this.getFileSystemFile(), e);
            throw e;
        }
    }
}
