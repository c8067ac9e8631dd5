/*
 * Forwards each service request to a command object built by the RequestManagerCommandFactory
 * singleton, runs it with execute(), and returns the result cast to the type the caller expects.
 * Most query and retrieval methods turn a null or empty command result into
 * EmptyResultCSException. The log-insertion and science-data-availability methods return without
 * any such check. Inside each try block, the checked exceptions a method declares leave unchanged,
 * and anything else caught is replaced by UnexpectedRuntimeCSException carrying only the original
 * message. One eagerly created instance is exposed through getInstance, and the class keeps no
 * state besides the static logger and that instance.
 */
package esac.archive.exsa.sl.requestmanager;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.ConnectionCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.DataBaseCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyResultCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyTargetListCSException;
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
import esac.archive.absi.modules.common.querybean.geometry.Coordinates2D;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.exsa.ifcs.remoting.IEXSAService;
import esac.archive.exsa.sl.requestmanager.cmd.RequestManagerCommandFactory;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p>Implementation of IEXSAService for the 'requestManager'.</p> <p>The
 * RequestManager is the entry point of the service layer; each request is
 * delegated to a command built by the RequestManagerCommandFactory.</p>
 */
public class RequestManager implements IEXSAService
{

	/**
	 * Shared by every method; error-level entries with stack traces are written only by doLogin,
	 * doRegister, doExecuteQueryList, doRetrieveData, doRetrievePostcards,
	 * doShoppingBasketCheckOut and doResolveTarget, while the other methods rethrow or wrap
	 * without logging the failure.
	 */
	private static Logger logger = Logger.getLogger(RequestManager.class);

	/**
	 * Built when the class is initialised, so getInstance needs no locking and no lazy creation.
	 */
	private static final RequestManager INSTANCE = new RequestManager();

	/**
	 * Always returns the same INSTANCE object created at class initialisation.
	 */
	public static RequestManager getInstance()
	{
		return INSTANCE;
	}

	/**
	 *
	 * @param user containing userName & passwd
	 * @return UserTO userTO
	 * @throws ConnectionCSException 
	 * @throws QueryManagerCommunicationCSException 
	 * @throws UnknownUserCSException 
	 * @throws MissingDataCSException 
	 * @throws InvalidDataCSException 
	 */
	public UserTO doLogin(UserTO user) 
		throws ConnectionCSException, InvalidDataCSException, MissingDataCSException, InvalidPasswordCSException, 
		       UnknownUserCSException, QueryManagerCommunicationCSException, RemoteServicesCSException 
	{

		// The command is built before the try, so anything the factory throws reaches the caller
		// unchanged rather than wrapped in UnexpectedRuntimeCSException; doResolveTarget is the
		// one method that builds its command inside the try.
		RequestManagerCommand commandLogin = RequestManagerCommandFactory.getInstance().doLogin(user);

		logger.info("[doLogin] about to login " + user.getUserName());
		try
		{

			// The cast assumes the login command yields a UserTO; another type raises
			// ClassCastException, and a null result fails on getUserName() in the next line, both
			// ending in the final catch as UnexpectedRuntimeCSException.
			UserTO userResult = (UserTO) commandLogin.execute();
			logger.info("[doLogin] Login Ok for " + userResult.getUserName());
			return userResult;
		}
		catch (ConnectionCSException e) 
	    {
	        // Each declared checked exception gets its own clause so that it is rethrown before
	        // the catch (Exception) below can see it; removing one of these clauses would turn
	        // that error into UnexpectedRuntimeCSException for the caller.
	        throw e;
	    }
		catch (InvalidPasswordCSException e) 
	    {
	        throw e;
	    }
		catch (UnknownUserCSException e) 
	    {
	        throw e;
	    }
		catch (InvalidDataCSException e) 
	    {
	        throw e;
	    }
		catch (MissingDataCSException e) 
	    {
	        throw e;
	    }
		catch (QueryManagerCommunicationCSException e) 
	    {
	        throw e;
	    }
		catch (RemoteServicesCSException e) 
	    {
			// Only this declared exception is logged before being rethrown; the ones above pass
			// through without a log entry.
			logger.error("[doLogin] RemoteServicesCSException:",e);
			throw e;
	    }
		catch (Exception e)
		{
			logger.error("[doLogin] Exception:",e);
			// UnexpectedRuntimeCSException is thrown without appearing in any throws clause, so it
			// must be unchecked; only e.getMessage() is carried over, so the original stack trace
			// survives only in the log line above.
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}

	}
	
