package esac.archive.epsa.ingest.core;

import esac.archive.epsa.dl.datasetstructurefilegenerator.DatasetStructureFileGenerator;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.DictionaryRepository;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux.wODLObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.index.PDSIndexTable;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLFile;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLObject;
import esac.archive.epsa.dl.datasetstructurefilegenerator.filereader.DataSetReader;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlDirectoryTag;
import esac.archive.epsa.dl.datasetstructurefilegenerator.xml.tag.XmlIndexTag;
import esac.archive.epsa.ifsd.model.tranferobjects.DatasetPendingIngestionTO;
import esac.archive.epsa.ifsd.model.tranferobjects.RepositoryFilePendingIngestionTO;
import esac.archive.epsa.ingest.IngestServer;
import esac.archive.epsa.ingest.oldingest.IngestCatalogDetails;
import esac.archive.epsa.ingest.oldingest.IngestProductBrowseImages;
import esac.archive.epsa.ingest.oldingest.IngestProductFile;
import esac.archive.epsa.ingest.oldingest.iCatalogObject;
import esac.archive.epsa.ingest.oldpvv.DataObjectFactory;
import esac.archive.epsa.ingest.oldpvv.RemoteDictionaryRepository;
import esac.archive.epsa.ingest.service.IngestManagementService;
import esac.archive.epsa.ingest.util.ConfigProperties;
import esac.archive.epsa.ingest.util.PortBlockerThread;
import esac.archive.epsa.ingest.util.Utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.jdom.Element;
import org.springframework.remoting.RemoteAccessException;

/**
 * Ingests the datasets pending ingestion: catalogs, products, repository files, browse products and pointers.
 * 
 * It works with PDS objects like Product, Dataset and Index implemented by the  
 * {@link esac.archive.epsa.dl.datasetstructurefilegenerator} module
 */
public class IngestProcess {

    private Log log = LogFactory.getLog(IngestProcess.class);

    private IngestStatus ingestStatus;
   
    private IngestManagementService ingestManagementService;

    
    /**
     * These values are read once, when the class loads. A missing numeric property makes the parse
     * throw and the class fails to load. A missing boolean property reads as false.
     */
    private static final Long SLEEP_INTERVAL = Long.parseLong(ConfigProperties.getProperty("epsa.dl.ingest.sleepInterval"));
    private static final Long SLEEP_QUERY_DB_INTERVAL = Long.parseLong(ConfigProperties.getProperty("epsa.dl.ingest.sleepQueryDbInterval"));
    private static final int THREADS_STARTED_PER_INTERVAL = Integer.parseInt(ConfigProperties.getProperty("epsa.dl.ingest.threads"));
    
    private static final Integer MAXIMUM_NUMBER_OF_FILE_RESULTS = Integer.parseInt(ConfigProperties.getProperty("epsa.dl.ingest.maxNumberOfFilesPerQueryManagerRequest"));
    private static final String PDS_DICTIONARY_SERVER = ConfigProperties.getProperty("epsa.dl.dictionary.server");
  
    
    /**
     * If the last path segment parses as an integer (a YYYYMMDD folder), ingest() puts datasets
     * directly under this path. Otherwise it adds a mission directory in between.
     */
    public static final String PRODUCT_STORE_PATH = ConfigProperties.getProperty("epsa.dl.ingest.productStore.path");
    public static final boolean REGENERATE_DATASET_DIRECTORY_STRUCTURE_FILE = Boolean.parseBoolean(ConfigProperties.getProperty("epsa.dl.ingest.regenerateDatasetDirectoryStructureFile"));
    public static final boolean ALLOW_DATASET_MISSING_STRUCTURE_FILE = Boolean.parseBoolean(ConfigProperties.getProperty("epsa.dl.ingest.allowMissingPDSVolume"));

    public static final String XML_DATASET_STRUCTURE_FILENAME = "PsaDirectoryStructure.xml";
    public static final String XML_PDSVOLUME_FILENAME = ".PDSVOLUME.XML";
    
    /**
     * Shared by every IngestRepositoryFile task: ingestDatasetRepositoryFilesOrPointers fills it,
     * and the pooled tasks drain it.
     */
    private final BlockingQueue<RepositoryFilePendingIngestionTO> blockingQueue;
    private final ExecutorService execSvc;
    private final URL pdsDictionaryServerUrl;

