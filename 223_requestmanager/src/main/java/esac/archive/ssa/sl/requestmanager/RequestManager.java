/*
 * Serves login, registration, query, data-availability and several retrieval requests by asking
 * the RequestManagerCommandFactory singleton for a command, executing it, and turning its untyped
 * result into the type each method returns. Every public request method follows the same path: it
 * builds the command outside the try block, logs, executes, checks or casts the result, then
 * rethrows its declared checked exceptions unchanged. Any other exception is wrapped in an
 * UnexpectedRuntimeCSException that carries only the message. The only fields are the logger and
 * the single eagerly created instance, so all callers share that instance and nothing in this
 * class requires a call order.
 */
package esac.archive.ssa.sl.requestmanager;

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
import esac.archive.absi.interfaces.ifcs.model.exceptions.UnexpectedRuntimeCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UnknownUserCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UserAlreadyExistsCSException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.ssa.ifcs.remoting.ISSAService;
import esac.archive.ssa.sl.requestmanager.cmd.RequestManagerCommandFactory;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <pre>
 * Project SSA
 * Request manager. Runs login, registration, query and retrieval
 * requests through request manager commands.
 * </pre>
 *
 */
public class RequestManager implements ISSAService {
    /**
     * Class-wide log4j logger; request methods log their start at info and, where they check for
     * emptiness, log at warn just before throwing EmptyResultCSException.
     */
    private static Logger logger = Logger.getLogger(RequestManager.class); 
    
    /**
     * Single instance.
     */
    private final static RequestManager INSTANCE = new RequestManager();
    
    /**
     * @return Singleton Instance
     */
    public static RequestManager getInstance() {
        // Returns the instance built during class initialization, so every caller going through
        // this method shares one object without lazy creation or locking.
        return INSTANCE;
    }
    
    /**
     * @param user
     * @return
     * @throws ConnectionCSException
     * @throws InvalidDataCSException
     * @throws MissingDataCSException
     * @throws InvalidPasswordCSException
     * @throws UnknownUserCSException
     */
    public UserTO doLogin(final UserTO user) throws ConnectionCSException,
            InvalidDataCSException, MissingDataCSException,
            InvalidPasswordCSException, UnknownUserCSException,
            QueryManagerCommunicationCSException, 
            RemoteServicesCSException{

        //Get the RequestManagerCommand (login command)
        RequestManagerCommand commandLogin = 
            RequestManagerCommandFactory.getInstance().doLogin(user);
        // The command is obtained before this log line and before the try, so an exception from
        // the factory propagates unwrapped. If the factory accepts a null user, getUserName here
        // throws NullPointerException, also outside the try.
        logger.info("[doLogin] about to login " + user.getUserName());
        try{
            // The command's result is cast to UserTO; a different type raises ClassCastException
            // inside the try and is wrapped below. A null result makes the next log line throw
            // NullPointerException, which is wrapped the same way.
            UserTO userResult = (UserTO) commandLogin.execute();
            logger.info("[doLogin] Login Ok for " + userResult.getUserName());
            return userResult;
        } catch (final ConnectionCSException e) {
            // Each declared checked exception is caught and rethrown as is, ahead of the final
            // catch of Exception. Removing one of these clauses would send that exception into the
            // wrapper instead, changing the type callers see.
            throw e;
        } catch (final InvalidPasswordCSException e) {
            throw e;
        } catch (final UnknownUserCSException e) {
            throw e;
        } catch (final InvalidDataCSException e) {
            throw e;
        } catch (final MissingDataCSException e) {
            throw e;
        } catch (final QueryManagerCommunicationCSException e) {
            throw e;
        } catch (final RemoteServicesCSException e) {
            throw e;
        } catch (final Exception e) {
            // Any other exception, including runtime ones such as ClassCastException, is replaced
            // by UnexpectedRuntimeCSException built from its message alone; the caught exception
            // object is not passed on. Because this type is not in the throws clause, the language
            // requires it to be unchecked.
            throw new UnexpectedRuntimeCSException(e.getMessage());
        }
    }
    
