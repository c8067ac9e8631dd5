package esac.archive.ssa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.ssa.common.model.exceptions.MaxResultsExceededException;
import esac.archive.ssa.common.model.exceptions.UserAlreadyExistsException;
import esac.archive.ssa.common.model.transferobjects.LascoObservationTO;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

/**
 * Remote query manager contract; all calls cross a remote boundary, so arguments and results must
 * stay serializable and each call may throw RemoteException.
 */
public interface IQueryManagerSsa extends IQueryManagerIfsd {

	/**
	 * Count files pending ingestion
	 * 
	 * @param filterObject
	 *            TO with selected types for file pending ingestion
	 * @return Number of files pending ingestion
	 * @throws RemoteException
	 */

	public Integer doCountPendingIngestFiles(FilterTO filterObject)
			throws RemoteException;

	/**
	 * Query files pending ingestion
	 * 
	 * @param filterTO
	 *            TO with selected types for file pending ingestion
	 * @param numResults
	 *            Maximum number of results to retrieve
	 * @return List with first numResults files pending ingestion
	 * @throws RemoteException
	 */

	public List doQueryPendingIngestFiles(FilterTO filterTO, Integer numResults)
			throws RemoteException;

	/**
	 * Ingest internally an observation
	 * 
	 * @param importLog
	 *            Information about the observation being ingested
	 * @param toIngestQueue
	 *            Whether to use the ingest queue
	 * @throws RemoteException
	 */

	public void doIngestObservation(
			Object importLog, Boolean toIngestQueue)
			throws RemoteException;

	/**
	 * Insert internally an importLog register in the system
	 * 
	 * @param importLog
	 *            Information about the file being ingested
	 * @param toIngestQueue
	 *            Whether to use the ingest queue
	 * @throws RemoteException
	 */

	public void doInsertImportLog(
			ImportLogTO importLog, Boolean toIngestQueue)
			throws RemoteException;

	/**
	 * Insert an entry in the dataRetrievalLog table
	 * 
	 * @param dataRetrievalLogTO
	 *            DataRetrievalLog
	 * @throws RemoteException
	 */

	public void doInsertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO)
			throws RemoteException;

	/**
	 * Updates an existing dataRetrievalLog entry, so it expects the entry to have been inserted
	 * first through doInsertDataRetrievalLog.
	 */
	public void doUpdateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO)
			throws RemoteException;

	/**
	 * Insert an entry in the accessLog table
	 * 
	 * @param accessLog
	 *            accessLog
	 * @throws RemoteException
	 */

	public void doInsertAccessLog(AccessLogTO accessLog) throws RemoteException;

	/**
	 * Insert an entry in the queryLog table
	 * 
	 * @param queryLog
	 *            queryLog
	 * @throws RemoteException
	 */

	public void doInsertQueryLog(QueryLogTO queryLog) throws RemoteException;

	/**
	 * Insert internally an entry in the ingest queue
	 * 
	 * @param ingestQueueTO
	 *            Info about the entry
	 * @throws RemoteException
	 */

	public void doInsertIngestQueue(ImportLogTO ingestQueueTO)
			throws RemoteException;

	/**
	 * Remove internally from IngestQueue table
	 * 
	 * @param processedFileName
	 *            Filename
	 * @param processingStatus
	 *            Process status
	 * @throws RemoteException
	 */

	public void doRemoveIngestQueue(String processedFileName,
			String processingStatus) throws RemoteException;

	/**
	 * Retrieves postcard details for a certain time period
	 * 
	 * @param dataset
	 *            String
	 * @param wavelength
	 *            String
	 * @param mission
	 *            String
	 * @param startDate
	 *            Date
	 * @param endDate
	 *            Date
	 * @param artificialSatelliteDistance
	 *            Integer
	 * @param adjustDataBy
	 *            String
	 * @param offsetJupiter
	 *            Integer
	 * @return List of postcard details
	 * @throws MaxResultsExceededException
	 * @throws RemoteException
	 */
	
	public List doRetrievePostcardDetails(String dataset, String wavelength
			, String mission, Date startDate, Date endDate, Integer artificialSatelliteDistance
			, String adjustDataBy, Integer offsetJupiter) throws MaxResultsExceededException,
			RemoteException;	
	
	/**
	 * Same lookup as doRetrievePostcardDetails but with no date range or Jupiter offset; it can
	 * still throw MaxResultsExceededException, so callers must handle an oversized result.
	 */
	public List doRetrieveLatestPostcardDetails(String dataset, String wavelength
			, String mission, Integer artificialSatelliteDistance
			, String adjustDataBy) throws MaxResultsExceededException,
			RemoteException;
	
	/**
	 * Returns the availability as a generic IResultBean rather than a typed list, so callers must
	 * know the bean layout to read it.
	 */
	public IResultBean doGetScienceDataAvailability() throws RemoteException;
	
	/**
	 * Login a user
	 * 
	 * @param userTO
	 *            User to authenticate
	 * @return The authenticated user
	 * @throws InvalidPasswordException
	 * @throws UnknownUserException
	 * @throws RemoteException
	 */

	public UserTO doLogin(UserTO userTO) throws InvalidPasswordException,
			UnknownUserException, RemoteException;

	/**
	 * Registering a user who already exists throws UserAlreadyExistsException rather than
	 * returning the stored user.
	 */
	public UserTO doRegister(UserTO newUserTO)
			throws UserAlreadyExistsException,
			RemoteException;

	/**
	 * Removal can be refused with InvalidPasswordException, so the passed user must carry a
	 * password that matches the stored one.
	 */
	public void doUnregister(UserTO newUserTO) throws InvalidPasswordException,
			RemoteException;

	/**
	 * Takes the new values and the current user separately; it can throw InvalidPasswordException
	 * or UnknownUserException, so the second argument is the one that identifies and authenticates
	 * the caller.
	 */
	public UserTO doUpdateUser(UserTO updateUserTO, UserTO userTO)
			throws InvalidPasswordException, UnknownUserException, RemoteException;
	
	/**
	 * Cached query results may be stale until this is called after data changes.
	 */
	public void doRestartQueryManagerCache() throws RemoteException;

	/**
	 * Retrieves a LascoObservation according to a date
	 * 
	 * @param lascoObservationDate
	 *            Date
	 * @return LascoObservationTO
	 * @throws RemoteException
	 * 
	 */
	public LascoObservationTO doQueryLascoObservation(Date lascoObservationDate)
			throws RemoteException;
	
	/**
	 * Deletes a LascoObservation according to the date
	 * 
	 * @param lascoObservationDate
	 *            Date
	 * @throws RemoteException
	 * 
	 */
	public void doDeleteLascoObservation(Date lascoObservationDate) throws RemoteException;

}
