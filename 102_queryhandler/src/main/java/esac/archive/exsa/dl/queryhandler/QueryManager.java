package esac.archive.exsa.dl.queryhandler;

import esac.archive.exsa.dl.queryhandler.aux.ConfigProperties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The central point of the whole Query handler service.
 */

public class QueryManager {

	/* Member variables */

    private static Log log = LogFactory.getLog(QueryManager.class);
    
    // Spring application context
    private static final String SERVICE_FILE = ConfigProperties.getProperty("service.file");
    /**
     * Assigned only by the private constructor. It stays null until main has run, and also stays
     * null if building the context failed.
     */
    private static ApplicationContext appContext; 


	/* Static methods */

	/**
	 *	Gets the application context.
	 */
    public static ApplicationContext getAppContext() {
		// Returns null before main has run, or when the context could not be built.
		return appContext;
    } 

	
	/* Constructors */
	/**
	 * The constructor simply loads The configuration file
	 *
	 */
	private QueryManager() {
    
		log.info("Starting EXSA Query Manager...");
		// Throwable is caught so that a failed context load is only logged. The process carries
		// on, and appContext is left null.
		try {  
			// Loads the configuration file and initialize data needed.
			appContext = new ClassPathXmlApplicationContext(new String[]{SERVICE_FILE});  
				
		} catch (Throwable t) {
			log.fatal("Fatal error while starting QueryManager()", t);
		}
	}


	/* Main method */
	/**
	 * Starts the Query Manager service. It uses the service configuration file corresponding
	 * to the EXSA QueryManager service to build the Spring application context, which is then
	 * available via the getAppContext() method.
	 */
    public static void main(String[] args) {
		log.info("Starting EXSA Query Manager Application...");
		// The instance is not kept. The only effect of construction is setting the static
		// appContext.
		new QueryManager();
		log.info("EXSA QueryManager started.");
    }
}