    /**
     * @param user
     * @return
     * @throws ConnectionCSException
     * @throws InvalidDataCSException
     * @throws MissingDataCSException
     * @throws UserAlreadyExistsCSException
     * @throws InvalidPasswordCSException
     */
    public UserTO doRegister(final UserTO user) throws ConnectionCSException,
            InvalidDataCSException, MissingDataCSException,
            UserAlreadyExistsCSException, InvalidPasswordCSException,
            QueryManagerCommunicationCSException, 
            RemoteServicesCSException{
        
        //Get the RequestManagerCommand (register command)
        RequestManagerCommand commandRegister = 
            RequestManagerCommandFactory.getInstance().doRegister(user);
        // Same flow as doLogin: a failure in the factory, or in getUserName on a null user,
        // happens outside the try and is not wrapped.
        logger.info("[doRegister] about to register " + user.getUserName());
        try{
            // The result must be a UserTO; a wrong type or a null result fails inside the try, at
            // the cast or at the following log line, and ends in UnexpectedRuntimeCSException.
            UserTO userResult = (UserTO) commandRegister.execute();
            logger.info("[doRegister] Register Ok for " + userResult.getUserName());
            return userResult;
        } catch (final ConnectionCSException e) {
            // The rethrown list matches doLogin except that UserAlreadyExistsCSException takes the
            // place of UnknownUserCSException.
            throw e;
        } catch (final InvalidPasswordCSException e) {
            throw e;
        } catch (final UserAlreadyExistsCSException e) {
            throw e;
        } catch (final InvalidDataCSException e) {
            throw e;
        } catch (final MissingDataCSException e) {
            throw e;
        } catch (final QueryManagerCommunicationCSException e) {
            throw e;
        } catch (final RemoteServicesCSException e) {
            throw e;
        } catch (final Exception e) {
            // Only the message survives the wrapping, and that message may be null.
            throw new UnexpectedRuntimeCSException(e.getMessage());
        }
    }
    
    /**
     * @param query
     * @return
     * @throws DataBaseCSException 
     */
    public ResultBean doExecuteQuery(final QueryBean query) 
            throws ConnectionCSException,
                   InvalidDataCSException, 
                   EmptyResultCSException, 
                   DataBaseCSException, 
                   MissingDataCSException,
                   QueryManagerCommunicationCSException, 
                   RemoteServicesCSException{
        //Get the RequestManagerCommand (query command)
        RequestManagerCommand commandQuery = 
            RequestManagerCommandFactory.getInstance().doExecuteQuery(query);
        // query.toString() runs outside the try, so a null query raises NullPointerException
        // without being wrapped.
        logger.info("[doExecuteQuery] about to perform query " + 
                query.toString());
        try{
            Object resultCommand = commandQuery.execute();
            logger.debug("[doExecuteQuery] query performed");
            ResultBean castedResult = null;
            // The three tests short-circuit left to right: the cast and the assignment to
            // castedResult happen only once the result is known to be a non-null ResultBean, so
            // size() is never called on null. Example: a ResultBean of size 0 is assigned and then
            // rejected, while a String result is rejected by instanceof without any cast.
            if(resultCommand == null || 
                    !(resultCommand instanceof ResultBean) ||
                    (castedResult = (ResultBean) resultCommand).size() == 0){
                logger.warn("[doExecuteQuery] Empty Result");
                // This exception is raised inside the try, so the EmptyResultCSException catch
                // below is what lets it reach the caller unchanged instead of being wrapped by the
                // final catch.
                throw new EmptyResultCSException();
            }
            // Reaching this line means castedResult holds a ResultBean whose size is not zero.
            logger.info("[doExecuteQuery] Query OK [" + castedResult.size() + 
            " results]");
            return castedResult;
        } catch (final ConnectionCSException e) {
            throw e;
        } catch (final InvalidDataCSException e) {
            throw e;
        } catch (final DataBaseCSException e) {
            throw e;
        } catch (final EmptyResultCSException e) {
            throw e;
        } catch (final MissingDataCSException e) {
            throw e;
        } catch (final QueryManagerCommunicationCSException e) {
            throw e;
        } catch (final RemoteServicesCSException e) {
            throw e;
        } catch (final Exception e) {
            throw new UnexpectedRuntimeCSException(e.getMessage());
        }
    }
    
