package esac.archive.epsa.sl.server;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.IRequestManager;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.sl.requestmanager.RequestManager;
import esac.archive.absi.modules.sl.server.ArchiveService;
import esac.archive.epsa.common.model.FilesType;
import esac.archive.epsa.common.model.exceptions.UserAlreadyExistsException;
import esac.archive.epsa.common.model.transferobjects.ExtendedDatasetTO;
import esac.archive.epsa.common.model.transferobjects.NotificationTO;
import esac.archive.epsa.ifcs.remoting.IEPSAService;
import esac.archive.epsa.ifsd.model.actions.IDataDistributionEpsa;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;
import esac.archive.epsa.sl.server.cmd.EpsaCommandFactory;
import esac.archive.epsa.sl.server.cmd.IEpsaCommandFactory;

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

/**
 * Server-side entry point for EPSA operations. Each public operation builds a command from the
 * shared factory, runs it through a RequestManager, and maps failures so that transport problems
 * become RemoteServiceException and unexpected errors become RuntimeArchiveNestedException.
 * Services, factory, Spring context and properties are all lazily initialized static state shared
 * by every instance.
 */
public class EPSAService extends ArchiveService implements IEPSAService {

	public static final String SERVER_CONFIG_FILE_PATH = "server";
	
	private static Logger logger = EpsaUtils.getLogger(EPSAService.class);
	private static ApplicationContext appContext;
	private static ResourceBundle serverProps;
	private static IQueryManagerEpsa queryManagerService;
    private static IDataDistributionEpsa dataDistributionService;
    private static IEpsaCommandFactory commandFactory;
	
// --- IEPSAService interface methods ---	
	
	/**
	 * Logs users with the corresponding account.
	 * 
	 * @param user Object containing the user's credentials.
	 * @return An object containing the user data.
	 * @throws InvalidPasswordException The password does not belong to the username.
	 * @throws UnknownUserException The username is not in the database.
	 * @throws RemoteServiceException Any communication problem with the remote services.
	 */
	public UserTO doLogin(UserTO user) 
			throws InvalidPasswordException, UnknownUserException, RemoteServiceException {
		// user must not be null; its name is read before the try, so a null user fails with
		// NullPointerException outside the wrapping below.
		logger.info("[doLogin] About to perform doLogin for " + user.getUserName());
		
		try {	
			// Class that executes the command 
			IRequestManager invoker = new RequestManager(getCmdFactory().getLoginCmd(getQueryManager(), user));
			
			// Process the command
			UserTO loggedUser = (UserTO)invoker.process();
			
			logger.info("[doLogin] Login Done by " + user.getUserName());
			return loggedUser;
		}
		catch (InvalidPasswordException e) {
			logger.error("[doLogin] InvalidPasswordException", e);
			throw e;
		} catch (UnknownUserException e) {
			logger.error("[doLogin] UnknownUserException", e);
			throw e;
		} catch (RemoteServiceException e) {
			logger.error("[doLogin] RemoteServiceException", e);
			throw e;
		} catch (RemoteException e) {
			logger.error("[doLogin] RemoteException", e);
			throw new RemoteServiceException(e);
		} catch (RemoteAccessException e) {
			logger.error("[doLogin] RemoteAccessException", e);
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			logger.error("[doLogin] Exception", e);
			throw new RuntimeArchiveNestedException(e);
		}
	}
	
	/**
	 * Register new users in the system.
	 * 
	 * @param user Object with the user data.
	 * @return An object containing the successfully created user.
	 * @throws UserAlreadyExistsException The user already exists in the database.
	 * @throws RemoteServiceException Any communication problem with the remote services.
	 */
	public UserTO doRegister(UserTO user) 
			throws UserAlreadyExistsException, RemoteServiceException {
		logger.info("[doRegister] About to perform doRegister for " + user.getUserName());
		
		try {
			// Class that executes the command 
			IRequestManager invoker = new RequestManager(getCmdFactory().getRegisterUserCmd(getQueryManager(), user));
			
			// Process the command
			UserTO registeredUser = (UserTO)invoker.process();
			
			logger.info("[doRegister] Register Done by " + user.getUserName());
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
		} catch (RemoteAccessException e) {
			logger.error("[doRegister] RemoteAccessException", e);
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			logger.error("[doRegister] Exception", e);
			throw new RuntimeArchiveNestedException(e);
		}
	}
	
