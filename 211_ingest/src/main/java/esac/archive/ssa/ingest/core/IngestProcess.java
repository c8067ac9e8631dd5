/*
 * Runs the ingest loop for the server. It reads timing, thread-count and batch-size settings once
 * at class load. It fetches batches of pending-file records from the management service, using a
 * filter built from config flags, and puts them on a queue drained by IngestFile tasks in a cached
 * thread pool. On each pass, while no stop is requested and ingest is running, it either submits
 * tasks or, once the queue is empty, waits and queries again. Every exit goes through stopIngest,
 * which waits for submitted tasks and ends the JVM.
 */
package esac.archive.ssa.ingest.core;

import esac.archive.ssa.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.ssa.ingest.IngestServer;
import esac.archive.ssa.ingest.service.IngestManagementService;
import esac.archive.ssa.ingest.service.util.FileSelectionFilter;
import esac.archive.ssa.ingest.util.ConfigProperties;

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
 * Uses an IngestStatus java object to control the variables of
 * the application (if it is running or it is the application stopped). In
 * addition, controls the different threads that ingest file from the database
 * using the ThreadPool pattern
 *
 */
public class IngestProcess {

    /**
     * Logging mechanism
     */
    private Log log = LogFactory.getLog(IngestProcess.class);
    
    /**
     * Bean from the Spring context; the loop re-reads its stop and running flags on every pass,
     * and the constructor sets running to TRUE.
     */
    private IngestStatus ingestStatus;
    
    private IngestManagementService ingestManagementService;

    /**
     * Data from the config file
     */
    private static final Long SLEEP_INTERVAL;
    /**
     * Both intervals are milliseconds passed to Thread.sleep; a property that doesn't parse as a
     * number throws NumberFormatException during class initialization, so the class fails to load.
     */
    private static final Long SLEEP_QUERY_DB_INTERVAL;
    /**
     * The number of tasks submitted per pass, not a cap on pool threads.
     */
    private static final Integer THREADS_STARTED_PER_INTERVAL;
    /**
     * The batch limit sent with every query; a batch of exactly this size is taken as a sign that
     * more files remain.
     */
    private static final Integer MAXIMUM_NUMBER_OF_FILE_RESULTS;

    /**
     * Unbounded queue shared with every IngestFile task; only this class adds entries and only the
     * tasks remove them.
     */
    private final BlockingQueue<FilePendingIngestionTO> blockingQueue;
    
    /**
     * A cached pool creates threads on demand, so tasks still running from earlier passes add to
     * the number of live threads.
     */
    private final ExecutorService execSvc;
    
    static{
    	SLEEP_INTERVAL = new Long(ConfigProperties.getProperty("soho.ingest.sleepInterval"));
    	SLEEP_QUERY_DB_INTERVAL = new Long(ConfigProperties.getProperty("soho.ingest.sleepQueryDbInterval"));
    	THREADS_STARTED_PER_INTERVAL = new Integer(ConfigProperties.getProperty("soho.ingest.threads"));
    	MAXIMUM_NUMBER_OF_FILE_RESULTS = new Integer(ConfigProperties.getProperty("soho.ingest.maxNumberOfFilesPerQueryManagerRequest"));
    }

