package esac.archive.ssa.sl.requestmanager.helpers;

import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.RemoteServicesCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.SDDCommunicationCSException;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.ConnectException;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Helper class to load the Spring configuration and to provide
 * the remote service interfaces.
 * 
 * 
 */

public class ServiceHelper {
	
	private static Logger logger = Logger.getLogger(ServiceHelper.class);
	private static ApplicationContext appContext;
	private static IQueryManagerSsa queryManagerService;
	private static IDataDistributionSsa dataDistributionService;
	private static ResourceBundle props;

	
	/**
	 * This function returns the interface implementation needed
	 * to invoke the QueryManagerService 
	 * 
	 * @return IQueryManagerSsa Service interface
	 * 
	 * @throws QueryManagerCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public static IQueryManagerSsa getQueryManagerService()
        throws QueryManagerCommunicationCSException,
			   RemoteServicesCSException {
		
		logger.debug("[getQueryManagerService]");

		try {
			
			// The service is cached in a static field after the first successful lookup, so later
			// calls skip Spring; the check and assignment are not synchronized, so concurrent
			// first calls may each fetch the bean.
			if ( queryManagerService != null  ) {
				return queryManagerService;
			}
			
			// Loads the context on first use; a failure here also lands in the catch below and
			// maps to one of the two exception types.
			setAppContext();
			
			queryManagerService = (IQueryManagerSsa)appContext.getBean("queryManagerService");
		
			return queryManagerService;
			
		} catch (Exception e) {
			
			// if cause is ConnectException
			// and message contains queryManagerService
			// throw QueryManagerCommunicationCSException
			// otherwise
			// throw RemoteServicesCSException
			if ( e.getCause() instanceof ConnectException  &&
					(e.getMessage().indexOf("'queryManagerService'")) > -1 ) {
				// Only a ConnectException cause whose message names the quoted bean id counts as a
				// query manager outage; any other failure, including a null message throwing
				// inside this test, ends differently.
				logger.error("[getQueryManagerService] QueryManagerCommunicationCSException: " + e);
				throw new QueryManagerCommunicationCSException();
				
			} else {
				
				logger.error("[getQueryManagerService] RemoteServicesCSException: " + e);
				throw new RemoteServicesCSException();
			}
		}

	}

	
	/**
	 * This function returns the interface implementation needed
	 * to invoke the dataDistributionService
	 * 
	 * @return IDataDistributionSsa Service interface
	 * 
	 * @throws SDDCommunicationCSException
	 * @throws RemoteServicesCSException
	 */
	public static IDataDistributionSsa getDataDistributionService()
			throws SDDCommunicationCSException,
			RemoteServicesCSException {

		logger.debug("[getDataDistributionService]");

		try {
			
			// The same lazy, unsynchronized caching as for the query manager; a failed lookup
			// leaves the field null so the next call tries again.
			if ( dataDistributionService != null  ) {
				return dataDistributionService;
			}
			
			setAppContext();
			
			dataDistributionService = (IDataDistributionSsa)appContext.getBean("dataDistributionService");

			return dataDistributionService;
			
		} catch (Exception e) {
			
			// if cause is ConnectException
			// and exception message contains dataDistributionService
			// throw SDDCommunicationCSException
			// otherwise
			// throw RemoteServicesCSException
			if ( e.getCause() instanceof ConnectException  &&
					(e.getMessage().indexOf("'dataDistributionService'")) > -1 ) {
				// The test keys on the bean id in quotes, so renaming the bean in the Spring file
				// changes which exception callers see.
				logger.error("[dataDistributionService] SDDCommunicationCSException: " + e);
				throw new SDDCommunicationCSException();
				
			} else {
				
				logger.error("[dataDistributionService] RemoteServicesCSException: " + e);
				throw new RemoteServicesCSException();

			}
		}

	}

	
	/**
	 * This function loads the application context from the URL given
	 * in config.properties, or from services-config.xml on the classpath
	 * if that URL is not usable.
	 * 
	 */
	private static void setAppContext() {
		
		// The context is built once and shared by both service lookups; if construction throws,
		// appContext stays null and the next call retries.
		if ( appContext != null ) {
			return;
		}
		
		String appContextLocation = getDefaultAppConfFile();
		if ( appContextLocation == null ) {
			// Fallback when the configured URL is missing, unreadable or empty.
			appContextLocation = "classpath:services-config.xml";
		}
		logger.info("[ServiceHelper.setAppContext] result: " + appContextLocation);
		appContext = new ClassPathXmlApplicationContext(appContextLocation);
	}
	
	
	/**
	 * Returns the configured app.context.url if it can be read and is
	 * not empty, null otherwise.
	 */
	private static String getDefaultAppConfFile() {

		logger.info("[ServiceHelper.getDefaultAppConfFile] Starting");
		String urlAppCont = null;
		try {
			if (props == null) {
				// The bundle is loaded once and cached; a missing bundle or key is caught below
				// and gives null, which selects the classpath default.
				props = ResourceBundle.getBundle("config", Locale.getDefault());
			}
			urlAppCont = props.getString("app.context.url");
			 logger.info("[ServiceHelper.getDefaultAppConfFile] Reading properties file, value for app.context.url: " + urlAppCont);
		} catch (Exception e) {
				logger.warn("[ServiceHelper.getDefaultAppConfFile] Reading properties file exception "   + e );
			return null;
		}
		
		try {
			

			// The whole resource is read only to check that it exists and is not empty; the URL
			// string, not the content, is returned and later loaded again by Spring.
			URL url = new URL(urlAppCont);
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			String str;
			StringBuffer sbuffer = new StringBuffer();
			 while ((str = in.readLine()) != null)
				 sbuffer.append(str);
			 
			 // The reader is closed only on the success path; an IOException during reading leaves
			 // it open.
			 in.close();
			 // Line breaks are dropped by readLine, so a file holding only blank lines counts as
			 // empty and yields null.
			 return  (sbuffer.toString().length() >  0) ? urlAppCont : null;
		 } 
		 catch (MalformedURLException e) {	
			 logger.warn("[ServiceHelper.getDefaultAppConfFile] MalformedURLException: "   + e );
		 } 
		 catch (IOException e) {
			 logger.warn("[ServiceHelper.getDefaultAppConfFile] IOException: "   + e );
		}
		 
		logger.info("[ServiceHelper.getDefaultAppConfFile] File doesn't exist or is empty.");
		return null;
	}

}