	/**
	 * Allows users to update their user data.
	 * 
	 * @param oldUser the object containing the username and password.
	 * @param newUser the new characteristics of the user
	 * @return A user object, to store the new settings.
	 * @throws InvalidPasswordException The password does not belong to the username.
	 * @throws UnknownUserException The username is not in the database.
	 * @throws RemoteServiceException Any communication problem with the remote services.
	 */
	public UserTO doUpdateUser(UserTO oldUser, UserTO newUser) 
			throws InvalidPasswordException, UnknownUserException, RemoteServiceException {
		logger.info("[doUpdateUser] About to perform doUpdateUser for " + oldUser.getUserName());
		
		try {
			// Class that executes the command 
			IRequestManager invoker = new RequestManager(getCmdFactory().getUpdateUserCmd(getQueryManager(), oldUser, newUser));
			
			// Process the command
			UserTO updatedUser = (UserTO)invoker.process();
			
			logger.info("[doUpdateUser] Update Done by " + oldUser.getUserName());
			return updatedUser;
		}
		catch (InvalidPasswordException e) {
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
		} catch (RemoteAccessException e) {
			logger.error("[doUpdateUser] RemoteAccessException", e);
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			logger.error("[doUpdateUser] Exception", e);
			throw new RuntimeArchiveNestedException(e);
		}
	}
		
	/**
	 * Updates the user's notification list, after checking the user's credentials.
	 * 
	 * @param notificationsTO A list of all the notifications of the user.
	 * @param user The object with the user data.
	 * @throws UnknownUserException The username is not in the database.
	 * @throws InvalidPasswordException The password does not belong to the username.
	 * @throws RemoteServiceException Any communication problem with the remote services.
	 */
	public void doUpdateUserNotifications(List<NotificationTO> notificationsTO, UserTO user) 
			throws UnknownUserException, InvalidPasswordException, RemoteServiceException {
		logger.info("[doUpdateUserNotifications] About to perform doUpdateUser for " + user.getUserName());

		// Credentials are checked first by a full login; on bad credentials its exceptions
		// propagate and the notification command is never built. The returned user is discarded
		// and the original user object is passed on.
		doLogin(user);
		
		try {
			// Class that executes the command 
			IRequestManager invoker = new RequestManager(getCmdFactory().getUpdateUserNotificationsCmd(getQueryManager(), notificationsTO, user));
			
			// Process the command
			invoker.process();
			
			// notificationsTO must not be null, or this log line throws after the update has
			// already been processed; that exception is then wrapped as
			// RuntimeArchiveNestedException.
			logger.info("[doUpdateUserNotifications] Notification list updated. [" + notificationsTO.size() + " notifications]");
		}
		catch (InvalidPasswordException e) {
			logger.error("[doUpdateUserNotifications] InvalidPasswordException", e);
			throw e;
		} catch (UnknownUserException e) {
			logger.error("[doUpdateUserNotifications] UnknownUserException", e);
			throw e;
		} catch (RemoteServiceException e) {
			logger.error("[doUpdateUserNotifications] RemoteServiceException", e);
			throw e;
		} catch (RemoteException e) {
			logger.error("[doUpdateUserNotifications] RemoteException", e);
			throw new RemoteServiceException(e);
		} catch (RemoteAccessException e) {
			logger.error("[doUpdateUserNotifications] RemoteAccessException", e);
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			logger.error("[doUpdateUserNotifications] Exception", e);
			throw new RuntimeArchiveNestedException(e);
		}
	}
	
	/**
	 * Executes a query to the database to obtain data
	 * @param query Object with all the query information to execute.
	 * @param user The object with the user data.
	 * @return A result bean containing all the results for the query.
	 * @throws RemoteServiceException Any communication problem with the remote services.
	 * @throws AuthorizationException The user is not authorized to perform this query.
	 */
	@Override
	public IResultBean doExecuteQuery(QueryBean query, UserTO user) 
			throws RemoteServiceException, AuthorizationException {
		
		// Logged before the query runs, so an attempt is recorded even when the query is then
		// refused or fails.
		doInsertQueryLog(user);
		
		try {
			// Delegates to ArchiveService; failures other than authorization and remote-service
			// ones are wrapped in RuntimeArchiveNestedException.
			IResultBean result = super.doExecuteQuery(query, user);
			logger.info("[doExecuteQuery] Query Done!. [" + result.size() + " results]");
			return result;
		}
		catch (AuthorizationException e) {
			logger.error("[doExecuteQuery] AuthorizationException", e);
			throw e;
		} catch (RemoteServiceException e) {
			logger.error("[doExecuteQuery] RemoteServiceException", e);
			throw e;
		} catch (Exception e) {
			logger.error("[doExecuteQuery] Exception", e);
			throw new RuntimeArchiveNestedException(e);
		}
	}
	
