/*
 * Gives remote control over ingestion by changing flags on one shared IngestStatus object.
 * setIngestStatus must be called before any other method, since each of them reads or writes that
 * object without a null check. Start and stop change only the running flag, while kill sets only
 * the application-stop flag, so stopping and killing are separate signals.
 */
package esac.archive.pla.ingest.service.impl;

import esac.archive.pla.ingest.core.IngestStatus;
import esac.archive.pla.ingest.service.IngestManagementService;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents the implementation of the IngestManagementService
 * interface
 * 
 * 
 */
public class IngestManagementServiceImpl implements IngestManagementService {

    private Log log = LogFactory.getLog(IngestManagementServiceImpl.class);
    
    /**
     * The same instance may be shared with other components, so flags set here are visible
     * wherever that instance is held.
     */
    private IngestStatus ingestStatus;
    
    /**
     * Sets the shared status used to control the Ingest process
     * 
     * @param inputIngestStatus
     *            the ingest status
     */
    public final void setIngestStatus(final IngestStatus inputIngestStatus) {
        ingestStatus = inputIngestStatus;
    }

    /**
     * Empty Constructor
     */
    public IngestManagementServiceImpl() {
    	log.debug("Into IngestManagementServiceImpl()");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Boolean isIngestProcessRunning() {
    	
    	log.debug("Into IngestManagementServiceImpl.isIngestProcessRunning()");
    	
        return ingestStatus.getIngestRunning();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void startIngestProcess() {
    	log.debug("Into IngestManagementServiceImpl.startIngestProcess()");
        ingestStatus.setIngestRunning(Boolean.TRUE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void stopIngestProcess() {
    	log.debug("Into IngestManagementServiceImpl.stopIngestProcess()");
        // Clearing the running flag does not set the application-stop flag.
        ingestStatus.setIngestRunning(Boolean.FALSE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void killIngestProcess() throws RemoteException {
    	
    	log.debug("Into IngestManagementServiceImpl.killIngestProcess()");
    	log.info("Killing Ingest Process...");

        // Setting application stop leaves the running flag as it was, so isIngestProcessRunning
        // may still report true after a kill.
        ingestStatus.setApplicationStop(Boolean.TRUE);
    }
}
