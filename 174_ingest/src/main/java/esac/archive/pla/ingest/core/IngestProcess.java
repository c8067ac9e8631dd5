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
 * This class is the one that processes the ingest queue and a number of threads that are contantly
 * ingesting files are spawned.<br>
 * 
 *
 */
public class IngestProcess {
	private Log log = LogFactory.getLog(IngestProcess.class);	
	private IngestStatus ingestStatus;
	private IngestService ingestService;
	/**
	 * These values are read once when the class loads; a missing or non-numeric property fails
	 * class initialisation with NumberFormatException.
	 */
	private static final Long SLEEP_INTERVAL 						= Long.parseLong(ConfigProperties.getProperty("planck.ingest.sleepInterval"));
	private static final Long SLEEP_QUERY_DB_INTERVAL 				= Long.parseLong(ConfigProperties.getProperty("planck.ingest.sleepQueryDbInterval"));
	private static final int THREADS_STARTED_PER_INTERVAL			= Integer.parseInt(ConfigProperties.getProperty("planck.ingest.threads"));
	private static final Integer MAXIMUM_NUMBER_OF_FILE_RESULTS		= Integer.parseInt(ConfigProperties.getProperty("planck.ingest.maxNumberOfFilesPerQueryManagerRequest"));
	private final BlockingQueue<FilePendingIngestionTO> blockingQueue;
	private final ExecutorService execSvc;
	
	/**
	 * Constructor
	 */
	public IngestProcess(){
		log.info("IngestProcess started...");

		// Requires IngestServer to have built the Spring context first, otherwise getAppContext
		// returns null and this line throws.
		this.ingestStatus = (IngestStatus) IngestServer.getAppContext().getBean("ingestStatus");
		this.ingestStatus.setIngestRunning(true);
		this.blockingQueue = new LinkedBlockingQueue<FilePendingIngestionTO>();
		this.ingestService = (IngestService) IngestServer.getAppContext().getBean("ingestService");
		// The cached pool has no thread limit; the number of workers grows with the tasks
		// submitted and still running.
		this.execSvc = Executors.newCachedThreadPool();
	}
	
	/**
	 * Main method that initiates the ingest process. Looks for items to be ingested waiting in 
	 * the database as newly found files, and then parses them, defines threads to insert contents 
	 * in the transfer objects, and the proceeds to the ingestion phase in the QueryManager of the 
	 * PLA services.
	 * 
	 * @throws Exception
	 */
	public final void ingest() throws Exception{
		log.debug("Into IngestProcess.ingest()");
		
		//Variable declaration
		List<FilePendingIngestionTO> ingestQueueList = null;
		// Holds the size of the previous non-empty result, so a repeated batch of the same size
		// can be detected below.
		Integer foundElements = new Integer(0);
		
		//Step 1: Extracting ingest queue from the database
		log.debug("Extracting ingest queue from database...");
		FileSelectionFilter fileSelectionFilter = this.createSelectionFilter();		
		try{
			ingestQueueList = this.ingestService.queryFilesPendingIngestion(fileSelectionFilter, MAXIMUM_NUMBER_OF_FILE_RESULTS);
		}
		catch(RemoteException re){
			log.error(re);
			throw new Exception(re);
		}
		// A null result leaves the queue empty, so the loop's first pass sleeps and queries again.
		if(ingestQueueList != null){
			this.blockingQueue.addAll(ingestQueueList);
			log.debug("Adding [" + ingestQueueList.size() + "] files to IngestQueue...");
			foundElements = ingestQueueList.size();		
		}
		
		//Step 2: Main loop that processes the ingest items
		try{
			// The loop only ends through the stop flag, an interrupt, or stopIngest calling
			// System.exit.
			while(ingestStatus.getStopApplication() == false){
				if(ingestStatus.getIngestRunning()){
					//Step 2.A: Processing the ingestQueue			
					if (this.blockingQueue.isEmpty()){
						//A.1) If no items are waiting in the queue, sleep for some time and query the database again
						log.debug("No files waiting in Ingest Queue...");
						log.debug("Waiting for [" + SLEEP_QUERY_DB_INTERVAL + "] miliseconds...");
						// Between database polls the loop sleeps SLEEP_QUERY_DB_INTERVAL, then
						// SLEEP_INTERVAL again at the end of the pass.
						Thread.sleep(SLEEP_QUERY_DB_INTERVAL);
						//A.2) Processing the results from a new request
						try{
							//A.5) Lets take the files from the QueryManagerService
							ingestQueueList = this.ingestService.queryFilesPendingIngestion(fileSelectionFilter, MAXIMUM_NUMBER_OF_FILE_RESULTS);
							if((ingestQueueList != null) && (ingestQueueList.size()!= 0)){						
								//A.5.1) Check for stale element retries
								if(MAXIMUM_NUMBER_OF_FILE_RESULTS == ingestQueueList.size()) {					
									// A full page always re-queues, even if it matches the last
									// size, since more pending files may lie beyond the page.
									this.blockingQueue.addAll(ingestQueueList);
								}
								//A.6.1) If the list is smaller than the maximum, check if the result is the same as the last time the DB was requested
								//if it is, than problem elements are in the queue, so the application should stop.
								else if(foundElements == ingestQueueList.size()){
									// A partial page of the same size as the last result is taken
									// to be the same unprocessable files. For example, 7 files
									// returned twice in a row with a maximum of 50 stops the
									// ingest.
									log.info("[" + foundElements + "] elements returned from database again? Stopping Ingest, since these are problematic files");
									this.stopIngest();
								}
								//A.7.1) For cases when the QueryManager service return is smaller than the maximum, and it is not the same
								//as the previous query, add those files to the ingestQueue
								else{					
									// A partial page whose size differs from the previous one is
									// re-queued.
									this.blockingQueue.addAll(ingestQueueList);
								}
								//Now lets update this variable to check if a new request is the same as this last result							
								foundElements = ingestQueueList.size();						
							}
							//A.8) Means that the query manager did not return anymore files
							else{
								//A.8.1) Then all files in the database have been checked and ingested
								this.stopIngest();
							}
						}
						catch(RemoteException re){
							log.error(re);
							throw new Exception(re);
						}					
					}
					else{
						//B) Updating Threads and sending them to the ThreadPool 
						//B.1) This loop controls that this operation is only done X number of times every interval.
						log.debug("Inserting threads into the thread pool...");
						// Submits THREADS_STARTED_PER_INTERVAL new IngestFile tasks on every pass
						// while the queue is non-empty. Tasks accumulate when they run longer than
						// SLEEP_INTERVAL.
						for(int i=0;i<THREADS_STARTED_PER_INTERVAL;i++){						
							this.execSvc.execute(new IngestFile(blockingQueue));
						}					
					}
				}
				//C) Sleep this method for a configurable time.
				log.debug("Waiting for [" + SLEEP_INTERVAL + "] miliseconds...");
				// Runs even when the ingest is paused, so a paused loop polls the stop flag every
				// SLEEP_INTERVAL.
				Thread.sleep(SLEEP_INTERVAL);
			}
		}
		catch(InterruptedException e){
			log.error(e);
		}
		//stop the method and ingest application if stop signal arrives
		this.stopIngest();
	}
	