	public IResultBean doExecuteTwoStepsQuery(QueryBean query, IEntity coreEntity, UserTO user)
			throws RemoteServiceException, AuthorizationException {
		logger.info("[doExecuteTwoStepsQuery] About to perform query " + query.toString());
		
		// Logged before executing, as in doExecuteQuery.
		doInsertQueryLog(user);
		
		try {
			IRequestManager invoker = new RequestManager(
					getCmdFactory().getExecuteTwoStepsQueryCmd(getQueryManager(), query, coreEntity, user));
			// Process the command
			IResultBean result = (IResultBean)invoker.process();
			logger.info("[doExecuteTwoStepsQuery] Query Done!. [" + result.size() + " results]");
			return result;
		} catch (AuthorizationException e) {
			logger.error("[doExecuteTwoStepsQuery] AuthorizationException", e);
			throw e;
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
	 * Obtains the extended info of a given dataset.
	 * 
	 * @param dataSetId Identifier of the dataset.
	 * @param user The object with the user data.
	 * @return An object containing all dataset information.
	 * @throws RemoteServiceException Any communication problem with the remote services.
	 */
	public ExtendedDatasetTO doGetExtendedDataset(Integer dataSetId, UserTO user)
			throws RemoteServiceException {
		logger.info("[doGetExtendedDataset] About to perform doGetExtendedDataset for " + dataSetId);
		
		try {
		// Class that executes the command 
		IRequestManager invoker = new RequestManager(getCmdFactory().getGetExtendedDatasetCmd(getQueryManager(), dataSetId, user));
		
		// Process the command
		ExtendedDatasetTO eDataset = (ExtendedDatasetTO)invoker.process();
		
		logger.info("[doGetExtendedDataset] Done!");
		return eDataset;
		}
		catch (RemoteServiceException e) {
			logger.error("[doGetExtendedDataset] RemoteServiceException", e);
			throw e;
		} catch (RemoteException e) {
			logger.error("[doGetExtendedDataset] RemoteException", e);
			throw new RemoteServiceException(e);
		} catch (RemoteAccessException e) {
			logger.error("[doGetExtendedDataset] RemoteAccessException", e);
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			logger.error("[doGetExtendedDataset] Exception", e);
			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * Inserts in the database an entry used to log all the users accessing the system.
	 * Failures while processing the command are only logged.
	 * 
	 * @param user The object with the user data.
	 * @throws RemoteServiceException Any communication problem with the remote services.
	 */
	public void doInsertAccessLog(UserTO user)
			throws RemoteServiceException {
		logger.info("[doInsertAccessLog] About to perform doInsertAccessLog");

		// Command creation sits outside the try, so a failure to obtain the query manager
		// propagates as RemoteServiceException, while failures while processing are only logged.
		IRequestManager invoker = new RequestManager(getCmdFactory().getInsertAccessLogCmd(getQueryManager(), user));
		try {
			// Process the command
			invoker.process();
			logger.info("[doInsertAccessLog] Done!");
		} catch (RemoteServiceException e) {
			logger.error("[doInsertAccessLog] RemoteServiceException", e);
		} catch (RemoteException e) {
			logger.error("[doInsertAccessLog] RemoteException", e);
		} catch (RemoteAccessException e) {
			logger.error("[doInsertAccessLog] RemoteAccessException", e);
		} catch (Exception e) {
			logger.error("[doInsertAccessLog] Exception", e);
		}
	}
	
	/**
	 * Inserts in the database an entry used to log all the queries performed by the user.
	 * Failures while processing the command are only logged.
	 * 
	 * @param user The object with the user data.
	 * @throws RemoteServiceException Any communication problem with the remote services.
	 */
	public void doInsertQueryLog(UserTO user)
			throws RemoteServiceException {
		logger.info("[doInsertQueryLog] About to perform doInsertQueryLog");
		// As in doInsertAccessLog: only lookup failures escape; a failed log insert never stops
		// the query that triggered it.
		IRequestManager invoker = new RequestManager(getCmdFactory().getInsertQueryLogCmd(getQueryManager(), user));
		try {
			// Process the command
			invoker.process();
			logger.info("[doInsertQueryLog] Done!");
		} catch (RemoteServiceException e) {
			logger.error("[doInsertQueryLog] RemoteServiceException", e);
		} catch (RemoteException e) {
			logger.error("[doInsertQueryLog] RemoteException", e);
		} catch (RemoteAccessException e) {
			logger.error("[doInsertQueryLog] RemoteAccessException", e);
		} catch (Exception e) {
			logger.error("[doInsertQueryLog] Exception", e);
		}
	}

	/**
	 * Searches for files matching the given query.
	 * 
	 * @param oid The search query. 
	 * @param paginationBean Pagination properties: start, end ...
	 * @param filesType The type of files to search for. 
	 * @param user The object with user data.
	 * @return a ResultBean, containing a list of all the files found.
	 * @throws RemoteServiceException Any communication problem with the remote services.
	 */
	public IResultBean doSearchFiles(String oid, PaginationQB paginationBean, FilesType filesType,
			UserTO user) throws RemoteServiceException {
		// filesType must not be null; it is dereferenced here before anything else runs.
		logger.info("[doSearchFiles] About to perform doSearchFiles: " + oid + " (" + filesType.getType() + ")");
		
		// The search is logged before it runs, so failed searches are recorded too.
		doInsertQueryLog(user);
		
		try {
			IRequestManager invoker = new RequestManager(
					getCmdFactory().getSearchFilesCmd(getQueryManager(), oid, paginationBean, filesType, user));
			
			// Process the command
			IResultBean result = (IResultBean)invoker.process();
			
			logger.info("[doSearchFiles] Done!. [" + result.size() + " results.]");
			return result;
		} catch (RemoteServiceException e) {
			logger.error("[doSearchFiles] RemoteServiceException", e);
			throw e;
		} catch (RemoteException e) {
			logger.error("[doSearchFiles] RemoteException", e);
			throw new RemoteServiceException(e);
		} catch (RemoteAccessException e) {
			logger.error("[doSearchFiles] RemoteAccessException", e);
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			logger.error("[doSearchFiles] Exception", e);
			throw new RuntimeArchiveNestedException(e);
		}
	}
	
// --- helper methods ---
	
	/**
	 * Creates an instance of the EpsaCommandFactory
	 * @return IEpsaCommandFactory command factory that creates object Commands executable. 
	 */
	@Override
	protected IEpsaCommandFactory getCmdFactory() {

		// Obtain the command factory
		if (commandFactory == null) {
			commandFactory = new EpsaCommandFactory();
		}
		return commandFactory;
	}
	
	/**
	 * Retrieves the already initialized or initializes the data distribution service.
	 * 
	 * @return An instance of the data distribution service.
	 * @throws RemoteServiceException Any communication problem with the remote services.
	 */
	@Override
	protected IDataDistributionEpsa getDataDistribution() throws RemoteServiceException {

		// The service bean is cached after the first successful lookup; a failed lookup leaves the
		// field null, so the next call retries.
		if (dataDistributionService == null) {
			try {
				setAppContext();
				// Obtain the data distribution service
				dataDistributionService = (IDataDistributionEpsa) appContext.getBean("dataDistributionService");

			} catch (BeansException e) {
				// Only a connection failure or remote-access failure underneath the bean creation
				// is turned into the checked RemoteServiceException; every other BeansException is
				// logged and rethrown unchanged as a runtime exception.
				if ((e.getCause() instanceof ConnectException)
						||(e.getCause() instanceof RemoteAccessException)) {
					logger.error("[dataDistributionService] ConnectException: ", e);
					throw new RemoteServiceException(e);
				}
				else {
					logger.error("[dataDistributionService] RuntimeException: ", e);
					throw e;
				}
			}
		}
		return dataDistributionService;
	}

	/**
	 * Retrieves the already initialized or initializes the query manager service.
	 * 
	 * @return An instance of the query manager service.
	 * @throws RemoteServiceException Any communication problem with the remote services.
	 */
	@Override
	protected IQueryManagerEpsa getQueryManager() throws RemoteServiceException {

		// Same caching and retry rule as getDataDistribution: null until one lookup succeeds.
		if (queryManagerService == null) {
			try {
				setAppContext();
				// Obtain the query manager service
				queryManagerService = (IQueryManagerEpsa) appContext.getBean("queryManagerService");

			} catch (BeansException e) {
				// Connection problems become RemoteServiceException so callers can report a
				// service outage; configuration errors propagate as the original BeansException.
				if ((e.getCause() instanceof ConnectException)
						||(e.getCause() instanceof RemoteAccessException)) {
					logger.error("[getQueryManagerService] ConnectException: ", e);
					throw new RemoteServiceException(e);
				}
				else {
					logger.error("[getQueryManagerService] RuntimeException: ", e);
					throw e;
				}
			}
		}
		return queryManagerService;
	}	
	
	/**
	 * Sets the application context file through the spring Framework
	 */
	private void setAppContext() {
		// The context is built at most once and shared by every service lookup through the static
		// field; there is no locking, so two first calls racing here may each build a context, and
		// the later assignment wins.
		if (appContext == null) {
			String appContextLocation = getDefaultAppConfFile();
			// Fallback used whenever the configured URL is absent, unreadable or empty.
			if (appContextLocation == null) {
				appContextLocation = "classpath:services-config.xml";
			}
			logger.debug("[ServiceHelper.setAppContext] Application Context File: "	+ appContextLocation);
			appContext = new ClassPathXmlApplicationContext(appContextLocation);
		}
	}

	/**
	 * Retrieves the default application context file
	 * 
	 * @return The configured URL of the application context file if it can be read and is not empty, otherwise null.
	 */
	private String getDefaultAppConfFile() {
		try {
			String urlAppCont = getPropertyAsString("app.context.url");
			URL url = new URL(urlAppCont);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					url.openStream()));
			StringBuffer sbuffer = new StringBuffer();

			String str;

			while ((str = in.readLine()) != null) {
				sbuffer.append(str);
			}

			in.close();

			// The file's content is read only to test that it is non-empty; what is returned is
			// the URL itself, which setAppContext then hands to ClassPathXmlApplicationContext. A
			// URL that opens but yields no lines counts as unset.
			return sbuffer.toString().length() > 0 ? urlAppCont : null;
		}
		catch (Exception e) {
			logger.debug("[ServiceHelper.getDefaultAppConfFile] "
					+ e.getMessage());
			return null;
		}
	}
	
	/**
	 * Retrieve values from configuration files
	 * @param prop The property key.
	 * @return The property value, or null if it is not set.
	 */
	private String getPropertyAsString(String prop) {
		// Loaded once and cached in a static field; a change to the properties file needs a
		// restart to take effect. If no bundle named "server" exists, getBundle throws
		// MissingResourceException, which getDefaultAppConfFile catches like any other failure.
		if (serverProps == null){
			serverProps = loadConfigFile(SERVER_CONFIG_FILE_PATH);
		}
		// ResourceBundle.getObject throws MissingResourceException for an absent key rather than
		// returning null, so the null branch covers only a key present with a null value.
		return serverProps.getObject(prop) == null ? null : serverProps.getObject(prop).toString();
	}
	
	/**
	 * Retrieves and loads from file the entries that will be used in the properties
	 * 
	 * @return A ResourceBundle containing all configuration properties.
	 */
	private ResourceBundle loadConfigFile(String propsFile) {
		return ResourceBundle.getBundle(propsFile, Locale.getDefault());
	}

    public float doQuerySize(RetrievalBean retrievalBean, UserTO userTO) 
    		throws RemoteServiceException, QuotaExceededException,
			AuthorizationException{

        try {
            logger.info("[doQuerySize] About to doQuerySize");
            // Class that executes the command
            IRequestManager invoker = new RequestManager(getCmdFactory()
                    .getQuerySizeCmd(getDataDistribution(), retrievalBean, userTO));

            // Process the command
            float size = (Float)invoker.process();

            return size;
        }
        catch (QuotaExceededException e) {
            logger.error("[doQuerySize] QuotaExceededException", e);
            throw e;
        } catch (AuthorizationException e) {
            logger.error("[doQuerySize] AuthorizationException", e);
            throw e;
        } catch (RemoteServiceException e) {
            logger.error("[doQuerySize] RemoteServiceException", e);
            throw e;
        } catch (RemoteException e) {
            logger.error("[doQuerySize] RemoteException", e);
            throw new RemoteServiceException(e);
        } catch (RemoteAccessException e) {
            logger.error("[doQuerySize] RemoteAccessException", e);
            throw new RemoteServiceException(e);
        } catch (Exception e) {
            logger.error("[doQuerySize] Exception", e);
            throw new RuntimeArchiveNestedException(e);
        }
    }
}