	/**
    * Constructor
 * @throws MalformedURLException 
    */
	public IngestProcess() throws MalformedURLException {
        log.info("IngestProcess started...");
        // Marks ingest as running. The repository-file loop only starts consumer tasks while this
        // flag is true.
        this.ingestStatus = (IngestStatus) IngestServer.getAppContext().getBean("ingestStatus");
        this.ingestStatus.setIngestRunning(Boolean.TRUE);
        
        this.blockingQueue = new LinkedBlockingQueue<RepositoryFilePendingIngestionTO>();
        this.ingestManagementService = (IngestManagementService) IngestServer.getAppContext().getBean("managementService");
        
        // A cached pool has no thread limit. Each pass of the repository-file loop can add
        // THREADS_STARTED_PER_INTERVAL more tasks while the queue is not empty.
        this.execSvc = Executors.newCachedThreadPool();
        this.pdsDictionaryServerUrl = new URL(PDS_DICTIONARY_SERVER);
    }

    /**
     * Initializes ingestion
     * 
     * @throws Exception 
     */
	public final void ingest() throws Exception {
        
    	log.debug("Into IngestProcess.ingest()");
    	
    	List<DatasetPendingIngestionTO> datasetPendingIngestionTOList = null;
    	String datasetId;
    	String datasetPath = new String("");
    	// These local copies can change per dataset. Once regenerateDatasetFile is set to true
    	// below, it stays true for every later dataset in the same run.
    	Boolean regenerateDatasetFile = new Boolean(REGENERATE_DATASET_DIRECTORY_STRUCTURE_FILE);
    	Boolean allowMissingPDSVolume = new Boolean(ALLOW_DATASET_MISSING_STRUCTURE_FILE);
    
    	Utils.getTodaysDate();
    	
    	Set<Integer> ingestReleaseRevisionSet = new HashSet<Integer>();
    	
    	try {
    		// STEP 1: Check if there are urgent_priority datasets pending ingestion...
    		log.info("Checking if there are imported urgent datasets pending ingestion in the database...");
        	// Urgent datasets take precedence. Normal-priority datasets are only queried when no
        	// urgent ones are found.
        	datasetPendingIngestionTOList = queryDatasetsPendingIngestion(true);
        
        	if ((datasetPendingIngestionTOList == null) || (datasetPendingIngestionTOList.size()==0)) {
        		log.info("No urgent datasets pending ingestion have been found in the ingest queue. Looking for datasets(normal priority) pending ingestion...");
        
        		// DATASETS PENDING INGESTION [NORMAL PRIORITY]
        		datasetPendingIngestionTOList = queryDatasetsPendingIngestion(false);
            
        		if ((datasetPendingIngestionTOList == null) || (datasetPendingIngestionTOList.size()==0)) {
        			log.info("No datasets(normal priority) pending ingestion have been found in the ingest queue either. The ingest is about to stop.");
            	
        			// stopIngest() ends the JVM through System.exit, so when both lists are empty
        			// the loop below is never reached.
        			stopIngest();
        		} else {
        			// Checking that there is only one instance of the ingest server for NORMAL_PRIORITY datasets...
        			log.info("IngestProcess.ingest(): Checking for additional NORMAL PRIORITY Ingest Instances...");
        			// Each priority has its own port, so one urgent and one normal instance can
        			// run at the same time. Two instances on the same queue cannot.
        			lookForOtherIngestServers(PortBlockerThread.PORT_NORMAL_PRIORITY);
            	
        			log.info("Extracting datasets pending ingestion list from database...");
        		}
        	} else {
        		// Checking that there is only one instance of the ingest server for URGENT_PRIORITY datasets...
        		log.info("IngestProcess.ingest(): Checking for additional URGENT PRIORITY Ingest Instances...");
        		lookForOtherIngestServers(PortBlockerThread.PORT_URGENT_PRIORITY);
    		
        		log.info("Extracting urgent datasets pending ingestion list from database...");
        	}
        
        	// STEP 2: 
    		// [DATASET_PATH] (full dataset absolute path) means:
        	//		[PRODUCT_STORE_PATH] + [MISSION_NAME_DIRECTORY] + [DATASET_ID]
    		for (DatasetPendingIngestionTO datasetPendingIngestionTO : datasetPendingIngestionTOList) {
        	
    			log.info("Starting the ingestion of Dataset [" + datasetPendingIngestionTO + "]");

    			datasetId = datasetPendingIngestionTO.getDatasetId();
    			log.debug("Dataset id = [" + datasetId + "]");
    			log.debug("Mission name = [" + datasetPendingIngestionTO.getMissionName() + "]");
    		
    			
    			// checking if the product store path is YYYYMMDD format
    			try {
    				log.debug("IngestProcess.ingest() : checking the product store path (YYYYMMDD format)");
    				// The parse is only a test; its result is discarded. For example,
    				// "/store/20100315" parses, and the dataset path becomes
    				// "/store/20100315/<cleaned id>". A non-numeric last segment throws, and the
    				// catch builds a path that includes the mission directory.
    				Integer.parseInt(PRODUCT_STORE_PATH.substring(PRODUCT_STORE_PATH.lastIndexOf("/")+1));
    				
    				datasetPath = PRODUCT_STORE_PATH + File.separatorChar + Utils.cleanDatasetCharacters(datasetId);
    			} catch (Exception ex) {
    				log.debug("IngestProcess.ingest() : Product store path corresponds to /pps or /pvv/store/DATASETS_IMPORTED, not a YYYYMMDD format");
    			
    				datasetPath = buildDatasetPath(datasetPendingIngestionTO.getMissionName(), datasetId);
    			}
    			
    			// checking if the root dataset folder exists
    			File datasetDirectoryFile = new File(datasetPath);

    			if (!datasetDirectoryFile.exists()) {
    				log.error("Root Dataset Folder [" + datasetDirectoryFile + "] does not exist." +
    						"Going on with next dataset");    			
    				// A missing dataset folder skips only this dataset; the rest of the list is
    				// still processed.
    				continue;
    			}
    		
    			// Checks if PsaDirectoryStructure.xml exists
    			File datasetStructureXmlFile = new File(datasetDirectoryFile, XML_DATASET_STRUCTURE_FILENAME);
    			// Created before the structure-file checks; the rename below only has to finish
    			// before retrieveDatasetStructureXmlFile runs.
    			DatasetStructureFileGenerator datasetFileManager = new DatasetStructureFileGenerator(datasetDirectoryFile);
    			if (!datasetStructureXmlFile.exists()) {

    				// checking whether .PDSVOLUME.XML exists instead
    				File datasetPDSVolumeFile = new File(datasetDirectoryFile, XML_PDSVOLUME_FILENAME);
    				if (datasetPDSVolumeFile.exists()) {
    					// renaming .PDSVOLUME.XML by PsaDirectoryStructure.xml
    					if (!regenerateDatasetFile.booleanValue()) {
    						log.info("No previous " + XML_DATASET_STRUCTURE_FILENAME + " found but " + XML_PDSVOLUME_FILENAME + " instead. " +
    								"Renaming it to " + XML_DATASET_STRUCTURE_FILENAME + " ...");
    						File tmpdatasetPDSVolumeFile = new File(datasetDirectoryFile, XML_DATASET_STRUCTURE_FILENAME);
    						datasetPDSVolumeFile.renameTo(tmpdatasetPDSVolumeFile);    					
    						log.info("PDSVOLUME.XML renamed to " + XML_DATASET_STRUCTURE_FILENAME + "...");
    					}
    				} else {
    					// Allowed to generate datasets without .PDSVOLUME.XML file
    					if (allowMissingPDSVolume.booleanValue() == true) {
    						log.info("No previous " + XML_DATASET_STRUCTURE_FILENAME + " nor " + XML_PDSVOLUME_FILENAME + " found. " +
    								"Proceeding to generate it...");
    						// Switches regeneration on so the structure file is built from the
    						// folder contents. The switch carries over to the following datasets.
    						regenerateDatasetFile = new Boolean(true);
    					} else {
    						// Only logged; execution still continues to
    						// retrieveDatasetStructureXmlFile for this dataset.
    						log.error("No " + XML_PDSVOLUME_FILENAME + " file has been found for datasetId [" + datasetId + "]. " +
    								"Therefore, the Ingest process is about to stop.");
    					}
    				}
    			} else {
    				log.info(XML_DATASET_STRUCTURE_FILENAME + " found.");
    			}

    			// reading all the xml files for the structure of the dataset   
    			datasetFileManager.retrieveDatasetStructureXmlFile(regenerateDatasetFile.booleanValue());
    		
    			// ########################
    			// Starting ingest process!
    			// ########################
    			
    			// ########################
    			// INGEST OF CATALOGS
    			// ########################
    		
    			log.info("Ingesting catalog files for Dataset [" + datasetPendingIngestionTO + "]");
    			
    			// Retrieves Dictionary Repository
    			log.info("Retrieving dictionary repository...");
    			// A new repository is created for each dataset, and it is made ingestable before
    			// the catalog and product objects are checked against it.
    			DictionaryRepository dictionaryRepository = new RemoteDictionaryRepository(this.pdsDictionaryServerUrl); 
    			dictionaryRepository.setIngestable(true);
    			log.info("Dictionary repository retrieved.");

    			// Reads the dataset volume information
    			log.info("Reading dataset details...");
    			DataSetReader datasetReader = new DataSetReader(datasetDirectoryFile, 
    					true,
    					true,
    					datasetPendingIngestionTO.getRelease(),
    					datasetPendingIngestionTO.getRevision());
    		
    		
    			// Creates DataObjectFactory
    			log.info("Creating data object factory...");
    			DataObjectFactory dataObjectFactory = new DataObjectFactory(dictionaryRepository, datasetReader);
    		
    			// Catalogs are only ingested for release 1
    			if (datasetPendingIngestionTO.getRelease().intValue() == 1) {
    		
    				// Extracts Object Tree from Catalog Files
    				log.info("Building object tree from the filesystem...");
    				ODLObject odlObjectCatalogTree = dataObjectFactory.buildCatalogTree();
    				log.info("Object tree built.");
    				
    				iCatalogObject catalogObjectTree = new iCatalogObject();
    				// The cast requires buildCatalogTree to return a wODLObject; any other
    				// ODLObject makes this throw ClassCastException, which is caught by the outer
    				// handler.
    				catalogObjectTree.setwOdlObject((wODLObject)odlObjectCatalogTree);

    				// Checks the Object tree
    				log.info("Checking catalog objects...");
    				catalogObjectTree.getwOdlObject().checkObject(dictionaryRepository);
    				log.info("Catalog objects checked.");
    			
    				// IMPORTANT! Ingestion of Catalog files is only done once, but products are ingested every time.
    				// Catalog files have no release and the products have, that's why the 
    				// call to ingestCatalogTree is inside the IF block.
    				ingestCatalogTree(catalogObjectTree);  
    				// Prints the Object tree
    				Utils.printCatalogTree(catalogObjectTree);
    			}
    		
    			log.info("Catalog files ingested for Dataset [" + datasetPendingIngestionTO + "]");

    			// ########################
    			// INGEST OF PRODUCTS
    			// ########################
    			log.info("Ingesting products for Dataset [" + datasetPendingIngestionTO + "]");
    		
    			// Extracts Table of Products from the Product Index
    			PDSIndexTable productTable = dataObjectFactory.buildProductTable(true);    			
    			int numOfRows = productTable.numberOfRows();
    			// Products are built and ingested in slices of 800 table rows, which bounds how
    			// many ODLFile objects are held in one map.
    			int batchSize = 800;
    			Map<String, ODLFile> productMap = null;
    		
    			log.info("Total Number of products waiting for release/revision check [" + numOfRows + "] ");
    			
    			// Exactly 800 rows goes to the batched branch as a single batch covering rows 0 to
    			// 800.
    			if(numOfRows < batchSize)
    			{
    				int beginRowIdx = 0;
    				int endRowIdx = numOfRows;
    				log.debug("Number of products less than batch size [" + batchSize + "]");
    				// Extracts Object Tree from Table of Products
    				log.info("Building product tree...");
    				productMap = dataObjectFactory.buildProductTree(productTable, true, beginRowIdx, endRowIdx);
    				log.info("Product tree built with [" + productMap.size() + "] products.");
    				
    				Utils.printMapOfProducts(productMap);
    				
    				// Ingests the Object tree of Products
    				ingestMapOfProducts(productMap);
    				// TODO: each product belongs to specific Release. There might be several
    				// release under the same PDS Volume. If PSA is interested only in the latest one,
    				// that one should be ingested otherwise not.
    			}
    			else {
    				log.debug("Number of products greater than batch size [" + batchSize + "]");
    				int beginRowIdx = 0;
    				int endRowIdx = 0;
    				// Rounds up so the final partial slice is included. For example, 1700 rows
    				// gives 3 batches: 0-800, 800-1600 and 1600-2400.
    				int batches = (int)Math.ceil((double) numOfRows / (double) batchSize);
    				
    				for (int i = 0; i < batches; i++) {
    					beginRowIdx = ( i * batchSize );
    					// The end index is always begin plus 800, so in the last batch it can pass
    					// numOfRows; buildProductTree receives it unchanged.
    					endRowIdx = beginRowIdx + batchSize;
    					
    					log.debug("BeginRow [" + beginRowIdx + "], endRow [" + endRowIdx + "]");
    					
    					// Extracts Object Tree from Table of Products
    					log.info("Building product tree...");
        				productMap = dataObjectFactory.buildProductTree(productTable, true, beginRowIdx, endRowIdx);
        				log.info("Product tree built with [" + productMap.size() + "] products.");
        				
        				Utils.printMapOfProducts(productMap);
        				
        				// Ingests the Object tree of Products
        				ingestMapOfProducts(productMap);
    				}    	    		
    			}

    			log.info("Products ingested for Dataset [" + datasetPendingIngestionTO + "]");
    		
    			// #########################
    			// INGEST OF DATASET FILES
    			// #########################
    			log.info("Ingesting repository files for Dataset [" + datasetPendingIngestionTO + "]");
    			
    			// Repository files are ingested before browse products and pointers. The same
    			// routine serves both; the boolean selects which query is used.
    			ingestDatasetRepositoryFilesOrPointers(datasetPendingIngestionTO, false);
    		
    			log.info("Repository files ingestedfor Dataset [" + datasetPendingIngestionTO + "]");

    			// ########################
    			// INGEST OF ICONS
    			// ########################
    			//
    			// LET's first check if THIS DATASET HAS BROWSE PRODUCTS!
    			if (!datasetReader.doesFileExist(XmlIndexTag.BROWSE_INDEX)) {
    				log.info("This dataset " + datasetPendingIngestionTO + "has no BROWSE products, so skipping this step...");
    			} else {
    				log.info("Ingesting browse products for Dataset [" + datasetPendingIngestionTO + "]");
    		
    				// Extracts Table of Products from the Product Index
    				PDSIndexTable iconIndexTable = dataObjectFactory.buildIndexedProductTable(XmlIndexTag.BROWSE_INDEX,false);
    			
    				List<Element> productSet = datasetReader.productSets(XmlIndexTag.BROWSE_INDEX.getDataDirectory());    		
    				String browseImagesFolder = datasetReader.getFilePath(XmlDirectoryTag.QUICKLOOK_DIRECTORY);
    			
    				// Ingests the Table of Products for Icons
    				ingestIcons(iconIndexTable, productSet, datasetId, datasetPath, browseImagesFolder, datasetPendingIngestionTO.getRelease(), datasetPendingIngestionTO.getRevision());
    		
    				log.info("Browse products ingested for Dataset [" + datasetPendingIngestionTO + "]");
    			}

    			// #########################
    			// INGEST OF POINTERS
    			// #########################
    			log.info("Ingesting pointers for Dataset [" + datasetPendingIngestionTO + "]");
    			
    			// Pointers are queued only after browse products, through the same queue and
    			// worker tasks as repository files.
    			ingestDatasetRepositoryFilesOrPointers(datasetPendingIngestionTO, true);

    			log.info("Pointers ingested for Dataset [" + datasetPendingIngestionTO + "]");
    			
    			
    			// UPDATE DATASET VALUES
    			log.info("Updating dataset values for Dataset [" + datasetPendingIngestionTO + "]");
    		
    			// Runs last, after files, browse products and pointers have been ingested for this
    			// dataset.
    			this.ingestManagementService.doUpdateDatasetSizeValues(datasetId);
    			
    			log.info("Dataset values updated for Dataset [" + datasetPendingIngestionTO + "]");
    		
        	}
    	} catch (Exception exc) {
    		// Any exception stops the whole run, not just the current dataset: stopIngest() exits
    		// the JVM.
    		log.fatal("Exception in IngestProcess.ingest()",exc);

    		// stopIngest() never returns normally, so the final stopIngest() below only runs when
    		// the loop completes without an exception.
    		stopIngest();
    	}
    	
    	// all datasets have been ingested
    	stopIngest();
    }

