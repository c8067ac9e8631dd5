package esac.archive.absi.modules.sl.server;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.interfaces.sl.requestmanager.IRequestManager;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.sl.requestmanager.RequestManager;
import esac.archive.absi.modules.sl.server.cmd.ICommandFactory;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * ArchiveService is an adapter that implements the "remote service"
 * interface (IArchiveService).
 */
public abstract class ArchiveService implements IArchiveService {

	/**
	 * Shared by every subclass, so each log line carries the method name in brackets to tell the
	 * calls apart.
	 */
	private static Logger logger = Logger.getLogger(ArchiveService.class);
	
	/**
	 * Gets the command factory to create command requests to transfer to the
	 * request manager.
	 * @return The command factory
	 **/
	protected abstract ICommandFactory getCmdFactory();

	/**
	 * Gets the query manager the endpoint for the ifsd query manager
	 * @return query manager
	 */
	protected abstract IQueryManagerIfsd getQueryManager()
			throws RemoteServiceException;

	/**
	 * Gets the data distribution the endpoint for the ifsd data distribution
	 * @return data distribution
	 */
	protected abstract IDataDistributionIfsd getDataDistribution()
			throws RemoteServiceException;

	/**
	 * doLogin
	 * 
	 * @param user represents the UserTO object
	 * @return UserTO Represents the user with the roles.
	 * @throws UnknownUserException This exception will be generated if the user
	 *			is not allowed to access this service.
	 * @throws InvalidPasswordException This exception will be generated if the
	 *		password is invalid
	 * @throws RemoteServiceException
	 */
	public abstract UserTO doLogin(UserTO user)
			throws UnknownUserException, InvalidPasswordException,
			RemoteServiceException;

	/**
	 * doExecuteQuery
	 * 
	 * @param queryBean
	 *			(QueryBean) The query configuration.
	 * @param user is the user socket that contains the basics to identify a user: name, e-mail, id and roles.
	 * @return ResultBean
	 * @throws AuthorizationException
	 * @throws RemoteServiceException
	 */
	public IResultBean doExecuteQuery(QueryBean queryBean, UserTO user)
			throws RemoteServiceException, AuthorizationException {

		// A new request manager wraps each command, so no invoker is shared between calls or
		// between the steps of one call.
		IRequestManager invoker = null;

		// queryBean.toString() runs before anything else, so a null queryBean fails here with a
		// NullPointerException that no catch below wraps.
		logger.info("[doExecuteQuery] About to perform query ["
				+ queryBean.toString() + "]");

		// Create the command to execute.
		invoker = new RequestManager(getCmdFactory().getExecuteQueryCmd(
				getQueryManager(), queryBean, user));

		// Only process() is guarded. getCmdFactory() and getQueryManager() run above the try, so a
		// RemoteServiceException from getQueryManager() reaches the caller directly.
		try {
			// Execute the command.
			return (IResultBean) invoker.process();
		} catch (RemoteServiceException e) {
			// Rethrow the exception.
			throw e;
		} catch (AuthorizationException e) {
			// Rethrow the exception.
			throw e;
		} catch (RemoteException e) {

			// RemoteException is checked and not declared by this method, so it is wrapped in the
			// declared RemoteServiceException.
			RemoteServiceException rse = new RemoteServiceException(e);

			// Build and throw the new one.
			throw rse;
		} catch (Exception e) {
			
			// Any other failure, including a ClassCastException if process() returns something
			// other than an IResultBean, is turned into an unchecked exception so the declared
			// throws list stays the same.
			RuntimeArchiveNestedException rane = new RuntimeArchiveNestedException(e);
			
			// Build and throw the new one.
			throw rane;
		}

	}//end of doExecuteQuery()
	
	

