package esac.archive.ssa.ifcs.remoting;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.ConnectionCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.DataBaseCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyResultCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidPasswordCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MaxResultsExceededCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MissingDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.RemoteServicesCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.SDDCommunicationCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UnknownUserCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UserAlreadyExistsCSException;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import java.util.List;
import java.util.Map;

/**
 * This is the interface to be implemented by the remoting mechanism in charge
 * of invoking the remote implementation of the SSA service.
 */
public interface ISSAService extends IArchiveService
{

    /**
     * This is used to retrieve a User object from its encrypted password and
     * EMail
     * 
     * @param user
     *            - the User
     * @return The user updated
     * @throws ConnectionCSException
     *             if the user connection to the database is not successful
     * @throws InvalidDataCSException
     *             if the data used to find the user is not valid
     * @throws MissingDataCSException
     *             if the user object does not come with the needed data for the
     *             operation
     * @throws InvalidPasswordCSException
     *             if the user sends his unencrypted password
     * @throws UnknownUserCSException
     *             if the data used for finding the user does not match with
     *             anything at database level or if there are two users with the
     *             same EMail
     * @throws QueryManagerCommunicationCSException
     *             if the communication with the query manager fails
     * @throws RemoteServicesCSException
     *             if the user data is not in the cache any more
     */
    public UserTO doLogin(UserTO user) 
    throws ConnectionCSException, InvalidDataCSException,
            MissingDataCSException, InvalidPasswordCSException,
            UnknownUserCSException, QueryManagerCommunicationCSException, 
            RemoteServicesCSException;

    /**
     * This is used to insert a User into the database
     * 
     * @param user
     *            - the User
     * @return The user updated
     * @throws ConnectionCSException
     *             if the user connection to the database is not successful
     * @throws InvalidDataCSException
     *             if the data used to find the user is not valid or if the
     *             encrypted password does not correspond with the original
     * @throws MissingDataCSException
     *             if the user object does not come with the needed data for the
     *             operation
     * @throws UserAlreadyExistsCSException
     *             if there is already an user with that username
     * @throws InvalidPasswordCSException
     *             if the user sends his unencrypted password
     * @throws QueryManagerCommunicationCSException
     *             if the communication with the query manager fails
     * @throws RemoteServicesCSException
     *         if the user data is not in the cache any more
     */
    public UserTO doRegister(UserTO user)
            throws ConnectionCSException, InvalidDataCSException,
            MissingDataCSException, UserAlreadyExistsCSException,
            InvalidPasswordCSException, QueryManagerCommunicationCSException, 
            RemoteServicesCSException;

    /**
     * This is used to update a user EMail inside the database
     * 
     * @param user
     *            - the User
     * @param newUser
     *            - the User with the new data
     * @return - the updated user object with its EMail new too, or null if
     *         something went wrong
     * @throws ConnectionCSException
     *             if the user connection to the database is not successful
     * @throws InvalidDataCSException
     *             if the data used to find the user is not valid or if the new
     *             EMail is an invalid one
     * @throws MissingDataCSException
     *             if the user object does not come with the needed data for the
     *             operation
     * @throws InvalidPasswordCSException
     *             if the user sends his unencrypted password
     * @throws UnknownUserCSException
     *             if the user is not allowed to be in the service, is not
     *             found in the database or if there are two users with the same
     *             EMail
     * @throws QueryManagerCommunicationCSException
     *             if the communication with the query manager fails
     * @throws RemoteServicesCSException
     *         if the user data is not in the cache any more
     */
    public UserTO doUpdateUser(UserTO user, UserTO newUser) 
            throws ConnectionCSException, InvalidDataCSException,
            MissingDataCSException, InvalidPasswordCSException,
            UnknownUserCSException, QueryManagerCommunicationCSException, 
            RemoteServicesCSException;

    /**
     * This is used to execute a query
     * 
     * @param queryBean
     *            - the query to be executed against the database
     * @param user - the user object.
     * @return the ResultBean with the attributes retrieved
     * @throws ConnectionCSException
     *             if the connection to the database is not successful
     * @throws InvalidDataCSException
     *             if the User input data is not valid
     * @throws EmptyResultCSException
     *             if the query returns no rows
     * @throws DataBaseCSException
     *             if there is an inner database exception in the database
     * @throws MissingDataCSException
     *             if the user object does not come with the needed data for the
     *             operation
     * @throws QueryManagerCommunicationCSException
     *             if the communication with the query manager fails
     * @throws RemoteServicesCSException
     *         if the user data is not in the cache any more
     */
    public IResultBean doExecuteQuery(QueryBean queryBean, UserTO user) 
            throws ConnectionCSException, InvalidDataCSException,
            EmptyResultCSException, DataBaseCSException, MissingDataCSException,
            QueryManagerCommunicationCSException, RemoteServicesCSException;