    /**
     * @return
     * @throws DataBaseCSException
     * @throws ConnectionCSException
     * @throws QueryManagerCommunicationCSException 
     * @throws RemoteServicesCSException
     */
    public ResultBean doGetScienceDataAvailability()
            throws DataBaseCSException, 
            ConnectionCSException, 
            QueryManagerCommunicationCSException, 
            RemoteServicesCSException{
        
        //Get the RequestManagerCommand (science data availability command)
        RequestManagerCommand commandQuery = 
            RequestManagerCommandFactory.getInstance()
                .doGetScienceDataAvailability();
        // Unlike doExecuteQuery, this request has no emptiness check and does not declare
        // EmptyResultCSException.
        logger.info("[doGetScienceDataAvailability] about to start");
        try{
            Object resultCommand = commandQuery.execute();
            logger.debug("[doExecuteQuery] query performed");
            // A null result is returned to the caller as null. A result that is not a ResultBean
            // throws ClassCastException, which the final catch turns into
            // UnexpectedRuntimeCSException.
            return (ResultBean) resultCommand;            
        } catch (final ConnectionCSException e) {
            throw e;
        } catch (final DataBaseCSException e) {
            throw e;
         } catch (final QueryManagerCommunicationCSException e) {
             throw e;
        } catch (final RemoteServicesCSException e) {
            throw e;
        } catch (final Exception e) {
            throw new UnexpectedRuntimeCSException(e.getMessage());
        }
    }

    
    /**
     * @param retrievalBean
     * @return
     */
    public String doRetrieveData(RetrievalBean retrievalBean) 
            throws ConnectionCSException,
                   InvalidDataCSException, 
                   EmptyResultCSException, 
                   DataBaseCSException, 
                   MissingDataCSException,
                   MaxResultsExceededCSException,
                   SDDCommunicationCSException,
                   QueryManagerCommunicationCSException, 
                   RemoteServicesCSException{
        //Get the RequestManagerCommand (retrieval command)
        RequestManagerCommand commandRetrieval = 
            RequestManagerCommandFactory.getInstance()
                .doRetrieveData(retrievalBean);
        // The retrieval bean is not read here; only the command built from it is used.
        logger.info("[doRetrieveData] about to retrieve data ");
        try{
            Object resultCommand = commandRetrieval.execute();
            String castedResult = null;
            // The non-null test comes first, so the cast is tried only on an object; a result that
            // is not a String throws ClassCastException and is wrapped below. Whitespace counts as
            // empty: a result of three spaces trims to length 0 and is rejected, while " x "
            // passes and is returned untrimmed.
            if(resultCommand == null || 
              (castedResult = (String) resultCommand) == null ||
               castedResult.trim().length() == 0){
                logger.warn("[doRetrieveData] Empty Result");
                throw new EmptyResultCSException();
            }
            // The whole returned string is written to the info log.
            logger.info("[doRetrieveData] Retrieval OK [" + castedResult + 
            "]");
            return castedResult;
        } catch (final ConnectionCSException e) {
            throw e;
        } catch (final InvalidDataCSException e) {
            throw e;
        } catch (final DataBaseCSException e) {
            throw e;
        } catch (final EmptyResultCSException e) {
            throw e;
        } catch (final SDDCommunicationCSException e) {
            throw e;
        } catch (QueryManagerCommunicationCSException e) {
            throw e;
        } catch (final MissingDataCSException e) {
            throw e;
        } catch (final MaxResultsExceededCSException e) {
            throw e;
        } catch (RemoteServicesCSException e) {
            throw e;
        } catch (final Exception e) {
            // A non-String command result ends here as UnexpectedRuntimeCSException, not as
            // EmptyResultCSException.
            throw new UnexpectedRuntimeCSException(e.getMessage());
        }
    }

