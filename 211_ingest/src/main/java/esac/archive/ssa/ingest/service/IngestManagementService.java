/*
 * Remote interface for controlling and inspecting the ingest process. It starts, stops or kills
 * it, reports its state, memory use, pending file queue and log file location, and changes the
 * logging level. Extending Remote and declaring RemoteException on every method lets it be called
 * over RMI.
 */
package esac.archive.ssa.ingest.service;

import esac.archive.ssa.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.ssa.ingest.service.util.FileSelectionFilter;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface IngestManagementService extends Remote {

    public void startIngestProcess() throws RemoteException;

    public void stopIngestProcess() throws RemoteException;

    /**
     * In the implementation this sets the application-stop flag, not the running flag used by
     * start and stop.
     */
    public void killIngestProcess() throws RemoteException;

    public Boolean isIngestProcessRunning() throws RemoteException;

    public String getMemoryStatus() throws RemoteException;

    int getNumRequestPendingIngest() throws RemoteException;

    List<FilePendingIngestionTO> queryFilesPendingIngestion(
                                            final FileSelectionFilter filter,
                                            final Integer maxNumberOfResults) throws RemoteException;

    public String getLogFileLocation() throws RemoteException;

    public void doChangeLoggingLevel(final String level) throws java.rmi.RemoteException;
}
