/*
 * Declares the remote control surface for ingestion: starting, stopping or killing the ingest
 * process, asking whether it runs, listing queued files still pending ingestion, and re-ingesting
 * one queue item chosen by its oid.
 */
package esac.archive.lpf.ingest.service;

import esac.archive.lpf.common.model.transferobjects.ingestion.IngestQueueTO;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface IngestManagementService extends Remote {

    public void startIngestProcess() throws RemoteException;

    public void stopIngestProcess() throws RemoteException;

    public void killIngestProcess() throws RemoteException;

    public Boolean isIngestProcessRunning() throws RemoteException;

    public List<IngestQueueTO> queryFilesPendingIngestion() throws RemoteException;
    
    public void doReIngestItem(Long ingestQueueOid) throws RemoteException;
}
