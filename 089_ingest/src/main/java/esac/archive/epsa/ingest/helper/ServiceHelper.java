package esac.archive.epsa.ingest.helper;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;
import esac.archive.epsa.ingest.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/*
 * ServiceHelper is a static utility class providing a method to retrieve the RMI proxy.
 */
public class ServiceHelper {

    /** ApplicationContext is used to read the spring config file. */
	private static ApplicationContext appContext;
	
	/** Provide access to the service by using the spring config file. */
	private static IQueryManagerEpsa queryManagerRMI;

	/** Spring file to be used. */
	private static final String CLIENT_CONFIG_FILE =
					ConfigProperties.getProperty(
									"epsa.dl.querymanager.service.file" );

	/**
	 * Avoid instantiation.
	 */
	protected ServiceHelper () {
		// Throwing also blocks subclasses from constructing, since the constructor is protected
		// rather than private.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * It loads the client RMI proxy code from spring config and it returns the RMI
	 * proxy.
	 * @return the service
	 * @throws RemoteServiceException if the service cannot be obtained
	 */
	public static IQueryManagerEpsa getQueryManagerService()
 				throws RemoteServiceException {
		try {
			// Lazily built once and reused; the check is not synchronized, so concurrent first
			// calls may each build a context.
			if ( appContext == null ) {
				appContext =
					new ClassPathXmlApplicationContext( new String[]{ CLIENT_CONFIG_FILE } );
			}
			// The bean is cached after the first lookup, so later config changes are not picked
			// up.
			if ( queryManagerRMI == null ) {
				queryManagerRMI = ( IQueryManagerEpsa ) appContext.getBean( "queryManagerService" );
			}
			return queryManagerRMI;
		} catch ( Exception e ) {
			throw new RemoteServiceException( "ServiceHelper Exception", e );
		}
	}

}
