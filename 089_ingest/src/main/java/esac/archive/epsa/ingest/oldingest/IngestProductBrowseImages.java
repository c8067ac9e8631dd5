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

/**
 *	This class ingests all browse images using the icon index table
 *	provided. It also calls the query manager service to ingest
 *	each browse image.
 **/
public class IngestProductBrowseImages {
	
	
	private static Log log = LogFactory.getLog(IngestProductBrowseImages.class);
	
	/** Icon Index Table column header for Release ID **/
	private static final String RELEASE_ID_COLUMN_HEADER =
		"RELEASE_ID";
	
	/** Icon Index Table column header for Revision ID **/
	private static final String REVISION_ID_COLUMN_HEADER =
		"REVISION_ID";
	
	/** Icon Index Table column header for SourceProduct ID **/
	private static final String SOURCE_PRODUCT_ID_COLUMN_HEADER =
		"SOURCE_PRODUCT_ID";
	
	/** Icon Index Table pointer type for browse images **/
	private static final String BROWSE_IMAGE_POINTER_TYPE_STRING =
		"BROWSE_IMAGE";
	
	/*********** MEMBER **************/
	
	
	/** PDS Index Table containing the details of the icons files to process */
	private PDSIndexTable iconIndexTable;
	
	/** Element list containing product information **/
	private List<Element> productElementList;
	
	/** Current Dataset Id where the browse images belong */
	private String datasetId;
	
	/** Current Dataset Path where the browse images belong */
	private String datasetPath;
	
	/** Directory name of the quick look repository */
	private String browseImagesDirectory;
	

	/** Current Release Id where the browse images belong */
	private Integer release;
	
	/** Current Revision Id where the browse images belong */
	private Integer revision;

	
	
	/**
	 *	Default Constructor of the IngestProductBrowseImages class
	 *  @param inputIconIndexTable IconIndexTable with informationn about the browse
	 *    images to ingest
	 *  @param productSet Element list containing product information
	 *  @param inputDatasetId Dataset Id of the current Dataset Release/Revision
	 *  @param inputDatasetPath Dataset Path of the current Dataset Release/Revision
	 *  @param quickLookDir Browse Images Directory
	 *  @param inputRelease Release Id of the current Dataset
	 *  @param inputRevision Revision Id of the current Dataset 
	 */
	public IngestProductBrowseImages(
			PDSIndexTable inputIconIndexTable,
			List<Element> productSet,
			String inputDatasetId,
			String inputDatasetPath,
			String quickLookDir,          
			Integer inputRelease,    
			Integer inputRevision) {
		
		this.iconIndexTable = inputIconIndexTable;
        this.productElementList = productSet;
		this.datasetId = inputDatasetId;
		this.datasetPath = inputDatasetPath;
		this.browseImagesDirectory = quickLookDir;
		this.release = inputRelease;
		this.revision = inputRevision;
	}

	
	
	/**
	 *	This method executes the right steps for the correct
	 *  ingestion of browse images using an icon index table
	 */
	public final void execute() 
	throws Exception {

		// Check general input
		if (iconIndexTable == null ||
		    productElementList == null ||
				datasetId == null ||
				datasetPath == null ||
				browseImagesDirectory == null ||
				release == null ||
				revision == null) {
			
			throw new Exception(
					"IngestProductBrowseImages(" + 
					iconIndexTable + "," +
					productElementList + "," +
					datasetId + "," +
					datasetPath + "," +
					browseImagesDirectory + "," +
					release + "," +
					revision +
					") " +
					"input cannot be null.");
			
		}


		// Ingest icons
		ingestAllIcons();
	}

	