    /**
     * Returns a resultBean with science data availability information.
     * 
     * @param user - the user object.
     * @return the ResultBean with science data availability.
     * @throws DataBaseCSException
     *             if there is an inner database exception in the database
     * @throws ConnectionCSException
     *             if the connection to the database is not successful
     * @throws QueryManagerCommunicationCSException
     *             if the communication with the query manager fails
     * @throws RemoteServicesCSException
     *         if the user data is not in the cache any more
     */
    public IResultBean doGetScienceDataAvailability(UserTO user) 
            throws DataBaseCSException, ConnectionCSException,
            QueryManagerCommunicationCSException, RemoteServicesCSException;

    /**
     * This is used to insert an access log.
     * 
     * @param user - the user object.
     * @throws DataBaseCSException
     *             if there is an inner database exception in the database
     * @throws QueryManagerCommunicationCSException
     *             if the communication with the query manager fails
     * @throws RemoteServicesCSException
     *         if the user data is not in the cache any more
     */
    public void doInsertAccessLog(UserTO user)
            throws DataBaseCSException, 
            QueryManagerCommunicationCSException, RemoteServicesCSException;

    /**
     * Insert a query log.
     * 
     * @param user - the user object.
     * @throws DataBaseCSException
     *             if there is an inner database exception in the database
     * @throws QueryManagerCommunicationCSException
     *             if the communication with the query manager fails
     * @throws RemoteServicesCSException
     *         if the user data is not in the cache any more
     */
    public void doInsertQueryLog(UserTO user)
            throws DataBaseCSException, 
            QueryManagerCommunicationCSException, RemoteServicesCSException;

    /**
     * This is used to retrieve data.
     * 
     * @param retrievalBean
     *            - the services to be retrieved
     * @param user - the user object.
     * @return the stringBuffer with the complete shopping cart
     * @throws ConnectionCSException
     *             if the connection to the database is not successful
     * @throws InvalidDataCSException
     *             if the User input data is not valid
     * @throws EmptyResultCSException
     *             if the query returns no rows
     * @throws DataBaseCSException
     *             if there is an inner database exception in the database
     * @throws MissingDataCSException
     *             if the user object does not come with the needed data for the
     *             operation
     * @throws MaxResultsExceededCSException
     *             if the requested number of records to be executed exceeds the
     *             max rows for unregistered/registered/special users
     * @throws InvalidPasswordCSException
     *             if the user sends his unencrypted password
     * @throws UnknownUserCSException
     *             if the user has not signed in or th given EMail does not come
     *             from a registered user
     * @throws SDDCommunicationCSException
     *             if the communication with the SPB happens go wrong
     * @throws QueryManagerCommunicationCSException
     *             if the communication with the query manager fails
     * @throws RemoteServicesCSException
     *         if the user data is not in the cache any more
     */
    public String doRetrieveData(RetrievalBean retrievalBean, UserTO user)
            throws ConnectionCSException, InvalidDataCSException,
            EmptyResultCSException, DataBaseCSException, 
            MissingDataCSException, MaxResultsExceededCSException,
            InvalidPasswordCSException, UnknownUserCSException, 
            SDDCommunicationCSException, QueryManagerCommunicationCSException, 
            RemoteServicesCSException;

    /**
     * Starts the shopping cart archive process
     * @param retrievalBean
     *            - the services to be retrieved
     * @param user - the user object.
     * @return the file with all the products stored.
     * @throws ConnectionCSException
     *             if the connection to the database is not successful
     * @throws InvalidDataCSException
     *             if the User input data is not valid
     * @throws EmptyResultCSException
     *             if the query returns no rows
     * @throws DataBaseCSException
     *             if there is an inner database exception in the database
     * @throws SDDCommunicationCSException
     *             if the communication with the SPB happens go wrong
     * @throws MissingDataCSException
     *             if the user object does not come with the needed data for the
     *             operation
     * @throws MaxResultsExceededCSException
     *             if the requested number of records to be executed exceeds the
     *             max rows for unregistered/registered/special users
     * @throws InvalidPasswordCSException
     *             if the user sends his unencrypted password
     * @throws UnknownUserCSException
     *             if the user has not signed in or th given EMail does not come
     *             from a registered user
     * @throws QueryManagerCommunicationCSException
     *             if the communication with the query manager fails
     * @throws RemoteServicesCSException
     *         if the user data is not in the cache any more
     */
    public String doShoppingBasketCheckOut(RetrievalBean retrievalBean, UserTO user)
            throws ConnectionCSException, InvalidDataCSException,
            EmptyResultCSException, DataBaseCSException, 
            SDDCommunicationCSException, MissingDataCSException,
            MaxResultsExceededCSException, InvalidPasswordCSException,
            UnknownUserCSException, QueryManagerCommunicationCSException, 
            RemoteServicesCSException;

