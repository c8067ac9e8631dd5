package esac.archive.pla.ingest.file;

import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class models a <tt>PlanckFile</tt> for a generic file.
 * If the file is a descriptor file (found out from the file's name) the flag
 * <tt>IS_DESCRIPTOR_FILE</tt> is set and <tt>documentTO</tt> stores the document's descriptor information.
 *
 */
public class DocumentFile extends AbstractPlanckFile {

    private Log logger = LogFactory.getLog(DocumentFile.class);


    private DocumentTO documentTO;

    /**
     * This flag indicates if the <tt>filesystemFile</tt> is a descriptor file.
     */
    private boolean IS_DESCRIPTOR_FILE = false;


    /**
     * Prepares the <code>DocumentTO</code> based on <tt>filesystemFile</tt> and its current
     * descriptor state (initializing <tt>IS_DESCRIPTOR_FILE</tt> as well).
     *
     * @throws Exception    if an error occurs while preparing the object.
     */
    private void prepareDocumentTO() throws Exception {
        // Must run before getMapsAssociated and getCatalogsAssociated, which read the flag it
        // sets.
        IS_DESCRIPTOR_FILE = PlaIngestUtils.isDescriptorFile(getFileName());

        if (IS_DESCRIPTOR_FILE) {
            // The document id is the file name up to the first occurrence of the descriptor
            // extension, e.g. "abc" from "abc" followed by that extension.
            String documentId = getFileName().substring(0, getFileName().indexOf(PlaIngestConstants.DESCRIPTOR_EXT));
            documentTO = PlaIngestUtils.getDocument(documentId);
        } else {
            documentTO = new DocumentTO();
            // For plain documents the file field holds the repository directory, not the full
            // path.
            documentTO.setFile(getRepositoryPath());
            documentTO.setDocumentId(getFileName());
            documentTO.setSize(getFileSize());
            documentTO.setDistributionPath(getDistributionPath());
            documentTO.setDocumentType(PlaIngestConstants.DOC_GENERAL_TYPE);
        }
    }

    /**
     * Returns the catalogs associated to the document.
     * @return    Catalogs associated to the document.
     * @throws Exception    An error occurred retrieving the catalogs associated to the document.
     */
    private List<String> getCatalogsAssociated() throws Exception {
        // Only descriptor files of the catalog document type list catalogs, one per non-blank
        // line; all other cases give an empty list.
        return (getDataType().equals(PlaIngestConstants.CAT_DOC_DATA_TYPE)
                && IS_DESCRIPTOR_FILE) ? getFileLines() : new ArrayList<String>();
    }

    /**
     * Returns the list of maps associated to the document.
     * @return  Maps associated to the document.
     * @throws Exception    An error occurred retrieving the maps associated to the document.
     */
    private List<String> getMapsAssociated() throws Exception {
        return (getDataType().equals(PlaIngestConstants.MAP_DOC_DATA_TYPE)
                && IS_DESCRIPTOR_FILE) ? getFileLines() : new ArrayList<String>();
    }

    /**
     * Returns a list with all non-blank lines in <tt>filesystemFile</tt>.
     *
     * @return  A list with all the non-blank lines in <tt>filesystemFile</tt>.
     * @throws Exception    An error occurred reading <tt>filesystemFile</tt>'s lines.
     */
    private List<String> getFileLines() throws Exception {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader br = new BufferedReader(new FileReader(this.getFileSystemFile()))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Blank and whitespace-only lines are skipped; kept lines are not trimmed.
                if (line.trim().length() > 0)
                    lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Sends the document to the Query Manager Service to be ingested.
     *
     * @throws Exception    If an exception occurs ingesting the document.
     */
    @Override
    public final void ingestFile() throws Exception {
        try {
            // Arguments are evaluated after this, so the descriptor flag is set before the
            // associated lists are read.
            prepareDocumentTO();

            ServiceHelper.getQueryManagerService().doIngestDocument
                (documentTO, getMapsAssociated(), getCatalogsAssociated(),
                 (IS_DESCRIPTOR_FILE) ? true : PlaIngestConstants.OVERWRITE_DATA);
        } catch (Exception e) {
            // Marks the queue item failed here, and IngestFile marks it again after the rethrow.
            setIngestionFailed();
            logger.error("[ingestFile]Exception ingesting " + getFileSystemFile(), e);
            throw e; // Throw it again for upper layers
        }
    }
}
