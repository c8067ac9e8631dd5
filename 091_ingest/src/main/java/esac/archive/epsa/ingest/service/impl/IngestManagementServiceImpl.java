/*
 * Serves remote management calls for the ingest process. Start, stop and kill only set flags on
 * the IngestStatus object injected through setIngestStatus. The count, query and dataset-size
 * calls fetch the query manager service from ServiceHelper on each call and forward their
 * arguments unchanged. Memory status, log file location and log level are handled locally, using
 * the JVM runtime and the log4j root logger. setIngestStatus must run before any flag method is
 * used.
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
 * Delegates flag changes to IngestStatus and queries to the query manager service. Remote failures
 * of the queries are logged and swallowed, so callers get 0 or null instead of an exception; a
 * failed dataset size update is passed on as a RemoteException.
 */
public class IngestManagementServiceImpl implements IngestManagementService {

	private Log log = LogFactory.getLog(IngestManagementServiceImpl.class);
	
	/**
	 *  Conversion factor 1024, applied twice to convert bytes to megabytes
	 */
	private static final int BYTE_TO_MEGABYTE_CONVERTION_NUMBER = 1024;

	/**
	 * Starts as null and is set only by setIngestStatus, so calling a flag method before injection
	 * throws NullPointerException.
	 */
	private IngestStatus ingestStatus;

	public final void setIngestStatus(IngestStatus inputIngestStatus) {
		ingestStatus = inputIngestStatus;
	}
	
	public IngestManagementServiceImpl() {
		super();
		log.debug("Into IngestManagementServiceImpl()");
	}
	
	@Override
	public final Boolean isIngestProcessRunning() throws RemoteException {
		log.debug("Into IngestManagementServiceImpl.isIngestProcessRunning()");
		return ingestStatus.getIngestRunning();
	}
	
	@Override
	public final void startIngestProcess() throws RemoteException {
		log.debug("Into IngestManagementServiceImpl.startIngestProcess()");
		log.info("Starting Ingest Process...");
		ingestStatus.setIngestRunning(Boolean.TRUE);
	}

	@Override
	public final void stopIngestProcess() throws RemoteException {
		log.debug("Into IngestManagementServiceImpl.stopIngestProcess()");
		log.info("Stopping Ingest Process...");
		ingestStatus.setIngestRunning(Boolean.FALSE);
	}
	
	@Override
	public final void killIngestProcess() throws RemoteException {
		log.debug("Into IngestManagementServiceImpl.killIngestProcess()");
		log.info("Killing Ingest Process...");
		// Sets the application-stop flag and leaves the running flag as it is; nothing in this
		// method ends the JVM itself.
		ingestStatus.setApplicationStop(Boolean.TRUE);
	}

	@Override
	public final String getMemoryStatus() {
        Runtime runtime = Runtime.getRuntime();
        NumberFormat format = NumberFormat.getInstance();
        StringBuilder stringBuilder = new StringBuilder();
        // maxMemory is the heap ceiling the JVM may grow to, totalMemory is the heap reserved now,
        // and freeMemory is the unused part of that reserve.
        long maxMemory = runtime.maxMemory();
        long allocatedMemory = runtime.totalMemory();
        long freeMemory = runtime.freeMemory();

        // Dividing twice by 1024 with long arithmetic truncates, so 268435456 bytes shows as 256
        // MB and 1572863 bytes shows as 1 MB.
        stringBuilder.append("Allocated mem: [" + format.format(allocatedMemory / BYTE_TO_MEGABYTE_CONVERTION_NUMBER / BYTE_TO_MEGABYTE_CONVERTION_NUMBER) + " MB] -  ");
        stringBuilder.append("Max mem: [" + format.format(maxMemory / BYTE_TO_MEGABYTE_CONVERTION_NUMBER / BYTE_TO_MEGABYTE_CONVERTION_NUMBER) + " MB] -  ");
        // Free memory adds the unused part of the reserved heap to the heap not yet reserved. For
        // example, a max of 1024 MB, 256 MB allocated and 56 MB free gives 56 + (1024 - 256) = 824
        // MB.
        stringBuilder.append("Free mem: [" + format.format((freeMemory + (maxMemory - allocatedMemory)) / BYTE_TO_MEGABYTE_CONVERTION_NUMBER / BYTE_TO_MEGABYTE_CONVERTION_NUMBER) +  "] MB");
        
        return stringBuilder.toString();
	}
	