	/**
	 * Used by the ended IngestProcess, that sends the threads in the cachedThreadPool to stop as soon as they
	 * finish their work in the queue, and then exits the application.
	 * @throws Exception 
	 */
	private void stopIngest() throws Exception
	{		
		//Will wait while all submited tasks are executed and then terminate
		log.info("Stopping Ingest as soon as submitted tasks are executed.");
		// No new tasks are accepted after this call. Tasks already submitted keep running until
		// they drain the queue.
		execSvc.shutdown(); //allows all submitted tasks to be executed
		boolean terminated = false;
		while(!terminated)
		{
			// Polls instead of awaitTermination. The method never returns normally, because it
			// either exits the JVM or keeps sleeping.
			if (execSvc.isTerminated())
			{				
				log.info("Stopping Ingest.");
				// Terminates the JVM from inside ingest(), so code after the call in the main loop
				// does not run.
				System.exit(0); //stops the application.
			}
			else
			{
				//wait 
				Thread.sleep(SLEEP_INTERVAL);
			}
		}
	}
	
	
	
	/**
	 * Builds the file selection filter. Only the exact value "false" clears a type; a missing
	 * property or any other value keeps the filter's default.
	 */
	private FileSelectionFilter createSelectionFilter()
	{
		FileSelectionFilter fileSelectionFilter = new FileSelectionFilter();
		
		//Sets the selection of a map file in the filter
		if("false".equals(ConfigProperties.getProperty("ingest.map")))
		{
			fileSelectionFilter.setMapSelected(Boolean.FALSE);
		}
		
		//Sets the selection of a documentation file in the filter
		if("false".equals(ConfigProperties.getProperty("ingest.document")))
		{
			fileSelectionFilter.setDocumentSelected(Boolean.FALSE);
		}
		
		//Sets the selection of a log, sql or printer file in the filter
		if("false".equals(ConfigProperties.getProperty("ingest.misc")))
		{
			fileSelectionFilter.setMiscSelected(Boolean.FALSE);
		}
		
		//Sets the selection of an image file in the filter
		if("false".equals(ConfigProperties.getProperty("ingest.image")))
		{
			fileSelectionFilter.setImageSelected(Boolean.FALSE);
		}
		
		return fileSelectionFilter;
	}
	
}