	/** 
	 *	Given an icon index table, the method returns a map of String arrays
	 *  that contain information about the associated SourceProductIds:
	 *  <p>SPID,[Release Id,Revision Id]</p>
	 *  @param inputIconIndexTable icon index table
	 *  @return map of strings arrays with information
	 *  @exception Exception The general exception for this method
	 */
	private Map<String,String[]> generateBrowseImagesMapFromIconIndexTable(
			PDSIndexTable inputIconIndexTable)			
	throws Exception {
		
		// Initialize the index table information map
		Map<String,String[]> browseImagesMap =
			new HashMap<String,String[]>();

		// Retrieve column value iterators
		Iterator<String> releaseIterator = inputIconIndexTable.getColumn(
				inputIconIndexTable.getColumnIndex(RELEASE_ID_COLUMN_HEADER));
		Iterator<String> revisionIterator = inputIconIndexTable.getColumn(
				inputIconIndexTable.getColumnIndex(REVISION_ID_COLUMN_HEADER));
		Iterator<String> sourceProductIdIterator = inputIconIndexTable.getColumn(
				inputIconIndexTable.getColumnIndex(SOURCE_PRODUCT_ID_COLUMN_HEADER));
		
		// Loop column value iterators
		while (releaseIterator.hasNext() && revisionIterator.hasNext() &&
				sourceProductIdIterator.hasNext()) {
			
			// Enter information in map
			browseImagesMap.put(
					sourceProductIdIterator.next(),
					new String[] {
							releaseIterator.next(),
							revisionIterator.next()});
		}

		// Return information map
		return browseImagesMap;
	}
	
	
	/**
	 *	Method that builds the full path of the browse images directory:
	 *  <p>DATASET_PATH + QUICKLOOK</p>
	 *  @param inputDatasetPath Dataset path
	 *  @param quickLookDir directory name of the quick look repository
	 *  @return full quiklook repository path
	 */
	private String buildBrowseImagesDirectoryPath(
			String inputDatasetPath,
			String quickLookDir) 
	throws Exception {
		
		log.debug("Into IngestProductBrowseImages.buildBrowseImagesDirectoryPath(" 
				+ inputDatasetPath + "," + quickLookDir + ")");

		// Check if dataset path already ends with File.separator
		String quickLookPath = null;
		// This avoids a doubled separator. For example, "/ds/" + "BROWSE" and "/ds" + "BROWSE"
		// both give "/ds/BROWSE".
		if (inputDatasetPath.endsWith(File.separator)) {
			quickLookPath = inputDatasetPath + quickLookDir;
		} else {
			quickLookPath = inputDatasetPath + File.separator + quickLookDir;
		}

		// return new quick look path
		return quickLookPath;
	}
	
	