	/**
	 * doExecuteTwoStepsQuery
	 * 
	 * @param query the query
	 * @param coreEntity the core entity
	 * @param user the user that performs the query
	 * @return IResultBean the result generated by the second phase of this command.
	 * 
	 * @throws RemoteServiceException If a problem occurs at request manager level.
	 * @throws AuthorizationException If a problem occurs at server logic level.
	 */
	public IResultBean doExecuteTwoStepsQuery(QueryBean query, IEntity coreEntity, UserTO user)
			throws RemoteServiceException, AuthorizationException {

		// Unlike doExecuteQuery, building the command happens inside the try, so a
		// RemoteServiceException from getQueryManager() passes through the same rethrow as one
		// from process().
		IRequestManager invoker = null;

		// A null query fails here, before the try, with an unwrapped NullPointerException.
		logger.info("[doExecuteTwoStepsQuery] About to perform query ["
				+ query.toString() + "]");

		// This method has no RemoteException branch. A RemoteException from process() falls into
		// the generic catch and reaches the caller as a RuntimeArchiveNestedException, not as a
		// RemoteServiceException.
		try {

			// Create the command to execute.
			invoker = new RequestManager(getCmdFactory()
					.getExecuteTwoStepsQueryCommand(getQueryManager(), query,
							coreEntity, user));

			// Execute the command.
			IResultBean result = (IResultBean) invoker.process();

			// The result is cast to IResultBean, so the query manager must return a value of that
			// type or the generic catch wraps the ClassCastException.
			return result;
		} catch (AuthorizationException e) {

			// Rethrow.
			throw e;

		} catch (RemoteServiceException e) {

			// Rethrow.
			throw e;

		} catch (Exception e) {
			
			// Nesting and building the new unchecked exception.
			
			RuntimeArchiveNestedException rane = new RuntimeArchiveNestedException(e);

			// Unchecked, so callers see it without any throws declaration.
			throw rane;
		}
	}//end of doExecuteTwoStepQuery

	/**
	 * doRetrieveData
	 * 
	 * Obtains a request id from the query manager, assigns it to the
	 * retrieval bean and then performs a direct download of the data
	 * described by the retrieval bean.
	 * 
	 * @param retrievalBean
	 *			RetrievalBean which contains the data regarding the retrieval
	 *			request to be processed.
	 * @param user the user that requests the data
	 * @return RetrievalResultbean solid object to be returned to the SL and to
	 *		LL.
	 * @throws RemoteServiceException
	 * @throws QuotaExceededException
	 * @throws AuthorizationException
	 */
	public RetrievalResultbean doRetrieveData(RetrievalBean retrievalBean, UserTO user)
			throws RemoteServiceException, QuotaExceededException,
			AuthorizationException {

		// The same variable is reused for both steps. Each step assigns a fresh request manager
		// before processing it.
		IRequestManager invoker = null;

		// Step 1 must finish first, because the data distribution in step 2 receives a
		// retrievalBean that already carries the new request id.
		try {
			// Creating the request to be handled by the request manager.
			invoker = new RequestManager(getCmdFactory()
					.getRequestRetrievalIdCmd(getQueryManager()));

			// Logged after the command is built and before it runs, so a failure while building
			// the command leaves no step 1 log line.
			logger.info("[doRetrieveData - Step 1 (of 2)]"
					+ " About to get request id from the query manager.");

			// Executing the current request via request manager.
			retrievalBean.setReqID((Integer) invoker.process());

		} catch (RemoteServiceException e) {
			// Rethrow the exception.
			throw e;

		} catch (RemoteException e) {

			// A RemoteException in step 1 stops the method, and step 2 is never attempted.
			RemoteServiceException rse = new RemoteServiceException(e);

			// Build and throw the new one.
			throw rse;
		} catch (Exception e) {
			
			// Nesting and building the new unchecked exception.
			
			RuntimeArchiveNestedException rane = new RuntimeArchiveNestedException(e);

			// This also covers the unboxing cast to Integer and a null retrievalBean in setReqID.
			// In both cases step 2 is skipped.
			throw rane;
		}

		// If step 2 fails, the request id set in step 1 stays on the caller's retrievalBean.
		// Nothing here reverts it.
		try {
			// Creating the request to be handled by the request manager.
			invoker = new RequestManager(getCmdFactory().getRetrieveDataCmd(
					getDataDistribution(), retrievalBean, user));

			// retrievalBean.toString() runs after setReqID, so the log shows the assigned request
			// id.
			logger.info("[doRetrieveData - Step 2 (of 2)] About to perform request"
					+ " for data retrieval ["
					+ retrievalBean.toString()
					+ "]");

					// QuotaExceededException and AuthorizationException are passed through
					// unchanged only for this step. Step 1 does not catch them separately.
					return (RetrievalResultbean) invoker.process();

		} catch (RemoteServiceException e) {

			// Rethrow the exception.
			throw e;

		} catch (QuotaExceededException e) {

			// Rethrow the exception.
			throw e;

		} catch (AuthorizationException e) {

			// Rethrow the exception.
			throw e;
			
		} catch (RemoteException e) {

			// Wrapping keeps the RemoteException as the cause, so the caller sees only the
			// declared remote exception type.
			RemoteServiceException rse = new RemoteServiceException(e);

			// Build and throw the new one.
			throw rse;
			
		} catch (Exception e) {
			// Any other failure, such as a ClassCastException when the result is not a
			// RetrievalResultbean, becomes unchecked.
			RuntimeArchiveNestedException rane = new RuntimeArchiveNestedException(e);

			// Rethrow the exception.
			throw rane;
		}

	}//end of doRetrieveData()

