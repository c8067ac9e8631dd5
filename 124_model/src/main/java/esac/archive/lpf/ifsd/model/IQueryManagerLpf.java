/*
 * Declares a remote query-manager contract that extends the IFSD one with login, batch ingestion
 * of transfer objects, and writes to import logs, ingest logs and the ingest queue. Every
 * operation declares RemoteException, so callers must handle remote failure.
 */
package esac.archive.lpf.ifsd.model;

import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.lpf.common.model.transferobjects.AnalysisObjectTO;
import esac.archive.lpf.common.model.transferobjects.AnalysisPackageTO;
import esac.archive.lpf.common.model.transferobjects.DocumentTO;
import esac.archive.lpf.common.model.transferobjects.ServiceDocumentTO;
import esac.archive.lpf.common.model.transferobjects.controls.LpfUserTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestQueueTO;

import java.rmi.RemoteException;
import java.util.List;

public interface IQueryManagerLpf
	extends IQueryManagerIfsd {

    /**
     * Takes and returns a UserTO, and its checked exceptions let callers tell a wrong password
     * from an unknown user.
     */
    public UserTO doLogin (
    		UserTO loginUser)
    		throws 
    		InvalidPasswordException,
            UnknownUserException,
            RemoteException;
	
	/**
	 * Each whole list goes over in one remote call, with one flag that applies to every item in
	 * it.
	 */
	public void doIngestAnalysisObject(
			List<AnalysisObjectTO> analysisList,
			boolean ingestOnExistence)
			throws
			RemoteException;
	
	public void doIngestServiceDocumentPlan(
			List<ServiceDocumentTO> serviceDocumentPlanList,
			boolean overwriteExisiting)
			throws
			RemoteException;
	
	public void doIngestDocument(
			List<DocumentTO> documentList,
			boolean ingestOnExistence)
			throws
			RemoteException;
	
	public void doIngestAnalysisPackage(
			List<AnalysisPackageTO> analysisPackageList,
			boolean ingestOnExistence)
			throws
			RemoteException;
	
	/**
	 * Takes no arguments and returns nothing, so a caller learns of failure only through
	 * RemoteException.
	 */
	public void doRestartQueryManagerCache()
            throws 
            RemoteException;
		
	/**
	 * Unlike the list ingestion methods, this takes a boxed Boolean, so null can be passed.
	 */
	public void doIngestImportLog(
			ImportLogTO importLog,
			Boolean overwriteExisiting)
			throws 
			RemoteException;

	public void doUpdateImportLog(
			ImportLogTO importLog)
			throws 
			RemoteException;

	public void doUpdateIngestQueue(
			IngestQueueTO ingestQueueTO)
			throws 
			RemoteException;
	
	public void doDeleteIngestQueue(
			IngestQueueTO ingestQueueTO)
			throws 
			RemoteException;

	public void doIngestIngestLog(
		IngestLogTO ingestLog)
		throws 
		RemoteException;

	public void doUpdateIngestLog(
			IngestLogTO ingestLog)
			throws 
			RemoteException;

	/**
	 * Returns IngestQueueTO entries, the same type that doUpdateIngestQueue and
	 * doDeleteIngestQueue accept.
	 */
	public List<IngestQueueTO> doQueryPendingIngestionFiles(
			List<String> fileTypes)
			throws 
			RemoteException;
	
	/**
	 * Returns the wider LpfUserTO. Unlike doLogin, it declares RemoteServiceException and no
	 * InvalidPasswordException.
	 */
	public LpfUserTO doExtendedLogin(
			UserTO user)
			throws 
			UnknownUserException,
			RemoteServiceException,
			RemoteException;

}