	/**
	 *
	 * @param user containing userName & passwd
	 * @return UserTO userTO
	 * @throws RemoteServicesCSException 
	 * @throws UserAlreadyExistsCSException 
	 * @throws MissingDataCSException 
	 * @throws InvalidDataCSException 
	 */
	public UserTO doRegister(UserTO user) 
		throws ConnectionCSException, InvalidDataCSException, MissingDataCSException, UserAlreadyExistsCSException, QueryManagerCommunicationCSException, InvalidPasswordCSException, RemoteServicesCSException {
		

		// Same flow as doLogin, except that UserAlreadyExistsCSException takes the place of
		// UnknownUserCSException among the errors passed through unchanged.
		RequestManagerCommand commandRegister = RequestManagerCommandFactory.getInstance().doRegister(
			user);

		logger.info("[doRegister] about to register " + user.getUserName());
		try
		{
			// A non-UserTO or null result ends up as UnexpectedRuntimeCSException through the
			// final catch, as in doLogin.
			UserTO userResult = (UserTO) commandRegister.execute();
			logger.info("[doRegister] Register Ok for " + userResult.getUserName());
			return userResult;
		}
		catch (ConnectionCSException e) 
	    {
	        throw e;
	    }
		catch (InvalidPasswordCSException e) 
	    {
	        throw e;
	    }
		catch (UserAlreadyExistsCSException e) 
	    {
	        throw e;
	    }
		catch (InvalidDataCSException e) 
	    {
	        throw e;
	    }
		catch (MissingDataCSException e) 
	    {
	        throw e;
	    }
		catch (QueryManagerCommunicationCSException e) 
	    {
	        throw e;
	    }
		catch (RemoteServicesCSException e) 
	    {
			logger.error("[doRegister] RemoteServicesCSException:",e);
			throw e;
	    }
		catch (Exception e)
		{
			logger.error("[doRegister] Exception:",e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}

	}

	/**
	 * @param query
	 * @return IResultBean
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws EmptyResultCSException
	 * @throws DataBaseCSException
	 * @throws MissingDataCSException
	 * @throws RemoteServicesCSException 
	 * @throws QueryManagerCommunicationCSException 
	 */
	public IResultBean doExecuteQuery(QueryBean query) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException,
			MissingDataCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {

		// Delegates with a null query log; the ResultBean from the two-argument form is returned
		// as IResultBean, so callers of this overload see only the interface.
		return this. doExecuteQuery(query, null);
	}
	
	/**
	 * Executes the query, passing along the given query log.
	 * @param query QueryBean
	 * @param queryLog QueryLogTO
	 * @return ResultBean
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws EmptyResultCSException
	 * @throws DataBaseCSException
	 * @throws MissingDataCSException
	 * @throws RemoteServicesCSException 
	 * @throws QueryManagerCommunicationCSException 
	 */
	public ResultBean doExecuteQuery(QueryBean query, QueryLogTO queryLog)
			throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException,
			MissingDataCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {

		/** execute query */
		RequestManagerCommand commandQuery = RequestManagerCommandFactory.getInstance().doExecuteQuery(query, queryLog);
		// query.toString() runs before the try, so a failure while building this message is not
		// wrapped by the catches below.
		logger.info("[doExecuteQuery] about to perform query " + query.toString());

		try
		{
			Object resultCommand = commandQuery.execute();
			logger.debug("[doExecuteQuery] query performed");
			ResultBean castedResult = null;
			// Short-circuit evaluation keeps the cast from failing: the assignment to castedResult
			// runs only once resultCommand is known to be a non-null ResultBean. A null, an object
			// of another type, or a ResultBean of size 0 all become EmptyResultCSException; a
			// ResultBean of size 3 skips this branch and is logged as [3 results].
			if ((((resultCommand == null) || !(resultCommand instanceof ResultBean)))
					|| ((castedResult = (ResultBean) resultCommand).size() == 0))
			{
				logger.warn("[doExecuteQuery] Empty Result");
				// Thrown inside the try, so the EmptyResultCSException clause below catches it and
				// rethrows it unchanged instead of letting the generic catch wrap it.
				throw new EmptyResultCSException();
			}
			logger.info("[doExecuteQuery] Query OK [" + castedResult.size() + " results]");
			return castedResult;
	    }
		catch (ConnectionCSException e) 
	    {
	        throw e;
	    }
		catch (InvalidDataCSException e) 
	    {
	        throw e;
	    }
		catch (DataBaseCSException e) 
	    {
	        throw e;
	    }
		catch (EmptyResultCSException e) 
	    {
	        throw e;
	    }
		catch (MissingDataCSException e) 
	    {
	        throw e;
	    }
		catch (QueryManagerCommunicationCSException e) 
	    {
	        throw e;
	    }
		// This is to catch RemoteServicesCSException without including stack trace to the output
		catch (RemoteServicesCSException e) 
	    {
	        throw e;
	    }
		catch (Exception e)
		{
			// Unlike doLogin, nothing is logged here, so an unexpected failure leaves only its
			// message in the thrown exception.
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}

	}
	
	
	/**
	 * Gets the science data availability.
	 * @param queryLog QueryLogTO
	 * @return ResultBean
	 * @throws RemoteServicesCSException 
	 * @throws QueryManagerCommunicationCSException 
	 * @throws DataBaseCSException 
	 * @throws ConnectionCSException 
	 */
	public ResultBean doGetScienceDataAvailability(QueryLogTO queryLog)	
			throws DataBaseCSException, ConnectionCSException, QueryManagerCommunicationCSException, RemoteServicesCSException 
	{

		/** execute query */
		RequestManagerCommand commandQuery = RequestManagerCommandFactory.getInstance().doGetScienceDataAvailability(queryLog);
		logger.info("[doGetScienceDataAvailability] about to start");

		try
		{
			Object resultCommand = commandQuery.execute();
			logger.debug("[doExecuteQuery] query performed");
			// There is no emptiness check. A null result is returned as null, and a result of
			// another type raises ClassCastException, which the final catch wraps.
			return (ResultBean) resultCommand;
	    }
		catch (ConnectionCSException e) 
	    {
	        throw e;
	    }
		catch (DataBaseCSException e) 
	    {
	        throw e;
	    }
		catch (QueryManagerCommunicationCSException e) 
	    {
	        throw e;
	    }
		catch (RemoteServicesCSException e) 
	    {
	        throw e;
	    }
		catch (Exception e)
		{
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}

	}

	/**
	 * Interface to insert an access log
	 * @param accessLogTO AccessLogTO
	 * @throws RemoteServicesCSException 
	 * @throws QueryManagerCommunicationCSException 
	 * @throws DataBaseCSException 
	 */
	public void doInsertAccessLog(AccessLogTO accessLogTO)	throws DataBaseCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {

		/** execute query */
		RequestManagerCommand commandQuery = RequestManagerCommandFactory.getInstance().doInsertAccessLog(accessLogTO);
		logger.info("[doInsertAccessLog] about to start");

		try
		{
			// The command's return value is ignored; success is signalled only by the absence of
			// an exception.
			commandQuery.execute();
			logger.debug("[doInsertAccessLog] task performed.");
	    }
		catch (DataBaseCSException e) 
	    {
	        throw e;
	    }
		catch (QueryManagerCommunicationCSException e) 
	    {
	        throw e;
	    }
		catch (RemoteServicesCSException e) 
	    {
	        throw e;
	    }
		catch (Exception e)
		{
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}

	}
	
	/**
	 * Interface to insert a query log
	 * @param queryLogTO QueryLogTO
	 * @throws RemoteServicesCSException 
	 * @throws QueryManagerCommunicationCSException 
	 * @throws DataBaseCSException 
	 */
	public void doInsertQueryLog(QueryLogTO queryLogTO)	throws DataBaseCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {

		/** execute query */
		RequestManagerCommand commandQuery = RequestManagerCommandFactory.getInstance().doInsertQueryLog(queryLogTO);
		logger.info("[doInsertQueryLog] about to start");

		try
		{
			// As in doInsertAccessLog, the result is discarded and only a thrown exception tells
			// the caller something went wrong.
			commandQuery.execute();
			logger.debug("[doInsertQueryLog] task performed.");
	    }
		catch (DataBaseCSException e) 
	    {
	        throw e;
	    }
		catch (QueryManagerCommunicationCSException e) 
	    {
	        throw e;
	    }
		catch (RemoteServicesCSException e) 
	    {
	        throw e;
	    }
		catch (Exception e)
		{
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}

	}
	

	/**
	 * Raw List types are used, so neither the targets nor the returned elements are type-checked
	 * here; their element types depend on the command the factory builds.
	 */
	public List doExecuteQueryList(QueryBean query, List targets, QueryLogTO queryLog)
			throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException, EmptyTargetListCSException,
			QueryManagerCommunicationCSException, RemoteServicesCSException {

		/** execute query list command */
		RequestManagerCommand commandQueryList = RequestManagerCommandFactory.getInstance().doExecuteQueryList(query, targets, queryLog);
		logger.info("[doExecuteQueryList] about to perform the queries associated to " + query.toString());

		try
		{
			Object resultCommand = commandQueryList.execute();
			logger.debug("[doExecuteQueryList] all queries performed");
			List castedResult = null;
			// Same test as in doExecuteQuery but against List. A null, non-List or empty result
			// raises EmptyResultCSException; a list of 2 elements passes and is logged as [2 set
			// of results].
			if ((((resultCommand == null) || !(resultCommand instanceof List)))
					|| ((castedResult = (List) resultCommand).size() == 0))
			{
				logger.warn("[doExecuteQuery] Empty Result");
				throw new EmptyResultCSException();
			}
			logger.info("[doExecuteQueryList] Query OK [" + castedResult.size() + " set of results]");
			return castedResult;
	    }
		catch (ConnectionCSException e) 
	    {
	        throw e;
	    }
		catch (InvalidDataCSException e) 
	    {
	        throw e;
	    }
		catch (DataBaseCSException e) 
	    {
	        throw e;
	    }
		catch (EmptyResultCSException e) 
	    {
	        throw e;
	    }
		catch (EmptyTargetListCSException e) 
	    {
	        // Only this method declares EmptyTargetListCSException, and it passes through
	        // unchanged like the other declared errors.
	        throw e;
	    }
		catch (MissingDataCSException e) 
	    {
	        throw e;
	    }
		catch (QueryManagerCommunicationCSException e) 
	    {
	        throw e;
	    }
		catch (RemoteServicesCSException e) 
	    {
			logger.error("[doExecuteQueryList] RemoteServicesCSException:",e);
			throw e;
	    }
		catch (Exception e)
		{
			logger.error("[doExecuteQueryList] Exception:",e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}



	/**
	 *  Retrieves the data described by the retrieval bean.
	 *  @param retrievalBean
	 *  @return String
	 *  @throws DataBaseCSException
	 *  @throws SDDCommunicationCSException
	 *  @throws InvalidDataCSException
	 *  @throws MissingDataCSException
	 *  @throws MaxResultsExceededCSException
	 *  @throws QueryManagerCommunicationCSException
	 *  @throws RemoteServicesCSException 
	 */
	public String doRetrieveData(RetrievalBean retrievalBean)
		throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException,
		DataBaseCSException, MissingDataCSException, MaxResultsExceededCSException,
			SDDCommunicationCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {

		/** execute query */
		RequestManagerCommand commandRetrieval = RequestManagerCommandFactory.getInstance().doRetrieveData(retrievalBean);
		logger.info("[doRetrieveData] about to retrieve data ");
		try
		{
			Object resultCommand = commandRetrieval.execute();
			String castedResult = null;
			// Here the cast is not guarded by instanceof, so a non-String result raises
			// ClassCastException and reaches the caller as UnexpectedRuntimeCSException, not as an
			// empty result. A string of whitespace only, such as "  ", trims to length 0 and
			// counts as empty.
			if (((resultCommand == null))
					|| ((castedResult = (String) resultCommand) == null) 
					|| (castedResult.trim().length() == 0))
			{
				logger.warn("[doRetrieveData] Empty Result");
				throw new EmptyResultCSException();
			}
			// The whole returned string is written to the info log.
			logger.info("[doRetrieveData] Retrieval OK [" + castedResult + "]");
			return castedResult;
	    }
		catch (ConnectionCSException e) 
	    {
	        throw e;
	    }
		catch (InvalidDataCSException e) 
	    {
	        throw e;
	    }
		catch (DataBaseCSException e) 
	    {
	        throw e;
	    }
		catch (EmptyResultCSException e) 
	    {
	        throw e;
	    }
		catch (SDDCommunicationCSException e) 
	    {
	        throw e;
	    }
		catch (MissingDataCSException e) 
	    {
	        throw e;
	    }
		catch (MaxResultsExceededCSException e) 
	    {
	        throw e;
	    }
		catch (QueryManagerCommunicationCSException e) 
	    {
	        throw e;
	    }
		catch (RemoteServicesCSException e) 
	    {
			logger.error("[doRetrieveData] RemoteServicesCSException:",e);
			throw e;
	    }
		catch (Exception e)
		{
			logger.error("[doRetrieveData] Exception:",e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}
	
	
    public List doRetrievePostcards(RetrievalBean retrievalBean)
		throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException,
		DataBaseCSException, MissingDataCSException, MaxResultsExceededCSException,
			SDDCommunicationCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {

		/** execute query */
		RequestManagerCommand commandRetrieval = RequestManagerCommandFactory.getInstance().doRetrievePostcards(retrievalBean);
		logger.info("[doRetrievePostcards] about to retrieve postcards ");
		try
		{
			Object resultCommand = commandRetrieval.execute();
			List castedResult = null;
			// As in doRetrieveData the cast is unguarded: a non-List result surfaces as
			// UnexpectedRuntimeCSException, while null or an empty list gives
			// EmptyResultCSException.
			if (((resultCommand == null))
					|| ((castedResult = (List) resultCommand) == null) 
					|| castedResult.isEmpty() )
			{
				logger.warn("[doRetrievePostcards] Empty Result");
				throw new EmptyResultCSException();
			}
			// The logged count is the list size, so a one-element list is logged as [1 postcards].
			logger.info("[doRetrievePostcards] Postcards Retrieval OK [" + castedResult.size() + " postcards]");
			return castedResult;
	    }
		catch (ConnectionCSException e) 
	    {
	        throw e;
	    }
		catch (InvalidDataCSException e) 
	    {
	        throw e;
	    }
		catch (DataBaseCSException e) 
	    {
	        throw e;
	    }
		catch (EmptyResultCSException e) 
	    {
	        throw e;
	    }
		catch (SDDCommunicationCSException e) 
	    {
	        throw e;
	    }
		catch (QueryManagerCommunicationCSException e) 
	    {
	        throw e;
	    }
		catch (MissingDataCSException e) 
	    {
	        throw e;
	    }
		catch (MaxResultsExceededCSException e) 
	    {
	        throw e;
	    }
		catch (RemoteServicesCSException e) 
	    {
			logger.error("[doRetrievePostcards] RemoteServicesCSException:",e);
			throw e;
	    }
		catch (Exception e)
		{
			logger.error("[doRetrievePostcards] Exception:",e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}
	
	
	public Coordinates2D doResolveTarget(String targetName, String resolver)
		throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException 
	{
		// The factory call sits inside this try, so a failure while building the command is
		// wrapped too. Any exception other than the three declared ones, checked ones included,
		// becomes UnexpectedRuntimeCSException.
		try
		{
			RequestManagerCommand commandResolveTarget = RequestManagerCommandFactory.getInstance().
				doResolveTargetCommand(targetName,resolver);
			logger.info("[doResolveTarget] about to resolve target name for "+targetName+" in " +resolver);
			Object resultCommand = commandResolveTarget.execute();
			// There is no null check here: a null result raises NullPointerException from
			// toString(), which the final catch logs and wraps, so this method never returns null.
			logger.info("[doResolveTarget] Resolving target OK: "+ resultCommand.toString());
			return (Coordinates2D) resultCommand;
	    }
		catch (InvalidDataCSException e) 
	    {
	        throw e;
	    }
		catch (ConnectionCSException e) 
	    {
	        throw e;
	    }
		catch (EmptyResultCSException e) 
	    {
	        throw e;
	    }
		catch (Exception e)
		{
			logger.error("[doResolveTarget] Exception:",e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}
	
	public String doShoppingBasketCheckOut(RetrievalBean retrievalBean)
		throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException,DataBaseCSException,
			SDDCommunicationCSException, MissingDataCSException, MaxResultsExceededCSException, QueryManagerCommunicationCSException, RemoteServicesCSException 
	{
		// The command comes from doAssyncRetrieveData rather than doRetrieveData; its result goes
		// through the same unguarded String cast and null or blank checks as in doRetrieveData.
		RequestManagerCommand commandCheckOut = RequestManagerCommandFactory.getInstance().doAssyncRetrieveData(retrievalBean);
		logger.info("[doShoppingBasketCheckOut] about to do Shopping Basket Task");
		try
		{
			Object resultCommand = commandCheckOut.execute();
			String castedResult = null;
			if (((resultCommand == null))
					|| ((castedResult = (String) resultCommand) == null) 
					|| (castedResult.trim().length() == 0))
			{
				logger.warn("[doShoppingBasketCheckOut] Empty Result");
				throw new EmptyResultCSException();
			}
			logger.info("[doShoppingBasketCheckOut] ShoppingBasket OK [" + castedResult + "]");
			return castedResult;
	    }
		catch (ConnectionCSException e) 
	    {
	        throw e;
	    }
		catch (InvalidDataCSException e) 
	    {
	        throw e;
	    }
		catch (DataBaseCSException e) 
	    {
	        throw e;
	    }
		catch (EmptyResultCSException e) 
	    {
	        throw e;
	    }
		catch (SDDCommunicationCSException e) 
	    {
	        throw e;
	    }
		catch (QueryManagerCommunicationCSException e) 
	    {
	        throw e;
	    }
		catch (MissingDataCSException e) 
	    {
	        throw e;
	    }
		catch (MaxResultsExceededCSException e) 
	    {
	        throw e;
	    }
		catch (RemoteServicesCSException e) 
	    {
			logger.error("[doShoppingBasketCheckOut] RemoteServicesCSException:",e);
			throw e;
	    }
		catch (Exception e)
		{
			logger.error("[doShoppingBasketCheckOut] Exception:",e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}
	
}