    /**
     * This is used to retrieve data.
     * 
     * @param queryBean
     *            - the query to be executed against the database
     * @param retrievalBean
     *            - the services to be retrieved
     * @param user - the user object.
     * @return the stringBuffer with the complete shopping cart
     * @throws ConnectionCSException
     *             if the connection to the database is not successful
     * @throws InvalidDataCSException
     *             if the User input data is not valid
     * @throws EmptyResultCSException
     *             if the query returns no rows
     * @throws DataBaseCSException
     *             if there is an inner database exception in the database
     * @throws SDDCommunicationCSException
     *             if the communication with the SPB happens go wrong
     * @throws MissingDataCSException
     *             if the user object does not come with the needed data for the
     *             operation
     * @throws MaxResultsExceededCSException
     *             if the requested number of records to be executed exceeds the
     *             max rows for unregistered/registered/special users
     * @throws InvalidPasswordCSException
     *             if the user sends his unencrypted password
     * @throws UnknownUserCSException
     *             if the user has not signed in or th given EMail does not come
     *             from a registered user
     * @throws QueryManagerCommunicationCSException
     *             if the communication with the query manager fails
     * @throws RemoteServicesCSException
     *         if the user data is not in the cache any more
     */
    public String doBatchRetrieval(QueryBean queryBean, RetrievalBean retrievalBean, UserTO user)
            throws ConnectionCSException, InvalidDataCSException,
            EmptyResultCSException, DataBaseCSException, 
            SDDCommunicationCSException, MissingDataCSException,
            MaxResultsExceededCSException, InvalidPasswordCSException,
            UnknownUserCSException, QueryManagerCommunicationCSException, 
            RemoteServicesCSException;

    /**
     * This is used to retrieve postcards information.
     * 
     * @param retrievalBean
     *            - the services to be retrieved
     * @param user - the user object.
     * @return a list of hashmaps with all the resultant information from the archive.
     * @throws ConnectionCSException
     *             if the connection to the database is not successful
     * @throws InvalidDataCSException
     *             if the User input data is not valid
     * @throws EmptyResultCSException
     *             if the query returns no rows
     * @throws DataBaseCSException
     *             if there is an inner database exception in the database
     * @throws SDDCommunicationCSException
     *             if the communication with the SPB happens go wrong
     * @throws MissingDataCSException
     *             if the user object does not come with the needed data for the
     *             operation
     * @throws MaxResultsExceededCSException
     *             if the requested number of records to be executed exceeds the
     *             max rows for unregistered/registered/special users
     * @throws QueryManagerCommunicationCSException
     *             if the communication with the query manager fails
     * @throws RemoteServicesCSException
     *         if the user data is not in the cache any more
     */
    public List doRetrievePostcards(RetrievalBean retrievalBean, UserTO user)
            throws ConnectionCSException, InvalidDataCSException,
            EmptyResultCSException, DataBaseCSException, 
            MissingDataCSException, MaxResultsExceededCSException, 
            QueryManagerCommunicationCSException, SDDCommunicationCSException, 
            RemoteServicesCSException;


    /**
     * This is used to retrieve postcards information for the animator.
     * 
     * @param postcards list of postcards already retrieved in the service
     * @param user - the user object.
     * @return a map with all the resultant information for post cards.
     * @throws ConnectionCSException
     *             if the connection to the database is not successful
     * @throws InvalidDataCSException
     *             if the User input data is not valid
     * @throws EmptyResultCSException
     *             if the query returns no rows
     * @throws DataBaseCSException
     *             if there is an inner database exception in the database
     * @throws SDDCommunicationCSException
     *             if the communication with the SPB happens go wrong
     * @throws MissingDataCSException
     *             if the user object does not come with the needed data for the
     *             operation
     * @throws MaxResultsExceededCSException
     *             if the requested number of records to be executed exceeds the
     *             max rows for unregistered/registered/special users
     * @throws QueryManagerCommunicationCSException
     *             if the communication with the query manager fails
     * @throws RemoteServicesCSException
     *         if the user data is not in the cache any more
     */
    public Map doRetrievePostcardsForAnimator(List postcards, UserTO user)
            throws ConnectionCSException, InvalidDataCSException,
            EmptyResultCSException, DataBaseCSException, 
            MissingDataCSException, MaxResultsExceededCSException, 
            QueryManagerCommunicationCSException, SDDCommunicationCSException, 
            RemoteServicesCSException;

}
