/*
 * Remote service contract that extends IQueryManagerIfsd with login, insertion of import,
 * ingest-queue, retrieval, access and query log records, counting and paging of files pending
 * ingestion, ingestion of maps, catalogs, documents, single files and source postcards, comments
 * and icons, and a cache restart. Every method declares RemoteException, so callers must handle
 * remote failure on each call. doCountPendingIngestFiles and doQueryPendingIngestFiles take the
 * same FilterTO, so a caller can get the total with one and fetch rows from rowStart with the
 * other.
 */
package esac.archive.pla.ifsd.model.actions;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.common.model.transferobjects.SourceCommentTO;
import esac.archive.pla.common.model.transferobjects.SourceIconTO;
import esac.archive.pla.common.model.transferobjects.SourcePostcardTO;
import esac.archive.pla.ifsd.model.transferobjects.FilterTO;
import esac.archive.pla.ifsd.model.transferobjects.ImportLogTO;

import java.rmi.RemoteException;
import java.util.List;

public interface IQueryManagerPla extends IQueryManagerIfsd {

	/*
	 * Logs in with the given UserTO.
	 * Returns the logged UserTO.
	 */
	public UserTO doLogin(UserTO userTO) throws UnknownUserException,
			RemoteServiceException, RemoteException;
	
	/**
	 * Inserts the importLogTO, optionally updating the corresponding values
	 * according to updateRMCorrespondingValues.
	 */
	public void insertImportLog(ImportLogTO importLogTO, Boolean updateRMCorrespondingValues) throws RemoteException;

	/**
	 * Takes the same ImportLogTO as insertImportLog but has no flag for updating corresponding
	 * values.
	 */
	public void insertIngestQueue(ImportLogTO importLogTO) throws RemoteException;

	/**
	 * Inserts a data retrieval log entry.
	 */
	public void insertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO) throws RemoteException;
	
	/**
	 * Inserts an access log entry.
	 */
	public void insertAccessLog(AccessLogTO accessLogTO) throws RemoteException;

	/**
	 * Inserts a query log entry.
	 */
	public void insertQueryLog(QueryLogTO QueryLogTO) throws RemoteException;

	/**
	 * Takes the same DataRetrievalLogTO type that insertDataRetrievalLog inserts.
	 */
	public void updateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO) throws RemoteException ;
	
	/**
	 * Returns a raw List, so its elements carry no compile-time type and callers must cast them.
	 */
	public List doQueryPendingIngestFiles(FilterTO filterTO, Integer rowStart)  throws RemoteException ;

	public Integer doCountPendingIngestFiles(FilterTO filterTO) throws RemoteException ;
	
	/**
	 * rm is typed Object, so the compiler checks nothing about what is passed and any type check
	 * is left to the implementation.
	 */
	public void doIngestMapRelease(Object rm, boolean toPublic) throws RemoteException;
	
	public void doIngestMap(Object rm, boolean toPublic, String destEszDir) throws RemoteException;
	/**
	 * Same parameters as doIngestMap plus an int extLen.
	 */
	public void doIngestFrequencyMap(Object rm, boolean toPublic, String destEszDir, int extLen) throws RemoteException;
	
	public void doIngestFile(FileTO files, boolean toPublic) throws RemoteException;
	
	/**
	 * files and jsp_docs are raw Lists whose element types are not fixed by this signature.
	 */
	public void doIngestDocument(Object rm, List files, List jsp_docs, boolean toPublic) throws RemoteException;
	public void doIngestCatalogRelease(Object rm, boolean toPublic) throws RemoteException;
	public void doIngestCatalog(Object rm, boolean toPublic, String destCatDir, List files) throws RemoteException;
	/**
	 * Same parameters as doIngestCatalog plus an int extLen.
	 */
	public void doIngestErcscCatalog(Object rm, boolean toPublic, String destCatDir, List files, int extLen) throws RemoteException;
	public void doIngestEccCatalog(Object rm, boolean toPublic, String destCatDir, List files) throws RemoteException;
	public void doIngestEszCatalog(Object rm, boolean toPublic, String destCatDir, List files) throws RemoteException;
	
	/**
	 * These three source methods take a destination directory and a typed list instead of an
	 * Object rm.
	 */
	public void doIngestSourcePostcards(String destDir, List<SourcePostcardTO> postcards, boolean toPublic) throws RemoteException;	
	public void doIngestSourceComments(String destDir, List<SourceCommentTO> comments, boolean toPublic) throws RemoteException;
	public void doIngestSourceIcons(String destDir, List<SourceIconTO> icons, boolean toPublic) throws RemoteException;

	/**
	 * Takes no arguments and returns nothing.
	 */
	public void doRestartQueryManagerCache() throws RemoteException;
	
}