	/**
	 * doRetrievePostcards
	 * 
	 * The doRetrievePostcards fetches the postcards described by the
	 * RetrievalBean.
	 * 
	 * @param retrievalBean represents RetrievalBean that contains the
	 * data regarding the retrieval request to be processed.
	 * @param user represents the user socket that contains the basics to identify a 
	 * user: name, e-mail, id and roles.
	 * @return RetrievalResultbean solid object to be returned to the SL and to
	 * LL.
	 * @throws RemoteServiceException
	 * @throws QuotaExceededException
	 * @throws AuthorizationException
	 */
	public RetrievalResultbean doRetrievePostcards(RetrievalBean retrievalBean,
			UserTO user) throws RemoteServiceException,
			QuotaExceededException, AuthorizationException {

		// This follows the same two-step pattern as doRetrieveData, with a postcards command in
		// step 2.
		IRequestManager invoker = null;

		// The request id must be set on retrievalBean before the postcards command is built,
		// because that command keeps the same bean reference.
		try {
			// Creating the request to be handled by the request manager.

			invoker = new RequestManager(getCmdFactory()
					.getRequestRetrievalIdCmd(getQueryManager()));

			// Step 1 of 2 covers only the query manager call.
			logger.info("[doRetrievePostcards - Step 1 (of 2)]"
					+ " About to get request id from the query manager.");

			// Executing the current request via request manager.

			retrievalBean.setReqID((Integer) invoker.process());

		} catch (RemoteServiceException e) {
			// Rethrow the exception.
			throw e;
		} catch (RemoteException e) {

			// A remote failure while getting the id stops the method before any postcards request
			// is made.
			RemoteServiceException rse = new RemoteServiceException(e);

			// Build and throw the new one.
			throw rse;

		} catch (Exception e) {
			
			// Nesting and building the new unchecked exception.
			
			RuntimeArchiveNestedException rane = new RuntimeArchiveNestedException(e);

			// This covers failed casts or a null bean during step 1.
			throw rane;
			
		}

		// This step runs only after step 1 has set the request id without error.
		try {
			// Creating the request to be handled by the request manager.
			invoker = new RequestManager(getCmdFactory()
					.getRetrievePostcardsCmd(getDataDistribution(),
							retrievalBean, user));
			// Logged after the command is built, so the printed bean already includes the request
			// id.
			logger.info("[doRetrievePostcards - Step 2 (of 2)]"
					+ " About to perform request for postcards retrieval: ["
					+ retrievalBean.toString() + "]");

			// Executing the current request via request manager.
			return (RetrievalResultbean) invoker.process();

		} catch (RemoteServiceException e) {
			
			// Rethrow the exception.
			throw e;

		} catch (QuotaExceededException e) {
			
			// Rethrow the exception.
			throw e;

		} catch (AuthorizationException e) {
			
			// Rethrow the exception.
			throw e;

		} catch (RemoteException e) {

			// A RemoteException from the data distribution is wrapped so that it matches the
			// declared throws list.
			RemoteServiceException rse = new RemoteServiceException(e);

			// Build and throw the new one.
			throw rse;
		} catch (Exception e) {

			// Nesting and building the new unchecked exception.
			
			RuntimeArchiveNestedException rane = new RuntimeArchiveNestedException(e);

			// Unexpected failures leave the method as unchecked exceptions.
			throw rane;
		}

	}

