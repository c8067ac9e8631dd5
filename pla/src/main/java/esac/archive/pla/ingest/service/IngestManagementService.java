package esac.archive.pla.ingest.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote control of a running ingest (IngestServer exports it by RMI).
 */
public interface IngestManagementService extends Remote {

    void startIngestProcess() throws RemoteException;

    void stopIngestProcess() throws RemoteException;

    /** Asks the ingest to stop once the item in hand is done. */
    void killIngestProcess() throws RemoteException;

    Boolean isIngestProcessRunning() throws RemoteException;
}