    /**
     * @param retrievalBean
     * @return
     */
    public List doRetrievePostcards(RetrievalBean retrievalBean)
            throws ConnectionCSException, InvalidDataCSException,
            EmptyResultCSException, DataBaseCSException,
            MissingDataCSException, MaxResultsExceededCSException,
            SDDCommunicationCSException,
            QueryManagerCommunicationCSException, 
            RemoteServicesCSException {
        // Get the RequestManagerCommand (postcards retrieval command)
        RequestManagerCommand commandRetrieval = RequestManagerCommandFactory
                .getInstance().doRetrievePostcards(retrievalBean);
        // Same shape as doRetrieveData, but the command's result is treated as a raw List.
        logger.info("[doRetrievePostcards] about to retrieve postcards ");
        try {
            Object resultCommand = commandRetrieval.execute();
            List castedResult = null;
            // A result that is not a List fails the cast with ClassCastException and is wrapped;
            // an empty list is refused with EmptyResultCSException. A list that is returned
            // therefore always has at least one element.
            if (resultCommand == null
                    || (castedResult = (List) resultCommand) == null
                    || castedResult.isEmpty()) {
                logger.warn("[doRetrievePostcards] Empty Result");
                throw new EmptyResultCSException();
            }
            // The logged count is the list size, so a list of 4 elements logs "[4 postcards]".
            logger.info("[doRetrievePostcards] Postcards Retrieval OK ["
                    + castedResult.size() + " postcards]");
            return castedResult;
        } catch (final ConnectionCSException e) {
            throw e;
        } catch (final InvalidDataCSException e) {
            throw e;
        } catch (final DataBaseCSException e) {
            throw e;
        } catch (final EmptyResultCSException e) {
            throw e;
        } catch (final SDDCommunicationCSException e) {
            throw e;
        } catch (QueryManagerCommunicationCSException e) {
            throw e;
        } catch (final MissingDataCSException e) {
            throw e;
        } catch (final MaxResultsExceededCSException e) {
            throw e;
        } catch (RemoteServicesCSException e) {
            throw e;
        } catch (final Exception e) {
            throw new UnexpectedRuntimeCSException(e.getMessage());
        }
    }
    
