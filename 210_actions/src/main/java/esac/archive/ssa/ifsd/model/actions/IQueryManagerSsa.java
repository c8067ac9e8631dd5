/*
 * Declares the operations a science data query manager offers to remote callers. These cover
 * counting and listing files pending ingest, ingesting observations and logging imports, recording
 * retrieval, access and query logs, managing an ingest queue, and retrieving postcard details.
 * They also cover user login and account changes, cache restart and logging control, and lookup
 * and linking of LASCO observations. Every method declares RemoteException, so callers must handle
 * transport failure as well as the declared database, connection and data exceptions.
 */
package esac.archive.ssa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.modules.common.querybean.QueryBean;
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
 * Adds these operations to those inherited from IQueryManagerIfsd, so an implementation must
 * supply both sets.
 */
public interface IQueryManagerSsa extends IQueryManagerIfsd{

  ///////////////////////////////////////////////////
  //INGEST
  ///////////////////////////////////////////////////
  public Integer doCountPendingIngestFiles(FilterTO filter)
      throws DataBaseSDException, RemoteException;

  /**
   * Takes the same FilterTO as doCountPendingIngestFiles plus a maxResults argument, so a count
   * can be paired with a bounded listing; the raw List leaves the element type unstated.
   */
  public List doQueryPendingIngestFiles(FilterTO filter, Integer maxResults)
      throws DataBaseSDException, RemoteException;

  /**
   * The observation is passed as a plain Object, so the implementation decides which types it
   * accepts, and InvalidDataSDException is declared for rejected input; removeFile is a boxed
   * Boolean, so null is a possible value.
   */
  public void doIngestObservation(Object obj,
      Boolean removeFile)
          throws DataBaseSDException, InvalidDataSDException, RemoteException;

  /**
   * Records one import together with a flag for whether it succeeded.
   */
  public void doInsertImportLog(ImportLogTO t,
          Boolean success)
          throws DataBaseSDException, RemoteException;


  ///////////////////////////////////////////////////
  //CONTROL AND ACCESS MANAGER
  ///////////////////////////////////////////////////

  public void doInsertDataRetrievalLog(DataRetrievalLogTO t)
      throws DataBaseSDException, RemoteException;

  /**
   * Takes the same DataRetrievalLogTO type as doInsertDataRetrievalLog above, so both insert and
   * update work on one shape of record.
   */
  public void doUpdateDataRetrievalLog(DataRetrievalLogTO t)
      throws DataBaseSDException, RemoteException;

  /**
   * Access, query and retrieval logs each have their own transfer object type and insert method.
   */
  public void doInsertAccessLog(AccessLogTO t)
      throws DataBaseSDException, RemoteException;

  public void doInsertQueryLog(QueryLogTO t)
      throws DataBaseSDException, RemoteException;

  /**
   * Queue entries are added from an ImportLogTO, the same type used by doInsertImportLog.
   */
  public void doInsertIngestQueue(ImportLogTO importLogValueObject)
      throws DataBaseSDException, RemoteException;

  /**
   * Removal identifies the entry by file name and backup path rather than by the ImportLogTO used
   * to add it.
   */
  public void doRemoveIngestQueue(String fileName,
      String backupPath)
      throws DataBaseSDException, RemoteException;

  ///////////////////////////////////////////////////
  //RETRIEVE POSTCARDS
  ///////////////////////////////////////////////////
  /**
   * Retrieves postcard details from database using the given parameters.
   *
   * @return a List of postcard objects.
   */
  public List doRetrievePostcardDetails(String instrument, String detector, String filter, Date startDate, Date endDate,
      Integer startIndex, String recordFilter, Integer maxRecords) throws MaxResultsExceededException, DataBaseSDException,
      MaxResultsExceededSDException, EmptyResultSDException, RemoteException;

  /**
   * Retrieves the latest postcard details from database using the given parameters.
   *
   * @return a List of postcard objects.
   */
  public List doRetrieveLatestPostcardDetails(String instrument, String detector, String filter, Integer startIndex, String recordFilter)
      throws MaxResultsExceededException, DataBaseSDException, MaxResultsExceededSDException, RemoteException;


  ///////////////////////////////////////////////////
    //USER
    ///////////////////////////////////////////////////
    IResultBean doGetScienceDataAvailability() throws DataBaseSDException, ConnectionSDException, RemoteException;
    /**
     * Declares both the common and the SD variants of the invalid-password and unknown-user
     * exceptions, so callers must catch both families.
     */
    UserTO doLogin(UserTO credentials) throws InvalidPasswordException, UnknownUserException, ConnectionSDException,
            InvalidDataSDException, MissingDataSDException, InvalidPasswordSDException, UnknownUserSDException, RemoteException;
    /**
     * Returns a UserTO rather than void, so the caller gets back the stored user.
     */
    UserTO doRegister(UserTO user) throws UserAlreadyExistsException, ConnectionSDException, InvalidDataSDException,
            MissingDataSDException, UserAlreadyExistsSDException, InvalidPasswordSDException, RemoteException;

    /**
     * Unlike doLogin, this method does not declare UnknownUserException.
     */
    void doUnregister(UserTO userToDelete) throws InvalidPasswordException, ConnectionSDException, InvalidDataSDException,
            MissingDataSDException, InvalidPasswordSDException, RemoteException;
    /**
     * Takes the user to change and separate credentials, so the caller can authenticate apart from
     * the new data.
     */
    UserTO doUpdateUser(UserTO user, UserTO credentials)
            throws InvalidPasswordException, UnknownUserException, ConnectionSDException, InvalidDataSDException,
            MissingDataSDException, InvalidPasswordSDException, UnknownUserSDException, RemoteException;

    /**
     * Declares DataBaseSDException, since restarting the cache can touch the database.
     */
    void doRestartQueryManagerCache() throws DataBaseSDException, RemoteException;

    /**
     * Runs the QueryBean as given, without a user; the older clients of the query manager call it.
     */
    ResultBean doExecuteQuery(QueryBean queryBean) throws DataBaseSDException, ConnectionSDException,
            MissingDataSDException, InvalidDataSDException, EmptyResultSDException, RemoteException;

    /**
     * The level arrives as a free String; the accepted values are left to the implementation.
     */
    void doChangeLoggingLevelCommand(String level) throws RemoteException;

    /**
     * Declares only RemoteException, so a normal return confirms the remote link works.
     */
    int doTestRmiConnection() throws RemoteException;

    ///////////////////////////////////////////////////
    //LASCO
    ///////////////////////////////////////////////////
    LascoObservationTO doQueryLascoObservation(Date timeUtc, String camera) throws RemoteException;

    /**
     * Identifies an observation by the pair of UTC time and camera, the same key that
     * doQueryLascoObservation uses.
     */
    void doDeleteLascoObservation(Date timeUtc, String camera)
            throws RemoteException;

    /**
     * Links one observation id to a list of ids in a single call.
     */
    void doLinkLascoObsToCis(Integer lascoObsId, List<Integer> cmeIds)
            throws RemoteException;

    /**
     * Returns a list of ids for one observation.
     */
    List<Integer> queryClosestCiToObservation(Integer observationId)
            throws RemoteException;

    /**
     * The reverse lookup returns a single Integer rather than a list.
     */
    Integer queryClosestObsToCi(Integer ciId)
            throws RemoteException;
}
