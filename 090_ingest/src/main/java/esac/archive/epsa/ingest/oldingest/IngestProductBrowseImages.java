package esac.archive.epsa.ingest.oldingest;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.epsa.common.model.transferobjects.ProductBrowseImageTO;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.index.PDSIndexTable;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlTagText;
import esac.archive.epsa.ingest.file.aux.PsaIngestFile;
import esac.archive.epsa.ingest.helper.ServiceHelper;

import java.io.File;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

public class IngestProductBrowseImages
{
    private static Log log = LogFactory.getLog(IngestProductBrowseImages.class);

    private static final String RELEASE_ID_COLUMN_HEADER = "RELEASE_ID";

    private static final String REVISION_ID_COLUMN_HEADER = "REVISION_ID";

    private static final String SOURCE_PRODUCT_ID_COLUMN_HEADER = "SOURCE_PRODUCT_ID";

    private static final String BROWSE_IMAGE_POINTER_TYPE_STRING = "BROWSE_IMAGE";

    private PDSIndexTable iconIndexTable;

    private List<Element> productElementList;
    private String datasetId;
    private String datasetPath;
    private String browseImagesDirectory;
    private Integer release;
    private Integer revision;

    //Used when the icon index table has no RELEASE/REVISION columns: R/R=0001.0000
    private static final String DEFAULT_RELEASE_ID_VALUE = "0001";
    private static final String DEFAULT_REVISION_ID_VALUE = "0000";

    /**
     * Constructor. Only the icons whose RELEASE/REVISION values in the iconIndexTable
     * match inputRelease/inputRevision are ingested
     * @param inputIconIndexTable
     * @param productSet
     * @param inputDatasetId
     * @param inputDatasetPath
     * @param quickLookDir
     * @param inputRelease
     * @param inputRevision
     */
    public IngestProductBrowseImages(PDSIndexTable inputIconIndexTable, List<Element> productSet,
            String inputDatasetId, String inputDatasetPath, String quickLookDir, Integer inputRelease,
            Integer inputRevision)
    {
        this.iconIndexTable = inputIconIndexTable;
        this.productElementList = productSet;
        this.datasetId = inputDatasetId;
        this.datasetPath = inputDatasetPath;
        this.browseImagesDirectory = quickLookDir;
        this.release = inputRelease;
        this.revision = inputRevision;
    }

    public final void execute() throws Exception
    {
        // All seven inputs are checked here rather than in the constructor, so an instance with
        // null fields can exist but fails on its first execute().
        if (iconIndexTable == null || productElementList == null || datasetId == null || datasetPath == null
                || browseImagesDirectory == null || release == null || revision == null)
        {
            throw new Exception("IngestProductBrowseImages(" + iconIndexTable + "," + productElementList + "," + datasetId + ","
                    + datasetPath + "," + browseImagesDirectory + "," + release + "," + revision + ") input cannot be null.");
        }
        ingestAllIcons();
    }

    /**
     * Generates the browseImages Map, key is the SOURCE_PRODUCT_ID from the icon_inx table,
     * values are an array with two string values, [0] is the RELEASE_ID [1] is the REVISION_ID Both obtained from the icon_inx table
     *
     * ASSUMPTION: one row present per SOURCE_PRODUCT_ID.
     * @param inputIconIndexTable
     * @return
     * @throws Exception
     */
    private Map<String, String[]> generateBrowseImagesMapFromIconIndexTable(PDSIndexTable inputIconIndexTable) throws Exception
    {
        Map<String, String[]> browseImagesMap = new HashMap<String, String[]>();

        Iterator<String> sourceProductIdIterator = inputIconIndexTable.getColumn(inputIconIndexTable
                .getColumnIndex(SOURCE_PRODUCT_ID_COLUMN_HEADER));

        // If either RELEASE_ID or REVISION_ID column cannot be read, the catch branch maps every
        // SOURCE_PRODUCT_ID not yet consumed to 0001/0000. The source iterator is created outside
        // the try so that this fallback can still walk it.
        try
        {
            Iterator<String> releaseIterator = inputIconIndexTable.getColumn(inputIconIndexTable
                    .getColumnIndex(RELEASE_ID_COLUMN_HEADER));
            Iterator<String> revisionIterator = inputIconIndexTable.getColumn(inputIconIndexTable
                    .getColumnIndex(REVISION_ID_COLUMN_HEADER));

            // The loop stops at the shortest of the three columns, so trailing rows in longer
            // columns are ignored. A repeated SOURCE_PRODUCT_ID keeps only the last row's release
            // and revision.
            while (releaseIterator.hasNext() && revisionIterator.hasNext() && sourceProductIdIterator.hasNext())
            {
                browseImagesMap.put(sourceProductIdIterator.next(), new String[] { releaseIterator.next(), revisionIterator.next() });
            }
        }
        catch (Exception e)
        {
            // The RELEASE/REVISION columns could not be read, so the remaining icons
            // get DEFAULT_RELEASE_ID_VALUE=0001 and DEFAULT_REVISION_ID_VALUE=0000
            while (sourceProductIdIterator.hasNext())
            {
                browseImagesMap.put(sourceProductIdIterator.next(), new String[] { DEFAULT_RELEASE_ID_VALUE,
                        DEFAULT_REVISION_ID_VALUE });
            }
        }

        return browseImagesMap;
    }

