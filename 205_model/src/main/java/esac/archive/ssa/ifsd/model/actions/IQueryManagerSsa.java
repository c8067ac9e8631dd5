package esac.archive.ssa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.actions.IQueryManagerIfsd;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

/**
 * Remote query and logging operations of this archive service, added on top of IQueryManagerIfsd.
 * Every method declares RemoteException, so any call may fail on the transport before reaching the
 * service.
 */
public interface IQueryManagerSsa extends IQueryManagerIfsd {

	/**
	 * Counts the pending ingest files matching the filter; pairs with doQueryPendingIngestFiles,
	 * which takes the same FilterTO and returns the rows.
	 */
	public Integer doCountPendingIngestFiles(FilterTO filter) throws DataBaseSDException, RemoteException;

	/**
	 * Returns a raw List, so callers must cast the elements; maxResults caps how many rows come
	 * back.
	 */
	public List doQueryPendingIngestFiles(FilterTO filter, Integer maxResults) throws DataBaseSDException, RemoteException;

	/**
	 * The observation is passed as a plain Object, so its type is only checked at run time; a
	 * mismatch surfaces as InvalidDataSDException.
	 */
	public void doIngestObservation(Object observation, Boolean optimized) throws DataBaseSDException, InvalidDataSDException,
			RemoteException;

	/**
	 * The commit flag lets the caller decide whether this insert is committed at once or left for
	 * a later step.
	 */
	public void doInsertImportLog(ImportLogTO impOpp, Boolean commit) throws DataBaseSDException, RemoteException;

	public void doInsertDataRetrievalLog(DataRetrievalLogTO oppInterface) throws DataBaseSDException, RemoteException;

	public void doUpdateDataRetrievalLog(DataRetrievalLogTO oppInterface) throws DataBaseSDException, RemoteException;

	public void doInsertAccessLog(AccessLogTO accessData) throws DataBaseSDException, RemoteException;

	public void doInsertQueryLog(QueryLogTO queryData) throws DataBaseSDException, RemoteException;

	public void doInsertIngestQueue(ImportLogTO impOpp) throws DataBaseSDException, RemoteException;

        /**
         * Unlike the other queries, this one can fail on an empty result or on exceeding
         * maxResultsInt, each with its own exception; page picks which slice of the results is
         * returned.
         */
        public List doRetrievePostcardDetails(String instrument, String detector, String oid, Date startDate, Date finishDate,
                        Integer maxResultsInt, String outputFormat, Integer page) throws DataBaseSDException,
                        MaxResultsExceededSDException, RemoteException, EmptyResultSDException;

	public ResultBean doGetScienceDataAvailability() throws DataBaseSDException, ConnectionSDException, RemoteException;

	/**
	 * Takes the level as a string; a value the service does not accept raises
	 * InvalidDataSDException.
	 */
	public void doChangeLoggingLevelCommand(String level) throws InvalidDataSDException, RemoteException;

	/**
	 * Only throws RemoteException, so a normal return shows the remote endpoint can be reached.
	 */
	public int doTestRmiConnection() throws RemoteException;

	/**
	 * Log into the service with the provided user credentials.
	 * @param user, UserTO with credentials in the username and password fields.
	 * @throws MissingDataSDException 
	 * @throws InvalidDataSDException 
	 */
	public UserTO doLogin(UserTO user) throws ConnectionSDException, InvalidDataSDException, MissingDataSDException, InvalidPasswordSDException,
			UnknownUserSDException, RemoteException;

	/**
	 * Register a user into the service with the provided user credentials.
	 * @param user, UserTO with credentials in the username and password fields and email field complete.
	 * @throws MissingDataSDException 
	 * @throws InvalidDataSDException 
	 */
	public UserTO doRegister(UserTO user) throws ConnectionSDException, InvalidDataSDException, MissingDataSDException, UserAlreadyExistsSDException,
			InvalidPasswordSDException, RemoteException;

	/**
	 * Remove user from the service with the provided user credentials.
	 * @param user, UserTO with credentials in the username and password fields.
	 * @throws MissingDataSDException 
	 * @throws InvalidDataSDException 
	 */
	public void doUnregister(UserTO user) throws ConnectionSDException, InvalidDataSDException, MissingDataSDException, InvalidPasswordSDException,
			RemoteException;

	/**
	 * Change the user profile information in the service
	 * with the provided user credentials.
	 * @param user, UserTO with credentials in the username and password fields.
	 * @throws MissingDataSDException 
	 * @throws InvalidDataSDException 
	 */
	public UserTO doUpdateUser(UserTO user, UserTO newUser) throws ConnectionSDException, InvalidDataSDException, MissingDataSDException,
			InvalidPasswordSDException, UnknownUserSDException, RemoteException;

	/**
	 * Rebuilds the query manager cache on the service side; can fail with DataBaseSDException.
	 */
	public void doRestartQueryManagerCache() throws DataBaseSDException, RemoteException;

}
