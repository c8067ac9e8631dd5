/*
 * Server-side entry point that runs archive queries, data and postcard retrievals, user login,
 * registration and updates, and access and query logging against two remote services: a query
 * manager and a data distribution service. The proxies for both services come from a Spring
 * application context. The context's location is read from the "server" resource bundle, and both
 * the context and the proxies are built on first use and then reused. Each operation asks the
 * shared command factory for a command, wraps it in a RequestManager, calls process() and casts
 * the untyped result. RemoteException is mapped to RemoteServiceException, and other failures are
 * wrapped in RuntimeArchiveNestedException. Query, retrieval and postcard calls first write a
 * query log through doInsertQueryLog. All state is static, so every instance shares one context,
 * one bundle, one set of proxies and one factory.
 */
package esac.archive.cfa.sl.server;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.IRequestManager;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.sl.requestmanager.RequestManager;
import esac.archive.absi.modules.sl.server.ArchiveService;
import esac.archive.cfa.common.model.exceptions.MaxResultsExceededException;
import esac.archive.cfa.common.model.exceptions.UserAlreadyExistsException;
import esac.archive.cfa.ifcs.remoting.ICFAService;
import esac.archive.cfa.ifsd.model.actions.IDataDistributionCfa;
import esac.archive.cfa.ifsd.model.actions.IQueryManagerCfa;
import esac.archive.cfa.sl.server.cmd.CfaCommandFactory;
import esac.archive.cfa.sl.server.cmd.ICfaCommandFactory;
import esac.archive.cfa.sl.server.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.remoting.RemoteAccessException;

public class CFAService extends ArchiveService implements ICFAService {

	/**
	 * Base name passed to ResourceBundle.getBundle, so it resolves to a bundle such as
	 * server.properties on the classpath.
	 */
	public static final String SERVER_CONFIG_FILE_PATH = "server";

	private static Logger logger = Logger.getLogger(CFAService.class);

	/**
	 * Built by the first setAppContext call that finds it null. Both service getters read their
	 * beans from it.
	 */
	private static ApplicationContext appContext = null;

	/**
	 * Filled lazily by getPropertyAsString and kept for the life of the class.
	 */
	private static ResourceBundle serverPropsFile = null;

	// query manager service bean
	private static IQueryManagerCfa queryManagerService = null;

	/**
	 * Stays null until a lookup succeeds, so a failed lookup is tried again on the next call.
	 */
	private static IDataDistributionCfa dataDistributionService = null;

	/** The command provider. */
	protected static ICfaCommandFactory commandFactory = null;

	/**
	 * Instantiates the application context from a XML property file.
	 */
	private void setAppContext() {
		// Once a context exists it is never replaced, so later calls reuse it even if the
		// configured location changes.
		if (appContext == null) {
			String  appContextLocation = getDefaultAppConfFile();

			// Used when the configured URL is absent, unreadable or returns an empty body.
			if (appContextLocation==null){
				appContextLocation = "classpath:services-config.xml";
			}

			if (logger.isDebugEnabled())
				logger.debug("[ServiceHelper.setAppContext] Application Context File: "
								+ appContextLocation);

			// The location is either the configured URL or the classpath: default. Spring resolves
			// both kinds of prefixed location.
			appContext = new ClassPathXmlApplicationContext(appContextLocation);

		}
	}

	/**
	 * Returns the configured application context URL if it can be read and is
	 * not empty, otherwise null.
	 */
	private String getDefaultAppConfFile() {
		try {

			// If the key or the bundle is absent, ResourceBundle throws MissingResourceException.
			// The catch below turns that into a null result.
			String urlAppCont = getPropertyAsString("app.context.url");

			URL url = new URL(urlAppCont);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					url.openStream()));

			// The body is read only to check that it is non-empty, and the text is then discarded.
			// For example, a reachable URL with a zero-length body returns null, so the classpath
			// default is used.
			StringBuffer sbuffer = new StringBuffer();
			String str;
			while ((str = in.readLine()) != null) {
				sbuffer.append(str);
			}
			in.close();

