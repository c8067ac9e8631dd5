/*
 * Command-line tool that takes one observation-id prefix and asks the query manager service to
 * update the default OM images for observations whose id starts with it. main checks the arguments
 * and stores the prefix in a static field, the constructor fills the shared static service fields,
 * and execute reads both, so construction must come before execute.
 */
package esac.archive.nxsa.tools.omimages;

import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;
import esac.archive.nxsa.tools.util.QueryManagerService;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class OmSetDefaultImages {

	private static Logger logger = Logger.getLogger(OmSetDefaultImages.class);

	private static ApplicationContext appContext;
	private static IQueryManagerNxsa queryManagerService;

	private static String obsIdPrefix;

	/**
	 * If initialisation throws anything, the JVM exits with status -1, so execute never runs
	 * without a service.
	 */
	OmSetDefaultImages() {
		init();
	}

	private void init() {
		try {
			appContext = new ClassPathXmlApplicationContext(new String[]{"remote-services-config.xml"});

			// The service must be initialised before getQueryManagerService is called to fetch it.
			QueryManagerService.initQueryManagerService();
			queryManagerService = QueryManagerService.getQueryManagerService();
		} catch (Throwable e) {
			logger.log(Level.FATAL, "Error initializing QueryManager service", e);
			System.exit(-1);
		}
	}

	public static void main(final String[] args) {

		// Zero or several arguments print usage and exit with -1 before any logging or connection.
		if (args.length != 1) {
			showUsage();
			System.exit(-1);
		}

		obsIdPrefix = args[0];

		logger.log(Level.INFO, "");
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, "======================================================================");
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, "Starting OM set default image for obs id starting with [" + obsIdPrefix + "] ...");
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, "======================================================================");

		try {
			OmSetDefaultImages omSetDefaultImages = new OmSetDefaultImages();
			omSetDefaultImages.execute();
			logger.log(Level.INFO, "End");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failures from the update are logged here and not rethrown, so main still logs "End".
	 */
	private void execute() throws Exception {
		try {
			logger.log(Level.INFO, "Execute command to set the default OM images");
			queryManagerService.doUpdateDefaultOmImages(obsIdPrefix);
		} catch (Exception e) {
			logger.log(Level.ERROR, "Exception setting OM images", e);
		}
	}

	private static void showUsage() {
		System.err.println("=======================================================================");
		System.err.println("");
		System.err.println("  ERROR ->  Usage:  ./run_set_default_om_images.sh <prefixObsId>");
		System.err.println("");
		System.err.println("=======================================================================");
	}
}
