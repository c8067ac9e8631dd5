package esac.archive.pla.ingest.service;

import esac.archive.pla.common.model.transferobjects.ingestion.IngestQueueTO;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * This is the Remote Interface for the Ingest service
 * 
 * 
 */
public interface IngestService extends Remote {

    /**
     * May return null when the lookup fails in the implementation.
     */
    List<IngestQueueTO> queryFilesPendingIngestion() throws RemoteException;

    /**
     * Count of the pending files from the same query.
     */
    Integer queryNumberOfFilesPendingIngestion() throws RemoteException;
}
