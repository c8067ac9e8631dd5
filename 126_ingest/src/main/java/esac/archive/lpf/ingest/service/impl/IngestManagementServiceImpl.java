/*
 * Implements the remote ingest controls by setting flags on a shared IngestStatus object, and by
 * handing queries and re-ingestion to helper services. Start and stop set the running flag, while
 * kill sets only the application-stop flag; acting on these flags is left to whatever code reads
 * IngestStatus. setIngestStatus must be called before any control method, because each flag method
 * dereferences that field. Re-ingestion looks up the queue item by oid. If needed, it restores the
 * item's file into the repository from the failed directory, then runs IngestFile on it in the
 * calling thread.
 */
package esac.archive.lpf.ingest.service.impl;

import esac.archive.lpf.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.lpf.ingest.core.IngestFile;
import esac.archive.lpf.ingest.core.IngestStatus;
import esac.archive.lpf.ingest.helper.ServiceHelper;
import esac.archive.lpf.ingest.service.IngestManagementService;
import esac.archive.lpf.ingest.util.LpfIngestConstants;
import esac.archive.lpf.ingest.util.LpfIngestUtils;

import java.io.File;
import java.rmi.RemoteException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IngestManagementServiceImpl implements IngestManagementService {

    private Log log = LogFactory.getLog(IngestManagementServiceImpl.class);
    private IngestStatus ingestStatus;

    public final void setIngestStatus(final IngestStatus inputIngestStatus) {
        this.ingestStatus = inputIngestStatus;
    }

    public IngestManagementServiceImpl() {
	log.debug("Into IngestManagementServiceImpl()");
    }

    /**
     * Check if the ingest process is running
     */
    @Override
    public final Boolean isIngestProcessRunning() {
	log.debug("Into IngestManagementServiceImpl.isIngestProcessRunning()");
	return ingestStatus.getIngestRunning();
    }

    /**
     * Start ingest process
     *
     */
    @Override
    public final void startIngestProcess() {
	log.debug("Into IngestManagementServiceImpl.startIngestProcess()");
	ingestStatus.setIngestRunning(Boolean.TRUE);
    }

    /**
     * Stop ingest process
     * 
     */
    @Override
    public final void stopIngestProcess() {
	log.debug("Into IngestManagementServiceImpl.stopIngestProcess()");
	ingestStatus.setIngestRunning(Boolean.FALSE);
    }

    @Override
    public final void killIngestProcess() throws RemoteException {
	log.debug("Into IngestManagementServiceImpl.killIngestProcess()");
	log.info("Killing Ingest Process...");
	// The running flag is left as it is; only the application-stop flag is raised here.
	ingestStatus.setApplicationStop(Boolean.TRUE);
    }

    @Override
    public final List<IngestQueueTO> queryFilesPendingIngestion() {
	log.debug("Into IngestServiceImpl.queryFilesPendingIngestion()");
	List<IngestQueueTO> filesPendingIngestion = null;

	try {
	    // Data types switched off in configuration, as keys doIngest.<type> set to false, are
	    // passed along so that they are left out of the pending list.
	    filesPendingIngestion = ServiceHelper.getQueryManagerService()
		    .doQueryPendingIngestionFiles(LpfIngestUtils.getExcludedDataTypes());

	} catch (final Exception e) {
	    log.error("DatabaseException in IngestServiceImpl.queryFilesPendingIngestion", e);
	    // Any exception, not only a database one, is logged and returned as null rather than as an
	    // empty list, so remote callers must check for null.
	    return null;
	}
	return filesPendingIngestion;
    }

    @Override
    public void doReIngestItem(Long ingestQueueOid) throws RemoteException {
	IngestQueueTO ingestQueue = null;
	// A null oid skips the lookup, and an oid with no stored row returns null; both cases reach
	// the not-found error below.
	if (ingestQueueOid != null) {
	    try {
		ingestQueue = LpfIngestUtils.queryIngestQueueByOid(ingestQueueOid);
	    } catch (final Exception e) {
		log.error(e);
		e.printStackTrace();
		// The cause is only logged; the thrown exception carries just the message, not the
		// original exception.
		throw new IllegalArgumentException("Unexpected problem retrieving the item ingestQueueOid  in the data base ");
	    }
	}

	if (ingestQueue == null)
	    throw new IllegalArgumentException(
		    new StringBuilder("The ingest queue item ").append(ingestQueueOid).append(" is not in our data base").toString());

	try {
	    // The file must be back at its repository location before IngestFile runs on the item.
	    moveToRepositoryIfProceeds(ingestQueue);
	} catch (final Exception e) {
	    throw new IllegalArgumentException("Unexpected error moving the file to the repository", e);
	}

	// call() runs directly on this thread, so the remote call returns only after the ingestion has
	// finished or thrown.
	new IngestFile(ingestQueue, true).call();
	log.info("Re-ingestion done!");
    }

    /**
     * Checks for the import log's file under its repository path. If it is missing there but
     * present in FAILED_DIR, it is moved back; if it is in neither place, IllegalArgumentException
     * is thrown. Example: a.fits is absent from the repository path but FAILED_DIR/a.fits exists,
     * so it is moved to the repository path under the same name.
     */
    private void moveToRepositoryIfProceeds(IngestQueueTO ingestQueue) throws Exception {

	File importedFile = new File(ingestQueue.getImportLogAssociated().getRepositoryPath(),
		ingestQueue.getImportLogAssociated().getFileName());
	log.info(new StringBuilder("Checking if imported file exists: ").append(importedFile.getPath()).toString());
	if (!importedFile.exists()) {
	    log.info("It does not exist");

	    File failedFile = new File(LpfIngestConstants.FAILED_DIR, ingestQueue.getImportLogAssociated().getFileName());
	    log.info(new StringBuilder("Check if it exists at the failed dir: ").append(failedFile.getPath()).toString());
	    if (!failedFile.exists()) {
		throw new IllegalArgumentException("The file has not been found nor in the failed dir nor in the repository");
	    }

	    log.info(new StringBuilder("Move file: ").append(failedFile.getPath()).append(" to: ").append(importedFile.getPath()).toString());
	    LpfIngestUtils.moveFile(failedFile, importedFile);
	} else {
	    log.info("It exists at the repository");
	}
    }
}