    /**
     * @param retrievalBeanList
     * @return
     * @throws ConnectionCSException
     * @throws InvalidDataCSException
     * @throws EmptyResultCSException
     * @throws DataBaseCSException
     * @throws MissingDataCSException
     * @throws MaxResultsExceededCSException
     * @throws SDDCommunicationCSException
     * @throws QueryManagerCommunicationCSException
     */
    public Map doRetrievePostcardsForAnimator(List retrievalBeanList)
            throws ConnectionCSException,
                   InvalidDataCSException, 
                   EmptyResultCSException, 
                   DataBaseCSException, 
                   MissingDataCSException,
                   MaxResultsExceededCSException,
                   SDDCommunicationCSException,
                   QueryManagerCommunicationCSException, 
                   RemoteServicesCSException{
        //Get the RequestManagerCommand (animator postcards retrieval command)
        RequestManagerCommand commandRetrieval = 
            RequestManagerCommandFactory.getInstance()
                .doRetrievePostcardsForAnimator(retrievalBeanList);
        // The list of retrieval beans goes to the factory as a whole; its elements are not
        // examined here.
        logger.info("[doRetrievePostcardsForAnimator] about to retrieve postcards ");
        try{
            Object resultCommand = commandRetrieval.execute();
            Map castedResult = null;
            // The result is treated as a raw Map. A non-Map result is wrapped after a
            // ClassCastException, and an empty map is refused with EmptyResultCSException.
            if(resultCommand == null || 
              (castedResult = (Map) resultCommand) == null ||
               castedResult.isEmpty()){
                logger.warn("[doRetrievePostcardsForAnimator] Empty Result");
                throw new EmptyResultCSException();
            }
            // The logged count is the number of map entries, so a map with 3 entries logs "[3
            // groupt of postcards]".
            logger.info("[doRetrievePostcardsForAnimator] Postcards Retrieval OK [" 
                    + castedResult.size() + " groupt of postcards]");
            return castedResult;
        } catch (final ConnectionCSException e) {
            throw e;
        } catch (final InvalidDataCSException e) {
            throw e;
        } catch (final DataBaseCSException e) {
            throw e;
        } catch (final EmptyResultCSException e) {
            throw e;
        } catch (final SDDCommunicationCSException e) {
            throw e;
        } catch (QueryManagerCommunicationCSException e) {
            throw e;
        } catch (final MissingDataCSException e) {
            throw e;
        } catch (final MaxResultsExceededCSException e) {
            throw e;
        } catch (RemoteServicesCSException e) {
            throw e;
        } catch (final Exception e) {
            throw new UnexpectedRuntimeCSException(e.getMessage());
        }
    }    

    /**
     * @param retrievalBean
     * @return
     */
    public String doShoppingBasketCheckOut(RetrievalBean retrievalBean) 
            throws ConnectionCSException,
                   InvalidDataCSException, 
                   EmptyResultCSException, 
                   DataBaseCSException, 
                   SDDCommunicationCSException,
                   MissingDataCSException,
                   MaxResultsExceededCSException,
                   QueryManagerCommunicationCSException, 
                   RemoteServicesCSException{
        //Get the RequestManagerCommand (asynchronous retrieval command)
        RequestManagerCommand commandCheckOut = 
            RequestManagerCommandFactory.getInstance()
                .doAssyncRetrieveData(retrievalBean);
        // Check-out uses the factory's doAssyncRetrieveData command rather than doRetrieveData.
        // Everything after this point mirrors doRetrieveData, including the trimmed-length test on
        // the String result.
        logger.info("[doShoppingBasketCheckOut] about to retrieve data ");
        try{
            Object resultCommand = commandCheckOut.execute();
            String castedResult = null;
            if(resultCommand == null || 
              (castedResult = (String) resultCommand) == null ||
               castedResult.trim().length() == 0){
                logger.warn("[doShoppingBasketCheckOut] Empty Result");
                // As in the other methods, this throw inside the try depends on the
                // EmptyResultCSException catch below to reach the caller unchanged.
                throw new EmptyResultCSException();
            }
            logger.info("[doShoppingBasketCheckOut] ShoppingBasket OK [" + 
                    castedResult + "]");
            return castedResult;
        } catch (final ConnectionCSException e) {
            throw e;
        } catch (final InvalidDataCSException e) {
            throw e;
        } catch (final DataBaseCSException e) {
            throw e;
        } catch (final EmptyResultCSException e) {
            throw e;
        } catch (final SDDCommunicationCSException e) {
            throw e;
        } catch (QueryManagerCommunicationCSException e) {
            throw e;
        } catch (final MissingDataCSException e) {
            throw e;
        } catch (final MaxResultsExceededCSException e) {
            throw e;
        } catch (RemoteServicesCSException e) {
            throw e;
        } catch (final Exception e) {
            // Anything else, such as a ClassCastException from a non-String result, ends here as
            // UnexpectedRuntimeCSException carrying only the original message.
            throw new UnexpectedRuntimeCSException(e.getMessage());
        }
    }    

}
