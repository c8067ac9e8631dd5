/*
 * Server side of the remote management interface: each call logs and then reads or sets a flag on
 * the shared ImportStatus object, leaving any reaction to code that reads that status.
 * setImportStatus must be called before any remote method, or they throw NullPointerException on
 * the null field.
 */
package esac.archive.lpf.lpfimport.service;

import esac.archive.lpf.lpfimport.core.ImportStatus;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * ImportManagementServiceImpl.
 * 
 */
public class ImportManagementServiceImpl implements ImportManagementService {

	private Log log = LogFactory.getLog(ImportManagementServiceImpl.class);

	private ImportStatus importStatus;

	/**
	 * 
	 * @param inputImportStatus
	 */
	public final void setImportStatus(final ImportStatus inputImportStatus) {
		this.importStatus = inputImportStatus;
	}

	public ImportManagementServiceImpl() {
		log.debug("Into ImportManagementServiceImpl()");
	}

	public final Boolean isImportProcessRunning() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.isImportProcessRunning()");
		return this.importStatus.getImportRunning();
	}

	public final void startImportProcess() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.startImportProcess()");
		log.info("Starting Import Process...");
		// Start and stop only set the same running flag to true or false, so calling either twice
		// has the same effect as calling it once.
		this.importStatus.setImportRunning(Boolean.TRUE);
	}

	public final void stopImportProcess() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.stopImportProcess()");
		log.info("Stopping Import Process...");
		this.importStatus.setImportRunning(Boolean.FALSE);
	}

	public final void killImportProcess() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.killImportProcess()");
		log.info("Killing Import Process...");
		// Kill sets a separate application-stop flag and leaves the running flag as it was.
		this.importStatus.setApplicationStop(Boolean.TRUE);
	}
}