			return (sbuffer.toString().length() > 0 ? urlAppCont : null);

		} catch (Exception e) {
			// Failures here are logged only at debug level, so at normal levels the switch to the
			// default context leaves no trace.
			if (logger.isDebugEnabled())
				logger.debug("[ServiceHelper.getDefaultAppConfFile] "
						+ e.getMessage());
		}
		return null;
	}

	/**
	 * Gets the command provider.
	 * 
	 * @return the command provider
	 */
	protected ICfaCommandFactory getCmdFactory() {
		// One factory is shared by every instance and every call.
		if (commandFactory == null) {
			commandFactory = new CfaCommandFactory();
		}
		return commandFactory;
	}

	/**
	 * Gets the data distribution service proxy by spring bean. If the service is
	 * not available a RemoteServiceException is thrown.
	 * 
	 * @return the data distribution service
	 * 
	 * @throws RemoteServiceException
	 *             if the service is not available
	 */
	protected IDataDistributionCfa getDataDistribution() throws RemoteServiceException {

		if (dataDistributionService == null) {
			try{
			// The context must exist before getBean is called, so it is built here first.
			setAppContext();
			dataDistributionService = (IDataDistributionCfa) appContext.getBean("dataDistributionService");
			}catch(BeansException e){
				// Only a lookup failure caused by ConnectException becomes the checked
				// RemoteServiceException. Any other BeansException is unchecked and propagates
				// unchanged.
				if(e.getCause() instanceof ConnectException){
				logger.error("[dataDistributionService] ConnectException: ", e);
				throw new RemoteServiceException(e);
				}else {
					throw e;
				}
			}
		}
		return dataDistributionService;
	}

	/**
	 * Lazy lookup of the queryManagerService bean, following the same caching and exception
	 * mapping as getDataDistribution. Every command this class builds receives this proxy,
	 * including the logging, login and request-id commands.
	 */
	protected IQueryManagerCfa getQueryManager() throws RemoteServiceException {
		if (queryManagerService == null) {
			try{
			setAppContext();
			queryManagerService = (IQueryManagerCfa) appContext.getBean("queryManagerService");
			}catch(BeansException e){
				if(e.getCause() instanceof ConnectException){
				logger.error("[getQueryManagerService] ConnectException: ", e);
				throw new RemoteServiceException(e);
				}else {
					throw e;
				}
			}
		}

		return queryManagerService;
	}

	/**
	 * Logs the query for the given user (if any) and executes the query
	 * through the parent service.
	 * 
	 * @param query
	 *            the query bean
	 * @param user
	 *            the user
	 * @return the result bean
	 * 
	 * @throws RemoteServiceException
	 *             the remote service exception
	 */
	@Override
	public IResultBean doExecuteQuery(final QueryBean query, final UserTO user)
			throws RemoteServiceException, AuthorizationException {

		logger.info("[doExecuteQuery] about to perform doExecuteQuery");

		// Anonymous calls with a null user are not logged. The log is written before the query
		// runs, so a logging failure throws and the query never starts.
		if (user != null) {
			doInsertQueryLog(Utils.createQueryLogTO(user));
		}

		IResultBean resultBean = super.doExecuteQuery(query, user);
		logger.info("[doExecuteQuery] finished");

		return resultBean;
	}

	/**
	 * Logs the query for the given user and executes a two steps query based
	 * on the given query bean and core entity.
	 * 
	 * <p>
	 * If the connection to the Query Manager fails, a RemoteServiceException
	 * is thrown.
	 * 
	 * @param query
	 *            the query bean
	 * @param coreEntity
	 *            the core entity
	 * @param user
	 *            the user
	 * @return the result bean
	 * @throws RemoteServiceException
	 *             the remote service exception
	 */
	public IResultBean doExecuteTwoStepsQuery(final QueryBean query,
			final IEntity coreEntity,
			final UserTO user) throws RemoteServiceException, AuthorizationException {

		logger.info("[doExecuteTwoStepsQuery] About to perform query "
				+ query.toString());

		// The log is written unconditionally and before the query runs, so the query depends on
		// the logging call succeeding.
		doInsertQueryLog(Utils.createQueryLogTO(user));

		try {
			// getQueryManager runs while the command is built, so its RemoteServiceException is
			// caught by the first handler below.
			IRequestManager invoker = new RequestManager(getCmdFactory()
					.getExecuteTwoStepsQueryCmd(getQueryManager(),
							query,
							coreEntity, user));
			
			// The cast assumes that the two-step command returns an IResultBean, and size() is
			// only used for the log line.
			IResultBean result =  (IResultBean) invoker.process();
			
			logger.info("[doExecuteTwoStepsQuery] Query Done!. ["
					+ result.size() + " results]");
			return result;
		} catch (RemoteServiceException e) {
			logger.error("[doExecuteTwoStepsQuery] RemoteServiceException", e);
			throw e;
		} catch (RemoteException e) {
			logger.error("[doExecuteTwoStepsQuery] RemoteException", e);
			throw new RemoteServiceException(e);
		} catch (RemoteAccessException e) {
			logger.error("[doExecuteTwoStepsQuery] RemoteAccessException", e);
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			logger.error("[doExecuteTwoStepsQuery] Exception", e);
			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * Resolves the download URL of the given retrieval using the data
	 * distribution service.
	 * 
	 * @param retrieval
	 *            the retrieval bean
	 * @param user
	 *            the user
	 * @return the URL which can download the requested data
	 * @throws RemoteServiceException
	 *             thrown if the service is not available
	 * @throws AuthorizationException
	 * @throws QuotaExceededException
	 *             thrown if the user is using too much resources in this
	 *             request
	 */
	public String doRetrieveData(final RetrievalBean retrieval, final UserTO user)
			throws RemoteServiceException, QuotaExceededException, AuthorizationException {

		if (user != null) {
			doInsertQueryLog(Utils.createQueryLogTO(user));
		}

		logger.info("[doRetrieveData] About to retrieve data ");

		try {

			// Both proxies are resolved at this point. A failed connection in either lookup
			// surfaces as RemoteServiceException.
			IRequestManager invoker = new RequestManager(getCmdFactory()
					.getDirectDownloadRetievalCmd(getDataDistribution(),
							getQueryManager(), retrieval, user));
			// The direct-download command's result is the URL string that is returned to the
			// caller.
			return (String) invoker.process();

		} catch (RemoteException e) {
			logger.error("[doRetrieveData] RemoteException", e);
			throw new RemoteServiceException(e);
		} catch (RemoteServiceException e) {
			logger.error("[doRetrieveData] RemoteServiceException", e);
			throw e;
		} catch (Exception e) {
			logger.error("[doRetrieveData] UnexpectedException", e);
			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * Logs the query for a non-null user and then delegates to ArchiveService, the same pattern
	 * doExecuteQuery uses.
	 */
	@Override
	public List<String> doRetrievePostcards(final RetrievalBean retrieval,
			final UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException {
		logger.info("[doRetrievePostcards] About to retrieve postcards ");
		if (user != null) {
			doInsertQueryLog(Utils.createQueryLogTO(user));
		}

		List<String> listResult = super.doRetrievePostcards(retrieval, user);
		logger.info("[dodoRetrievePostcards] finished");
		return listResult;

	}

	/**
	 * Returns the UserTO produced by the login command. UnknownUserException and
	 * InvalidPasswordException pass through unchanged and unlogged. doBatchRetrieval calls this
	 * only for its exceptions.
	 */
	public UserTO doLogin(UserTO user) throws UnknownUserException,
			InvalidPasswordException, RemoteServiceException {

		logger.info("[doLogin] about to perform doLogin");
		try {
			IRequestManager invoker = new RequestManager(getCmdFactory()
					.getLoginCmd(getQueryManager(), user));
			UserTO userTO = (UserTO) invoker.process();
			logger.info("[doLogin] finished");
			return userTO;

		} catch (RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (RemoteServiceException e) {
			throw e;
		} catch (UnknownUserException e) {
			throw e;
		} catch (InvalidPasswordException e) {

			throw e;
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * Returns the user produced by the registration command. A duplicate user surfaces as
	 * UserAlreadyExistsException and is logged before being rethrown.
	 */
	public UserTO doRegister(UserTO user) throws UserAlreadyExistsException,
			RemoteServiceException {

		logger.info("[doRegister] About to perform doRegister for [" + user
				+ "]");

		try {
			// Register user
			IRequestManager invoker = new RequestManager(getCmdFactory()
					.getRegisterUserCmd(getQueryManager(), user));
			UserTO registeredUser = (UserTO) invoker.process();

			logger.info("[doRegister] Register finished");
			return registeredUser;

		} catch (UserAlreadyExistsException e) {
			logger.error("[doRegister] UserAlreadyExistsException", e);

			throw e;
		} catch (RemoteServiceException e) {
			logger.error("[doRegister] RemoteServiceException", e);

			throw e;
		} catch (RemoteException e) {
			logger.error("[doRegister] RemoteException", e);

			throw new RemoteServiceException(e);
		} catch (Exception e) {
			logger.error("[doRegister] Exception", e);

			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * Hands both the old and the new user to the update command and returns the command's result.
	 * Password and unknown-user failures are rethrown unchanged after logging.
	 */
	public UserTO doUpdateUser(UserTO oldUser, UserTO newUser)
			throws InvalidPasswordException, UnknownUserException,
			RemoteServiceException {

		logger.info("[doUpdateUser] About to perform doUpdateUser for ["
				+ oldUser + "]");

		try {
			// Update user
			IRequestManager invoker = new RequestManager(getCmdFactory()
					.getUpdateUserCmd(getQueryManager(), oldUser, newUser));
			UserTO updatedUser = (UserTO) invoker.process();

			logger.info("[doUpdateUser] Update finished");
			return updatedUser;

		} catch (InvalidPasswordException e) {
			logger.error("[doUpdateUser] InvalidPasswordException", e);

			throw e;
		} catch (UnknownUserException e) {
			logger.error("[doUpdateUser] UnknownUserException", e);

			throw e;
		} catch (RemoteServiceException e) {
			logger.error("[doUpdateUser] RemoteServiceException", e);

			throw e;
		} catch (RemoteException e) {
			logger.error("[doUpdateUser] RemoteException", e);

			throw new RemoteServiceException(e);
		} catch (Exception e) {
			logger.error("[doUpdateUser] Exception", e);

			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * The command's result is discarded. There is no separate RemoteServiceException handler, so a
	 * failed proxy lookup inside the try is caught by the generic handler and wrapped.
	 */
	public void doInsertAccessLog(AccessLogTO accessLog)
			throws RemoteServiceException {

		logger.info("[doInsertAccessLog] about to perform doInsertAccessLog ["
				+ accessLog + "]");
		try {
			IRequestManager invoker = new RequestManager(getCmdFactory()
					.getInsertAccessLogCmd(getQueryManager(), accessLog));
			invoker.process();
			logger.info("[doInsertAccessLog] finished");
		} catch (RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * Called by the query, retrieval and postcard operations before they do their work. As in
	 * doInsertAccessLog, a RemoteServiceException thrown inside the try reaches callers wrapped in
	 * RuntimeArchiveNestedException.
	 */
	public void doInsertQueryLog(QueryLogTO queryLog)
			throws RemoteServiceException {

		logger.info("[doInsertQueryLog] about to perform doInsertQueryLog ["
				+ queryLog + "]");
		try {
			IRequestManager invoker = new RequestManager(getCmdFactory()
					.getInsertQueryLogCmd(getQueryManager(), queryLog));
			invoker.process();
			logger.info("[doInsertQueryLog] finished");
		} catch (RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * Authenticates the user, obtains a new request id and runs a batch
	 * retrieval for the given query and retrieval beans.
	 */
	public String doBatchRetrieval(QueryBean queryBean, RetrievalBean retrievalBean, UserTO user)
			throws MaxResultsExceededException, InvalidPasswordException,
			UnknownUserException, RemoteServiceException {

		// Both calls sit outside the try, so their exceptions reach the caller directly. The login
		// result is discarded and the original user is passed on. The request id is fetched before
		// the batch command is built, because that command takes it as an argument.
		doLogin(user);
		Integer requestId = doGetRequestId();

		logger.info("[doBatchRetrieval] about to perform doBatchRetrieval");
		try {
			// The factory is passed into the batch command along with both proxies, the two beans,
			// the user and the new request id.
			IRequestManager invoker = new RequestManager(getCmdFactory()
					.getBatchRetrievalCmd(getCmdFactory(), getQueryManager(),
							getDataDistribution(), queryBean, retrievalBean,
							user, requestId));
			logger.info("[doBatchRetrieval] About to retrieve data "
					+ queryBean.toString());
			// The batch command's result is cast to String and returned as the batch outcome.
			String result = (String) invoker.process();

			logger.info("[doBatchRetrieval] Batch Retrieval finished");
			return result;

		} catch (RemoteServiceException e) {
			logger.error("[doBatchRetrieval] RemoteServiceException", e);

			throw e;
		} catch (RemoteException e) {
			logger.error("[doBatchRetrieval] RemoteException", e);

			throw new RemoteServiceException(e);
		} catch (Exception e) {
			logger.error("[doBatchRetrieval] Exception", e);

			throw new RuntimeArchiveNestedException(e);
		}
	}

	/********** PRIVATE METHODS *********/

	private String getPropertyAsString(String key) {
		// The bundle is loaded on first use. If no bundle with the base name exists, getBundle
		// throws MissingResourceException.
		if (serverPropsFile == null)
			serverPropsFile = loadConfigFile(SERVER_CONFIG_FILE_PATH);
		// The stored object is converted with toString, so non-string bundle entries also come
		// back as text.
		return (serverPropsFile.getObject(key) == null ? null : serverPropsFile
				.getObject(key).toString());
	}

	private ResourceBundle loadConfigFile(final String propsFile) {
		// Uses the default locale, so a locale-specific variant of the bundle is preferred over
		// the base file when one exists.
		return ResourceBundle.getBundle(propsFile, Locale.getDefault());
	}

	private Integer doGetRequestId() throws RemoteServiceException {
		logger.info("[doGetRequestId] about to perform doGetRequestId");
		try {
			IRequestManager invoker = new RequestManager(getCmdFactory()
					.getRequestRetrievalIdCmd(getQueryManager()));
			Integer requestId = (Integer) invoker.process();

			logger.info("[doGetRequestId] finished");
			// If the command returns null, intValue throws NullPointerException, which the generic
			// handler wraps. The int is boxed back into an Integer on return.
			return requestId.intValue();
		} catch (RemoteServiceException e) {
			throw e;
		} catch (RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
	}

}
