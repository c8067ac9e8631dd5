package esac.archive.isda.ingest.service.impl;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.isda.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.isda.ingest.helper.ServiceHelper;
import esac.archive.isda.ingest.service.IngestManagementService;

import java.rmi.RemoteException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.remoting.RemoteAccessException;

/**
 * Asks the query manager for the files pending ingestion.
 */
public class IngestManagementServiceImpl implements IngestManagementService {

    private Log log = LogFactory.getLog(IngestManagementServiceImpl.class);

    /**
     * Returns null, not an empty list, when the query manager cannot be reached or fails.
     */
    public final List<FilePendingIngestionTO> queryFilesPendingIngestion(Integer maxNumberOfResults) {
        log.debug("Into IngestManagementServiceImpl.queryFilesPendingIngestion()");
        try {
            return ServiceHelper.getQueryManagerService().doQueryPendingIngestFiles(maxNumberOfResults);
        } catch (RemoteException e) {
            log.error("RemoteException in IngestManagementServiceImpl.queryFilesPendingIngestion", e);
            return null;
        } catch (ArchiveNestedException e) {
            log.error("ArchiveNestedException in IngestManagementServiceImpl.queryFilesPendingIngestion", e);
            return null;
        } catch (RemoteAccessException e) {
            // what the RMI client throws when the query manager cannot be looked up
            log.error("RemoteAccessException in IngestManagementServiceImpl.queryFilesPendingIngestion", e);
            return null;
        }
    }
}
