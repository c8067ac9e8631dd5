/*
 * Handles user-account, query, access-logging and data-retrieval requests, and most of them follow
 * the same pattern. A command is built by RequestManagerCommandFactory, executed, and its untyped
 * result is cast to the expected type; retrieval results are also checked for emptiness. Each
 * command-backed method lets its declared checked exceptions pass through unchanged. Any other
 * exception from inside its try block is logged and turned into an UnexpectedRuntimeCSException
 * that carries only the message. The last four methods skip the command layer and call the query
 * manager or data distribution service from ServiceHelper directly, wrapping unexpected failures
 * in RemoteServiceException instead. The only field is the shared instance.
 */
package esac.archive.ssa.sl.requestmanager;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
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
import esac.archive.absi.interfaces.ifcs.model.exceptions.UnexpectedRuntimeCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UnknownUserCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UserAlreadyExistsCSException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.ssa.ifcs.remoting.ISSAService;
import esac.archive.ssa.sl.requestmanager.cmd.RequestManagerCommandFactory;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * Implements ISSAService, so two different retrieval paths share names here. The two-argument
 * doRetrieveData and doRetrievePostcards go through commands and return a raw String or List.
 * Their three-argument overloads near the end call the data distribution service and return a
 * RetrievalResultbean.
 */
public class RequestManager implements ISSAService{
	
	
	
