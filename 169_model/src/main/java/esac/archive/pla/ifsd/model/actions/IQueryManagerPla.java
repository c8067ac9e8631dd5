/*
 * Declares the remote operations a PLA query manager offers on top of IQueryManagerIfsd: login,
 * logging of imports, data retrievals, accesses and queries, queuing and listing of files waiting
 * for ingestion, ingestion of maps and documents, and runtime controls. Every method declares
 * java.rmi.RemoteException, so callers must be ready for a remote failure on each call.
 */
package esac.archive.pla.ifsd.model.actions;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.pla.ifsd.model.transferobjects.FilterTO;
import esac.archive.pla.ifsd.model.transferobjects.ImportLogTO;

import java.rmi.RemoteException;
import java.util.List;

public interface IQueryManagerPla extends IQueryManagerIfsd {

	/**
	 * Login is the only operation here that declares checked exceptions beyond RemoteException,
	 * namely UnknownUserException and RemoteServiceException.
	 */
	esac.archive.absi.interfaces.common.transferobjects.controls.UserTO doLogin(esac.archive.absi.interfaces.common.transferobjects.controls.UserTO inputAuth) throws esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException,
			esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException,
			java.rmi.RemoteException ;

	void insertImportLog(ImportLogTO inputImportLogTO, Boolean toBeQueued) throws java.rmi.RemoteException;

	void insertIngestQueue(ImportLogTO inputImportLogTO) throws java.rmi.RemoteException;

	Integer doCountPendingIngestFiles(FilterTO filter) throws java.rmi.RemoteException;
	
	/**
	 * Takes the same FilterTO as doCountPendingIngestFiles. The result is a raw List, so its
	 * element type is not checked at compile time, and maxNumberRowsToReturn is a boxed Integer
	 * that can be null.
	 */
	List doQueryPendingIngestFiles(FilterTO filter, Integer maxNumberRowsToReturn) throws RemoteException;
	
	/**
	 * Maps and documents are passed as Object, so the declared types put no check on what a caller
	 * hands over.
	 */
	void doIngestMap(Object inputMap, boolean returnSkeletonPla) throws java.rmi.RemoteException;

	void doIngestDocument(Object inputDoc, List docText, boolean returnSkeletonPla) throws java.rmi.RemoteException;

	void insertDataRetrievalLog(DataRetrievalLogTO inputDataRetrievalLog) throws java.rmi.RemoteException;

	void updateDataRetrievalLog(DataRetrievalLogTO inputDataRetrievalLog) throws java.rmi.RemoteException;

	void insertAccessLog(AccessLogTO inputAccessLog) throws java.rmi.RemoteException;

	void insertQueryLog(QueryLogTO inputQueryLog) throws java.rmi.RemoteException;

	void doChangeLoggingLevelCommand(String inputSevLevel) throws java.rmi.RemoteException;

	void doRestartQueryManagerCache() throws java.rmi.RemoteException;

	int testRmiConnection() throws java.rmi.RemoteException;
}
