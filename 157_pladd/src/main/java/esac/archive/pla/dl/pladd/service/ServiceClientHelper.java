/*
 * Gives static, lazily created access to the remote data distribution and query manager services.
 * Both getters share one Spring application context, built from the file named by the
 * service.client.file property. Whichever getter runs first creates that context. After that, each
 * service reference is fetched from the context once and cached in its own static field.
 */
package esac.archive.pla.dl.pladd.service;

import esac.archive.pla.dl.pladd.util.ConfigProperties;
import esac.archive.pla.ifsd.model.actions.IDataDistributionPla;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 
 * Helper class to retrieve PLA ddserver and QM server.
 *
 */
public class ServiceClientHelper {
	
	private final static Logger logger =
			Logger.getLogger(ServiceClientHelper.class);

	private static ApplicationContext appContext;

	private static IDataDistributionPla dataDistributionRMI;

	private static IQueryManagerPla queryManagerRMI;
	
	/**
	 * The file name is read from configuration when the class is first loaded, before either
	 * getter can run.
	 */
	private static final String CLIENT_CONFIG_FILE = ConfigProperties.getProperty("service.client.file");

	/**
	 * Constructor.
	 */
	protected ServiceClientHelper() {
		// Throwing here blocks instances, even through subclass constructors. Only the static
		// methods are meant to be used.
		throw new UnsupportedOperationException();
	}

	/**
	 * Retrieves the DataDistribution service.
	 * @return the DataDistribution service
	 */
	public static IDataDistributionPla getDataDistributionService() {

		logger.debug("Into ServiceClientHelper.getDataDistributionService()");

		if (appContext == null) {
			// Only the first call to either getter builds the context, and later calls reuse it.
			appContext = new ClassPathXmlApplicationContext(new String[] {CLIENT_CONFIG_FILE});
		}

		if (dataDistributionRMI == null) {
			// The bean name has to match an entry in the client config file, and the cast assumes
			// that bean implements IDataDistributionPla.
			dataDistributionRMI = (IDataDistributionPla) appContext.getBean("dataDistributionService");
		}

		return dataDistributionRMI;
	}	

	/**
	 * Retrieves the QueryManager service.
	 * @return the QueryManager service
	 */
	public static IQueryManagerPla getQueryManagerService() {
	    
		logger.debug("Into ServiceClientHelper.getQueryManagerService()");

		if (appContext == null) {
			appContext = new ClassPathXmlApplicationContext(new String[] {CLIENT_CONFIG_FILE});
		}

		if (queryManagerRMI == null) {

			// The bean is looked up once, and every PlaQueryManagerWrapper call then reuses this
			// cached reference.
			queryManagerRMI = (IQueryManagerPla) appContext.getBean("queryManagerService");
		}

		return queryManagerRMI;
	}
        
}