    /**
     * The datasets pending ingestion (urgent or normal priority), asked of the query manager until
     * it answers: a failed call (null, or the RemoteAccessException of a query manager not found)
     * is tried again after SLEEP_QUERY_DB_INTERVAL, so the ingest keeps serving while the query
     * manager cannot be reached, until it is told to stop.
     */
    private List<DatasetPendingIngestionTO> queryDatasetsPendingIngestion(boolean urgent) throws Exception {
        List<DatasetPendingIngestionTO> datasets = null;
        while (datasets == null && !this.ingestStatus.getStopApplication()) {
            try {
                datasets = urgent ? this.ingestManagementService.queryUrgentDatasetsPendingIngestion()
                    : this.ingestManagementService.queryDatasetsPendingIngestion();
            } catch (RemoteAccessException e) {
                log.error("The query manager cannot be reached: " + e.getMessage());
            }
            if (datasets == null) {
                log.warn("The query manager did not answer; asking again in [" + SLEEP_QUERY_DB_INTERVAL + "] miliseconds...");
                Thread.sleep(SLEEP_QUERY_DB_INTERVAL);
            }
        }
        return datasets;
    }

    /**
     * Ingestion of Repository Files/Pointers of a specific Dataset
     * @param datasetPendingIngestionTO
     * @param pointerFiles
     * @throws Exception
     */
    private void ingestDatasetRepositoryFilesOrPointers(DatasetPendingIngestionTO datasetPendingIngestionTO, Boolean pointerFiles) throws Exception {

    	log.debug("Extracting ingest queue from database...");
    

    	String datasetId = datasetPendingIngestionTO.getDatasetId();
    	Integer release = datasetPendingIngestionTO.getRelease();
    	Integer revision = datasetPendingIngestionTO.getRevision();

    	List<RepositoryFilePendingIngestionTO> ingestQueueList = null;
    	Integer maximumNumberOfResults = MAXIMUM_NUMBER_OF_FILE_RESULTS;

    	// Holds the size of the previous query result. It is used to detect the same incomplete
    	// batch coming back again.
    	Integer foundElements = new Integer(0);

    	if (pointerFiles) {
    		ingestQueueList = this.ingestManagementService.queryPointersPendingIngestion(datasetId, release, revision, maximumNumberOfResults);
    	} else {
    		ingestQueueList = this.ingestManagementService.queryFilesPendingIngestion(datasetId, release, revision, maximumNumberOfResults);
    	}

    	if (ingestQueueList != null) {
    		// The first batch is queued without any size check; worker tasks are only started by
    		// the loop below.
    		this.blockingQueue.addAll(ingestQueueList);

    		log.debug("Adding [" + ingestQueueList.size() + "] files to IngestQueue...");
    		foundElements = ingestQueueList.size();
    	}



    	try {
    		while(true) {
    			// The stop flag is checked before anything else, so setting it ends this loop at
    			// the next pass, even while files are still queued.
    			if (this.ingestStatus.getStopApplication()) {
    				break;
    			}

    			if (this.ingestStatus.getIngestRunning()) {

    				// New rows are only fetched once the queue is empty, so one batch drains
    				// before the next is requested.
    				if (this.blockingQueue.isEmpty()) {
    					log.debug("No files waiting in Ingest Queue...");
    					log.debug("Waiting for [" + SLEEP_QUERY_DB_INTERVAL + "] miliseconds...");
    					// The pause gives running tasks time to finish before the database is
    					// queried again for pending entries.
    					Thread.sleep(SLEEP_QUERY_DB_INTERVAL); //Waits a defined number of mili seconds before checking again

    					try {
    						// Extracts list of files from database
    						if (pointerFiles) {
    							ingestQueueList = this.ingestManagementService.queryPointersPendingIngestion(datasetId, release, revision, maximumNumberOfResults);
    						} else {
    							ingestQueueList = this.ingestManagementService.queryFilesPendingIngestion(datasetId, release, revision, maximumNumberOfResults);
    						}

    						// An empty result means nothing is pending for this dataset, release
    						// and revision, and is the normal exit.
    						if ((ingestQueueList == null) || (ingestQueueList.size()== 0)) {
    							break;
    						}

    						// validates the number of elements retrieved are equal to the maximum number of results defined
    						if (maximumNumberOfResults.intValue() == ingestQueueList.size()) {
    							this.blockingQueue.addAll(ingestQueueList);
    						} else {
    							
    							// Stop the Ingestion of Repository Files for this Dataset
    							if (foundElements.intValue() == ingestQueueList.size()) {
    								log.warn("[" + foundElements + "] elements returned from database again? Stopping Ingestion of dataset [" +
    										datasetId + "], since those are problematic files");

    								break;
    							} else {
    								// only if less than the maximum number of results is returned, add them to the BlockingQueue
    								this.blockingQueue.addAll(ingestQueueList);
    							}

    						}

    						foundElements = ingestQueueList.size();

    					} catch (RemoteException re) {
    						 // Wraps the remote failure so ingest() treats it like any other error
    						 // and stops the run.
    						 throw new Exception(re);
    					} 
    				} else {
    					// Start to consume the ingest queue
    					log.debug("Inserting threads into the thread pool...");
    					// Tasks are added on every pass while the queue is non-empty, so the pool
    					// grows by this many tasks each SLEEP_INTERVAL.
    					for (int i=0; i<THREADS_STARTED_PER_INTERVAL; i++) {
    						execSvc.execute(new IngestRepositoryFile(this.blockingQueue));
    					}
    				}
    			} 
    	
    			log.debug("Waiting for [" + SLEEP_INTERVAL + "] miliseconds...");
    			Thread.sleep(SLEEP_INTERVAL); //Waits a defined number of mili seconds before inserting threads
    		}    
    	} catch (InterruptedException e) {
    		// An interrupt ends this dataset's file loop, and ingest() continues with the next
    		// step.
    		log.error(e);
    	}

    }