	/**
	 *	This method ingests the browse images of the product element list
	 *  passed as global member of this class. 
	 *  <p>The behaviour is as follows:</p>
	 *  <ol>
	 *  <li>Browse images information (source product id, release id, revision id)
	 *  is collected in a map <code>generateBrowseImagesMapFromIconIndexTable</code></li>
	 *  <li>For each product element the browse image file path is built from the
	 *  browse images directory, the file path attribute and the browse image pointer:
	 *  <p><code>QUICKLOOK_DIR/FILE_PATH/POINTER</code></p></li>
	 *  <li>The release and revision of the source product are compared with the
	 *  current ones, since a browse image may come from a <b>previous</b> dataset</li>
	 *  <li>If they match, the appropriate ingestion method is called passing by the
	 *  source product id and the full browse image file path.</li>
	 *  </ol>
	 *  @exception Exception The general exception for this method
	 */
	@SuppressWarnings("unchecked")
	private void ingestAllIcons() 
	throws Exception {

		log.debug("Into IngestProductBrowseImages.ingestAllIcons()");
		
		// Initialize BrowseImages Map from the index table
		Map<String,String[]> browseMap =
			this.generateBrowseImagesMapFromIconIndexTable(
					this.iconIndexTable);
		
		// compute path of browse images of this dataset
		String quickLookPath = this.browseImagesDirectory;

		// The count is the number of distinct source product ids in the index table, not the
		// number that will pass the release/revision check.
		log.info("About to ingest [" + browseMap.size() +
				"] browse images waiting for release/revision check...");
		

        Iterator<Element> productElementListIterator = this.productElementList.iterator();
		
		// Initialize browse image file path
		Element pdsFileSetElement = null;
		String browseImagePath = null;
		
		// Initialize release and revision Ids
		Integer releaseID = null;
		Integer revisionID = null;
		
		// Initialize source product id
		String sourceProductId = null;
		
		// Scan through the list of product elements
		while (productElementListIterator.hasNext()) {
			
			// retrieve the source product id in hand
			pdsFileSetElement = productElementListIterator.next();
			
			sourceProductId = pdsFileSetElement.getAttributeValue(XmlTagText.SOURCE_PRODUCT_ID_ATTRIBUTE.tagName());

			// Construct the full browse image file path
			String pathAttribute = pdsFileSetElement.getAttributeValue(XmlTagText.FILE_PATH_ATTRIBUTE.tagName());
			if (pathAttribute.startsWith(".")) {
			    // The path already starts with ".", so removing the first character drops exactly
			    // that dot. For example, "./DATA/" becomes "/DATA/".
			    pathAttribute = pathAttribute.replaceFirst(".", "");
			}
			// This ensures exactly one separator between the quick look path and the file path
			// attribute. For example, "DATA/" becomes "/DATA/".
			if (!pathAttribute.startsWith(File.separator)) {
                pathAttribute = File.separator+pathAttribute;
            }
			
			// Find the correct pointer name for the Browse image
			Iterator<Element> pointers =  
			    pdsFileSetElement.getChildren(XmlTagText.POINTER_FILE.tagName()).iterator();
			String pointerName = null; 
			while(pointers.hasNext()) {
			    Element pointer = pointers.next();
			    if (pointer.getAttributeValue(XmlTagText.POINTER_TYPE_ATTRIBUTE.tagName()).
			            equals(BROWSE_IMAGE_POINTER_TYPE_STRING)) {
			        pointerName = pointer.getTextTrim();
			        break;
			    }
			}
			// If no pointer is typed as a browse image, the text of the first pointer child is
			// used instead.
			if (pointerName == null){
			    // incorrect info in table, possible this is the only one
			    pointerName = pdsFileSetElement.getChildText(XmlTagText.POINTER_FILE.tagName());
			}
			
			// The parts are joined without adding separators. For example, "/ds/BROWSE" + "/DATA/"
			// + "img.png" gives "/ds/BROWSE/DATA/img.png", so pathAttribute is expected to end
			// with a separator.
			browseImagePath = quickLookPath + pathAttribute + pointerName;

			// check for release and revision from hash table
			String[] sourceProductDetails = browseMap.get(sourceProductId);
			if (sourceProductDetails == null || sourceProductDetails.length < 2) {
				// Any product whose source product id has no row in the icon index table aborts
				// the whole run with an exception, so every product in the list must appear in
				// that table.
				throw new Exception(
						"Wrong values in Browse Images Map for [" +
						sourceProductId + "]");
			} else {
				
				// set release and revision empty variables
				// with details of the current browse image
				releaseID = new Integer(sourceProductDetails[0]);
				revisionID = new Integer(sourceProductDetails[1]);
				
				// Compare release & revision references to current
				// release and revision in hand before ingesting it.
				// This is done in order to prevent ingesting a
				// browse image that may come in the index table
				// but may come fomr a previous dataset file
				if (releaseID.equals(this.release) &&
						revisionID.equals(this.revision)) {
					
					// Call the appropriate method for ingesting the current icon
					ingestIcon(
							sourceProductId,
							this.datasetId,
							this.datasetPath,
                            browseImagePath,
                            this.release,
							this.revision
					);
				}
			}
		}
		log.info("Browse images ingested.");
		
		log.debug("End of IngestProductBrowseImages.ingestAllIcons()");
	}
	
	
	
	
	/**
	 *	This method ingests a browse image passing by its source product id, 
     *  the file path, release & revision Ids and calls the query manager
     *  service to ingest it
	 */
	private void ingestIcon(
			String sourceProductId,
			String inputDatasetId,
			String inputDatasetPath,
            String browseImagePath,
            Integer releaseId,
			Integer revisionId) 
	throws Exception {
				
		log.debug("Into IngestProductBrowseImages.ingestIcon(" +
				"SourceProductID[" + sourceProductId + "], " +
				"ImageFilePath[" + browseImagePath + "]," +
				"Dataset Id[" + inputDatasetId + "], " + 
				"DatasetPath[" + inputDatasetPath + "], " +
				"Release[" + releaseId + "]," + 
				"Revision[" + revisionId + "])");
        File browseImageFile = new File(browseImagePath);
        String browseImageDirectory = browseImageFile.getParent();
        browseImageDirectory = browseImageDirectory.replaceFirst(Pattern.quote(inputDatasetPath + File.separator), "");
		// Initialize product browse image TO
		ProductBrowseImageTO productBrowseImageTO = 
			new ProductBrowseImageTO();
		
		// Set current source product id  and dataset Id 
        // in the product edr browse image transfer object
		productBrowseImageTO.setSourceProductId(sourceProductId);
        productBrowseImageTO.setDatasetId(inputDatasetId);
				
		// Set Repository file path - directory
		productBrowseImageTO.setRepositoryFilePath(
				browseImageDirectory);
		
		// Set Image file name
		productBrowseImageTO.setRepositoryFileName(
				browseImageFile.getName());
        
			
		// Ingest the new/modified browse image
		log.debug("Ingesting BrowseImageProduct[" +
				productBrowseImageTO + 
				"]");
		
		// Remote failures are only logged, so one failed image does not stop ingestion of the
		// others. Exceptions of any other type still propagate.
		try {
			
			// Call doIngestPsaTransferObject()
			ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(
			        productBrowseImageTO, PsaIngestFile.OVERWRITE_DATA);
		
		} catch (RemoteException exc) {
			log.error("RemoteException in " +
					"IngestProductBrowseImages.ingestIcon()",
					exc);
		} catch (RemoteServiceException exc) {
			log.error("RemoteServiceException in " +
					"IngestProductBrowseImages.ingestIcon()",
					exc);
		}
	}
	
}