	/**
	 * Created eagerly when the class loads, so getInstance needs no locking and returns this same
	 * object on every call.
	 */
	private static final RequestManager INSTANCE = new  RequestManager();
	/**
	 * getInstance
	 * @return
	 */
	public static RequestManager getInstance(){
		return INSTANCE;
	}
	/**
	 * doLogin
	 * @param user
	 * @return
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws MissingDataCSException
	 * @throws InvalidPasswordCSException
	 * @throws UnknownUserCSException
	 * @throws QueryManagerCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public UserTO doLogin(UserTO user)throws ConnectionCSException, 
	InvalidDataCSException, 
	MissingDataCSException, 
	InvalidPasswordCSException, 
	UnknownUserCSException,
	QueryManagerCommunicationCSException,
	RemoteServicesCSException{
		// The command is built and the user name logged before the try, so a failure at these
		// steps reaches the caller unwrapped rather than as UnexpectedRuntimeCSException. For
		// example, a null user throws a NullPointerException at the log line.
		RequestManagerCommand commandLogin = RequestManagerCommandFactory.getInstance().doLogin(user);
		UserTO userResult = null;
		SsaUtils.getLogger().info("[doLogin] About to login "+user.getUserName());
		try{
			// execute returns Object and the cast to UserTO happens inside the try, so a result of
			// another type raises a ClassCastException that the final catch converts.
			userResult = (UserTO) (commandLogin.execute());
			// If the command returns null, this dereference throws a NullPointerException that
			// ends as UnexpectedRuntimeCSException. A normal return from this method therefore
			// never yields null.
			SsaUtils.getLogger().info("[doLogin] Login Ok for "+userResult.getUserName());


		}catch(ConnectionCSException e){
			throw  e;
		}
		catch(InvalidPasswordCSException e){
			throw  e;
		}
		catch(UnknownUserCSException e){
			throw  e;
		}
		catch(InvalidDataCSException e){
			throw  e;
		}
		catch(MissingDataCSException e){
			throw  e;
		}
		catch(QueryManagerCommunicationCSException e){
			throw  e;
		}
		catch(RemoteServicesCSException e){
			throw  e;
		}
		catch(Exception e){
			// The new exception keeps only e.getMessage(), which can be null, so this log entry is
			// the only place the original stack trace survives.
			SsaUtils.getLogger().warn("[doLogin] UnexpectedRuntimeCSException",e);
			throw new UnexpectedRuntimeCSException (e.getMessage());
		}
		return userResult;
	}

	
	/**
	 * doRegister
	 * @param user
	 * @return
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws MissingDataCSException
	 * @throws UserAlreadyExistsCSException
	 * @throws InvalidPasswordCSException
	 * @throws QueryManagerCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public UserTO doRegister(UserTO user)throws ConnectionCSException, 
	InvalidDataCSException, 
	MissingDataCSException, UserAlreadyExistsCSException,
	InvalidPasswordCSException, 
	QueryManagerCommunicationCSException,
	RemoteServicesCSException{
		// Same flow as doLogin, but here UserAlreadyExistsCSException replaces
		// UnknownUserCSException among the failures callers can tell apart.
		RequestManagerCommand commandRegister = RequestManagerCommandFactory.getInstance().doRegister(user);
		UserTO userResult = null;
		SsaUtils.getLogger().info("[doRegister] About to register "+user.getUserName());
		try{
			userResult = (UserTO) (commandRegister.execute());
			// As in doLogin, a null result from the command fails on this dereference and surfaces
			// as UnexpectedRuntimeCSException rather than being returned.
			SsaUtils.getLogger().info("[doRegister] Register Ok for "+userResult.getUserName());


		}catch(ConnectionCSException e){
			throw  e;
		}
		catch(InvalidPasswordCSException e){
			throw  e;
		}
		catch(UserAlreadyExistsCSException e){
			throw  e;
		}
		catch(InvalidDataCSException e){
			throw  e;
		}
		catch(MissingDataCSException e){
			throw  e;
		}
		catch(QueryManagerCommunicationCSException e){
			throw  e;
		}
		catch(RemoteServicesCSException e){
			throw  e;
		}
		catch(Exception e){
			SsaUtils.getLogger().warn("[doRegister] UnexpectedRuntimeCSException",e);
			throw new UnexpectedRuntimeCSException (e.getMessage());
		}
		return userResult;
	}

	/**
	 * doUpdateUser
	 *
	 * @param oldUser
	 * @param newUser
	 * @return
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws MissingDataCSException
	 * @throws UnknownUserCSException
	 * @throws QueryManagerCommunicationCSException
	 * @throws InvalidPasswordCSException
	 * @throws RemoteServicesCSException
	 */
	public UserTO doUpdateUser(UserTO oldUser, UserTO newUser)throws ConnectionCSException,
	InvalidDataCSException,
	MissingDataCSException, UnknownUserCSException,
	QueryManagerCommunicationCSException,
	InvalidPasswordCSException,
	RemoteServicesCSException{
		// Both the old and the new user go to the command. Since oldUser is logged before the call
		// and the returned user after it, the two log lines can show different names when the
		// update changes the user name.
		RequestManagerCommand commandRegister = RequestManagerCommandFactory.getInstance().doUpdateUser(oldUser, newUser);
		UserTO userResult = null;
		SsaUtils.getLogger().info("[doUpdateUser] About to update "+oldUser.getUserName());
		try{
			userResult = (UserTO) (commandRegister.execute());
			SsaUtils.getLogger().info("[doUpdateUser] Update Ok for "+userResult.getUserName());
		}catch(ConnectionCSException e){
			throw  e;
		}catch(InvalidPasswordCSException e){
			throw  e;
		}catch(UnknownUserCSException e){
			throw  e;
		}
		catch(InvalidDataCSException e){
			throw  e;
		}
		catch(MissingDataCSException e){
			throw  e;
		}
		catch(QueryManagerCommunicationCSException e){
			throw  e;
		}
		catch(RemoteServicesCSException e){
			throw  e;
		}
		catch(Exception e){
			// Unlike the sibling methods, the unexpected case is logged at error level here rather
			// than warn.
			SsaUtils.getLogger().error("[doUpdateUser] UnexpectedRuntimeCSException:",e);
			throw new UnexpectedRuntimeCSException (e.getMessage());
		}
		return userResult;
	}