    /**
     * Marks the ingest as running and prepares the queue, the management
     * service and the thread pool.
     */
    public IngestProcess() {

        log.info("IngestProcess started...");
        
        // Needs IngestServer's context to be loaded already, or getAppContext returns null and
        // this throws.
        ingestStatus = (IngestStatus) IngestServer.getAppContext().getBean("ingestStatus");
        ingestStatus.setIngestRunning(Boolean.TRUE);
        
        blockingQueue = new LinkedBlockingQueue<FilePendingIngestionTO>();
        
        ingestManagementService = (IngestManagementService) IngestServer.getAppContext().getBean("managementService");

        execSvc = Executors.newCachedThreadPool();
    }

    
    /**
     * Controls the ingestion of the files in the database. This function
     * retrieves some files from the database server, put them into a list and
     * provides launchs as much threads as defined in the config file. Wait if
     * all the threads are busy in an specified period of time. Do this
     * continuosly till the list is empty. Then retrieve from database the list
     * of files again. If files if the list is not null empty the queue, and if
     * it is empty finish the application.
     * 
     * @throws Exception
     */
    public final void ingest() throws Exception {

        log.debug("Into IngestProcess.ingest()");

        List<FilePendingIngestionTO> ingestQueueList;
        
        log.debug("Extracting ingest queue from database...");

        // Built once and reused for every query in the loop.
        FileSelectionFilter fileSelectionFilter = createSelectionFilter();
    
        ingestQueueList = null;
        // Holds the size of the last batch, for the repeat check below; it stays 0 if the first
        // query returns null.
        Integer foundElements = new Integer(0);
        try{
        	ingestQueueList = ingestManagementService.queryFilesPendingIngestion( fileSelectionFilter, MAXIMUM_NUMBER_OF_FILE_RESULTS );
        }catch(RemoteException re){
        	// Wrapped so it leaves ingest; IngestServer's catch logs it as fatal.
        	throw new Exception(re);
        }

        // A null result is treated as no files; the loop then goes straight to the
        // wait-and-requery branch.
        if ( ingestQueueList != null ) {
        	this.blockingQueue.addAll( ingestQueueList );
            log.debug("Adding [" + ingestQueueList.size() + "] files to IngestQueue...");
            foundElements = ingestQueueList.size();
        }

        try {
        	
            while ( ingestStatus.getStopApplication() == false ) {
            	
                // When ingest is not running, the pass does no work but still sleeps
                // SLEEP_INTERVAL before the stop flag is checked again.
                if ( ingestStatus.getIngestRunning() == true ) {
                    
                    if ( this.blockingQueue.isEmpty() == false ) {
                    	
                        log.debug("Inserting threads into the thread pool...");
                        
                        // Each pass submits THREADS_STARTED_PER_INTERVAL tasks, each taking one
                        // file; when the queue holds fewer, the spare tasks end without one.
                        for ( int i = 0; i < THREADS_STARTED_PER_INTERVAL; ++i ) {
                        	// Tasks run in the background, so a queue of N files with T tasks per
                        	// pass needs at least ceil(N/T) passes, e.g. 25 files with 10 per pass
                        	// take 3 passes, and in the last one 5 tasks find nothing.
                        	this.execSvc.execute( new IngestFile( this.blockingQueue ) );
                        }
                        
                    } else {
                    	
                        log.debug("No files waiting in Ingest Queue...");
                        log.debug("Waiting for [" + SLEEP_QUERY_DB_INTERVAL + "] miliseconds...");
                        // The queue can be empty while tasks are still ingesting; this wait comes
                        // before asking the database again.
                        Thread.sleep( SLEEP_QUERY_DB_INTERVAL );

                        try {
                        	
                        	ingestQueueList = ingestManagementService.queryFilesPendingIngestion(fileSelectionFilter,MAXIMUM_NUMBER_OF_FILE_RESULTS);
                        	if ( ingestQueueList != null && ingestQueueList.size() != 0 ){
                        		
                        		// Integer compared with int unboxes, so this compares values. A
                        		// full batch is always queued. A partial batch with the same size
                        		// as the previous one is taken as the same files coming back and
                        		// stops the ingest. Only counts are compared, e.g. with a limit of
                        		// 100, a previous batch of 7 and a new batch of 7 stop the ingest,
                        		// while a new batch of 5 is queued.
                        		if ( MAXIMUM_NUMBER_OF_FILE_RESULTS == ingestQueueList.size() ){
                        			this.blockingQueue.addAll( ingestQueueList );
                        		}else if ( foundElements == ingestQueueList.size() ){
                        			log.info("[" + foundElements + "] elements returned from database again? Stopping Ingest, since those are problematic files");
                                	// stopIngest never returns, because it ends in System.exit.
                                	stopIngest();
                        		}else{
                        			
                        			this.blockingQueue.addAll( ingestQueueList );
                        		}
                        		// Kept for the repeat check on the next query.
                        		foundElements = ingestQueueList.size();
                        		
                        	}else{
                        	
                            	// A null or empty result means nothing is left to ingest, so the
                            	// application ends.
                            	stopIngest();
                            }
                        	
                        }catch(RemoteException re){
                        	throw new Exception(re);
                        }
                    }
                    
                }
                log.debug("Waiting for [" + SLEEP_INTERVAL + "] miliseconds...");
                Thread.sleep( SLEEP_INTERVAL );
            } // end while

        } catch (InterruptedException inte) {
            // An interrupt during any sleep ends the loop and falls through to stopIngest.
            log.error( inte );
        }

        // Reached when the stop flag is set.
        stopIngest();

    }

