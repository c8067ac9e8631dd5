package esac.archive.isda.ingest.core;

import esac.archive.isda.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.isda.ingest.IngestServer;
import esac.archive.isda.ingest.service.IngestManagementService;
import esac.archive.isda.ingest.util.ConfigProperties;

import java.rmi.RemoteException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;

/**
 * The <code> IngestProcess </code> uses the <code>IngestStatus</code> to check 
 * if the Application is running; if it is, 
 * it reads the files pending ingestion from the database. The Ingest uses a 
 * BlockingQueue with threads to enhance the Ingest performance. To control all stages of the execution, 
 * a thread pool executor is used.
 * 
 */

public class IngestProcess
{
	// Logging access
    private Log log = LogFactory.getLog(IngestProcess.class);
    private IngestStatus ingestStatus;
    private IngestManagementService ingestManagementService;

    /**
     * These are read and parsed when the class loads; a missing or non-numeric property throws at
     * that point and makes the class unusable.
     */
    private static final Long SLEEP_INTERVAL = Long.parseLong(ConfigProperties.getProperty("isda.ingest.sleepInterval"));
    private static final Long SLEEP_QUERY_DB_INTERVAL = Long.parseLong(ConfigProperties.getProperty("isda.ingest.sleepQueryDbInterval"));
    private static final int THREADS_STARTED_PER_INTERVAL = Integer.parseInt(ConfigProperties.getProperty("isda.ingest.threads"));
    private static final Integer MAXIMUM_NUMBER_OF_FILE_RESULTS = Integer.parseInt(ConfigProperties.getProperty("isda.ingest.maxNumberOfFilesPerQueryManagerRequest"));

    private final BlockingQueue<FilePendingIngestionTO> blockingQueue;
    private final ExecutorService execSvc;

    /**
     * Constructor Class.
     */
    public IngestProcess()
    {
		log.info("IngestProcess started...");
		ingestStatus = (IngestStatus)IngestServer.getAppContext().getBean("ingestStatus");
		// Set here because IngestStatus starts with ingestRunning false, and ingest() only
		// schedules workers while it is true.
		ingestStatus.setIngestRunning(Boolean.TRUE);
		blockingQueue = new LinkedBlockingQueue<FilePendingIngestionTO>();
		ingestManagementService = (IngestManagementService) IngestServer.getAppContext().getBean("managementService");
		execSvc = Executors.newCachedThreadPool();
    }
    
    /**
     * Method to initiate the Ingest process.
     * To read the files pending ingestion from the database, set the sleepQueryDbInterval in the configuration 
     * to achieve the desired frequency.
     *
     * @throws Exception in case that the blocking queue stops and is interrupted.
     */
	public final void ingest() throws Exception
    {
		log.debug("Into IngestProcess.ingest()");
        log.debug("Extracting ingest queue from database...");

        List<FilePendingIngestionTO> ingestQueueList = null;
        // Holds the size of the previous batch; it is used to spot the database returning the same
        // pending set again.
        Integer foundElements= new Integer(0);
        try {
            ingestQueueList =ingestManagementService.queryFilesPendingIngestion(MAXIMUM_NUMBER_OF_FILE_RESULTS);

        } catch (RemoteException re) {
            throw new Exception(re);
        }

        if(ingestQueueList!=null){
            this.blockingQueue.addAll(ingestQueueList);
            log.debug("Adding [" + ingestQueueList.size() + "] files to IngestQueue...");
            foundElements= ingestQueueList.size();
        }

        // Ingesting Files
        try
        {
	        while(!this.ingestStatus.getStopApplication())
	        {

		            if(ingestStatus.getIngestRunning())
		            {

		                if(this.blockingQueue.isEmpty())
	                    {
		                    log.debug("No files waiting in Ingest Queue...");
		                    log.debug("Waiting for [" + SLEEP_QUERY_DB_INTERVAL +
	                                "] miliseconds...");
		                    Thread.sleep(SLEEP_QUERY_DB_INTERVAL);
                            try {
                                ingestQueueList= ingestManagementService.queryFilesPendingIngestion(MAXIMUM_NUMBER_OF_FILE_RESULTS);
                                if((ingestQueueList!=null) && ingestQueueList.size()!=0){
                                    // A full batch, equal to MAXIMUM_NUMBER_OF_FILE_RESULTS, is
                                    // always queued even if its size repeats. For example, with a
                                    // maximum of 50, two batches of 50 in a row are both queued,
                                    // but two batches of 7 in a row stop the ingest.
                                    if( MAXIMUM_NUMBER_OF_FILE_RESULTS==ingestQueueList.size()){
                                        this.blockingQueue.addAll(ingestQueueList);
                                    }else if(foundElements==ingestQueueList.size()){
                                        log.info("[" + foundElements + "] elements returned from database again? Stopping Ingest, since those are problematic files");
                                        stopIngest();
                                    }else{
                                        this.blockingQueue.addAll(ingestQueueList);
                                    }
                                    foundElements=ingestQueueList.size();
                                }else{
                                    // An empty or null result means nothing is left, so the
                                    // application shuts down instead of polling again.
                                    stopIngest();
                                }
                            } catch (RemoteException re) {
                                throw new Exception(re);
                            }
		                 }
		                 else
		                  {
		                	log.debug("Inserting threads into the thread pool...");
		                    // THREADS_STARTED_PER_INTERVAL tasks are added on every pass while the
		                    // queue is non-empty, whatever the number of queued entries; a task
		                    // that finds the queue already emptied ends without work.
		                    for(int i = 0; i < THREADS_STARTED_PER_INTERVAL; i++)
		                    {
		                    	execSvc.execute(new IngestFile(blockingQueue));
		                    }
		                  }
		            }

		        log.debug("Waiting for [" + SLEEP_INTERVAL +
		                    "] miliseconds...");
		        Thread.sleep(SLEEP_INTERVAL);
	         }
        }
        catch(InterruptedException e)
        {
        	log.error(e);
        }

    	stopIngest();

    }

	/**
	 * Never returns normally: it waits for the submitted tasks to finish and then exits the JVM.
	 */
	private void stopIngest() throws Exception {
        log.info("Stopping Ingest as soon as submitted tasks are executed.");
        this.execSvc.shutdown();

        while (true) {
            if (this.execSvc.isTerminated()) {
                log.info("Stopping logging managers");
                log.info("Stopping Ingest.");

                LogManager.shutdown();
                System.exit(0);
            }
            Thread.sleep(SLEEP_INTERVAL);
        }
	}

}
