package esac.archive.ssa.simport;

import esac.archive.ssa.simport.core.ImportProcess;
import esac.archive.ssa.simport.util.PortBlockerThread;

import java.net.Socket;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Import Main class
 * 
 * Starts the importation.
 *
 */
public final class ImportServer {
	/**
	 * static Log or commons logging API
	 */
	private static Log log = LogFactory.getLog(ImportServer.class);

	/**
	 * Application context
	 */
	private static ApplicationContext appContext;

	/**
	 * Constructor
	 */
	private ImportServer() {
		log.debug("Starting Import Server...");
		log.info("Checking for additional Import Instances...");
		// Exits the JVM when another instance already answers on the blocker port, so this check
		// must run before Spring or the import process are set up.
		lookForOtherImportServers();
		log.info("None found.");

		log.debug("Defining default time zone [GMT0]...");
		// Every Date and Calendar built later without an explicit zone uses this default, so the
		// info-file timestamp and the store paths derived from file names are computed in GMT.
		TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
		TimeZone.setDefault(tzGMT);

		// Spring initialization
		appContext = new ClassPathXmlApplicationContext(new String[] { "esac/archive/ssa/simport/import-server.xml" });

		// create new import process
		ImportProcess importProcess = new ImportProcess();

		// Errors from the import are only logged; the constructor then returns and main ends
		// without a System.exit call.
		try {
			importProcess.startImport();
		} catch (Exception e) {
			log.error("Exception in ImportServer()", e);
		}
	}

	/**
	 * Main application method
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		log.info("Starting Import Application...");
		// All work runs inside the constructor; the instance itself is never kept.
		new ImportServer();
	}

	/**
	 * Gets Spring application context
	 * 
	 * @return ApplicationContext
	 */
	public static ApplicationContext getAppContext() {
		return appContext;
	}

	/**
	 * Looks for other import servers
	 */
	private void lookForOtherImportServers() {
		try {
			// A successful connection means some process is listening on the port, which is taken
			// as a running Import Server.
			new Socket("localhost", PortBlockerThread.PORT);
			log.warn("Import Server already running!!");
			log.info("Stopping logging managers");
			log.info("Stopping Import.");
			LogManager.shutdown();
			System.exit(0);
		} catch (Exception e) {
			// Any failure to connect, not only a refused connection, is treated as no other
			// instance running.
			log.debug("No Import Server running, blocking port [" + PortBlockerThread.PORT + "] to prevent multiple instances at the same time.");
			// create thread to block port against other instances of the Import Server
			PortBlockerThread portBlockerThread = new PortBlockerThread();
			// The thread keeps the port open for the life of this process, so later instances find
			// it taken.
			portBlockerThread.start();
		}
	}
}