    /** 
     * Builds the final dataset path
     * @param String missionName
     * @param String datasetId
     * @return String datasetPath
     */
    private String buildDatasetPath(String missionName, String datasetId) {
    	log.debug("Into IngestProcess.buildDatasetPath(" + missionName + "," + datasetId + ")");

    	// For example, store "/pps", a mission folder "mars" and id "X" give "/pps/mars/X" on a
    	// '/' separator system.
    	String datasetPath = PRODUCT_STORE_PATH + File.separatorChar + Utils.retrieveMissionPath(missionName) + 
    	File.separatorChar + Utils.cleanDatasetCharacters(datasetId);

    	return datasetPath;
    }


    /**
     * Ingests Catalog TREE
     * @param iCatalogObject catalogObject
     * @throws Exception
     */
    private void ingestCatalogTree(iCatalogObject catalogObject) throws Exception {
    
    	log.debug("Into PSAIngestion.ingestCatalogTree()");
    	
    	IngestCatalogDetails ingestCatalogDetails = new IngestCatalogDetails(catalogObject);
    	// Catalogs have no release, so ingest() calls this only for release 1.
    	ingestCatalogDetails.execute();
    
    	log.debug("End of PSAIngestion.ingestCatalogTree()");
    }
    
    
    /**
     * Ingests MAP OF PRODUCTS
     * @param Map<String, ODLFile> productMap
     * @throws Exception 
     */
    private void ingestMapOfProducts(Map<String, ODLFile> productMap) throws Exception {
    
    	log.debug("Into PSAIngestion.ingestMapOfProducts()");
    	
    	if ((productMap != null) && (!productMap.isEmpty())) {
			log.info("About to ingest Map of [" + productMap.size() + "] products...");
			
			Set<String> keySet = productMap.keySet();
			for (String key: keySet) {
				// Products are ingested one at a time, in key-set order, on the calling thread.
				ODLFile odlFile = productMap.get(key);
				
   				IngestProductFile ingestProductDetails = new IngestProductFile(odlFile);
   					ingestProductDetails.execute();
			    
   				log.debug("Waiting for [" + SLEEP_INTERVAL + "] miliseconds...");
   				// The pause is taken after every product, so a batch of 800 adds 800 ×
   				// SLEEP_INTERVAL of waiting.
   				Thread.sleep(SLEEP_INTERVAL); //Waits a defined number of mili seconds before ingesting the next product
			}
			
			log.info("Map of products ingested.");
    	} else {
    		log.info("Empty product map");
    	}

    	log.debug("End of PSAIngestion.ingestMapOfProducts()");

    }
    
    
    /**
     * Ingests the Indexed ICON PRODUCTS
     * @param PDSIndexTable iconIndexTable
     * @param String datasetId
     * @param String datasetPath
     * @param String productBrowseImagesDirectory 
     * @throws Exception
     */
    private void ingestIcons(PDSIndexTable iconIndexTable, List<Element> productSet, String datasetId, String datasetPath, 
    		String productBrowseImagesDirectory, Integer release,Integer revision) throws Exception {

    	log.debug("Into PSAIngestion.ingestIcons()");
    	
    	IngestProductBrowseImages ingestProductBrowseImages = new IngestProductBrowseImages(iconIndexTable, productSet, datasetId, datasetPath, 
    			productBrowseImagesDirectory, release, revision);

    	//TODO add product information and download release/revison to build the E-PSA stores paths
    	ingestProductBrowseImages.execute();
    
    	log.debug("End of PSAIngestion.ingestIcons()");
    }    

