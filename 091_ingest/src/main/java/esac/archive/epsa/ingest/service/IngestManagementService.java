package esac.archive.epsa.ingest.service;

import esac.archive.epsa.ifsd.model.tranferobjects.DatasetPendingIngestionTO;
import esac.archive.epsa.ifsd.model.tranferobjects.RepositoryFilePendingIngestionTO;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Remote management interface of the ingest process; every call can fail with RemoteException on
 * the transport side.
 */
public interface IngestManagementService extends Remote {

	/**
	 * Ingest process toggles between start and stop mode.
	 * The start and stop changes the isIngestRunning flag.
	 */
	public void startIngestProcess() throws RemoteException;
	/**
	 * Only clears the running flag; does not request application shutdown (see killIngestProcess).
	 */
	public void stopIngestProcess() throws RemoteException;
	
	/**
	 * Requests the shutdown of the application.
	 */
	public void killIngestProcess () throws RemoteException;
	
	/**
	 * Provides current status of Ingest Flag isIngestRunning.
	 * @return the current value of the isIngestRunning flag
	 */
	public Boolean isIngestProcessRunning() throws RemoteException;
	
	/**
	 * Returns a readable summary of JVM memory in megabytes, not a numeric value.
	 */
	public String getMemoryStatus() throws RemoteException;
	
	/**
	 * Returns the number of product repository files pending ingestion.
	 * @return the number of product repository files pending ingestion
	 */
	public int getNumRequestPendingIngest () throws RemoteException;
    
	/**
	 * Asks the query manager to recompute stored size values for the given dataset.
	 */
	public void doUpdateDatasetSizeValues(String datasetId) throws RemoteException;
	
	/**
	 * Make a query to IFSD in order to obtain the list of files pending for ingestion.
	 * This is a generic method which retrieves all {@link RepositoryFile} pending start of ingestion from
	 * storage facility to ITEM server.
	 * @throws RemoteException 
	 */
	public List<RepositoryFilePendingIngestionTO> queryFilesPendingIngestion (
			String datasetId, Integer release, Integer revision, 
			Integer maxNumberOfResults) throws RemoteException;
	
	/**
	 * Make a query to IFSD in order to obtain the list of pointers pending for ingestion.
	 * This is a generic method which retrieves all {@link RepositoryFile} pending start of ingestion from
	 * storage facility to ITEM server.
	 * @throws RemoteException 
	 */
	public List<RepositoryFilePendingIngestionTO> queryPointersPendingIngestion(
			String datasetId, Integer release, Integer revision, 
			Integer maxNumberOfResults) throws RemoteException;
	
	/**
	 * Make a query to IFSD in order to obtain the datasets pending for ingestion.
	 * @throws RemoteException 
	 */
	public List<DatasetPendingIngestionTO> queryDatasetsPendingIngestion() throws RemoteException;
	/**
	 * Same as queryDatasetsPendingIngestion, restricted to datasets flagged as urgent.
	 */
	public List<DatasetPendingIngestionTO> queryUrgentDatasetsPendingIngestion() throws RemoteException;
	
	/**
	 * Absolute path of the current log file, built from the working directory.
	 */
	public String getLogFileLocation() throws RemoteException;

	// log level command
	public void doChangeLoggingLevel(String level) throws RemoteException;
}
