package esac.archive.pla.ingest.core;

import esac.archive.pla.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.pla.ingest.IngestServer;
import esac.archive.pla.ingest.service.IngestService;
import esac.archive.pla.ingest.service.util.FileSelectionFilter;
import esac.archive.pla.ingest.util.ConfigProperties;

import java.rmi.RemoteException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Main process that performs different checks on the ingest queue, starts
 * ingest processes (concurrently); controls when to stop process and handles
 * re-starting ingest.
 */
public class IngestProcess {

	private Log log = LogFactory.getLog(IngestProcess.class);
	private IngestStatus ingestStatus;
	private IngestService ingestService;
	
	/*
	 * Time (in milliseconds) between every execution of the ThreadPoolExecutor.
	 */	
	private static final Long SLEEP_INTERVAL = 
        Long.parseLong(ConfigProperties.getProperty("planck.ingest.sleepInterval"));

	/*
	 * Time (in milliseconds) between every query to the database to retrieve
	 * new entries to be ingested.
	 */
	private static final Long SLEEP_QUERY_DB_INTERVAL = 
	    Long.parseLong(ConfigProperties.getProperty("planck.ingest.sleepQueryDbInterval"));
	
	/*
	 * Number of threads to be started per interval.
	 */
	private static final int THREADS_STARTED_PER_INTERVAL = 
	    Integer.parseInt(ConfigProperties.getProperty("planck.ingest.threads"));
	
	private static final Integer MAXIMUM_NUMBER_OF_FILE_RESULTS = 
	    Integer.parseInt(ConfigProperties.getProperty("planck.ingest.maxNumberOfFilesPerQueryManagerRequest"));
	
	/*
	 * Structure containing all the files waiting to be ingested.
	 */	
	private final BlockingQueue<FilePendingIngestionTO> blockingQueue;
	private final ExecutorService execSvc;

	  /**
	   * Constructor.
	   */
	public IngestProcess() {
		log.info("IngestProcess started...");
		// The status bean is shared through the application context, so other components can set
		// the stop flag that the main loop reads.
		ingestStatus = (IngestStatus) 
			IngestServer.getAppContext().getBean("ingestStatus");
		ingestStatus.setIngestRunning(Boolean.TRUE);
		blockingQueue = new LinkedBlockingQueue<FilePendingIngestionTO>();
		ingestService = (IngestService) IngestServer.getAppContext().
			getBean("ingestService");
		execSvc = Executors.newCachedThreadPool();
	}

