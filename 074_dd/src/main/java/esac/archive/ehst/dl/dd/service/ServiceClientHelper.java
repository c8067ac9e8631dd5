package esac.archive.ehst.dl.dd.service;

import esac.archive.ehst.ifsd.model.actions.IDataDistributionEhst;
import esac.archive.ehst.ifsd.model.actions.IQueryManagerEhst;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * <p> This class has static methods to obtain references to the rmi
 * services (both exported as local services and rmi services).
 *
 * 
 */
public class ServiceClientHelper
{
	private static final Logger LOG = 
			Logger.getLogger(ServiceClientHelper.class);

	//
	//Interact with RMI server (only remote calls)
	//
	/** Spring application context used to get proxies to services. Shared
	 * among all services obtained from this class. */
	private static ApplicationContext appContext;

	/** Reference to dataDistributionRMI rmi service */
	private static IDataDistributionEhst dataDistributionRMI;

	/** Reference to queryManagerService rmi service */
	private static IQueryManagerEhst queryManagerRMI;

	/** Spring configuration file name for the client part of the RMI service. */
	private static final String CLIENT_CONFIG_FILE = 
	"esac/archive/ehst/dl/dd/rmi/rmi-client-config.xml";

	/**
	 * The constructor throws so that the class is used only through its static methods; subclasses
	 * cannot be instantiated either.
	 */
	protected ServiceClientHelper () {
		throw new UnsupportedOperationException();
	}

	/**
	 * <p> Obtain an {@link IDataDistributionEhst} object.
	 * This object can be an RMI object or a local Spring exported service.
	 */	
	public static IDataDistributionEhst getDataDistributionService() {
		LOG.debug("Into ServiceClientHelper.getDataDistributionService()");
		// The context is built lazily on first use by either getter and then shared; it reads the
		// client configuration file from the classpath. There is no synchronization, so two
		// threads arriving together may each build a context.
		if ( appContext == null ) {
			// create application context to access the exported service objects 
			appContext =	
					new ClassPathXmlApplicationContext (new String [] {CLIENT_CONFIG_FILE});
		}
		// The proxy is looked up once and cached in a static field, so later calls return the same
		// instance.
		if ( dataDistributionRMI == null ) {
			// get a reference to the IDataDistributionEhst exported as an RMI service - get its proxy
			dataDistributionRMI = 
					(IDataDistributionEhst) appContext.getBean("dataDistributionService");
		}
		return dataDistributionRMI;
	}

	/**
	 * <p> Obtain an {@link IQueryManagerEhst} object.
	 * This object can be an RMI object or a local Spring exported service.
	 */	
	public static IQueryManagerEhst getQueryManagerService() {
		LOG.debug("Into ServiceClientHelper.getQueryManagerService()");    
		// Same lazy creation as in getDataDistributionService, so whichever getter runs first
		// builds the shared context.
		if ( appContext == null ) {
			// create application context to access the exported service objects 
			appContext =	new ClassPathXmlApplicationContext (new String [] {CLIENT_CONFIG_FILE});
		}
		// The bean name must match the one defined in the client configuration file, or getBean
		// throws.
		if ( queryManagerRMI == null ) {
			// get a reference to the IQueryManagerEhst exported as an RMI service - get its proxy
			queryManagerRMI = (IQueryManagerEhst) appContext.getBean("queryManagerService");
		}
		return queryManagerRMI;
	}  

}