	/**
	 * doExecuteQuery
	 *
	 * @param query
	 * @param user
	 * @return
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws EmptyResultCSException
	 * @throws DataBaseCSException
	 * @throws MissingDataCSException
	 * @throws QueryManagerCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public IResultBean doExecuteQuery (QueryBean query,UserTO user)throws ConnectionCSException, 
	InvalidDataCSException, EmptyResultCSException, 
	DataBaseCSException, MissingDataCSException,
	QueryManagerCommunicationCSException,
	RemoteServicesCSException{
		RequestManagerCommand commandQuery = RequestManagerCommandFactory.getInstance().doExecuteQuery(query, user);
		IResultBean resultCommand = null;
		// query.toString() runs outside the try, so a null query produces an unwrapped
		// NullPointerException.
		SsaUtils.getLogger().info("[doExecuteQuery] About to perform query "+query.toString());
		try{
			// The cast targets the concrete ResultBean even though the method returns IResultBean.
			// Any other IResultBean implementation from the command fails the cast and surfaces as
			// UnexpectedRuntimeCSException.
			resultCommand = (ResultBean) (commandQuery.execute());
			// size() on a null result throws inside the try, so a null from the command becomes
			// UnexpectedRuntimeCSException. A non-null ResultBean of size 0 passes without an
			// EmptyResultCSException and is returned.
			SsaUtils.getLogger().info("[doExecuteQuery] Query OK. Number of results: "+((ResultBean)resultCommand).size());
		}
		catch(ConnectionCSException e){
			throw  e;
		}
		catch(InvalidDataCSException e){
			throw  e;
		}
		catch(DataBaseCSException e){
			throw  e;
		}
		catch(EmptyResultCSException e){
			throw  e;
		}
		catch(MissingDataCSException e){
			throw  e;
		}
		catch(QueryManagerCommunicationCSException e){
			throw  e;
		}
		catch(RemoteServicesCSException e){
			throw  e;
		}
		catch(Exception e){
			SsaUtils.getLogger().warn("[doExecuteQuery] UnexpectedRuntimeCSException",e);
			throw new UnexpectedRuntimeCSException (e.getMessage());
		}
		return resultCommand;
	}

	/**
	 * doGetScienceDataAvailability
	 *
	 * @param user
	 * @return
	 * @throws DataBaseCSException
	 * @throws ConnectionCSException
	 * @throws QueryManagerCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public IResultBean doGetScienceDataAvailability(UserTO user)throws DataBaseCSException,
	ConnectionCSException,
	QueryManagerCommunicationCSException,
	RemoteServicesCSException{
		RequestManagerCommand commandQuery = RequestManagerCommandFactory.getInstance().doGetScienceDataAvailability(user);
		SsaUtils.getLogger().info("[doGetScienceDataAvailability] About to start");
		try{
			// Nothing dereferences the result before it is returned, so unlike doExecuteQuery a
			// null from the command comes back to the caller as null; casting null to ResultBean
			// does not fail.
			Object resultCommand = commandQuery.execute();
			SsaUtils.getLogger().debug("[doGetScienceDataAvailability] query performed Ok");
			return (ResultBean) resultCommand;
		}
		catch(ConnectionCSException e){
			// Only four exception types are rethrown here. For instance, an InvalidDataCSException
			// or EmptyResultCSException from this command falls to the catch-all and is converted.
			throw  e;
		}
		catch(DataBaseCSException e){
			throw  e;
		}
		catch(QueryManagerCommunicationCSException e){
			throw  e;
		}
		catch(RemoteServicesCSException e){
			throw  e;
		}
		catch(Exception e){
			SsaUtils.getLogger().warn("[doGetScienceDataAvailability] UnexpectedRuntimeCSException",e);
			throw new UnexpectedRuntimeCSException (e.getMessage());
		}
	}


	/**
	 * doInsertAccessLog
	 *
	 * @param user
	 * @throws DataBaseCSException
	 * @throws QueryManagerCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public void doInsertAccessLog(UserTO user)throws DataBaseCSException,QueryManagerCommunicationCSException,
	RemoteServicesCSException{
		// The factory call sits outside the try, so failures while building the command are not
		// converted.
		RequestManagerCommand commandQuery = RequestManagerCommandFactory.getInstance().doInsertAccessLog(user);
		try{
			// The command's return value is discarded, and nothing is logged on success; only
			// unexpected failures leave a log entry.
			commandQuery.execute();
		}
		catch(DataBaseCSException e){
			throw  e;
		}
		catch(QueryManagerCommunicationCSException e){
			throw  e;
		}
		catch(RemoteServicesCSException e){
			throw  e;
		}
		catch(Exception e){
			SsaUtils.getLogger().warn("[doInsertAccessLog] UnexpectedRuntimeCSException",e);
			throw new UnexpectedRuntimeCSException (e.getMessage());
		}
	}


	/**
	 * doInsertQueryLog
	 *
	 * @param user
	 * @throws DataBaseCSException
	 * @throws QueryManagerCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public void doInsertQueryLog(UserTO user)throws DataBaseCSException,QueryManagerCommunicationCSException,
	RemoteServicesCSException{
		// Mirrors doInsertAccessLog with a different command, including the silent success and the
		// conversion of any ConnectionCSException by the catch-all.
		RequestManagerCommand commandQuery = RequestManagerCommandFactory.getInstance().doInsertQueryLog(user);
		try{
			commandQuery.execute();
		}
		catch(DataBaseCSException e){
			throw  e;
		}
		catch(QueryManagerCommunicationCSException e){
			throw  e;
		}
		catch(RemoteServicesCSException e){
			throw  e;
		}
		catch(Exception e){
			SsaUtils.getLogger().warn("[doInsertQueryLog] UnexpectedRuntimeCSException",e);
			throw new UnexpectedRuntimeCSException (e.getMessage());
		}
	}

	/**
	 * doRetrieveData
	 *
	 * @param retrievalBean
	 * @param user
	 * @return
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws EmptyResultCSException
	 * @throws DataBaseCSException
	 * @throws MissingDataCSException
	 * @throws MaxResultsExceededCSException
	 * @throws InvalidPasswordCSException
	 * @throws UnknownUserCSException
	 * @throws SDDCommunicationCSException
	 * @throws QueryManagerCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public String doRetrieveData(RetrievalBean retrievalBean, UserTO user)throws ConnectionCSException,
	InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException,
	MaxResultsExceededCSException, InvalidPasswordCSException, UnknownUserCSException,
	SDDCommunicationCSException,QueryManagerCommunicationCSException
	,RemoteServicesCSException{
		RequestManagerCommand commandRetrieval = RequestManagerCommandFactory.getInstance().doRetrieveData(retrievalBean, user);
		String castedResult = null;
		// The retrieval bean is rendered by SsaUtils before the try, so any failure in that
		// formatting is not converted.
		SsaUtils.getLogger().info("[doRetrieveData] About to retrieve data "+SsaUtils.getRetrievalBeanToString(retrievalBean));
		try{
			Object resultCommand = commandRetrieval.execute();
			// Short-circuit order matters: the null test comes first so trim() never runs on null,
			// and the cast happens by assignment inside the condition. A non-String result throws
			// ClassCastException and is converted to UnexpectedRuntimeCSException rather than
			// reported as empty. For example, "  " trims to length 0 and is rejected, while " x "
			// passes and is returned untrimmed.
			if (resultCommand == null ||
					( (castedResult = (String) resultCommand ) == null) ||
					(castedResult.trim().length() == 0)){
				SsaUtils.getLogger().warn("[doRetrieveData] Empty Result");
				// Thrown inside the try on purpose. The EmptyResultCSException clause below
				// rethrows it unchanged; without that clause the catch-all would convert it.
				throw new EmptyResultCSException();
			}else{
				// The whole returned string is logged, and it is also what the method returns.
				SsaUtils.getLogger().info("[doRetrieveData] Retrieval OK ["+castedResult+"]");
			}
		}
		catch(ConnectionCSException e){
			throw  e;
		}
		catch(InvalidDataCSException e){
			throw  e;
		}
		catch(DataBaseCSException e){
			throw  e;
		}
		catch(EmptyResultCSException e){
			throw  e;
		}
		catch(SDDCommunicationCSException e){
			throw  e;
		}
		catch(QueryManagerCommunicationCSException e){
			throw  e;
		}
		catch(MissingDataCSException e){
			throw  e;
		}
		catch(MaxResultsExceededCSException e){
			throw  e;
		}
		catch(InvalidPasswordCSException e){
			throw  e;
		}
		catch(UnknownUserCSException e){
			throw  e;
		}
		catch(RemoteServicesCSException e){
			throw  e;
		}
		catch(Exception e){
			SsaUtils.getLogger().warn("[doRetrieveData] UnexpectedRuntimeCSException",e);
			throw new UnexpectedRuntimeCSException (e.getMessage());
		}
		return castedResult;
	}

	/**
	 * doRetrievePostcards
	 *	
	 * @param retrievalBean
	 * @param user
	 * @return
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws EmptyResultCSException
	 * @throws DataBaseCSException
	 * @throws MissingDataCSException
	 * @throws MaxResultsExceededCSException
	 * @throws SDDCommunicationCSException
	 * @throws QueryManagerCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public List doRetrievePostcards(RetrievalBean retrievalBean, UserTO user)throws ConnectionCSException,
	InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException,
	MaxResultsExceededCSException, SDDCommunicationCSException, QueryManagerCommunicationCSException
	,RemoteServicesCSException{
		RequestManagerCommand commandRetrieval = RequestManagerCommandFactory.getInstance().doRetrievePostcards(retrievalBean, user);
		List castedResult = null;
		SsaUtils.getLogger().info("[doRetrievePostcards] About to retrieve postcards "+SsaUtils.getRetrievalBeanToString(retrievalBean));
		try{
			Object resultCommand = commandRetrieval.execute();
			// A null result and an empty list both raise EmptyResultCSException. A result that is
			// not a List fails the cast and is converted by the catch-all instead.
			if (resultCommand == null ||
					( (castedResult = (List) resultCommand ) == null) ||
					(castedResult.isEmpty())){
				SsaUtils.getLogger().warn("[doRetrievePostcards] Empty Result");
				throw new EmptyResultCSException();
			}else{
				// Only the element count is logged, not the postcards themselves; for example, a
				// three-element list logs "[3 postcards]".
				SsaUtils.getLogger().info("[doRetrievePostcards] Postcards Retrieval OK ["+castedResult.size()+" postcards]");
			}
		}
		catch(ConnectionCSException e){
			throw  e;
		}
		catch(InvalidDataCSException e){
			throw  e;
		}
		catch(DataBaseCSException e){
			throw  e;
		}
		catch(EmptyResultCSException e){
			throw  e;
		}
		catch(SDDCommunicationCSException e){
			throw  e;
		}
		catch(QueryManagerCommunicationCSException e){
			throw  e;
		}
		catch(MissingDataCSException e){
			throw  e;
		}
		catch(MaxResultsExceededCSException e){
			throw  e;
		}
		catch(RemoteServicesCSException e){
			throw  e;
		}
		catch(Exception e){
			SsaUtils.getLogger().warn("[doRetrievePostcards] UnexpectedRuntimeCSException",e);
			throw new UnexpectedRuntimeCSException (e.getMessage());
		}
		return castedResult;
	}

	/**
	 * doRetrievePostcardsForAnimator
	 *
	 * @param retrievalBeanList
	 * @param user
	 * @return
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws EmptyResultCSException
	 * @throws DataBaseCSException
	 * @throws MissingDataCSException
	 * @throws MaxResultsExceededCSException
	 * @throws SDDCommunicationCSException
	 * @throws QueryManagerCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public Map doRetrievePostcardsForAnimator(List retrievalBeanList, UserTO user)throws ConnectionCSException,
	InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException,
	MaxResultsExceededCSException, SDDCommunicationCSException, QueryManagerCommunicationCSException
	,RemoteServicesCSException{
		// The bean list is passed to the factory as given; this method never checks it for null or
		// emptiness, and the log line below does not include it.
		RequestManagerCommand commandRetrieval = RequestManagerCommandFactory.getInstance().doRetrievePostcardsForAnimator(retrievalBeanList, user);
		Map castedResult = null;
		SsaUtils.getLogger().info("[doRetrievePostcardsForAnimator] About to retrieve postcards ");
		try{
			Object resultCommand = commandRetrieval.execute();
			// Same emptiness rule as doRetrievePostcards, applied to a Map: null or no entries
			// raises EmptyResultCSException, and a result that is not a Map fails the cast.
			if (resultCommand == null ||
					( (castedResult = (Map) resultCommand ) == null) ||
					(castedResult.isEmpty())){
				SsaUtils.getLogger().warn("[doRetrievePostcardsForAnimator] Empty Result");
				throw new EmptyResultCSException();
			}else{
				// size() counts map entries, logged as groups; for example, a map with 3 keys logs
				// "[3 group of postcards]".
				SsaUtils.getLogger().info("[doRetrievePostcardsForAnimator] Postcards Retrieval OK ["+castedResult.size()+" group of postcards]");
			}
		}
		catch(ConnectionCSException e){
			throw  e;
		}
		catch(InvalidDataCSException e){
			throw  e;
		}
		catch(DataBaseCSException e){
			throw  e;
		}
		catch(EmptyResultCSException e){
			throw  e;
		}
		catch(SDDCommunicationCSException e){
			throw  e;
		}
		catch(QueryManagerCommunicationCSException e){
			throw  e;
		}
		catch(MissingDataCSException e){
			throw  e;
		}
		catch(MaxResultsExceededCSException e){
			throw  e;
		}
		catch(RemoteServicesCSException e){
			throw  e;
		}
		catch(Exception e){
			SsaUtils.getLogger().warn("[doRetrievePostcardsForAnimator] UnexpectedRuntimeCSException",e);
			throw new UnexpectedRuntimeCSException (e.getMessage());
		}
		return castedResult;
	}

	/**
	 * Launch an Asynchronous retrieval of the given retrievalBean
	 * @param retrievalBean
	 * @param user
	 * @return asyncJobId
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws EmptyResultCSException
	 * @throws DataBaseCSException
	 * @throws SDDCommunicationCSException
	 * @throws MissingDataCSException
	 * @throws MaxResultsExceededCSException
	 * @throws InvalidPasswordCSException
	 * @throws UnknownUserCSException
	 * @throws QueryManagerCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public String doShoppingBasketCheckOut(RetrievalBean retrievalBean, UserTO user)throws ConnectionCSException, 
	InvalidDataCSException, EmptyResultCSException, 
	DataBaseCSException, SDDCommunicationCSException, 
	MissingDataCSException, MaxResultsExceededCSException,
	InvalidPasswordCSException, UnknownUserCSException,
	QueryManagerCommunicationCSException,RemoteServicesCSException{
		// The command comes from the factory's doAssyncRetrieveData rather than doRetrieveData.
		// Its returned string is passed back as the method result under the same rule that a null
		// or blank string is an empty result.
		RequestManagerCommand commandCheckOut = RequestManagerCommandFactory.getInstance().doAssyncRetrieveData(retrievalBean, user);
		String castedResult = null;
		SsaUtils.getLogger().info("[doShoppingBasketCheckOut] About to retrieve data "+SsaUtils.getRetrievalBeanToString(retrievalBean));
		try{
			Object resultCommand = commandCheckOut.execute();
			if (resultCommand == null ||
					( (castedResult = (String) resultCommand ) == null) ||
					(castedResult.trim().length() == 0)){
				SsaUtils.getLogger().warn("[doShoppingBasketCheckOut] Empty Result");
				throw new EmptyResultCSException();
			}else{
				SsaUtils.getLogger().info("[doShoppingBasketCheckOut] ShoppingBasket OK ["+castedResult+"]");
			}
		}
		catch(ConnectionCSException e){
			throw  e;
		}
		catch(InvalidDataCSException e){
			throw  e;
		}
		catch(DataBaseCSException e){
			throw  e;
		}
		catch(EmptyResultCSException e){
			throw  e;
		}
		catch(SDDCommunicationCSException e){
			throw  e;
		}
		catch(QueryManagerCommunicationCSException e){
			throw  e;
		}
		catch(MissingDataCSException e){
			throw  e;
		}
		catch(MaxResultsExceededCSException e){
			throw  e;
		}
		catch(InvalidPasswordCSException e){
			throw  e;
		}
		catch(UnknownUserCSException e){
			throw  e;
		}
		catch(RemoteServicesCSException e){
			throw  e;
		}
		catch (Exception e){
			// Only the exception object is passed to warn, without the bracketed method tag the
			// other catch-alls use in their log message.
			SsaUtils.getLogger().warn(e);
			throw new UnexpectedRuntimeCSException (e.getMessage());
		}
		return castedResult;
	}
	
	/**
	 * 
	 * @param queryBean
	 * @param retrievalBean
	 * @param user
	 * @return
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws EmptyResultCSException
	 * @throws DataBaseCSException
	 * @throws SDDCommunicationCSException
	 * @throws MissingDataCSException
	 * @throws MaxResultsExceededCSException
	 * @throws InvalidPasswordCSException
	 * @throws UnknownUserCSException
	 * @throws QueryManagerCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public String doBatchRetrieval(QueryBean queryBean, RetrievalBean retrievalBean, UserTO user)
	throws ConnectionCSException, 
	InvalidDataCSException, EmptyResultCSException, 
	DataBaseCSException, SDDCommunicationCSException, 
	MissingDataCSException, MaxResultsExceededCSException,
	InvalidPasswordCSException, UnknownUserCSException,
	QueryManagerCommunicationCSException,RemoteServicesCSException{
		RequestManagerCommand commandCheckOut = RequestManagerCommandFactory.getInstance().doBatchRetrieval(queryBean, retrievalBean, user);
		String castedResult = null;
		// queryBean.toString() runs before the try, so a null queryBean gives an unwrapped
		// NullPointerException; retrievalBean is passed on but not logged.
		SsaUtils.getLogger().info("[doBatchRetrieval] About to retrieve data "+queryBean.toString());
		try{
			Object resultCommand = commandCheckOut.execute();
			// Same null, cast and blank-string checks as doRetrieveData, so a blank batch result
			// is reported as EmptyResultCSException.
			if (resultCommand == null ||
					( (castedResult = (String) resultCommand ) == null) ||
					(castedResult.trim().length() == 0)){
				SsaUtils.getLogger().warn("[doBatchRetrieval] Empty Result");
				throw new EmptyResultCSException();
			}else{
				SsaUtils.getLogger().info("[doBatchRetrieval] Batch Retrieval OK ["+castedResult+"]");
			}
		}
		catch(ConnectionCSException e){
			throw  e;
		}
		catch(InvalidDataCSException e){
			throw  e;
		}
		catch(DataBaseCSException e){
			throw  e;
		}
		catch(EmptyResultCSException e){
			throw  e;
		}
		catch(SDDCommunicationCSException e){
			throw  e;
		}
		catch(QueryManagerCommunicationCSException e){
			throw  e;
		}
		catch(MissingDataCSException e){
			throw  e;
		}
		catch(MaxResultsExceededCSException e){
			throw  e;
		}
		catch(InvalidPasswordCSException e){
			throw  e;
		}
		catch(UnknownUserCSException e){
			throw  e;
		}
		catch(RemoteServicesCSException e){
			throw  e;
		}
		catch (Exception e){
			SsaUtils.getLogger().warn(e);
			throw new UnexpectedRuntimeCSException (e.getMessage());
		}
		return castedResult;
	}

	/**
	 * IArchiveService members that ISSAService inherits: each goes to the query manager or the
	 * data distribution in one call; any failure other than the declared ones comes back as a
	 * RemoteServiceException.
	 */
	public IResultBean doExecuteTwoStepsQuery(QueryBean queryBean, IEntity entity, UserTO user)
	throws RemoteServiceException, AuthorizationException{
		try{
			// Calls the query-manager service from ServiceHelper directly, with no command and no
			// logging. Since the service lookup is inside the try, a failure to obtain the service
			// is also wrapped. The exception object itself is passed to RemoteServiceException
			// rather than only its message.
			return ServiceHelper.getQueryManagerService().doExecuteTwoStepsQuery(queryBean, entity, user);
		}
		catch(RemoteServiceException e){
			throw e;
		}
		catch(AuthorizationException e){
			throw e;
		}
		catch(Exception e){
			throw new RemoteServiceException(e);
		}
	}

