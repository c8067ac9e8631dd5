/*
 * Implements the ingest management service on top of a shared IngestStatus object and a remote
 * query manager. Start, stop and kill only set flags on IngestStatus and return at once. The
 * pending-ingestion queries and the size update are forwarded to the query manager obtained
 * through ServiceHelper. Memory figures, the log location and the logging level are answered from
 * the local JVM and the log4j root logger.
 */
package esac.archive.epsa.ingest.service.impl;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.epsa.ifsd.model.tranferobjects.DatasetPendingIngestionTO;
import esac.archive.epsa.ifsd.model.tranferobjects.RepositoryFilePendingIngestionTO;
import esac.archive.epsa.ingest.core.IngestStatus;
import esac.archive.epsa.ingest.helper.ServiceHelper;
import esac.archive.epsa.ingest.service.IngestManagementService;

import java.rmi.RemoteException;
import java.text.NumberFormat;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * IngestManagementService implementation.
 *
 */
public class IngestManagementServiceImpl implements IngestManagementService {

	 private Log log = LogFactory.getLog(IngestManagementServiceImpl.class);

    private static final int BYTE_TO_MEGABYTE_CONVERTION_NUMBER = 1024;

    // Used to retrieve and modify the running status
    private IngestStatus ingestStatus;

    /**
     *
     * @param inputIngestStatus
     */
    public final void setIngestStatus(final IngestStatus inputIngestStatus) {
    // Must be called before isIngestProcessRunning, startIngestProcess, stopIngestProcess or
    // killIngestProcess, because each of them dereferences ingestStatus.
    ingestStatus = inputIngestStatus;
    }

    /**
     * Default constructor.
     */
    public IngestManagementServiceImpl() {
    	log.debug("Into IngestManagementServiceImpl()");
    }

   @Override
   public final Boolean isIngestProcessRunning() throws RemoteException {
       log.debug("Into IngestManagementServiceImpl.isIngestProcessRunning()");
       return this.ingestStatus.getIngestRunning();
   }


   @Override
   public final void startIngestProcess() throws RemoteException {
       log.debug("Into IngestManagementServiceImpl.startIngestProcess()");
       log.info("Starting Ingest Process...");
       // Start and stop write Boolean.TRUE or Boolean.FALSE to the running flag that
       // isIngestProcessRunning reads back.
       this.ingestStatus.setIngestRunning(Boolean.TRUE);
   }

   @Override
   public final void stopIngestProcess() throws RemoteException {
       log.debug("Into IngestManagementServiceImpl.stopIngestProcess()");
       log.info("Stopping Ingest Process...");
       this.ingestStatus.setIngestRunning(Boolean.FALSE);
   }

   @Override
   public final void killIngestProcess() throws RemoteException {
       log.debug("Into IngestManagementServiceImpl.killIngestProcess()");
       log.info("Killing Ingest Process...");
       // Kill sets the application-stop flag and leaves the running flag as it is, unlike
       // stopIngestProcess.
       this.ingestStatus.setApplicationStop(Boolean.TRUE);
   }

   
   /**
    * Declares no exception, unlike the interface, because it reads only the local Runtime and
    * needs no ingest state.
    */
   @Override
   public final String getMemoryStatus() {

       // Get current size of heap in bytes
       final Runtime runtime = Runtime.getRuntime();
       final NumberFormat format = NumberFormat.getInstance();
       final StringBuilder stringBuilder = new StringBuilder();
       // maxMemory is the heap ceiling, totalMemory is the heap currently reserved, and freeMemory
       // is the unused part of that reservation.
       final long maxMemory = runtime.maxMemory();

       final long allocatedMemory = runtime.totalMemory();
       final long freeMemory = runtime.freeMemory();

       // Each value is divided by 1048576 (1024 times 1024) with integer division, so it is
       // truncated to whole megabytes. It is then formatted with the grouping of the default
       // locale.
       stringBuilder.append("Allocated mem: [" + format.format(allocatedMemory / 1048576) + " MB] -  ");
       stringBuilder.append("Max mem: [" + format.format(maxMemory / 1048576) + " MB] -  ");
       // Free memory counts the unused part of the reserved heap plus the room the heap can still
       // grow. With max 2048 MB, allocated 512 MB and free 100 MB this gives 100 + (2048 - 512) =
       // 1636 MB.
       stringBuilder.append("Free mem: [" + format.format((freeMemory + (maxMemory - allocatedMemory)) 
    		   										/ 1048576) + "] MB");

       return stringBuilder.toString();

   }

   @Override
   public final int getNumRequestPendingIngest() {
       log.debug("Into IngestManagementServiceImpl.getNumRequestPendingIngest()");
       // A failed count is logged and reported as 0, the same value as when nothing is pending.
       try {
           return ServiceHelper.getQueryManagerService().doCountPendingIngestProductRepositoryFiles();
       } catch (final RemoteException sde) {
    	   log.error("RemoteException in IngestManagementServiceImpl.getNumRequestPendingIngest", sde);
           return 0;
       } catch (final RemoteServiceException sde) {
    	   log.error("RemoteServiceException in IngestManagementServiceImpl.getNumRequestPendingIngest", sde);
           return 0;
       }
   }

