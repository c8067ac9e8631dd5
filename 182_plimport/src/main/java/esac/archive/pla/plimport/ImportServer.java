package esac.archive.pla.plimport;

import esac.archive.pla.plimport.core.ImportProcess;
import esac.archive.pla.plimport.util.ConfigProperties;
import esac.archive.pla.plimport.util.PortBlockerThread;

import java.net.Socket;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Entry point of the import application: it allows one instance per host, sets GMT as default time
 * zone, loads the Spring context and then runs the import on the main thread.
 */
public final class ImportServer {

	private static Log log = LogFactory.getLog(ImportServer.class);

	private static final Boolean FULL_AUTO = Boolean.parseBoolean(ConfigProperties.getProperty("planck.import.auto"));

	private static ApplicationContext appContext;

	private ImportServer() {
		log.debug("Starting Import Server...");
		log.info("Checking for additional Import Instances...");
		// The instance check must come first so a second process exits before it loads the context
		// or touches any file.
		lookForOtherImportServers();

		log.debug("Defining default time zone [GMT0]...");
		TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
		// Setting GMT0 before the context is built means every bean created afterwards sees GMT as
		// the default time zone.
		TimeZone.setDefault(tzGMT);

		// Creating the main context container
		appContext = new ClassPathXmlApplicationContext(new String[]{"esac/archive/pla/plimport/import-server.xml"});

		ImportProcess importProcess = new ImportProcess();

		try {
			log.debug("Starting Import Process...");
			// Starting import
			importProcess.startImport();
		} catch (Exception e) {
			log.error("Exception in ImportServer()", e);
		}
	}


	/**
	 * Main Method and entry point
	 *
	 * @param args
	 */
	public static void main(final String[] args) {
		log.info("Starting Import Application...");

		// Starting Import Server
		new ImportServer();
	}


	/**
	 * Returns null until the constructor has built the context, so ImportProcess must only be
	 * created after that point.
	 */
	public static ApplicationContext getAppContext() {
		return appContext;
	}


	/**
	 * Starts a PortBlockerThread used to block the ImportServer port to
	 * prevent multiple importServer instances at the same time.
	 * No remote connectivity is required.
	 */
	private void lookForOtherImportServers() {

		Socket connection;
		// We check if another Import Server is already running
		try {
			// A successful connection means some process already listens on the port, so this
			// instance shuts down; a refused connection throws and takes the catch path.
			connection = new Socket("localhost", PortBlockerThread.PORT);
			// If no server is running, the connection above fails with an exception
			log.warn("Import Server already running!!");
			shutdownImport();
		} catch (Exception e) {
			log.debug("No Import Server running, blocking port [" + PortBlockerThread.PORT + "] to prevent " +
					"multiple instances at the same time.");
			PortBlockerThread portBlockerThread = new PortBlockerThread();
			// The listening thread holds the port for the life of this process, so a later
			// instance's probe succeeds and that instance exits.
			portBlockerThread.start();
		}
	}


	private void shutdownImport() {
		log.info("Stopping logging managers");
		log.info("Stopping Import.");
		// Log4j is shut down before System.exit so buffered log output is flushed.
		LogManager.shutdown();
		// TODO Improve system shutdown
		System.exit(0);
	}

}