	public RetrievalResultbean doRetrieveData(RetrievalBean retrievalBean, UserTO user, boolean synchronous)
	throws QuotaExceededException, RemoteServiceException, AuthorizationException{
		try{
			// The request id is written onto the caller's bean before the download starts, so the
			// bean stays changed even if doDirectDownload then fails. A null retrievalBean throws
			// here and comes back as RemoteServiceException.
			retrievalBean.setReqID(SsaUtils.doRequestRetrievalId());
			return ServiceHelper.getDataDistributionService().doDirectDownload(retrievalBean, user);
		}
		catch(QuotaExceededException e){
			throw e;
		}
		catch(RemoteServiceException e){
			throw e;
		}
		catch(AuthorizationException e){
			throw e;
		}
		catch(Exception e){
			throw new RemoteServiceException(e);
		}
	}

	public RetrievalResultbean doRetrievePostcards(RetrievalBean retrievalBean, UserTO user, boolean synchronous)
	throws QuotaExceededException, RemoteServiceException, AuthorizationException{
		try{
			// Assigns the request id the same way as the three-argument doRetrieveData but sends
			// the bean to doQueryPostcards. The returned RetrievalResultbean gets no emptiness
			// check, unlike the List from the two-argument doRetrievePostcards.
			retrievalBean.setReqID(SsaUtils.doRequestRetrievalId());
			return ServiceHelper.getDataDistributionService().doQueryPostcards(retrievalBean, user);
		}
		catch(QuotaExceededException e){
			throw e;
		}
		catch(RemoteServiceException e){
			throw e;
		}
		catch(AuthorizationException e){
			throw e;
		}
		catch(Exception e){
			throw new RemoteServiceException(e);
		}
	}

	public Integer doDeleteRetrieval(RetrievalResultbean retrievalResultBean)
	throws RemoteException, RemoteServiceException{
		try{
			// The Integer from the data distribution service is returned as is. RemoteException is
			// declared and rethrown unchanged, so only other exceptions are wrapped.
			return ServiceHelper.getDataDistributionService().doDeleteRetrieval(retrievalResultBean);
		}
		catch(RemoteException e){
			throw e;
		}
		catch(RemoteServiceException e){
			throw e;
		}
		catch(Exception e){
			throw new RemoteServiceException(e);
		}
	}
}