	/**
	 * doShoppingBasketCheckOut
	 * 
	 * The doShoppingBasketCheckOut feature obtains a request id from the
	 * query manager and then requests an asynchronous download of the files
	 * described by the retrieval bean.
	 * 
	 * @param retrieval the retrieval bean describing the files to download
	 * @param user the user that requests the checkout
	 * @return the identifier of the asynchronous operation
	 * @throws RemoteServiceException
	 * @throws QuotaExceededException
	 * @throws AuthorizationException
	 */
	public String doShoppingBasketCheckOut(RetrievalBean retrieval, UserTO user)
			throws RemoteServiceException, QuotaExceededException,
			AuthorizationException {

		// As in the other retrieval methods, each step gets its own request manager.
		IRequestManager invoker = null;

		// The request id must be on the retrieval bean before the asynchronous command is created
		// with it.
		try {
			// Creating the request to be handled by the request manager.
			invoker = new RequestManager(getCmdFactory()
					.getRequestRetrievalIdCmd(getQueryManager()));

			// Logged before the query manager is called.
			logger.info("[doShoppingBasketCheckOut - Step 1 (of 2)]"
					+ " About to get request id from the query manager.");

			// Executing the current request via request manager.

			retrieval.setReqID((Integer) invoker.process());

		} catch (RemoteServiceException e) {
			// Rethrow the exception.
			throw e;

		} catch (RemoteException e) {

			// A remote failure here means no asynchronous download is requested.
			RemoteServiceException rse = new RemoteServiceException(e);

			// Build and throw the new one.
			throw rse;
		} catch (Exception e) {
			
			// Nesting and building the new unchecked exception.
			
			RuntimeArchiveNestedException rane = new RuntimeArchiveNestedException(e);

			// This also catches a null retrieval or a non-Integer result from step 1.
			throw rane;
		}

		// The result is a String identifier, not a result bean, because the download runs
		// asynchronously.
		try {

			// Creating the request to be handled by the request manager.
			invoker = new RequestManager(getCmdFactory()
					.getAsyncRetrieveDataCmd(getDataDistribution(), retrieval,
							user));

			// The toString output includes the request id assigned in step 1.
			logger.info("[doShoppingBasketCheckOut - Step 2 (of 2)]"
					+ " About to perform request for shopping basket checkout: ["
					+ retrieval.toString() + "]");

			// Executing the current request via request manager.
			return (String) invoker.process();

		} catch (RemoteServiceException e) {
			
			// Rethrow the exception.
			throw e;

		} catch (QuotaExceededException e) {
			
			// Rethrow the exception.
			throw e;

		} catch (AuthorizationException e) {
			
			// Rethrow the exception.
			throw e;

		} catch (RemoteException e) {

			// The RemoteException is wrapped in the declared remote service exception.
			RemoteServiceException rse = new RemoteServiceException(e);

			// Build and throw the new one.
			throw rse;
			
		} catch (Exception e) {
			
			// Nesting the exception and creating the new one.
			
			RuntimeArchiveNestedException rane = new RuntimeArchiveNestedException(e);
			
			// Any other failure, including a result that is not a String, becomes unchecked.
			throw rane;
		}

	}
	
	/**
	 * doDeleteRetrieval
	 * 
	 * Deletes the retrieval described by the given result bean at the data
	 * distribution component.
	 * @param retrievalResultbean
	 * @return the result code returned by the data distribution
	 * @throws RemoteServiceException
	 */
	public Integer doDeleteRetrieval(RetrievalResultbean retrievalResultbean)
		throws RemoteServiceException {

		// The only method that logs errors before rethrowing them.
		IRequestManager invoker = null;

		// Unlike the other methods, this one does not log the bean involved.
		logger.info("[doDeleteRetrieval] Executing Command doDeleteRetrieval");

		// getDataDistribution() is called inside the try, so its RemoteServiceException is logged
		// and rethrown below.
		try {

			// retrievalResultbean is passed to the command without any check.
			invoker = new RequestManager(getCmdFactory()
					.getDeleteRetrievalCmd(getDataDistribution(), retrievalResultbean));

			// The result is cast to Integer. Its meaning is decided by the data distribution.
			return (Integer) invoker.process();

		} catch (RemoteServiceException e) {
			
			// This is logged here and rethrown, so callers that also log it will record it twice.
			logger.error("[doDeleteRetrieval] RemoteServiceException", e);

			// It is rethrown unchanged because it is already the declared type.
			throw e;
		} catch (Exception e) {
			
			// There is no RemoteException branch, so a RemoteException is logged here and wrapped
			// as unchecked.
			logger.error("[doDeleteRetrieval] UnexpetedException", e);
			
			// It is wrapped so that only RemoteServiceException stays checked.
			RuntimeArchiveNestedException rane = new RuntimeArchiveNestedException(e);

			// This is an unchecked exception.
			throw rane;
		}

	}
	
}
