/*
 * Serves as a single entry point for the service operations: each public operation asks the
 * singleton RequestManagerCommandFactory for a command built from its arguments, logs the request,
 * runs the command's execute() and casts the returned Object to the type the interface promises.
 * Checked exceptions the operation declares pass through unchanged. Any other exception is logged
 * as a warning and replaced by an UnexpectedRuntimeCSException carrying only its message. The
 * retrieval and list operations also treat a null or empty result as EmptyResultCSException. The
 * only state is the eagerly built shared instance, so calls need no particular order.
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
import esac.archive.exsa.sl.requestmanager.helpers.ExsaUtils;

import java.util.List;

/**
 * Implements IEXSAService by delegating every operation to a command object, so this class holds
 * no query logic of its own and adds only logging, result checks and exception translation.
 */
public class RequestManager implements IEXSAService {

	//-----------------------------------------------------------
	// Singleton pattern
	//-----------------------------------------------------------
	private static final RequestManager INSTANCE = new RequestManager();

	/**
	 * Returns the instance created when the class is initialised; class initialisation already
	 * makes that creation thread-safe, so no locking is needed here.
	 */
	public static RequestManager getInstance() {
		return INSTANCE;
	}

	//-----------------------------------------------------------
	//Interface methods
	//-----------------------------------------------------------
	public UserTO doLogin(UserTO user) throws ConnectionCSException,
			InvalidDataCSException, MissingDataCSException, InvalidPasswordCSException,
			UnknownUserCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {

		// The factory call and the log line below sit outside the try, so an exception from either
		// reaches the caller without being wrapped.
		RequestManagerCommand commandLogin =
			RequestManagerCommandFactory.getInstance().doLogin(user);

		ExsaUtils.getLogger().info("[doLogin] About to login " + user.getUserName());
		try {
			//Result of the command execution
			UserTO userResult = (UserTO)commandLogin.execute();
			ExsaUtils.getLogger().info("[doLogin] Login Ok for " + userResult.getUserName());

			return userResult;
		} catch(ConnectionCSException e) {
			throw e;
		} catch (InvalidPasswordCSException e){
			throw e;
		} catch (UnknownUserCSException e){
			throw e;
		} catch (InvalidDataCSException e) {
			throw e;
		} catch (MissingDataCSException e) {
			throw e;
		} catch (QueryManagerCommunicationCSException e) {
			throw e;
		} catch (RemoteServicesCSException e) {
			throw e;
		} catch (Exception e) {
			// The cause is kept only in this log entry; the thrown exception carries just the
			// message. Because it is thrown without being declared, UnexpectedRuntimeCSException
			// must be unchecked.
			ExsaUtils.getLogger().warn("[doLogin] UnexpectedRuntimeCSException", e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}

	public UserTO doRegister(UserTO user) throws ConnectionCSException, InvalidDataCSException,
									MissingDataCSException, UserAlreadyExistsCSException, QueryManagerCommunicationCSException,
									InvalidPasswordCSException, RemoteServicesCSException {


		// Follows the same path as doLogin, but passes UserAlreadyExistsCSException through
		// instead of UnknownUserCSException.
		RequestManagerCommand commandRegister =
			RequestManagerCommandFactory.getInstance().doRegister(user);

		ExsaUtils.getLogger().info("[doRegister] About to register " + user.getUserName());
		try {
			//Result of the command execution
			UserTO userResult = (UserTO)commandRegister.execute();
			ExsaUtils.getLogger().info("[doRegister] Register Ok for " + userResult.getUserName());

			return userResult;
		} catch(ConnectionCSException e) {
			throw e;
		} catch (InvalidPasswordCSException e) {
			throw e;
		} catch (UserAlreadyExistsCSException e) {
			throw e;
		} catch (InvalidDataCSException e) {
			throw e;
		} catch (MissingDataCSException e) {
			throw e;
		} catch (QueryManagerCommunicationCSException e) {
			throw e;
		} catch (RemoteServicesCSException e) {
			throw e;
		} catch (Exception e) {
			ExsaUtils.getLogger().warn("[doRegister] UnexpectedRuntimeCSException", e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}


	public IResultBean doExecuteQuery(QueryBean query) throws  ConnectionCSException, InvalidDataCSException,
					EmptyResultCSException, DataBaseCSException, MissingDataCSException, QueryManagerCommunicationCSException,
					RemoteServicesCSException{

		// Passes a null query log, so this overload behaves exactly like the two-argument form
		// with no log object.
		return doExecuteQuery(query, null);
	}//ExecQuery

	public IResultBean doExecuteQuery(QueryBean query, QueryLogTO queryLog) throws  ConnectionCSException, InvalidDataCSException,
					EmptyResultCSException, DataBaseCSException, MissingDataCSException, QueryManagerCommunicationCSException,
					RemoteServicesCSException{

		RequestManagerCommand commandQuery =
			RequestManagerCommandFactory.getInstance().doExecuteQuery(query, queryLog);

		// query.toString() runs before the try, so a null query gives an unwrapped
		// NullPointerException here unless the factory call has already thrown.
		ExsaUtils.getLogger().info("[doExecuteQuery] About to perform query "  + query.toString());
		try {
			//Result of the command execution
			ResultBean resultCommand = (ResultBean)commandQuery.execute();
			ExsaUtils.getLogger().info("[doExecuteQuery] Query OK. Number of results: "  + resultCommand.size());

			return resultCommand;
		} catch(ConnectionCSException e) {
			throw e;
		} catch (InvalidDataCSException e) {
			throw e;
		} catch (DataBaseCSException e) {
			throw e;
		} catch (EmptyResultCSException e) {
			throw e;
		} catch (MissingDataCSException e) {
			throw e;
		} catch (QueryManagerCommunicationCSException e) {
			throw e;
		} catch (RemoteServicesCSException e) {
			throw e;
		} catch (Exception e) {
			ExsaUtils.getLogger().warn("[doExecuteQuery] UnexpectedRuntimeCSException", e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}//doExecQueryEx


	public void doInsertAccessLog (AccessLogTO accessLogTO) throws DataBaseCSException, QueryManagerCommunicationCSException,
														RemoteServicesCSException{
		// Runs the command only for its side effect: the return value of execute() is discarded
		// and nothing is logged on success.
		RequestManagerCommand commandQuery =
			RequestManagerCommandFactory.getInstance().doInsertAccessLog(accessLogTO);

		try {
			//execute command
			commandQuery.execute();
		} catch (DataBaseCSException e) {
			throw e;
		} catch (QueryManagerCommunicationCSException e) {
			throw e;
		} catch (RemoteServicesCSException e) {
			throw e;
		} catch (Exception e) {
			ExsaUtils.getLogger().warn("[doInsertAccessLog] UnexpectedRuntimeCSException", e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}

	public void doInsertQueryLog (QueryLogTO queryLogTO) throws DataBaseCSException, QueryManagerCommunicationCSException,
	 												RemoteServicesCSException{
		// Same shape as doInsertAccessLog, but builds the command from a QueryLogTO.
		RequestManagerCommand commandQuery =
			RequestManagerCommandFactory.getInstance().doInsertQueryLog(queryLogTO);

		try {
			//execute command
			commandQuery.execute();
		} catch (DataBaseCSException e) {
			throw e;
		} catch (QueryManagerCommunicationCSException e) {
			throw e;
		} catch (RemoteServicesCSException e) {
			throw e;
		} catch (Exception e) {
			ExsaUtils.getLogger().warn("[doInsertAccessLog] UnexpectedRuntimeCSException", e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}


	public List doExecuteQueryList(QueryBean query, List targets, QueryLogTO queryLog) throws
	ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException,
	MissingDataCSException, EmptyTargetListCSException, QueryManagerCommunicationCSException,
	RemoteServicesCSException {

		// The factory receives the targets list unchanged; EmptyTargetListCSException can only
		// come from command creation or execution, since this method never checks the list itself.
		RequestManagerCommand commandQueryList =
			RequestManagerCommandFactory.getInstance().doExecuteQueryList(query, targets, queryLog);

		ExsaUtils.getLogger().info("[doExecuteQueryList] About to perform the queries associated to "  + query.toString());

		try {
			List castedResult = null;
			//Result of the command execution
			Object resultCommand = commandQueryList.execute();

			// The conditions are evaluated left to right, so the assignment to castedResult
			// happens only after the instanceof test passes and the cast cannot fail. For example,
			// a returned empty ArrayList passes the first two tests and then has size 0, which
			// sends it to the empty branch.
			if (resultCommand == null ||
					!(resultCommand instanceof List) || ((castedResult = ((List) resultCommand)).size() == 0)){
				ExsaUtils.getLogger().warn("[doExecuteQuery] Empty Result");
				// Thrown inside the try, it is caught by the EmptyResultCSException clause below
				// and rethrown unchanged rather than wrapped.
				throw new EmptyResultCSException();
			}else{
				//ResultCS ok
				ExsaUtils.getLogger().info("[doExecuteQueryList] Query OK [" +
																		castedResult.size() + " set of results]");
				return castedResult;
			}

		} catch(ConnectionCSException e) {
			throw e;
		} catch (InvalidDataCSException e) {
			throw e;
		} catch (DataBaseCSException e) {
			throw e;
		} catch (EmptyResultCSException e) {
			throw e;
		} catch (EmptyTargetListCSException e) {
			throw e;
		} catch (MissingDataCSException e) {
			throw e;
		} catch (QueryManagerCommunicationCSException e) {
			throw e;
		} catch (RemoteServicesCSException e) {
			throw e;
		} catch (Exception e) {
			ExsaUtils.getLogger().warn("[doExecuteQueryList] UnexpectedRuntimeCSException", e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}//doExecQueryList


	public String doRetrieveData(RetrievalBean retrievalBean)
			throws ConnectionCSException, InvalidDataCSException,
			EmptyResultCSException, DataBaseCSException, MissingDataCSException,
			MaxResultsExceededCSException, SDDCommunicationCSException, QueryManagerCommunicationCSException,
			RemoteServicesCSException{

		RequestManagerCommand commandRetrieval =
			RequestManagerCommandFactory.getInstance().doRetrieveData(retrievalBean);

		ExsaUtils.getLogger().info("[doRetrieveData] About to retrieve data " +
																	ExsaUtils.getRetrievalBeanToString(retrievalBean));
		try {
			String castedResult = null;
			//Result of the command execution
			Object resultCommand = commandRetrieval.execute();

			// Unlike the list case, the String cast is not guarded by instanceof, so a non-String
			// result throws ClassCastException and ends up as UnexpectedRuntimeCSException. A
			// whitespace-only result such as "  " trims to length 0 and counts as empty.
			if (resultCommand == null ||
					(castedResult = ((String) resultCommand)) == null ||
					(castedResult.trim().length() == 0)){
				ExsaUtils.getLogger().warn("[doRetrieveData] Empty Result");
				throw new EmptyResultCSException();
			}else{
				//ResultCS ok
				ExsaUtils.getLogger().info("[doRetrieveData] Retrieval OK [" +
																			castedResult + "]");
				// The returned string is the trimmed-check value itself, untrimmed, so surrounding
				// spaces reach the caller.
				return castedResult;
			}

		}  catch (ConnectionCSException e) {
			throw e;
		} catch (InvalidDataCSException e) {
			throw e;
		} catch (DataBaseCSException e) {
			throw e;
		} catch (EmptyResultCSException e) {
			throw e;
		} catch (SDDCommunicationCSException e) {
			throw e;
		} catch (MissingDataCSException e) {
			throw e;
		} catch (MaxResultsExceededCSException e) {
			throw e;
		} catch (QueryManagerCommunicationCSException e) {
			throw e;
		} catch (RemoteServicesCSException e) {
			throw e;
		} catch (Exception e) {
			ExsaUtils.getLogger().warn("[doRetrieveData] UnexpectedRuntimeCSException", e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}//doRetrieveData

	public List doRetrievePostcards(RetrievalBean retrievalBean)
	throws ConnectionCSException, InvalidDataCSException,
	EmptyResultCSException, DataBaseCSException, MissingDataCSException,
	MaxResultsExceededCSException, SDDCommunicationCSException, QueryManagerCommunicationCSException,
	RemoteServicesCSException{

		RequestManagerCommand commandRetrieval =
		RequestManagerCommandFactory.getInstance().doRetrievePostcards(retrievalBean);

		ExsaUtils.getLogger().info("[doRetrievePostcards] About to retrieve postcards " +
		ExsaUtils.getRetrievalBeanToString(retrievalBean));
		try {
				List castedResult = null;
				//Result of the command execution
				Object resultCommand = commandRetrieval.execute();

				// A result that is not a List fails the cast and is wrapped as
				// UnexpectedRuntimeCSException; a null or isEmpty() list becomes
				// EmptyResultCSException.
				if (resultCommand == null ||
				(castedResult = ((List) resultCommand)) == null ||
				castedResult.isEmpty()) {
					ExsaUtils.getLogger().warn("[doRetrievePostcards] Empty Result");
					throw new EmptyResultCSException();
				}else{
					//ResultCS ok
					ExsaUtils.getLogger().info("[doRetrievePostcards] Postcards Retrieval OK [" +
					castedResult.size() +" postcards]");
					return castedResult;
				}

		}  catch (ConnectionCSException e) {
		throw e;
		} catch (InvalidDataCSException e) {
		throw e;
		} catch (DataBaseCSException e) {
		throw e;
		} catch (EmptyResultCSException e) {
		throw e;
		} catch (SDDCommunicationCSException e) {
		throw e;
		} catch (QueryManagerCommunicationCSException e) {
			throw e;
		} catch (MissingDataCSException e) {
		throw e;
		} catch (MaxResultsExceededCSException e) {
			throw e;
		} catch (RemoteServicesCSException e) {
			throw e;
		} catch (Exception e) {
			ExsaUtils.getLogger().warn("[doRetrievePostcards] UnexpectedRuntimeCSException", e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}//doRetrievePostcards


	public Coordinates2D doResolveTarget(String targetName, String resolver)
			throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException {
		// Here command creation and the log line are inside the try, so factory failures are
		// wrapped like any other unexpected exception, unlike in the other operations.
		try {
			RequestManagerCommand commandResolveTarget =
				RequestManagerCommandFactory.getInstance().doResolveTargetCommand(targetName, resolver);

			ExsaUtils.getLogger().info ("[doResolveTarget] about to resolve target name for " + targetName + " in " + resolver);

			Object resultCommand = commandResolveTarget.execute();

			// A null result throws NullPointerException on toString(), and a non-Coordinates2D
			// result fails the cast below; both become UnexpectedRuntimeCSException.
			ExsaUtils.getLogger().info ("[doResolveTarget] Resolving target OK: " + resultCommand.toString());

			return (Coordinates2D)resultCommand;

		}  catch (InvalidDataCSException e) {
			throw e;
		} catch (ConnectionCSException e) {
			throw e;
		} catch (EmptyResultCSException e) {
			throw e;
		} catch (Exception e) {
			ExsaUtils.getLogger().warn("[doResolveTarget] UnexpectedRuntimeCSException", e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}//doResolveTarget


	public String doShoppingBasketCheckOut (RetrievalBean retrievalBean) throws ConnectionCSException,
			InvalidDataCSException, EmptyResultCSException, DataBaseCSException,
			SDDCommunicationCSException, MissingDataCSException, MaxResultsExceededCSException,
			QueryManagerCommunicationCSException, RemoteServicesCSException {

		// Obtains its command from the factory's doAssyncRetrieveData method rather than
		// doRetrieveData, but checks the result with the same String and blank rules as
		// doRetrieveData.
		RequestManagerCommand commandCheckOut =
			RequestManagerCommandFactory.getInstance().doAssyncRetrieveData(retrievalBean);

		ExsaUtils.getLogger().info("[doShoppingBasketCheckOut] About to retrieve data " +
																	ExsaUtils.getRetrievalBeanToString(retrievalBean));
		try {
			String castedResult = null;
			//Result of the command execution
			Object resultCommand = commandCheckOut.execute();

			// A result of "" or "   " is rejected as EmptyResultCSException, so callers only ever
			// receive a string with at least one non-whitespace character.
			if (resultCommand == null ||
					(castedResult = ((String) resultCommand)) == null ||
					(castedResult.trim().length() == 0)){
				ExsaUtils.getLogger().warn("[doShoppingBasketCheckOut] Empty Result");
				throw new EmptyResultCSException();
			}else{
				//ResultCS ok
				ExsaUtils.getLogger().info("[doShoppingBasketCheckOut] ShoppingBasket OK [" +
																			castedResult + "]");
				return castedResult;
			}

		}  catch (ConnectionCSException e) {
			throw e;
		} catch (InvalidDataCSException e) {
			throw e;
		} catch (DataBaseCSException e) {
			throw e;
		} catch (EmptyResultCSException e) {
			throw e;
		} catch (SDDCommunicationCSException e) {
			throw e;
		} catch (QueryManagerCommunicationCSException e) {
			throw e;
		} catch (MissingDataCSException e) {
			throw e;
		} catch (MaxResultsExceededCSException e) {
			throw e;
		} catch (RemoteServicesCSException e) {
			throw e;
		} catch (Exception e) {
			ExsaUtils.getLogger().warn("[doShoppingBasketCheckOut] UnexpectedRuntimeCSException", e);
			throw new UnexpectedRuntimeCSException(e.getMessage());
		}
	}//doShoppingBasketCheckOut


}