    /**
     * No new tasks are accepted, but tasks already queued still run. The method never returns: it
     * polls every SLEEP_INTERVAL and calls System.exit(0) once all tasks have finished.
     */
    private void stopIngest() throws Exception {
        log.info("Stopping Ingest as soon as submitted tasks are executed.");
        
        // Without shutdown, isTerminated would never become true and the wait below would never
        // end.
        this.execSvc.shutdown();

        while( true ){
        	if ( this.execSvc.isTerminated() ){
        		log.info("Stopping logging managers");
                log.info("Stopping Ingest.");
                LogManager.shutdown();
                // Exit status is 0 in every stop case, including a stop after the problem-file
                // check.
                System.exit(0);
        	}else{
        		Thread.sleep(SLEEP_INTERVAL);
        	}
        }
    }
    
    /**
     * Each flag is cleared only when its property equals exactly "false"; a missing property,
     * "False" or any other value leaves the filter's own default in place.
     */
    private FileSelectionFilter createSelectionFilter() {

        FileSelectionFilter fileSelectionFilter = new FileSelectionFilter();

        if ( "false".equals( ConfigProperties.getProperty("ingest.cds") ) ) {
        	fileSelectionFilter.setCdsSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.virgo") ) ) {
        	fileSelectionFilter.setVirgoSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.telemetry") ) ) {
        	fileSelectionFilter.setTelemetrySelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.ancillary") ) ) {
        	fileSelectionFilter.setAncillarySelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.fulldisksolarimageall") ) ) {
        	fileSelectionFilter.setFullDiskSolarImageAllSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.fulldisksolarimageeit") ) ) {
        	fileSelectionFilter.setFullDiskSolarImageEitSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.fulldisksolarimagemdi") ) ) {
        	fileSelectionFilter.setFullDiskSolarImageMdiSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.fulldisksolarimageswap") ) ) {
        	fileSelectionFilter.setFullDiskSolarImageSwapSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.coronalimage") ) ) {
        	fileSelectionFilter.setCoronalImageSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.summary") ) ) {
        	fileSelectionFilter.setSummarySelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.synoptic") ) ) {
        	fileSelectionFilter.setSynopticSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.calibration") ) ) {
        	fileSelectionFilter.setCalibrationSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.planning") ) ) {
        	fileSelectionFilter.setPlanningSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.bibliographical") ) ) {
        	fileSelectionFilter.setBibliographicalSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.celias") ) ) {
        	fileSelectionFilter.setCeliasSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.costep") ) ) {
        	fileSelectionFilter.setCostepSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.eit") ) ) {
        	fileSelectionFilter.setEitSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.erne") ) ) {
        	fileSelectionFilter.setErneSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.golf") ) ) {
        	fileSelectionFilter.setGolfSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.lasco") ) ) {
        	fileSelectionFilter.setLascoSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.mdi") ) ) {
        	fileSelectionFilter.setMdiSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.sumer") ) ) {
        	fileSelectionFilter.setSumerSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.swan") ) ) {
        	fileSelectionFilter.setSwanSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.swap") ) ) {
        	fileSelectionFilter.setSwapSelected(Boolean.FALSE);
        }
        if ( "false".equals( ConfigProperties.getProperty("ingest.uvcs") ) ) {
        	fileSelectionFilter.setUvcsSelected(Boolean.FALSE);
        }
        
        return fileSelectionFilter;
    }
}