    /**
     * Check if there is another Ingest Server running for the queue
     */
    private void lookForOtherIngestServers(int portNumber) {
        String priority = new String("");
        
    	// Checking if application is running...
        if (portNumber == PortBlockerThread.PORT_URGENT_PRIORITY) {
    		priority = "Urgent priority queue for ingestion";
    	} else {
    		priority = "Normal priority queue for ingestion";
    	}

        try {
            // A successful connection means another process already holds this priority's port.
            // The socket is not kept; the JVM exits right after.
            new Socket( "localhost", portNumber);
                                  
            // socket created, meaning another ingest running on the same queue!! QUIT!
            log.warn("Ingest Server already running on port " + portNumber + "; " + 
            		priority + "is still in process!!");
            log.info("Stopping logging managers");
            log.info("Stopping Ingest.");
            LogManager.shutdown();
            // Exits with status 0, so a duplicate instance is not reported as a failure.
            System.exit(0);
        } catch(Exception e) {            	
        	// socket not be able to be created, meaning no other ingest is running
        	log.debug("No Ingest Server running on the " + priority + 
        			". Therefore, proceeding to block port [" + 
        			portNumber + "] to prevent another instance at the same time for this queue.");
        	// let's block the port.
        	// we are invoking the Port Blocker thread
        	PortBlockerThread portBlockerThread = new PortBlockerThread(portNumber);
        	// Holding the port is what makes a later instance's connect succeed and exit. It lasts
        	// as long as the thread keeps the port open.
        	portBlockerThread.start();
        }
    }
    
    /**
     * Stops the ingestion in execution
     * @throws Exception 
     */
    private void stopIngest() throws Exception {
    	//Shutdown the Thread Pool. 
    	log.info("Stopping Ingest as soon as submitted tasks are executed.");
    	// shutdown() refuses new tasks but lets queued and running IngestRepositoryFile tasks
    	// finish. The loop below polls every SLEEP_INTERVAL until they do.
    	execSvc.shutdown();
    	while (true) {
    		if (!execSvc.isTerminated()) {
    			Thread.sleep(SLEEP_INTERVAL); //Waits until all submitted tasks are executed
    		} else {
    			log.info("Stopping logging managers");
    			log.info("Stopping Ingest.");
    			LogManager.shutdown();
    			// Terminates the JVM; the break after it is never reached, and callers never
    			// resume after this method.
    			System.exit(0);
    			break;
    		}
    	}
    }
}