    /**
     * Join the datasetPath and the quickLookDir into a single String
     * @return
     */
    private String buildBrowseImagesDirectoryPath(String inputDatasetPath, String quickLookDir) throws Exception
    {
        log.debug("Into IngestProductBrowseImages.buildBrowseImagesDirectoryPath(" + inputDatasetPath + "," + quickLookDir + ")");
        String quickLookPath = null;
        if (inputDatasetPath.endsWith(File.separator))
        {
            quickLookPath = inputDatasetPath + quickLookDir;
        }
        else
        {
            quickLookPath = inputDatasetPath + File.separator + quickLookDir;
        }
        return quickLookPath;
    }

    /**
     * For each product element builds the browse image path, looks up its RELEASE/REVISION in the
     * icon index table and ingests the browse image when they match the input release/revision
     * @throws Exception
     */
    private void ingestAllIcons() throws Exception
    {
        log.debug("Into IngestProductBrowseImages.ingestAllIcons()");

        //Get metadata from the icon index table
        Map<String, String[]> browseMap = generateBrowseImagesMapFromIconIndexTable(iconIndexTable);
        // This count is the number of distinct source products in the icon table, not the number
        // that will pass the release/revision check and be ingested.
        log.info("About to ingest [" + browseMap.size() + "] browse images waiting for release/revision check...");
        String quickLookPath = browseImagesDirectory;

        Iterator<Element> productElementListIterator = productElementList.iterator();
        Element pdsFileSetElement = null;
        String browseImagePath = null;
        Integer releaseID = null;
        Integer revisionID = null;
        String sourceProductId = null;

        while (productElementListIterator.hasNext())
        {
            pdsFileSetElement = productElementListIterator.next();

            //Get from xml the source_product_id
            sourceProductId = pdsFileSetElement.getAttributeValue(XmlTagText.SOURCE_PRODUCT_ID_ATTRIBUTE.tagName());

            //Normalize the file path so it starts with a file separator
            String pathAttribute = pdsFileSetElement.getAttributeValue(XmlTagText.FILE_PATH_ATTRIBUTE.tagName());
            // The first "." is a regex that matches any character, but this branch only runs when
            // the path starts with '.', so only that dot is removed. For example, "./DATA/"
            // becomes "/DATA/" and then passes the separator check unchanged.
            if (pathAttribute.startsWith("."))
            {
                pathAttribute = pathAttribute.replaceFirst(".", "");
            }
            // A leading separator is needed because the path is appended directly to
            // quickLookPath. For example, "DATA/" becomes "/DATA/".
            if (!pathAttribute.startsWith(File.separator))
            {
                pathAttribute = File.separator + pathAttribute;
            }

            //Get the browse image filename
            Iterator<Element> pointers = pdsFileSetElement.getChildren(XmlTagText.POINTER_FILE.tagName()).iterator();
            String pointerName = null;
            // Only the first POINTER_FILE child whose type is BROWSE_IMAGE is used. A child
            // without a POINTER_TYPE attribute makes equals() throw a NullPointerException here.
            while (pointers.hasNext())
            {
                Element pointer = pointers.next();
                if (pointer.getAttributeValue(XmlTagText.POINTER_TYPE_ATTRIBUTE.tagName()).equals(
                        BROWSE_IMAGE_POINTER_TYPE_STRING))
                {
                    pointerName = pointer.getTextTrim();
                    break;
                }
            }

            //Try to get the <POINTER_FILE>XXXXX</POINTER_FILE> constructions if no POINTER_TYPE="BROWSE_IMAGE" attribute has been found
            if (pointerName == null)
            {
                // This fallback takes the text of the first POINTER_FILE child, whatever its type.
                // If there is no such child, pointerName stays null and the string "null" ends up
                // in the path.
                pointerName = pdsFileSetElement.getChildText(XmlTagText.POINTER_FILE.tagName());
            }
            // No separator is added between pathAttribute and pointerName, so the file path
            // attribute is expected to end with one. For example, "/q" + "/DATA/" + "IMG.JPG"
            // gives "/q/DATA/IMG.JPG".
            browseImagePath = quickLookPath + pathAttribute + pointerName;

            //Get details from the browse table
            String[] sourceProductDetails = browseMap.get(sourceProductId);
            // Every product in the element list must have a row in the icon index table; one
            // missing row aborts the whole run, including any products after it.
            if (sourceProductDetails == null)
            {
                throw new Exception("Wrong values in Browse Images Map for [" + sourceProductId
                        + "]. Source product details are null");
            }
            if (sourceProductDetails.length < 2)
            {
                throw new Exception("Wrong values in Browse Images Map for [" + sourceProductId + "]");
            }
            // The table values are parsed as integers, so "0001" and "1" both match a release of
            // 1. A value that is not numeric throws NumberFormatException and stops the run.
            releaseID = new Integer(sourceProductDetails[0]);
            revisionID = new Integer(sourceProductDetails[1]);

            //And here we check the input R/R with the R/R from the browseTable
            if (releaseID.equals(this.release) && revisionID.equals(this.revision))
            {
                // The input release and revision are passed on, which are equal to the row values
                // at this point.
                ingestIcon(sourceProductId, this.datasetId, this.datasetPath, browseImagePath, this.release, this.revision);
            }
        }
        log.info("Browse images ingested.");
        log.debug("End of IngestProductBrowseImages.ingestAllIcons()");
    }

