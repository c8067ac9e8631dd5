/*
 * Serves each EHSA operation by building a command from the command factory, running it in a new
 * RequestManager, and mapping whatever process() throws onto the service's own exceptions. The
 * query manager and data distribution proxies come from one Spring context loaded from
 * services-config.xml on first need. Settings come from one ResourceBundle, also loaded on first
 * lookup. All these holders are static, so every instance shares them once they are set. Retrieval
 * operations go through retrieve, which also lets QuotaExceededException through unchanged; the
 * other operations go through process.
 */
package esac.archive.ehsa.sl.server;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.IRequestManager;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.sl.requestmanager.RequestManager;
import esac.archive.absi.modules.sl.server.ArchiveService;
import esac.archive.ehsa.common.model.transferobjects.ObservationTO;
import esac.archive.ehsa.common.model.transferobjects.controls.QControlReportTO;
import esac.archive.ehsa.ifcs.remoting.IEHSAService;
import esac.archive.ehsa.ifsd.model.actions.IDataDistributionEhsa;
import esac.archive.ehsa.ifsd.model.actions.IQueryManagerEhsa;
import esac.archive.ehsa.sl.server.cmd.EhsaCommandFactory;
import esac.archive.ehsa.sl.server.cmd.IEhsaCommandFactory;

import java.io.File;
import java.net.URL;
import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The EHSA service: each operation runs one command of the EHSA command factory. It reaches the
 * query manager and the data distribution over RMI (services-config.xml) and reads the LDAP and
 * aio settings from server.properties.
 */
public class EHSAService extends ArchiveService implements IEHSAService {

	/**
	 * This is the bundle base name; ResourceBundle.getBundle resolves it to server.properties, or
	 * to a locale variant of that file, on the classpath.
	 */
	public static final String SERVER_CONFIG_FILE_PATH = "server";

	private static Logger logger = EhsaUtils.getLogger(EHSAService.class);

	/**
	 * A single Spring context shared by all instances, created by setAppContext before the first
	 * bean lookup.
	 */
	private static ApplicationContext appContext = null;

	private static ResourceBundle serverPropsFile = null;

	/**
	 * Cached remote proxy; if the lookup fails the field stays null, so the next call tries the
	 * lookup again.
	 */
	private static IQueryManagerEhsa queryManagerService = null;

	private static IDataDistributionEhsa dataDistributionService = null;

	/** The command provider. */
	protected static IEhsaCommandFactory commandFactory = null;

	/**
	 * Both bean getters call this before getBean, so the context is built on whichever of them
	 * runs first.
	 */
	private void setAppContext() {
		if (appContext == null) {
			appContext = new ClassPathXmlApplicationContext("classpath:services-config.xml");
		}
	}

	/**
	 * Protected so that a subclass can supply another factory; by default one EhsaCommandFactory
	 * is created and then reused.
	 */
	protected IEhsaCommandFactory getCmdFactory() {
		if (commandFactory == null) {
			commandFactory = new EhsaCommandFactory();
		}
		return commandFactory;
	}

	protected IDataDistributionEhsa getDataDistribution() throws RemoteServiceException {
		if (dataDistributionService == null) {
			try {
				setAppContext();
				dataDistributionService = (IDataDistributionEhsa) appContext.getBean("dataDistributionService");
			} catch (BeansException e) {
				// When the bean cannot be created because the remote end refused the RMI
				// connection, this becomes the checked RemoteServiceException; any other
				// BeansException propagates unchecked.
				if (e.getCause() instanceof ConnectException) {
					logger.error("[getDataDistribution] ConnectException: ", e);
					throw new RemoteServiceException(e);
				}
				throw e;
			}
		}
		return dataDistributionService;
	}

	protected IQueryManagerEhsa getQueryManager() throws RemoteServiceException {
		if (queryManagerService == null) {
			try {
				setAppContext();
				queryManagerService = (IQueryManagerEhsa) appContext.getBean("queryManagerService");
			} catch (BeansException e) {
				// Same translation as in getDataDistribution: only a ConnectException cause
				// becomes RemoteServiceException.
				if (e.getCause() instanceof ConnectException) {
					logger.error("[getQueryManager] ConnectException: ", e);
					throw new RemoteServiceException(e);
				}
				throw e;
			}
		}
		return queryManagerService;
	}

