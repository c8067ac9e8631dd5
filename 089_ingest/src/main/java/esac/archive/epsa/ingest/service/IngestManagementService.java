/*
 * Remote interface for controlling and inspecting the ingest process. It starts, stops or kills
 * the process, reports its state, memory and log location, changes the logging level, and queries
 * what is still waiting to be ingested. Every method declares RemoteException so that the
 * interface can be exposed as an RMI-style remote service.
 */
package esac.archive.epsa.ingest.service;

import esac.archive.epsa.ifsd.model.tranferobjects.DatasetPendingIngestionTO;
import esac.archive.epsa.ifsd.model.tranferobjects.RepositoryFilePendingIngestionTO;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Interface specification of the main Ingest service. It defines all the
 * exposed (public) methods.
 * 
 */
public interface IngestManagementService extends Remote {

  public void startIngestProcess() throws RemoteException;
  
  public void stopIngestProcess() throws RemoteException;
  
  /**
   * Kill is distinct from stop: the implementation sets an application-stop flag rather than
   * clearing the running flag.
   */
  public void killIngestProcess() throws RemoteException; 
  
  public Boolean isIngestProcessRunning() throws RemoteException;
  
  public String getMemoryStatus() throws RemoteException;
  
  public int getNumRequestPendingIngest() throws RemoteException;
  
  /**
   * Filters by dataset id, release and revision, and caps the list at maxNumberOfResults; the
   * implementation returns null when the query fails.
   */
  public List<RepositoryFilePendingIngestionTO> queryFilesPendingIngestion(final String datasetId, 
                                                                       final Integer release, 
                                                                       final Integer revision, 
                                                                       final Integer maxNumberOfResults) 
  															   throws RemoteException;

  public List<RepositoryFilePendingIngestionTO> queryPointersPendingIngestion(final String datasetId, 
          		                                                          final Integer release, 
          		                                                          final Integer revision, 
          		                                                          final Integer maxNumberOfResults) 
            throws RemoteException;
  
  public List<DatasetPendingIngestionTO> queryDatasetsPendingIngestion() throws RemoteException;
  
  public String getLogFileLocation() throws RemoteException;

  public void doChangeLoggingLevel(String level) throws RemoteException;
  
  public void doUpdateDatasetSizeValues(String datasetId) throws RemoteException;
  
}