	 /**
	  * Main method of the class. Queries the database for files that need to be
     * ingested and ingests them in parallel until a stop condition occurs.
     * 
	  * @throws Exception
	  */
	public final void ingest() throws Exception {
			
		log.debug("Into IngestProcess.ingest()");		
		log.debug("Extracting ingest queue from database...");
		
		FileSelectionFilter fileSelectionFilter = createSelectionFilter();
		
		List<FilePendingIngestionTO> ingestQueueList = null;
		// Holds the size of the last batch, so a repeat of the same short batch can be spotted.
		Integer foundElements = new Integer(0);
		
		// Query first time.
		try {
			ingestQueueList = 
				ingestService.queryFilesPendingIngestion(fileSelectionFilter, 
						MAXIMUM_NUMBER_OF_FILE_RESULTS);
		}
		catch (RemoteException re) {
			log.error(re);
			throw new Exception(re);
		}
		
		// Insert into ingestQueue.
		if (ingestQueueList != null) {
			// The first batch is queued whatever its size; the repeat check only applies to later
			// queries.
			blockingQueue.addAll (ingestQueueList);
			log.debug("Adding [" + ingestQueueList.size() + "] " +
					"files to IngestQueue...");
			foundElements = ingestQueueList.size();
		}
		
		try {
		// While it is not stopped...
			while (!ingestStatus.getStopApplication()) {

				// When ingest is not running the loop only sleeps, polling the stop flag each
				// SLEEP_INTERVAL.
				if (ingestStatus.getIngestRunning()) {
					// Exit condition for non-finding any file to be ingested.
					if (blockingQueue.isEmpty()) {
						log.debug("No files waiting in Ingest Queue...");
						log.debug("Waiting for [" + SLEEP_QUERY_DB_INTERVAL + 
								"] miliseconds...");
						
						Thread.sleep(SLEEP_QUERY_DB_INTERVAL);
						
						try {
							ingestQueueList = 
								ingestService.queryFilesPendingIngestion(
										fileSelectionFilter, 
										MAXIMUM_NUMBER_OF_FILE_RESULTS);
							
							if (ingestQueueList == null || 
									ingestQueueList.size() == 0) {
								// An empty or null result ends the run: stopIngest never returns,
								// because it exits the JVM.
								stopIngest();
							}
							else {
								// A full batch means more rows may be waiting, so it is always
								// queued; this check runs before the repeat check so that two full
								// batches in a row are never taken as a failure.
								if (MAXIMUM_NUMBER_OF_FILE_RESULTS == 
										ingestQueueList.size()) { 
									// If as many elements were found as
									// expected.
									blockingQueue.addAll (ingestQueueList);
								}
								else if (foundElements == 
										ingestQueueList.size()) {
									// If database returned the same number
									// of previous elements and it is not the
									// maximum expected, 
									// then a process failed. 
									// Stop.
									log.info("[" + foundElements + "]" +
											" elements returned from " +
											"database again? " +
											"Stopping Ingest, " +
											"since these are problematic " +
											"files");
									stopIngest();
								}
								else {
									blockingQueue.addAll (ingestQueueList);
								}
								
								foundElements = ingestQueueList.size();
							}
						}
						catch (RemoteException re) {
							log.error(re);
							throw new Exception(re);
						}
					}
					else {
						log.debug("Inserting threads into the thread pool...");
						
						// Each pass adds this many more tasks on top of those still running, and
						// the cached pool bounds nothing, so the live thread count can keep
						// growing while the queue stays non-empty.
						for (int i = 0; i< THREADS_STARTED_PER_INTERVAL; 
							i++) {
							execSvc.execute(new IngestFile(blockingQueue));  	
						}
					}
				}
		    	
				log.debug("Waiting for [" + SLEEP_INTERVAL + 
		    			"] miliseconds...");
				Thread.sleep(SLEEP_INTERVAL);
			}
		} catch (InterruptedException e) {
			log.error(e);
		}
	    
		// Also reached after an interrupt or once the stop flag is set; it waits for the submitted
		// tasks and then exits, so ingest never returns normally.
		stopIngest();
	}
	
	/**
	 * Shutdown thread pool and stops execution. 
	 * It start firings a shutdown signal; when all submitted tasks have 
     * finished execution then calls System.exit(0).
	 * 
	 * @throws Exception
	 */
	private void stopIngest() throws Exception {
		log.info("Stopping Ingest as soon as submitted tasks are executed.");
		execSvc.shutdown();
		
		// Polls every SLEEP_INTERVAL milliseconds until the pool has terminated, then calls
		// System.exit(0); the loop only ends by exiting the process.
		while(true) {
			if (execSvc.isTerminated()) {
				log.info("Stopping Ingest.");
				System.exit(0);
			}
			else {
				Thread.sleep(SLEEP_INTERVAL);
			}
		}
	}
	
	/**
	 * Creates the selection filter to be used to query the files pending
     * ingestion.
	 * 
	 * @return The selection filter created.
	 */
	private FileSelectionFilter createSelectionFilter() {
		
		// A filter type stays at its default unless its property is exactly "false"; a missing
		// property or any other value leaves it as it is.
		FileSelectionFilter fileSelectionFilter = new FileSelectionFilter();
		
		// TODO - How to set only a part of these filters?
		
		if ("false".equals(ConfigProperties.getProperty("ingest.map"))) {
			fileSelectionFilter.setMapSelected (Boolean.FALSE);
		}
		if ("false".equals(ConfigProperties.getProperty("ingest.document"))) {
			fileSelectionFilter.setDocumentSelected (Boolean.FALSE);
		}
		if ("false".equals(ConfigProperties.getProperty("ingest.misc"))) {
			fileSelectionFilter.setMiscSelected (Boolean.FALSE);
		}
		if ("false".equals(ConfigProperties.getProperty("ingest.image"))) {
			fileSelectionFilter.setImageSelected (Boolean.FALSE);
		}
		if ("false".equals(ConfigProperties.getProperty("ingest.note"))) {
			fileSelectionFilter.setNoteSelected (Boolean.FALSE);
		}
		if ("false".equals(ConfigProperties.getProperty("ingest.catDoc"))) {
			fileSelectionFilter.setCatDocSelected (Boolean.FALSE);
		}

		return fileSelectionFilter;
	}
}