	@Override
	public final int getNumRequestPendingIngest() {
		log.debug("Into IngestManagementServiceImpl.getNumRequestPendingIngest()");

		try {
			// The remote count is returned directly. Either failure type falls through to the 0
			// below, so callers cannot tell a failed call from an empty backlog.
			return ServiceHelper.getQueryManagerService().doCountPendingIngestProductRepositoryFiles();
		} 
		catch (RemoteException sde) {
			log.error("RemoteException in IngestManagementServiceImpl.getNumRequestPendingIngest", sde);			
		}
		catch (RemoteServiceException sde) {
			log.error("RemoteServiceException in IngestManagementServiceImpl.getNumRequestPendingIngest", sde);			
		}
		
		// in case of server failure, report no pending requests
		return 0;
	}
	
	@Override
	public final void doUpdateDatasetSizeValues(String datasetId) throws RemoteException {
		log.debug("Into IngestManagementServiceImpl.updateDatasetSizeValues(" + datasetId +")");

		try {
			ServiceHelper.getQueryManagerService().doUpdateDatasetSizeValues(datasetId);
		} 
		catch (RemoteException sde) {
			log.error("RemoteException in IngestManagementServiceImpl.updateDatasetSizeValues", sde);				
			throw sde;
		} 
		catch (RemoteServiceException sde) {
			log.error("RemoteServiceException in IngestManagementServiceImpl.updateDatasetSizeValues", sde);
			throw new RemoteException("Dataset size values not updated", sde);
		}
	}
	
	@Override
	public final List<RepositoryFilePendingIngestionTO> queryFilesPendingIngestion(String datasetId, Integer release, Integer revision, 
			Integer maxNumberOfResults) {

		// Stays null when either remote exception is caught, so null here means the query failed
		// and callers must check for it before iterating.
		List<RepositoryFilePendingIngestionTO> filesPendingIngestion = null;
		
		log.debug("Into IngestManagementServiceImpl.queryFilesPendingIngestion()");

		try {
			filesPendingIngestion = 
				ServiceHelper.getQueryManagerService().doQueryPendingIngestRepositoryFiles(datasetId, release, revision, maxNumberOfResults);
		} 
		catch (RemoteException sde) {
			log.error("RemoteException in IngestServiceImpl.queryFilesPendingIngestion", sde);				
		} 
		catch (RemoteServiceException sde) {
			log.error("RemotingException in IngestServiceImpl.queryFilesPendingIngestion", sde);
		}
		return filesPendingIngestion;
	}
	
	@Override
	public final List<RepositoryFilePendingIngestionTO> queryPointersPendingIngestion(String datasetId, Integer release, Integer revision, 
				Integer maxNumberOfResults) {
		
		// Same pattern as the file query, but it calls the pointer-file query; null again marks a
		// failed remote call.
		List<RepositoryFilePendingIngestionTO> pointersPendingIngestion = null;
		
		log.debug("Into IngestManagementServiceImpl.queryPointersPendingIngestion()");

		try {
			pointersPendingIngestion = 
				ServiceHelper.getQueryManagerService().doQueryPendingIngestPointerFiles(datasetId, release, revision, maxNumberOfResults);
		} 
		catch (RemoteException sde) {
			log.error("RemoteException in IngestServiceImpl.queryPointersPendingIngestion", sde);			
		} 
		catch (RemoteServiceException sde) {
			log.error("RemotingException in IngestServiceImpl.queryPointersPendingIngestion", sde);
		}
		return pointersPendingIngestion;
	}
	
