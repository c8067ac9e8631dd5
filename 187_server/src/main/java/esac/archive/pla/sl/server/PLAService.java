/*
 * Runs PLA archive requests on the server: each public operation gets a command from the lazily
 * created command factory, wraps it in a RequestManager and returns the result of process(),
 * translating exceptions on the way out. Commands that need the query manager receive a stub
 * looked up from a Spring application context. That context is built once from a location read
 * from the "server" resource bundle, with a classpath file as the fallback. All cached objects are
 * static, so every instance shares them, and each is created on first use by a plain null test.
 * The query methods that take a QueryLogTO insert the log first, and a failed log insert never
 * stops the query.
 */
package esac.archive.pla.sl.server;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.IRequestManager;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.geometry.EquatorialCoordinates;
import esac.archive.absi.modules.sl.requestmanager.RequestManager;
import esac.archive.absi.modules.sl.server.ArchiveService;
import esac.archive.pla.ifcs.remoting.IPLAService;
import esac.archive.pla.ifsd.model.actions.IDataDistributionPla;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;
import esac.archive.pla.sl.server.cmd.IPlaCommandFactory;
import esac.archive.pla.sl.server.cmd.PlaCommandFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Class implementing IPLAService
 *
 */

public class PLAService extends ArchiveService implements IPLAService
 {

	/**
	 * Base name passed to ResourceBundle.getBundle, which resolves it on the classpath, for
	 * example to server.properties for the default locale.
	 */
	public static final String SERVER_CONFIG_FILE_PATH = "server";

	/**
	 * Class logger
	 */
	private static Logger logger = Logger.getLogger(PLAService.class);

	/**
	 * Application context. The spring xml configuration file is loaded into this property
	 */
	private static ApplicationContext appContext;

	/**
	 * Server properties
	 */
	private static ResourceBundle serverProps;

	/**
	 * QueryManager service
	 */
	private static IQueryManagerPla queryManagerService;

	/**
	 * Data distribution service
	 */
	private static IDataDistributionPla dataDistributionService;


	/**
	 * CommandFactory. Initially set to null, it is load if necessary by invoking getCmdFactory()
	 */
	private static IPlaCommandFactory commandFactory;


	// ##########################################################################
	// ############################ PUBLIC OPERATIONS ##########################
	// ##########################################################################


	/**
	 * Logins the user using the RequestManager and the queryManagerService
	 */
	public UserTO doLogin(UserTO user)
	    throws UnknownUserException, RemoteServiceException
	{

		logger.info("[doLogin] about to perform doLogin");
		try {

			// Calling getQueryManager here can load the Spring context and look up the stub on the
			// first call. A RemoteServiceException from that lookup passes through the catch below
			// unchanged.
			IRequestManager invoker = new RequestManager(getCmdFactory().getLoginCmd(getQueryManager(),user));
			return (UserTO) invoker.process();
		}
		catch (RemoteException e) {
			throw new RemoteServiceException(e);
		}
		catch (RemoteServiceException e) {
			throw e;
		}
		catch (UnknownUserException e) {
			throw e;
		}
		catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}

	}


	/**
	 * Inserts the query log, then delegates to the inherited two-argument doExecuteQuery. Log
	 * failures are swallowed inside doInsertQueryLog, so the query still runs.
	 */
	public IResultBean doExecuteQuery(QueryBean query, UserTO user, QueryLogTO log)
	    throws RemoteServiceException, AuthorizationException
	{
		//first insert the log
		doInsertQueryLog(log);
		//result list
		return doExecuteQuery(query, user);

	}

	public IResultBean doGetSourcesPlusThumbnails(QueryBean query,
	                                              UserTO user, QueryLogTO log)
	    throws RemoteServiceException, AuthorizationException
	{

		// query.toString() is evaluated outside the try, so a null query fails here with an
		// unwrapped NullPointerException before the log is inserted.
		logger.info("[doGetSourcesPlusThumbnails] About to perform query "
		            + query.toString());

		//first insert the log
		doInsertQueryLog(log);

		try {
			IRequestManager invoker = new RequestManager(getCmdFactory().getSourcesPlusThumbnailsCommand(getQueryManager(),
			                                                                                             query, user));
			IResultBean result = (IResultBean)invoker.process();
			logger.info("[doGetSourcesPlusThumbnails] Query Done!. ["
			            + result.size() + " results]");

			return result;

		}
		catch (AuthorizationException e) {
			logger.error("[doGetSourcesPlusThumbnails] AuthorizationException", e);
			throw e;
		}
		catch (RemoteServiceException e) {
			logger.error("[doGetSourcesPlusThumbnails] RemoteServiceException", e);
			throw e;
		}
		catch (Exception e) {
			logger.error("[doGetSourcesPlusThumbnails] Exception", e);
			throw new RuntimeArchiveNestedException(e);
		}

	}

	public IResultBean doGetEventsPlusRings(QueryBean query, UserTO user,
	                                        QueryLogTO log)
	    throws RemoteServiceException, AuthorizationException
	{

		logger.info("[doGetEventsPlusRings] About to perform query "
		            + query.toString());

		//first insert the log
		doInsertQueryLog(log);

		try {
			// The command runs one query for the events and then one rings query per returned
			// event. For example, 50 events mean 51 doExecuteQuery calls on the query manager.
			IRequestManager invoker = new RequestManager(getCmdFactory().GetEventsPlusRingsCommand(getQueryManager(),query, user));
			IResultBean result = (IResultBean)invoker.process();

			logger.info("[doGetEventsPlusRings] Query Done!. ["
			            + result.size() + " results]");

			return result;

		}
		catch (AuthorizationException e) {
			logger.error("[doGetEventsPlusRings] AuthorizationException", e);
			throw e;
		}
		catch (RemoteServiceException e) {
			logger.error("[doGetEventsPlusRings] RemoteServiceException", e);
			throw e;
		}
		catch (Exception e) {
			logger.error("[doGetEventsPlusRings] Exception", e);
			throw new RuntimeArchiveNestedException(e);
		}

	}


	/**
	 * Best-effort insert: any failure inside process() is logged at info level and dropped.
	 * Creating the command and calling getQueryManager happen before the try, so a
	 * RemoteServiceException from the stub lookup still reaches the caller.
	 */
	public void doInsertAccessLog(AccessLogTO log) throws RemoteServiceException
	{
		logger.info("[doInsertAccessLog] about to perform doInsertAccessLog: " + log.toString());
		IRequestManager invoker = new RequestManager(getCmdFactory().getInsertAccessLogCmd(getQueryManager(),log));

		try {
			invoker.process();
		}
		catch (RemoteException e) {
			logger.info("[doInsertAccessLog] RemoteException ", e);
		}
		catch (Exception e) {
			logger.info("[doInsertAccessLog] Exception ", e);
		}
	}


	/**
	 * Same best-effort pattern as doInsertAccessLog, but failures are logged at error level. The
	 * query methods call it before running their query, and a null queryLog fails on toString()
	 * before anything is inserted.
	 */
	public void doInsertQueryLog(QueryLogTO queryLog)
	    throws RemoteServiceException
	{
		logger.info("[doInsertQueryLog] about to perform doInsertQueryLog" + queryLog.toString());
		IRequestManager invoker = new RequestManager(getCmdFactory().getInsertQueryLogCmd(getQueryManager(),queryLog));

		try {
			invoker.process();
		}
		catch (RemoteException e) {
			logger.error("[doInsertQueryLog] RemoteException", e);
		}
		catch (Exception e) {
			logger.error("[doInsertQueryLog] Exception", e);
		}
	}


	/**
	 * Target resolution does not use the query manager, so this path never loads the Spring
	 * context. A RemoteServiceException passes through and everything else is wrapped.
	 */
	public EquatorialCoordinates doResolveTarget(String targetName, String service)
	    throws RemoteServiceException
	{

		logger.info("[doResolveTarget] about to perform doResolveTarget: "+ targetName + " for " + service);

		IRequestManager invoker = new RequestManager(getCmdFactory().getResolveTargetCmd(targetName,service));

		try {
			return (EquatorialCoordinates)invoker.process();

		}
		catch (RemoteServiceException e) {
			throw e;
		}

		catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
	}


	// ##########################################################################
	// ################################## GETTERS ###############################
	// ##########################################################################

	/**
	 * Returns the implemented ICommandFactory. If the commandFactory property is
	 * not loaded, it will be laoded.
	 * @return IPlaCommandFactory. Implemented ICommandFactory
	 */
	@Override
	protected IPlaCommandFactory getCmdFactory()
	{
		// The factory is created once and kept in a static field, so all PLAService instances
		// share it.
		if (commandFactory == null) {
			commandFactory = new PlaCommandFactory();
		}
		return commandFactory;
	}

	/**
	 * Returns an instance of IDataDistributionPla
	 * @return IDataDistributionPla instance of IDataDistributionPla
	 */
	@Override
	protected IDataDistributionPla getDataDistribution()
	    throws RemoteServiceException
	{
		// The stub is cached after the first successful lookup. On failure the field stays null,
		// so the next call retries the lookup. A BeansException caused by
		// java.rmi.ConnectException becomes a checked RemoteServiceException, and any other
		// BeansException propagates unchecked.
		if (dataDistributionService == null) {
			try {
				setAppContext();
				dataDistributionService = (IDataDistributionPla)appContext.getBean("dataDistributionService");
			}
			catch (BeansException e) {
				if (e.getCause() instanceof ConnectException) {
					logger.error("[dataDistributionService] ConnectException: ", e);
					throw new RemoteServiceException(e);
				}
				else {
					throw e;
				}
			}
		}
		return dataDistributionService;
	}

	/**
	 * Returns an instance of IQueryManagerPla
	 * @return IQueryManagerPla instance of IQueryManagerPla
	 */
	@Override
	protected IQueryManagerPla getQueryManager()
	    throws RemoteServiceException
	{
		// Same lazy lookup and error translation as getDataDistribution, using the
		// "queryManagerService" bean.
		if (queryManagerService == null) {
			try {
				setAppContext();
				queryManagerService = (IQueryManagerPla)appContext.getBean("queryManagerService");
			}
			catch (BeansException e) {
				if (e.getCause() instanceof ConnectException) {
					logger.error("[getQueryManagerService] ConnectException: ", e);
					throw new RemoteServiceException(e);
				}
				else {
					throw e;
				}
			}
		}
		return queryManagerService;
	}

	/**
	 * Loads the spring xml configuration file and creates all the server stubs
	 */
	private void setAppContext()
	{
		// The context is built only once. If getDefaultAppConfFile returns null for any reason,
		// the bundled classpath:services-config.xml is used instead.
		if (appContext == null) {
			String appContextLocation = getDefaultAppConfFile();
			if (appContextLocation == null) {
				appContextLocation = "classpath:services-config.xml";
			}
			logger.debug("[ServiceHelper.setAppContext] Application Context File: " + appContextLocation);
			appContext = new ClassPathXmlApplicationContext(appContextLocation);
		}

	}

	/**
	 * Gets XML configuration spring file URL using configuration file server.properties
	 * @return String path to the XML configuration file
	 */
	private String getDefaultAppConfFile()
	{
		try {
			// The content read from the URL only decides whether the URL itself is used. A
			// readable, non-empty document returns the URL string, and an empty document returns
			// null.
			String urlAppCont = getPropertyAsString("app.context.url");

			URL url = new URL(urlAppCont);

			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

			StringBuffer sbuffer = new StringBuffer();
			String line;
			while( (line = in.readLine()) != null) {
				sbuffer.append(line);
			}
			in.close();
			return ((sbuffer.toString().length() > 0) ? urlAppCont : null);

		}
		catch (Exception e) {
			// Any failure returns null so that setAppContext falls back to the classpath file.
			// Such failures include a missing bundle or key (MissingResourceException), a null or
			// malformed URL, and I/O errors.
			logger.debug("[ServiceHelper.getDefaultAppConfFile] "
			             + e.getMessage());
			return null;
		}
	}

	/**
	 * Returns key-value from configuration file server.properties as an string
	 * @return   String String containing the value of key
	 */
	private String getPropertyAsString(String key)
	{
		// The bundle is loaded once and cached in a static field. If no bundle exists, getBundle
		// throws MissingResourceException, which getDefaultAppConfFile catches.
		if (serverProps == null) {
			serverProps = loadConfigFile(SERVER_CONFIG_FILE_PATH);
		}
		// ResourceBundle.getObject throws MissingResourceException for an absent key rather than
		// returning null, so the null branch only covers a key explicitly mapped to null.
		// getObject is called twice, once for the test and once for the value.
		return (serverProps.getObject(key) == null) ? null
		        : serverProps.getObject(key).toString();
	}

	/**
	 *   Creates the configuration file resourceBundle
	 *   @return ResourceBundle configuration file resourceBundle
	 */
	private ResourceBundle loadConfigFile(String propsFile)
	{
		// Using the default locale means a locale-specific file, such as server_fr.properties
		// under a French locale, takes precedence over server.properties.
		return ResourceBundle.getBundle(propsFile, Locale.getDefault());
	}
}
