/*
 * Server side of ImportManagementService that only changes flags on a shared ImportStatus object
 * and never runs an import itself. Start and stop set the import-running flag to true or false,
 * kill raises the separate application-stop flag, and isImportProcessRunning reads the running
 * flag back.
 */
package esac.archive.pla.plimport.service.impl;

import esac.archive.pla.plimport.core.ImportStatus;
import esac.archive.pla.plimport.service.ImportManagementService;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportManagementServiceImpl implements ImportManagementService {

	/**
	 * Per-instance logger; each method logs its entry at debug and any state change at info.
	 */
	private Log log = LogFactory.getLog(ImportManagementServiceImpl.class);

	/**
	 * @var importStatus
	 * 		ImportStatus  
	 */
	private ImportStatus importStatus;



	/**
	 * @return void
	 * @brief 	import status setter
	 *
	 * @param   inputImportStatus   
	 */
	public final void setImportStatus(ImportStatus inputImportStatus) {
		// Must be called before any service method; until then importStatus is null and every
		// method fails.
		this.importStatus = inputImportStatus;
	}


	/**
	 * @brief 	Constructor
	 */
	public ImportManagementServiceImpl() {
		log.debug("Into ImportManagementServiceImpl()");
	}


	/* (non-Javadoc)
	 * @see esac.archive.pla.plimport.service.ImportManagementService#isImportProcessRunning()
	 */
	@Override
	public final Boolean isImportProcessRunning() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.isImportProcessRunning()");
		// Reads the live flag on the shared object, so a start or stop made through this instance
		// shows on the next call.
		return this.importStatus.getImportRunning();
	}
	
	/* (non-Javadoc)
	 * @see esac.archive.pla.plimport.service.ImportManagementService#startImportProcess()
	 */
	@Override
	public final void startImportProcess() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.startImportProcess()");
		log.info("Starting Import Process...");
		this.importStatus.setImportRunning(Boolean.TRUE);
	}

	/* (non-Javadoc)
	 * @see esac.archive.pla.plimport.service.ImportManagementService#stopImportProcess()
	 */
	@Override
	public final void stopImportProcess() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.stopImportProcess()");
		log.info("Stopping Import Process...");
		this.importStatus.setImportRunning(Boolean.FALSE);
	}
	
	/* (non-Javadoc)
	 * @see esac.archive.pla.plimport.service.ImportManagementService#killImportProcess()
	 */
	@Override
	public final void killImportProcess() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.killImportProcess()");
		log.info("Killing Import Process...");
		// The import-running flag is not touched here; a kill only sets the application-stop flag.
		this.importStatus.setApplicationStop(Boolean.TRUE);
	}
	

}
