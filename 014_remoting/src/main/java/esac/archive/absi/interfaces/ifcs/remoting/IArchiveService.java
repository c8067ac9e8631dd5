package esac.archive.absi.interfaces.ifcs.remoting;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

/**
 * Abstract ArchiveService interface providing methods to authenticate and
 * query against the underlying system.
 */
public interface IArchiveService {
    /**
     * Perform server side authentication, returning a user transport object of
     * which the userid is used in server side communications.
     * @param utop - User transport object containing username, password and
     * user role information.  Should correspond to the authentication
     * details defined server side.
     * @return a user transport object containing the auth token and expiry
     * details.
     * @throws UnknownUserException - the user does not exist at the
     * authentication point.
     * @throws InvalidPasswordException - authentication fails.
     * @throws RemoteServiceException - any problem in connecting to the
     * service or processing the authentication.
     */
    public UserTO doLogin(UserTO utop) throws UnknownUserException,
                                               InvalidPasswordException, RemoteServiceException;

    /**
     * Perform a query of the underlying data store.
     * @param searchCriteria - QueryBean containing the details of the query.
     * As a minimum should contain query terms.
     * @param user - user transport object containing auth tokens and
     * expiry details.
     * @throws RemoteServiceException - thown if any detected problems in
     * communication with the remote service.
     * @return a resultbean containing the VO query results, or null if not
     * results are returned.
     * @throws AuthorizationException - thrown if a user is denied access to
     * perform a query on behalf of the system.
     */
    public IResultBean doExecuteQuery(QueryBean searchCriteria, UserTO user) throws RemoteServiceException, AuthorizationException;

    /**
    * Perform a two phases query of the underlying data store.
    *
    * @param queryBean   QueryBean containing the details of the query.
    *                       As a minimum should contain query terms.
    * @param entity the entity used by the query.
    * @param user a user transport object containing auth tokens and
    *                       expiry details.
    * @return a resultbean containing the VO query results, or null if not
    *         results are returned.
    * @throws RemoteServiceException - thrown if any detected problems in
    *                                communication with the remote service.
    * @throws AuthorizationException- thrown if a user is denied access to
    *                                perform a query on behalf of the system.
    */
    public IResultBean doExecuteTwoStepsQuery(QueryBean queryBean, IEntity entity, UserTO user) 
                                                 throws RemoteServiceException, AuthorizationException;

    /**
     * Perform the data retrieval described.
     * @param rb - the RetrievalBean containing the details of the requested
     * data.
     * @param user - user transport object containing auth tokens and
     * expiry details.
     * @return RetrievalResultBean object.  Should not be null as it can
     * contain details of any retrieved data.
     * @throws QuotaExceededException - thrown if user has exceeded the max
     * number of files or size allowed in a single user request.
     * @throws RemoteServiceException - thrown if any problem is detected
     * during communication to remote service.
     * @throws AuthorizationException - thrown if user is denied access to
     * perform retrieval on behalf of the system.
     */
    public RetrievalResultbean doRetrieveData(RetrievalBean rb, UserTO user) throws QuotaExceededException, RemoteServiceException,
                                                                                    AuthorizationException;

    /**
     * Get jpg versions of the data files desribed by the Retrieval Bean.
     * @param rb - retrieval bean containing details of the files to retrieve.
     * @param user - user transport object containing auth tokens and
     * expiry details.
     * @return RetrievalResultBean object.
     * @throws QuotaExceededException - thrown if the max number of allowed
     * files per request or size per request are exceeded.
     * @throws RemoteServiceException - thrown if any problem is encountered
     * during communication with the remote service.
     * @throws AuthorizationException - thrown if user is found to denied
     * access to perform action on server side.
     */
    public RetrievalResultbean doRetrievePostcards(RetrievalBean rb, UserTO user) throws QuotaExceededException, RemoteServiceException,
                                                                                         AuthorizationException;

    /**
     * Perform officially authorized download of the given files.
     * @param rb - RetrievalBean object containing the details of the files
     * to be officially authorised for download.
     * @param user User transport object containing auth tokens and
     * expiry details.
     * @return a String containing details of the user for validation.
     * @throws QuotaExceededException - thrown if the max number of allowed
     * files per request or size per request are exceeded.
     * @throws RemoteServiceException - thrown if any problem is encountered
     * during communication with the remote service.
     * @throws AuthorizationException - thrown if user is denied access to perform
     * action on server side.
     */
    public String doShoppingBasketCheckOut(RetrievalBean rb, UserTO user) throws RemoteServiceException, QuotaExceededException,
                                                                                 AuthorizationException;

    /**
     * Delete retrieved files from file-system.
     * @param rb - The retrieval result bean returned by a retrieval action.
     * @throws RemoteServiceException
     * @return The id of the resource being terminated.
     */
    public Integer doDeleteRetrieval(RetrievalResultbean rb) throws RemoteServiceException;
}
