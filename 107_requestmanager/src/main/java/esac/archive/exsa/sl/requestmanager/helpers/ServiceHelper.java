/*
 * Lazily builds one Spring application context and hands out the query manager and data
 * distribution service beans from it, caching each bean in a static field after its first lookup.
 * Both getters call setAppContext, which takes the context location from the config bundle's
 * app.context.url when that URL can be opened and returns non-empty content, and otherwise uses
 * services-config.xml on the classpath. Lookup failures become client-side exceptions: a
 * connection failure that names the specific bean becomes that service's communication exception,
 * and anything else becomes a generic remote-services exception.
 */
package esac.archive.exsa.sl.requestmanager.helpers;

import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.RemoteServicesCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.SDDCommunicationCSException;
import esac.archive.exsa.ifsd.model.actions.IDataDistributionExsa;
import esac.archive.exsa.ifsd.model.actions.IQueryManagerExsa;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.rmi.ConnectException;
import java.util.Locale;
import java.util.ResourceBundle;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ServiceHelper {
	
    private static ApplicationContext  appContext           = null;
    private static IQueryManagerExsa   queryManagerService  = null;		
    private static IDataDistributionExsa dataDistributionService  = null;
    private static ResourceBundle props = null;
    
	public static IQueryManagerExsa getQueryManagerService() throws QueryManagerCommunicationCSException, RemoteServicesCSException{
		try {
			// Once cached, the proxy is returned without touching the context again, so later
			// connection problems show up in the service calls themselves rather than here.
			if (queryManagerService != null) 
				return queryManagerService;
					
			setAppContext();	
			queryManagerService = (IQueryManagerExsa)appContext.getBean("queryManagerService");
			return queryManagerService;
			
		} catch (Exception e) {
			
			// Both tests must hold: the cause is a java.rmi.ConnectException and the message names
			// this bean in single quotes. A connect failure while creating some other bean
			// therefore falls through to RemoteServicesCSException.
			if ((e.getCause() instanceof ConnectException) && (e.getMessage().indexOf("'queryManagerService'") > -1)  ){
				ExsaUtils.getLogger().error("[getQueryManagerService] QueryManagerCommunicationCSException: ", e);			
				throw new QueryManagerCommunicationCSException();
			}
			ExsaUtils.getLogger().error("[getQueryManagerService] RemoteServicesCSException: ", e);
			throw new RemoteServicesCSException();
			
		}	
	}
	
	public static IDataDistributionExsa getDataDistributionService() throws SDDCommunicationCSException, RemoteServicesCSException{
		try {
			if (dataDistributionService != null) 
				return dataDistributionService;
					
			setAppContext();	
			dataDistributionService = (IDataDistributionExsa)appContext.getBean("dataDistributionService");
			return dataDistributionService;
			
		} catch (Exception e) {
			
			// Same rule as the query manager lookup, matched against the data distribution bean's
			// name.
			if ((e.getCause() instanceof ConnectException) && (e.getMessage().indexOf("'dataDistributionService'") > -1)  ){
				ExsaUtils.getLogger().error("[dataDistributionService] SDDCommunicationCSException: ", e);
				throw new SDDCommunicationCSException();
			}
			ExsaUtils.getLogger().error("[dataDistributionService] RemoteServicesCSException: ", e);
			throw new RemoteServicesCSException();
			
		}	
	}	

	private static void setAppContext(){

		// If the ApplicationContext is already set.
		if (appContext != null) return;

		String appContextLocation = getDefaultAppConfFile();
		if (appContextLocation == null)// Getting the default application context file
			appContextLocation = "classpath:services-config.xml";
		
		ExsaUtils.getLogger().debug("[ServiceHelper.setAppContext] Application Context File: " + appContextLocation);
		// Building the context creates its beans, so remote connection errors may be raised here
		// and end up in the getters' catch blocks.
		appContext = new ClassPathXmlApplicationContext(appContextLocation);
	}
	
	/**
	 * Returns the configured application context URL if it can be read and is not empty, otherwise null.
	 */
	private static String getDefaultAppConfFile(){

		String urlAppCont   = null;
		URL url =  null;
		
		try{
			
			// The bundle is kept after its first successful load. A missing bundle or missing key
			// returns null, which sends setAppContext to the classpath default.
			if (props == null){
				props = ResourceBundle.getBundle("config",Locale.getDefault());
			}
			 urlAppCont = props.getString("app.context.url");
			
		} catch (Exception e){
			ExsaUtils.getLogger().debug("[ServiceHelper.getDefaultAppConfFile] Error reading the property app.context.url");
			return null;
		}
		
		try {
			
			url = new URL(urlAppCont);
  		    BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
		    StringBuffer sbuffer = new StringBuffer();
			String line;
		    while ((line = in.readLine()) != null) {
		    	sbuffer.append(line);
			}
			in.close();
		    // The content is read only to check that it is non-empty; what is returned is the URL
		    // string itself, which Spring then loads as the context location.
		    return (sbuffer.toString().length() > 0)?urlAppCont:null;
		    
		}catch (Exception e) {
			ExsaUtils.getLogger().debug("[ServiceHelper.getDefaultAppConfFile] Error reading file " + urlAppCont);
		    return null;
		}
    	
	}

}