	/**
	 * Validates the user against the LDAP directory of server.properties (ldap.provider,
	 * ldap.people.dn) and returns it with its e-mail address from the directory.
	 */
	public UserTO doLogin(UserTO user) throws InvalidPasswordException, UnknownUserException,
			RemoteServiceException {
		logger.info("[doLogin] about to perform doLogin");
		try {
			// The LDAP provider URL and people DN are read from server.properties on every call; a
			// missing key throws MissingResourceException, which the last catch wraps as
			// RuntimeArchiveNestedException.
			IRequestManager invoker = new RequestManager(getCmdFactory().getLoginCmd(getQueryManager(), user,
					getPropertyAsString("ldap.provider"), getPropertyAsString("ldap.people.dn")));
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
	 * Logs the query for the given user (if any) and executes it through the parent service.
	 */
	@Override
	public IResultBean doExecuteQuery(final QueryBean query, final UserTO user)
			throws RemoteServiceException, AuthorizationException {
		// Only queries made with a user are logged. The log insert runs first, so if it throws,
		// the query is not executed.
		if (user != null) {
			doInsertQueryLog(user);
		}
		return super.doExecuteQuery(query, user);
	}

	public void doInsertAccessLog(UserTO user) throws RemoteServiceException {
		logger.info("[doInsertAccessLog] about to perform doInsertAccessLog");
		// Writes the access log entry for the user through the query manager, with failures mapped
		// as in process.
		process(getCmdFactory().getInsertAccessLogCmd(getQueryManager(), user));
	}

	public void doInsertQueryLog(UserTO user) throws RemoteServiceException {
		logger.info("[doInsertQueryLog] about to perform doInsertQueryLog");
		process(getCmdFactory().getInsertQueryLogCmd(getQueryManager(), user));
	}

	/**
	 * Direct download: the data distribution packs the files of the request.
	 * 
	 * @return the URL of the download
	 */
	public String doRetrieveData(final RetrievalBean retrieval, final UserTO user)
			throws QuotaExceededException, RemoteServiceException {
		logger.info("[doRetrieveData] About to retrieve data ");
		// Casts to RetrievalResultbean; a null data location is returned as null rather than as a
		// string.
		RetrievalResultbean result = (RetrievalResultbean) retrieve(getCmdFactory()
				.getDirectDownloadRetievalCmd(getDataDistribution(), getQueryManager(), retrieval, user));
		URL location = result.getDataLocation();
		return location == null ? null : location.toString();
	}

	/**
	 * @return the URLs of the postcards
	 */
	public List<String> doRetrievePostcards(final RetrievalBean retrieval, final UserTO user)
			throws QuotaExceededException, RemoteServiceException {
		logger.info("[doRetrievePostcards] About to retrieve postcards ");
		RetrievalResultbean result = (RetrievalResultbean) retrieve(getCmdFactory()
				.getRetrievePostcardsCmd(getDataDistribution(), getQueryManager(), retrieval, user));
		List<String> postcards = new ArrayList<String>();
		// A null locations array gives an empty list; each location is turned into a string with
		// toString.
		if (result.getDataLocationsArray() != null) {
			for (Object location : result.getDataLocationsArray()) {
				postcards.add(location.toString());
			}
		}
		return postcards;
	}

	/**
	 * Basket check out: the data distribution prepares the files apart and mails the user.
	 * 
	 * @return the request id
	 */
	public String doShoppingBasketCheckOut(final RetrievalBean retrieval, final UserTO user)
			throws QuotaExceededException, RemoteServiceException {
		logger.info("[doShoppingBasketCheckOut] About to check out the basket ");
		// The command's result is cast to String and is the request id.
		return (String) retrieve(getCmdFactory()
				.getShoppingBasketRetrievalCmd(getDataDistribution(), getQueryManager(), retrieval, user));
	}

	/**
	 * The aio (server.properties aio.url) metadata query URL of the products of an observation.
	 * 
	 * @param observationOid the observation
	 * @param productLevel "Level 0", "Level 0.5", "Level 1", "Level 2", "Calibration",
	 *            "Auxiliary" or "All"
	 */
	public String doSendToExternalApplication(String observationOid, UserTO user, String productLevel)
			throws RemoteServiceException {
		logger.info("[doSendToExternalApplication] observation [" + observationOid + "] level [" + productLevel + "]");
		// The user is not passed on; the command receives the observation, the aio.url setting and
		// the product level.
		return (String) process(getCmdFactory().getGetSendToExternalAppCmd(observationOid,
				getPropertyAsString("aio.url"), productLevel));
	}

	/**
	 * The quality control report read from the FITS file at the observation's quality report
	 * location, which must lie in the repository (server.properties repository.folder); null when
	 * it cannot be read.
	 */
	public QControlReportTO doGetObservationsQualityReport(ObservationTO obs, UserTO user)
			throws RuntimeArchiveNestedException, RemoteServiceException {
		logger.info("[doGetObservationsQualityReport] " + obs.getQualityReportLocation());
		File qcrFile = new File(obs.getQualityReportLocation());
		// Both paths are made absolute and normalized before comparison, so ".." segments cannot
		// lead out of the folder. Path.startsWith compares whole name elements, so "/data/repo2/x"
		// does not count as being inside "/data/repo". A relative repository.folder is resolved
		// against the working directory.
		if (!qcrFile.toPath().toAbsolutePath().normalize().startsWith(
				new File(getPropertyAsString("repository.folder")).toPath().toAbsolutePath().normalize())) {
			throw new RuntimeArchiveNestedException("Quality report [" + qcrFile + "] is outside of the repository");
		}
		return (QControlReportTO) process(getCmdFactory().getObservationsQualityReportCmd(qcrFile));
	}

	/********** PRIVATE METHODS *********/

	private Object process(IRequestManagerCommand cmd)
			throws RemoteServiceException {
		// RemoteServiceException passes through unchanged, any other RemoteException is wrapped in
		// it, and every other exception, checked or not, becomes RuntimeArchiveNestedException.
		try {
			return new RequestManager(cmd).process();
		} catch (RemoteServiceException e) {
			throw e;
		} catch (RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * Same mapping as process, except that QuotaExceededException is rethrown as itself so
	 * retrieval callers can tell a quota refusal apart from other failures.
	 */
	private Object retrieve(IRequestManagerCommand cmd)
			throws QuotaExceededException, RemoteServiceException {
		try {
			return new RequestManager(cmd).process();
		} catch (QuotaExceededException e) {
			throw e;
		} catch (RemoteServiceException e) {
			throw e;
		} catch (RemoteException e) {
			throw new RemoteServiceException(e);
		} catch (Exception e) {
			throw new RuntimeArchiveNestedException(e);
		}
	}

	/**
	 * The bundle is loaded once for the default locale; getString throws MissingResourceException
	 * for a key the file lacks.
	 */
	private String getPropertyAsString(String key) {
		if (serverPropsFile == null) {
			serverPropsFile = ResourceBundle.getBundle(SERVER_CONFIG_FILE_PATH, Locale.getDefault());
		}
		return serverPropsFile.getString(key);
	}
}
