/*
 * Ingests a source list notes file by recording it as a notes document linked to one FITS source
 * list, then storing a comment for each source named in its comma-separated lines. ingestFile
 * first fills the documentTO field, then reads every line into the sourcesComments map, and only
 * then calls the query manager service twice, once for the document and once for the comments. The
 * document's catalog link comes from parsing the file name, not from the file content. Any
 * exception marks the ingestion as failed, is logged and is rethrown.
 */
package esac.archive.pla.ingest.file.catalog;

import esac.archive.pla.common.model.transferobjects.CatalogueTO;
import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.common.model.transferobjects.SourceListTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.item.model.PlaItem;
import esac.archive.pla.parser.item.model.SourceListNoteItem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SourceListNoteFile extends AbstractPlanckFile {

    private Log logger = LogFactory.getLog(SourceListNoteFile.class);

    private DocumentTO documentTO;
    /**
     * Filled by prepareSourceCommentsTOs with one entry per line read, keyed by a new SourceTO
     * built in populateSourceTO.
     */
    private Map<SourceTO, String> sourcesComments;
    /**
     * Created on the first populateSourceTO call and then shared by every SourceTO in the map; it
     * carries only a catalogue with a name.
     */
    private SourceListTO sourceListTO = null;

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
        // Only the document type differs from the postcards document, which fills the same four
        // fields.
        documentTO.setDocumentType(PlaIngestConstants.DOC_NOTES_TYPE);
    }

    /**
     * Extracts the source name and its associated comment from the csv file.
     * @throws Exception
     */
    private final void prepareSourceCommentsTOs() throws Exception {
        sourcesComments = new HashMap<SourceTO, String>();
        // Try-with-resources closes the reader even when a line is rejected partway through the
        // file.
        try (BufferedReader br = new BufferedReader(new FileReader(this.getFileSystemFile()))) {

            String line;

            while(( line = br.readLine()) != null ) {
                // The id is the text before the first comma and the comment is everything after
                // it, both trimmed, so "SRC1 , a,b" gives id "SRC1" and comment "a,b"; a line with
                // no comma makes indexOf return -1, and substring(0, -1) throws.
                String sourceId = line.substring(0, line.indexOf(",")).trim();
                String comment = line.substring(line.indexOf(",")+1).trim();
                // A line that starts with a comma, or has only spaces before it, gives an empty id
                // and stops the whole file.
                if (sourceId.isEmpty()) {
                    throw new IllegalStateException("[prepareSourceCommentsTOs]Invalid format line of the notes file " + this.getFileName());
                }
                sourcesComments.put(populateSourceTO(sourceId), comment);
            }
        }
    }

    /**
     * Fills the Source Transfer Objects with the source name and the source list
     * 
     * @param sourceId
     * @return
     */
    private SourceTO populateSourceTO(String sourceId) {
        SourceTO source;

        // Built once, so all sources point to the same source list object.
        if(this.sourceListTO == null){
            CatalogueTO catalogue = new CatalogueTO();
            // The catalogue is identified only by the import log's version name.
            catalogue.setName(getImportLogTO().getVersionName());
            sourceListTO = new SourceListTO();
            sourceListTO.setCatalogue(catalogue);
        }

        source = new SourceTO();
        source.setName(sourceId);
        source.setSourceList(this.sourceListTO);
        return source;
    }

    /**
     * Gets the source list name related with the given source list notes file name.
     * @return
     * @throws Exception
     */
    private List<String> getCatalogsAssociated() throws Exception {
        SourceListNoteItem sourceListNoteItem;
        // The file name is parsed under this file's data type and must yield a SourceListNoteItem;
        // any other item type is rejected.
        PlaItem item = PlaIngestUtils.doParseFileName(getDataType(), getFileName());
        if ((item instanceof SourceListNoteItem)) {
            sourceListNoteItem = (SourceListNoteItem)item;
            // The FITS extension is appended, so the list holds exactly one catalog file name, for
            // example "<list>" plus FITS_EXT.
            String[] catalogs = {sourceListNoteItem.getSourceListAssociated() + PlaIngestConstants.FITS_EXT};
            return (Arrays.asList(catalogs));
        } else {
            throw new IllegalArgumentException ("[getCatalogAssociated]Invalid name for " + getFileName());
        }
    }

    @Override
    public final void ingestFile() throws Exception {
        // getCatalogsAssociated is evaluated as an argument, so a badly named file throws before
        // the document call runs.
        try {
            // Load the file information in the Transfer object
            prepareDocumentTO();

            // Read the source comments from the notes file
            prepareSourceCommentsTOs();

            // Persist meta-data
            ServiceHelper.getQueryManagerService().doIngestDocument(this.documentTO, new ArrayList<>(),
                    getCatalogsAssociated(), new ArrayList<>(), PlaIngestConstants.OVERWRITE_DATA);

            // Comments are sent only after the document call returns.
            ServiceHelper.getQueryManagerService().doIngestSourceComments(sourcesComments, PlaIngestConstants.OVERWRITE_DATA);
        } catch (Exception e) {
            // The file is marked failed before rethrowing, so the caller gets the original
            // exception and the failed state together.
            this.setIngestionFailed();
            logger.error("[ingestFile]Exception ingesting " + this.getFileSystemFile(), e);
            throw e;
        }
    }
}