   @Override
   public final void doUpdateDatasetSizeValues(String datasetId) throws RemoteException {
       log.debug("Into IngestManagementServiceImpl.updateDatasetSizeValues(" + datasetId + ")");
       try {
           // Errors are logged and passed on to the caller as a RemoteException.
           ServiceHelper.getQueryManagerService().doUpdateDatasetSizeValues(datasetId);
       } catch (final RemoteException sde) {
    	   log.error("RemoteException in IngestManagementServiceImpl.updateDatasetSizeValues", sde);
    	   // The original RemoteException is rethrown unchanged, while a RemoteServiceException is
    	   // wrapped with a fixed message and kept as the cause.
    	   throw sde;
       } catch (final RemoteServiceException sde) {
    	   log.error("RemoteServiceException in IngestManagementServiceImpl.updateDatasetSizeValues", sde);
    	   throw new RemoteException("Dataset size values not updated", sde);
       }       
   }

    
   @Override
   public final List<RepositoryFilePendingIngestionTO> queryFilesPendingIngestion(final String datasetId, 
                                                                                  final Integer release, 
                                                                                  final Integer revision, 
                                                                                  final Integer maxNumberOfResults) {
       
       log.debug("Into IngestManagementServiceImpl.queryFilesPendingIngestion()");
       
       List<RepositoryFilePendingIngestionTO> filesPendingIngestion = null;

       try {
           // The four filters are passed through unchanged. On either kind of failure the error is
           // logged and null is returned, so callers must handle null as well as an empty list.
           filesPendingIngestion = ServiceHelper.getQueryManagerService().doQueryPendingIngestRepositoryFiles(datasetId,
                                                                                                              release,
                                                                                                              revision,
                                                                                                              maxNumberOfResults);

           return filesPendingIngestion;

       } catch (final RemoteException sde) {
    	   log.error("RemoteException in IngestServiceImpl.queryFilesPendingIngestion", sde);
           return null;
       } catch (final RemoteServiceException sde) {
    	   log.error("RemotingException in IngestServiceImpl.queryFilesPendingIngestion", sde);
           return null;
       }
   }
   
   @Override
   public final List<RepositoryFilePendingIngestionTO> queryPointersPendingIngestion(final String datasetId, 
                                                                                  final Integer release, 
                                                                                  final Integer revision, 
                                                                                  final Integer maxNumberOfResults) {
       
       log.debug("Into IngestManagementServiceImpl.queryPointersPendingIngestion()");
       
       List<RepositoryFilePendingIngestionTO> pointersPendingIngestion = null;

       try {
           // Same contract as queryFilesPendingIngestion, but the query runs against pointer
           // files; null signals a failed query.
           pointersPendingIngestion = ServiceHelper.getQueryManagerService().doQueryPendingIngestPointerFiles(datasetId,
                                                                                                              release,
                                                                                                              revision,
                                                                                                              maxNumberOfResults);

           return pointersPendingIngestion;

       } catch (final RemoteException sde) {
    	   log.error("RemoteException in IngestServiceImpl.queryPointersPendingIngestion", sde);
           return null;
       } catch (final RemoteServiceException sde) {
    	   log.error("RemotingException in IngestServiceImpl.queryPointersPendingIngestion", sde);
           return null;
       }
   }
   
   
  @Override
  public final List<DatasetPendingIngestionTO> queryDatasetsPendingIngestion() {
      
      log.debug("Into IngestManagementServiceImpl.queryDatasetsPendingIngestion()");
      
      List<DatasetPendingIngestionTO> datasetsPendingIngestion = null;

      try {
    	  // Takes no filters and returns null rather than an empty list when the query fails.
    	  datasetsPendingIngestion = ServiceHelper.getQueryManagerService().doQueryPendingIngestDatasets();

          return datasetsPendingIngestion;

      } catch (final RemoteException sde) {
   	   log.error("RemoteException in IngestServiceImpl.queryDatasetsPendingIngestion", sde);
          return null;
      } catch (final RemoteServiceException sde) {
   	   log.error("RemotingException in IngestServiceImpl.queryDatasetsPendingIngestion", sde);
          return null;
      }
  }
  
   
   	@Override
   	public final String getLogFileLocation() {
       final Logger logger = Logger.getRootLogger();
       // Expects the root logger to have an appender named FileApp of type
       // DailyRollingFileAppender.
       final DailyRollingFileAppender fileAppender = (DailyRollingFileAppender) logger.getAppender("FileApp");
       final String file = fileAppender.getFile();
   		final String userDir = System.getProperty("user.dir");
   		final String fileSeparator = System.getProperty("file.separator");
   		// The appender's file name is prefixed with the working directory. With user.dir
   		// /opt/ingest and file logs/ingest.log, the result on a Unix-like system is
   		// /opt/ingest/logs/ingest.log.
   		return userDir+fileSeparator+file;
    }
   	
   	@Override
   	public final void doChangeLoggingLevel(String level) {
   		// Logged at info, so the request is recorded unless the current level is above info.
   		log.info("Into IngestManagementServiceImpl.doChangeLoggingLevelCommand("+level+")");
        
   		// Matching ignores case and covers only debug, info, error, fatal and warn. Any other
   		// value, including null, raises IllegalArgumentException and leaves the level unchanged.
   		if( "debug".equalsIgnoreCase(level)){
   			// Setting the root logger level affects every logger that has no level of its own.
   			Logger.getRootLogger().setLevel(Level.DEBUG);
   		}else if("info".equalsIgnoreCase(level)){
   			Logger.getRootLogger().setLevel(Level.INFO);
   		}else if("error".equalsIgnoreCase(level)){
   			Logger.getRootLogger().setLevel(Level.ERROR);
   		}else if("fatal".equalsIgnoreCase(level)){
   			Logger.getRootLogger().setLevel(Level.FATAL);
   		}else if("warn".equalsIgnoreCase(level)){
   			Logger.getRootLogger().setLevel(Level.WARN);
   		}
   		else{
   			throw new IllegalArgumentException("Logging level ["+level+"] not found!");
   		}
   	}
}
