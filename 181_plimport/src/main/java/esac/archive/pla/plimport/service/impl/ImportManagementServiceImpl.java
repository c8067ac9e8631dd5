/*
 * Lets remote callers control and query an import process by reading and setting flags on an
 * injected ImportStatus object. Start and stop toggle the import-running flag, while kill sets a
 * separate application-stop flag. None of these methods runs or halts work itself, so whatever
 * reads the same ImportStatus must act on the flags. setImportStatus must be called before any
 * other method, because each of them dereferences the field.
 */
package esac.archive.pla.plimport.service.impl;

import esac.archive.pla.plimport.core.ImportStatus;
import esac.archive.pla.plimport.service.ImportManagementService;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportManagementServiceImpl implements ImportManagementService {

    /**
     * Logger instance.
     */
    private Log log = LogFactory.getLog(ImportManagementServiceImpl.class);

    /**
     * Holds the import server status.
     */
    private ImportStatus importStatus;

    /**
     * Sets the import server status.
     *
     * @param inputImportStatus
     *            an import server status.
     */
    public final void setImportStatus(final ImportStatus inputImportStatus) {
        // Keeps the given reference, so flag changes made here are seen by every other holder of
        // the same object.
        this.importStatus = inputImportStatus;
    }

    /**
     * Constructor.
     */
    public ImportManagementServiceImpl() {
        this.log.debug("Into ImportManagementServiceImpl()");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Boolean isImportProcessRunning() throws RemoteException {
        this.log.debug("Into ImportManagementServiceImpl.isImportProcessRunning()");

        return this.importStatus.getImportRunning();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void startImportProcess() throws RemoteException {
        this.log.debug("Into ImportManagementServiceImpl.startImportProcess()");
        this.log.info("Starting Import Process...");

        // Only flips the flag and returns at once, without waiting for an import to begin.
        this.importStatus.setImportRunning(Boolean.TRUE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void stopImportProcess() throws RemoteException {
        this.log.debug("Into ImportManagementServiceImpl.stopImportProcess()");
        this.log.info("Stopping Import Process...");

        this.importStatus.setImportRunning(Boolean.FALSE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void killImportProcess() throws RemoteException {
        this.log.debug("Into ImportManagementServiceImpl.killImportProcess()");
        this.log.info("Killing Import Process...");

        // Leaves the import-running flag unchanged and sets the application-stop flag instead.
        this.importStatus.setApplicationStop(Boolean.TRUE);
    }

}
