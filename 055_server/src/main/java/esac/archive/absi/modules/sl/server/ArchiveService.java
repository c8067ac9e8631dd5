package esac.archive.absi.modules.sl.server;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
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
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Base for the archive service: each public operation wraps one command from getCmdFactory() in a
 * RequestManager and maps its failures to the declared remote exceptions. Subclasses supply the
 * factory and the two remote services.
 */
public abstract class ArchiveService implements IArchiveService {
	/*
	 * Logger.
	 */
	private static Logger logger = Logger.getLogger(ArchiveService.class);

	/**
	 * Return the command factory
	 */
	abstract protected ICommandFactory getCmdFactory();

	/**
	 * Return the remote query manager service
	 */
	abstract protected IQueryManagerIfsd getQueryManager()
			throws RemoteServiceException;

	/**
	 * Return the remote data distribution service
	 */
	abstract protected IDataDistributionIfsd getDataDistribution()
			throws RemoteServiceException;

	/**
	 * Creates a request for login
	 * 
	 */
	public abstract UserTO doLogin(UserTO to) throws Exception;

	/**
	 * Creates a query request.
	 * 
	 * @param QueryBean
	 * @returns the query results
	 */
	public IResultBean doExecuteQuery(QueryBean queryBean, UserTO userto)
			throws RemoteServiceException, AuthorizationException {

		logger.info("[doExecuteQuery] About to perform query "
				+ queryBean.toString());
		// The query manager is fetched before the try, so a RemoteServiceException it throws
		// reaches the caller directly, without wrapping.
		IRequestManager reqMngr = new RequestManager(getCmdFactory()
				.getExecuteQueryCmd(getQueryManager(), queryBean, userto));
		// RemoteServiceException and AuthorizationException pass through unchanged, RMI
		// RemoteException becomes RemoteServiceException, and anything else, including a failed
		// cast of the result, becomes RuntimeArchiveNestedException.
		try {
			return ((IResultBean) reqMngr.process());
		} catch (RemoteServiceException e) {
			throw e;
		} catch (AuthorizationException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * Creates a retrieval request.
	 * 
	 * @param RetrievalBean
	 * @returns the data retrieval result
	 */
	public String doRetrieveData(RetrievalBean retrieveBean, UserTO userto)
			throws RemoteServiceException, QuotaExceededException,
			AuthorizationException {
		// Step one of two: a request id is taken from the query manager and stored in the bean
		// before the retrieval command is built, because that command reads the bean with its id
		// set.
		try {
			IRequestManager reqMngr = new RequestManager(getCmdFactory()
					.getRequestRetrievalIdCmd(getQueryManager()));
			logger.info("[doRetrieveData] About to get request id from the query manager.");
			// The cast assumes the id command returns an Integer; any other type ends as
			// RuntimeArchiveNestedException.
			retrieveBean.setReqID(((Integer) reqMngr.process()));
		} catch (RemoteServiceException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
		// Step two runs only when step one succeeded, since every catch above rethrows. A quota or
		// authorization failure is passed on only from this step; in step one it would become
		// RuntimeArchiveNestedException.
		try {
			IRequestManager reqMngr = new RequestManager(getCmdFactory()
					.getRetrieveDataCmd(getDataDistribution(), retrieveBean,
							userto));
			logger.info("[doRetrieveData] About to perform request for data retrieval: "
					+ retrieveBean.toString());
			return ((java.lang.String) reqMngr.process());
		} catch (RemoteServiceException e) {
			throw e;
		} catch (QuotaExceededException e) {
			throw e;
		} catch (AuthorizationException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * Unlike the overload above, no request id is taken here; the direct-download command gets
	 * both remote services and the flag and returns a RetrievalResultbean.
	 */
	public RetrievalResultbean doRetrieveData(RetrievalBean retrievalBean,
			UserTO userTO, boolean ftpLocationReturned)
			throws QuotaExceededException, RemoteServiceException,
			AuthorizationException, RuntimeArchiveNestedException {
		logger.info("[doRetrieveData] About to retrieve data ");
		// The services are fetched inside the try, so their RemoteServiceException is logged and
		// wrapped in a new one rather than rethrown as is.
		try {
			IRequestManager reqMngr = new RequestManager(getCmdFactory()
					.getDirectDownloadRetievalCmd(getDataDistribution(),
							getQueryManager(), retrievalBean, userTO,
							ftpLocationReturned));

			return ((RetrievalResultbean) reqMngr.process());
		} catch (RemoteException e) {
			logger.error("[doRetrieveData] RemoteException", e);
			throw new RemoteServiceException(e);
		} catch (RemoteServiceException e) {
			logger.error("[doRetrieveData] RemoteServiceException", e);
			throw new RemoteServiceException(e);
		} catch (AuthorizationException e) {
			logger.error("[doRetrieveData] AuthorizationException", e);
			throw new AuthorizationException(e);
		} catch (Exception e) {
			logger.error("[doRetrieveData] UnexpectedException", e);
			throw new esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException(
					e);
		}
	}

	/**
	 * Creates a retrieval request for postcards
	 * 
	 * @param RetrievalBean
	 * @returns the postcards retrieval result
	 */
	public List<String> doRetrievePostcards(RetrievalBean postardBean,
			UserTO userto) throws RemoteServiceException,
			QuotaExceededException, AuthorizationException {
		// Same two-step order as doRetrieveData: the id must be set in the bean before the
		// postcards command is created.
		try {
			IRequestManager reqMngr = new RequestManager(getCmdFactory()
					.getRequestRetrievalIdCmd(getQueryManager()));
			logger.info("[doRetrievePostcards] About to get request id from the query manager.");
			postardBean.setReqID((Integer) reqMngr.process());
		} catch (RemoteServiceException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
		try {
			IRequestManager reqMngr = new RequestManager(getCmdFactory()
					.getRetrievePostcardsCmd(getDataDistribution(),
							postardBean, userto));
			logger.info("[doRetrievePostcards] About to perform request for postcards retrieval: "
					+ postardBean.toString());
			// Unchecked cast: only the list itself is checked at runtime, so an element of another
			// type fails later at the caller.
			return ((List<String>) reqMngr.process());
		} catch (RemoteServiceException e) {
			throw e;
		} catch (QuotaExceededException e) {
			throw e;
		} catch (AuthorizationException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * Uses the same postcards command as the list overload, but casts the result to
	 * RetrievalResultbean; if the command returns a List, the cast fails and ends as
	 * RuntimeArchiveNestedException.
	 */
	public RetrievalResultbean doRetrievePostcards(RetrievalBean retrievalBean,
			UserTO userTO, boolean ftpLocationReturned)
			throws QuotaExceededException, RemoteServiceException,
			AuthorizationException, RuntimeArchiveNestedException {
		Exception exceptionResult = null;
		logger.info("[doRetrievePostcards] About to retrieve postcards ");
		try {
			IRequestManager reqMngr = new RequestManager(getCmdFactory()
					.getRetrievePostcardsCmd(getDataDistribution(),
							retrievalBean, userTO));
			return ((RetrievalResultbean) reqMngr.process());
		} catch (RemoteException e) {
			logger.error("[doRetrievePostcards] RemoteException", e);
			throw new RemoteServiceException(e);
		} catch (RemoteServiceException e) {
			logger.error("[doRetrievePostcards] RemoteServiceException", e);
			throw new RemoteServiceException(e);
		} catch (AuthorizationException e) {
			logger.error("[doRetrievePostcards] AuthorizationException", e);
			throw new AuthorizationException(e);
		} catch (Exception e) {
			logger.error("[doRetrievePostcards] UnexpectedException", e);
			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * Creates a shopping basket check out (Multiple retrieval) request.
	 * 
	 * @param RetrievalBean
	 * @returns the checkout result
	 */
	public String doShoppingBasketCheckOut(RetrievalBean retrieveBean,
			UserTO userto) throws RemoteServiceException,
			QuotaExceededException, AuthorizationException {
		// Takes an id first, like the other two-step methods, then hands the bean to the async
		// retrieval command.
		try {
			IRequestManager reqMngr = new RequestManager(getCmdFactory()
					.getRequestRetrievalIdCmd(getQueryManager()));
			logger.info("[doShoppingBasketCheckOut] About to get request id from the query manager.");
			retrieveBean.setReqID(((Integer) reqMngr.process()));
		} catch (RemoteServiceException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
		try {
			IRequestManager reqMngr = new RequestManager(getCmdFactory()
					.getAsyncRetrieveDataCmd(getDataDistribution(),
							retrieveBean, userto));
			logger.info("[doShoppingBasketCheckOut] About to perform request for shopping basket checkout: "
					+ retrieveBean.toString());
			return ((java.lang.String) reqMngr.process());
		} catch (RemoteServiceException e) {
			throw e;
		} catch (QuotaExceededException e) {
			throw e;
		} catch (AuthorizationException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
	}

	@Override
	public Integer doDeleteRetrieval(
			final RetrievalResultbean retrievalresultbean)
			throws RemoteException, RemoteServiceException {
		logger.info("[doDeleteRetrieval] Executing Command doDeleteRetrieval");
		// RemoteServiceException is rethrown unchanged here, not wrapped as in the retrieval
		// overloads.
		try {
			IRequestManager reqMngr = new RequestManager(getCmdFactory()
					.doDeleteRetrieval(getDataDistribution(),
							retrievalresultbean));
			final Integer responseCode = (Integer) reqMngr.process();
			return responseCode;
		} catch (java.rmi.RemoteException e) {
			logger.error("[doDeleteRetrieval] RemoteException", e);
			throw new RemoteServiceException(e);
		} catch (RemoteServiceException e) {
			logger.error("[doDeleteRetrieval] RemoteServiceException", e);
			throw e;
		} catch (Exception e1) {
			logger.error("[doDeleteRetrieval] UnexpetedException", e1);
			throw new RuntimeArchiveNestedException(e1);
		}
	}

}