    /**
     * Builds a ProductBrowseImageTO for the browse image and ingests it through the QueryManager
     * service, overwriting existing data. Remote errors are logged, not thrown.
     *
     * Parameters sent in the Transfer Object (a Product Browse Image Object)
     *  - sourceProductId
     *  - datasetId
     *  - repositoryFilePath=parent directory of the browse image file (File.getParent() call)
     *  - repositoryFileName=including extension (File.getName() call)
     *
     * @param sourceProductId
     * @param inputDatasetId
     * @param inputDatasetPath
     * @param browseImagePath
     * @param releaseId
     * @param revisionId
     * @throws Exception
     */
    private void ingestIcon(String sourceProductId, String inputDatasetId, String inputDatasetPath, String browseImagePath,
            Integer releaseId, Integer revisionId) throws Exception
    {
        log.debug("Into IngestProductBrowseImages.ingestIcon(" + "SourceProductID[" + sourceProductId + "], ImageFilePath["
                + browseImagePath + "]," + "Dataset Id[" + inputDatasetId + "], DatasetPath[" + inputDatasetPath + "], Release["
                + releaseId + "]," + "Revision[" + revisionId + "])");

        // Both the directory and the file name are taken from the combined browse image path
        // through java.io.File, so they use the platform's separator rules.
        File browseImageFile = new File(browseImagePath);
        String browseImageDirectory = browseImageFile.getParent();
        browseImageDirectory = browseImageDirectory.replaceFirst(Pattern.quote(inputDatasetPath + File.separator), "");

        ProductBrowseImageTO productBrowseImageTO = new ProductBrowseImageTO();
        productBrowseImageTO.setSourceProductId(sourceProductId);
        productBrowseImageTO.setDatasetId(inputDatasetId);
        productBrowseImageTO.setRepositoryFilePath(browseImageDirectory);
        productBrowseImageTO.setRepositoryFileName(browseImageFile.getName());

        log.debug("Ingesting BrowseImageProduct[" + productBrowseImageTO + "]");

        // Remote failures are logged and swallowed, so one failed icon does not stop the rest of
        // the loop. Callers cannot tell from execute() whether a given icon was stored.
        try
        {
            ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(productBrowseImageTO, PsaIngestFile.OVERWRITE_DATA);
        }
        catch (RemoteException exc)
        {
            log.error("RemoteException in IngestProductBrowseImages.ingestIcon()", exc);
        }
        catch (RemoteServiceException exc)
        {
            log.error("RemoteServiceException in IngestProductBrowseImages.ingestIcon()", exc);
        }
    }
}
