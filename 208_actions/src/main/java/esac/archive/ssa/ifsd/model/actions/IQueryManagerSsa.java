package esac.archive.ssa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.model.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.ifsd.model.actions.IQueryManagerIfsd;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

/**
 * Remote query and ingest operations of the SSA archive, added to those of IQueryManagerIfsd;
 * every method declares RemoteException, so each call can fail on transport as well as on the
 * database. The log and ingest writes take a Boolean commit flag so that a caller can group
 * several writes under one commit, but insertIngestQueue has no such flag. The pending-file and
 * postcard queries return raw Lists, and the postcard query can throw
 * MaxResultsExceededSDException, so callers must check element types and handle that exception.
 */
public interface IQueryManagerSsa extends IQueryManagerIfsd{
	
	/** 
	 * return the number of pending files to be ingested
	 */	
	Integer  doCountPendingIngestFiles(FilterTO filterTO) throws DataBaseSDException, RemoteException;
	
	/** 
	 * return the list of pending file names to be ingested
	 */	
	List     doQueryPendingIngestFiles(FilterTO filterTO) throws DataBaseSDException, RemoteException;
	
	/** 
	 * Ingests the given observation.
	 */	
	void  	 doIngestObservation   (Object observationTO, Boolean commit) throws DataBaseSDException,InvalidDataSDException, RemoteException;
	
	/**
	 * Insert new record in importlog table 
	 *
	 */
	void insertImportLog(ImportLogTO importLogTO, Boolean commit) throws DataBaseSDException, RemoteException;
	
	/**
	 * Insert new record in query log 
	 *
	 */
	void insertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO, Boolean commit) throws DataBaseSDException, RemoteException;

	/**
	 * Update  query log 
	 *
	 */
	void updateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO, Boolean commit) throws DataBaseSDException, RemoteException;

	/**
	 * Insert  in ingestqueue log 
	 *
	 */
	void insertIngestQueue(ImportLogTO importLogTO) throws DataBaseSDException, RemoteException;

	/**
	 * Retrieves postcard details*/
	List doRetrievePostcardDetails(String instrumentHost,String instrument,
			String instrumentId,java.util.Date startDate, 
			java.util.Date endDate, Integer maxRecords,String requestId) throws DataBaseSDException, MaxResultsExceededSDException, RemoteException;
	
	/**
	 * Performs an RMI connection test.
	 * @return the test result
	 * */
	int testRmiConnection() throws RemoteException;
	
}