	@Override
	public final List<DatasetPendingIngestionTO> queryDatasetsPendingIngestion() {
		// The list is null unless the remote call succeeds, and that call takes no filter
		// arguments.
		List<DatasetPendingIngestionTO> datasetsPendingIngestion = null;
		
		log.debug("Into IngestManagementServiceImpl.queryDatasetsPendingIngestion()");

		try {
			datasetsPendingIngestion = ServiceHelper.getQueryManagerService().doQueryPendingIngestDatasets();
		} 
		catch (RemoteException sde) {
			log.error("RemoteException in IngestServiceImpl.queryDatasetsPendingIngestion", sde);			
		} 
		catch (RemoteServiceException sde) {
			log.error("RemotingException in IngestServiceImpl.queryDatasetsPendingIngestion", sde);
		}
		return datasetsPendingIngestion;
	}
	
	@Override
	public final List<DatasetPendingIngestionTO> queryUrgentDatasetsPendingIngestion() {
		List<DatasetPendingIngestionTO> datasetsPendingIngestion = null;
		
		log.debug("Into IngestManagementServiceImpl.queryUrgentDatasetsPendingIngestion()");

		try {
			// Differs from queryDatasetsPendingIngestion only in calling the urgent-dataset query;
			// the error handling is the same.
			datasetsPendingIngestion = ServiceHelper.getQueryManagerService().doQueryPendingIngestForUrgentDatasets();
		} 
		catch (RemoteException sde) {
			log.error("RemoteException in IngestServiceImpl.queryUrgentDatasetsPendingIngestion", sde);			
		} 
		catch (RemoteServiceException sde) {
			log.error("RemotingException in IngestServiceImpl.queryDatasetsPendingIngestion", sde);
		}
		return datasetsPendingIngestion;
	}
	
	@Override
	public final String getLogFileLocation() {
		Logger logger = Logger.getRootLogger(); 
		// Looks up the appender named "FileApp" on the root logger and casts it. If that name is
		// absent, getAppender returns null and the next line throws NullPointerException; if the
		// appender is of another type, the cast throws ClassCastException.
		DailyRollingFileAppender fileAppender = (DailyRollingFileAppender)logger.getAppender("FileApp"); 
		String file = fileAppender.getFile(); 
		
		String userDir = System.getProperty("user.dir");
		String fileSeparator = System.getProperty("file.separator");
		
		// Joins the appender's file name to the working directory with the platform separator, so
		// a working directory of /opt/app and a file of logs/ingest.log give
		// /opt/app/logs/ingest.log.
		return userDir + fileSeparator + file;
	}
	
	@Override
	public final void doChangeLoggingLevel(String level) {
		log.info("Into IngestManagementServiceImpl.doChangeLoggingLevelCommand("+ level +")");
        // The constant is the receiver, so a null level gives false in every branch and ends in
        // the exception below. Matching ignores case, so "DEBUG" and "Debug" both select DEBUG.
        if("debug".equalsIgnoreCase(level)) {
        	Logger.getRootLogger().setLevel(Level.DEBUG);
        }
        else if("info".equalsIgnoreCase(level)) {
        	Logger.getRootLogger().setLevel(Level.INFO);
        }
        else if("error".equalsIgnoreCase(level)) {
        	Logger.getRootLogger().setLevel(Level.ERROR);
        }
        else if("fatal".equalsIgnoreCase(level)) {
        	Logger.getRootLogger().setLevel(Level.FATAL);
        }
        else if("warn".equalsIgnoreCase(level)) {
        	Logger.getRootLogger().setLevel(Level.WARN);
        }
        else {
        	// An unrecognised name, such as "trace", throws this unchecked exception and leaves
        	// the root level unchanged.
        	throw new IllegalArgumentException("Logging level ["+ level +"] not found!");
        }
	}

}
