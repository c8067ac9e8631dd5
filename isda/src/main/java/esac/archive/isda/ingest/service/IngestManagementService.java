package esac.archive.isda.ingest.service;

import esac.archive.isda.ifsd.model.transferobjects.FilePendingIngestionTO;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Management contract of the ingest process (the bean "managementService" of ingest-server.xml).
 */
public interface IngestManagementService extends Remote {

    /**
     * The files waiting for ingestion, at most maxNumberOfResults of them; null when the query
     * manager cannot be asked.
     */
    List<FilePendingIngestionTO> queryFilesPendingIngestion(Integer maxNumberOfResults) throws RemoteException;
}
