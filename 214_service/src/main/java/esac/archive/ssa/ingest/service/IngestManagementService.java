/*
 * Declares the remote operations for controlling and inspecting an ingest process: switching it on
 * or off, stopping the application, reporting heap use and the log file path, and counting or
 * listing files that still wait for ingestion.
 */
package esac.archive.ssa.ingest.service;

import esac.archive.ssa.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.ssa.ingest.service.util.FileSelectionFilter;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface IngestManagementService extends Remote {

    void startIngestProcess() throws RemoteException;

    void stopIngestProcess() throws RemoteException;

    void killIngestProcess() throws RemoteException;

    Boolean isIngestProcessRunning() throws RemoteException;

    String getMemoryStatus() throws RemoteException;

    int getNumRequestPendingIngest() throws RemoteException;

    /**
     * The filter and the result list cross the RMI boundary, so both must be serializable.
     */
    List<FilePendingIngestionTO> queryFilesPendingIngestion(
        FileSelectionFilter filter,
        Integer maxNumberOfResults) throws RemoteException;

    String getLogFileLocation() throws RemoteException;

}
