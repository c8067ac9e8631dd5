package esac.archive.ssa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.ssa.common.model.exceptions.MaxResultsExceededException;
import esac.archive.ssa.common.model.exceptions.UserAlreadyExistsException;
import esac.archive.ssa.common.model.transferobjects.LascoObservationTO;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

/**
 * Interface that declares the methods relative to the Query Manager module.
 */
public interface IQueryManagerSsa extends IQueryManagerIfsd {
	
	
	/*
	 * DESCRIPTION 
	 * Get the number of files pending to be ingested.
	 * 
	 * ARGUMENTS
	 * filter Filter with paths and files to be ignored.
	 */
	public Integer doCountPendingIngestFiles(FilterTO filter) throws RemoteException;

	
	/**
	 * A method to query the Data Base and retrieve the files pending to be ingested.
	 * 
	 * @param filter Filter with paths and files to be ignored.
	 * @param maxNumberOfRows Maximum number of rows to retrieve.
	 */
	public List doQueryPendingIngestFiles(FilterTO filter, Integer maxNumberOfRows) throws RemoteException;
	
	/**
	 * Method that groups a set of insert methods and encapsules them in a single transaction.
	 * 
	 * @param info Observation information to be ingested.
	 * @param updateOrNewRecord Indicates whether an existing record is updated or a new one is created.
	 */
	public void doIngestObservation( Object info, Boolean updateOrNewRecord ) throws RemoteException;
	
	/**
	 * Method to traceback the ingested files from the file system.
	 * 
	 * @param ingestEntry The TO entity object that needs to be inserted in the database.
	 * @param updateOrNewRecord Indicates whether an existing record is updated or a new one is created.
	 */
	public void doInsertImportLog(ImportLogTO ingestEntry, Boolean updateOrNewRecord) throws RemoteException;
	
	/**
	 * Method to track the data retrieval.
	 * 
	 * @param dataRetrievalLog
	 */
	public void doInsertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog) throws RemoteException;
	
	/**
	 * Method to update a data retrieval entry.
	 * @param dataRetrievalLog
	 */
	public void doUpdateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLog) throws RemoteException;

	/**
	 * Method to track the access requests from users / control.
	 * 
	 * @param accessLog
	 */
	public void doInsertAccessLog(AccessLogTO accessLog) throws RemoteException;
	/**
	 * Method to track the queries done by users / control.
	 * 
	 * @param queryLog
	 */
	public void doInsertQueryLog(QueryLogTO queryLog) throws RemoteException;
	
	/**
	 * Method to persist an ingest queue entry.
	 * 
	 * @param importLog
	 */
	public void doInsertIngestQueue(ImportLogTO importLog) throws RemoteException;
	
	
	/**
	 * Retrieves Postcard science and/or File info.
	 */
	public List doRetrievePostcardDetails(
	String 	observatory,
	String	detector,
	String	measurement,
	java.util.Date		beginDate,
	java.util.Date		endDate,
	Integer maxPostcardDetails,
	String queryId,
	Integer timeout)
	throws MaxResultsExceededException, RemoteException;
	
	/**
	 * Like doRetrievePostcardDetails, but the time range is the last queryNumberOfHours hours
	 * instead of explicit begin and end dates; may throw MaxResultsExceededException when too many
	 * rows match.
	 */
	public List doRetrieveLatestPostcardDetails(
			String 	observatory,
			String	detector,
			String	measurement,
			Integer queryNumberOfHours,
			String queryId,
			Integer timeout)
			throws MaxResultsExceededException, RemoteException;
	
	/**
	 * Method to get the availability of science data.
	 */
	public ResultBean doGetScienceDataAvailability( ) throws RemoteException ;	

	/**
	 * Checks the given user's credentials and returns the stored user; throws
	 * InvalidPasswordException or UnknownUserException when the check fails.
	 */
	public UserTO doLogin(UserTO userTO)
			throws InvalidPasswordException, UnknownUserException,
			RemoteException;

	/**
	 * Creates a new user account and returns it; throws UserAlreadyExistsException if the user is
	 * already registered.
	 */
	public UserTO doRegister(UserTO userTO) throws UserAlreadyExistsException,
			RemoteException;

	/**
	 * Removes the given user's account; throws InvalidPasswordException if the password given does
	 * not match.
	 */
	public void doUnregister(UserTO userTO) throws InvalidPasswordException,
			RemoteException;

	/**
	 * Updates a user: userTO identifies the current user and is checked like a login, and
	 * userToUpd carries the new values.
	 */
	public UserTO doUpdateUser(UserTO userTO, UserTO userToUpd)
			throws InvalidPasswordException, UnknownUserException,
			RemoteException;

	/**
	 * Restarts the query manager cache so later queries do not use values cached before the call.
	 */
	public void doRestartQueryManagerCache() throws RemoteException;

	/**
	 * Returns the LASCO observation for the given interval date.
	 */
	public LascoObservationTO doQueryLascoObservation(Date intervalDate) throws RemoteException;

	/**
	 * Allows delete of a LascoObservation.
	 * @param beginDate
	 * @throws RemoteException
	 */
	public void doDeleteLascoObservation(Date beginDate) throws RemoteException;



}
