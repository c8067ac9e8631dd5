package esac.archive.pla.plimport;

import esac.archive.pla.plimport.core.ImportProcess;
import esac.archive.pla.plimport.util.ConfigProperties;
import esac.archive.pla.plimport.util.PortBlockerThread;
import esac.archive.pla.plimport.util.parser.ReleaseNoteParser;

import java.net.Socket;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The starting point for the Planck Import Process
 * 
 * The main method is called from the command line and starts the import.
 *
 */
public final class ImportServer {
	/**
	 * Logger shared by the constructor and every helper, including the shutdown path.
	 */
	private static Log log = LogFactory.getLog(ImportServer.class);
	/**
	 * Read once at class load. Boolean.parseBoolean gives false for a missing or non-"true"
	 * property, so the release checks are skipped unless "planck.import.auto" is set to true.
	 */
	private static final Boolean FULL_AUTO = 
		Boolean.parseBoolean
			(ConfigProperties.getProperty("planck.import.auto"));
	// Application Context
	private static ApplicationContext appContext;
	
	//------------------------------------------------------------------------------
    //  Constructor
	//------------------------------------------------------------------------------		
	private ImportServer(){
		log.debug("Starting Import Server...");
		
		log.info("Checking for additional Import Instances...");
		// Runs before anything else so that a second instance exits before touching the time zone,
		// the release staging or the Spring context.
		lookForOtherImportServers();
		
		log.debug("Defining default time zone [GMT0]...");
		// Every Date created afterwards in this JVM, including the import timestamps, is
		// interpreted in GMT. If the ID is not recognised, getTimeZone falls back to GMT anyway.
		TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
		TimeZone.setDefault(tzGMT);
		
		// In auto mode the import only proceeds when at least one of LFI or HFI delivered a
		// release. Both are checked even if the first one succeeds.
		if(FULL_AUTO) {
			Boolean releaseAvailable = false;
			
			log.info("Checking for LFI Data Release...");
			if(lookForLfiRelease()) {
				releaseAvailable = true;
				log.info("LFI Data Release successfully transferred to staging area...");
			}

			log.info("Checking for HFI Data Release...");
			if(lookForHfiRelease()) {
				releaseAvailable = true;
				log.info("HFI Data Release successfully transferred to staging area...");
			}

			if(!releaseAvailable){
				log.info("No Data Releases found...");
				// This exits the JVM, so the application context below is never built when there
				// is nothing to import.
				shutdownImport();
			}
		}
		
		// The context is created only after the release checks. getAppContext() returns null until
		// this assignment completes.
		appContext = new ClassPathXmlApplicationContext(new String[] {
				"esac/archive/pla/plimport/import-server.xml"
		});
		
		ImportProcess importProcess = new ImportProcess();

		try {
			log.debug("Starting Import Process...");
			// Failures here are only logged, never rethrown. The port blocker thread may keep the
			// process alive after an error.
			importProcess.startImport();
		}
		catch (Exception e) {
			log.error("Exception in ImportServer()", e);
		}
	}
	
	
	//------------------------------------------------------------------------------
    //  main method
	//------------------------------------------------------------------------------		
	/**
	 * Launch the Planck Import Process from the command line
	 */
	public static void main(String args[]){
		log.info("Starting Import Application...");

		// All work happens in the constructor. The instance itself is never kept.
		new ImportServer();
	}
	
	//------------------------------------------------------------------------------
    //  getAppContext
	//------------------------------------------------------------------------------		
	/**
	 * Returns the Current ApplicationContext of the ImportProcess
	 */
	public static ApplicationContext getAppContext() {
		// Null until the constructor has loaded the Spring context.
		return appContext;
	}

	
	//------------------------------------------------------------------------------
    //  lookForOtherImportServers
	//------------------------------------------------------------------------------	 
	/**
	 * Checks to see if another version of the import server is running
	 */
	private void lookForOtherImportServers() {
        // A successful connect means something is already listening on the blocker port. Any
        // exception, not only a refused connection, is treated as "no other server".
        try {
        	// Try and create a socket
        	// If this fails, then either there is an error or another server is running
            // If it succeeds, then no server is running
            new Socket("localhost", PortBlockerThread.PORT);
            
        	//	If another Import Server is running then shutdown this one
            log.warn("Import Server already running!!");
    		// Exits with status 0, so a duplicate launch does not look like a failure to the
    		// caller.
    		shutdownImport();
        }
        catch (Exception e) {
    		log.debug("No Import Server running, blocking port [" + 
    				PortBlockerThread.PORT +
					"] to prevent multiple instances " +
					"at the same time.");
    		
    		// No Import Server running so make sure it stays that way
    		PortBlockerThread portBlockerThread = new PortBlockerThread();
    		// Holding the port is what makes the next instance's connect succeed. The lock is
    		// released when this process ends.
    		portBlockerThread.start();
        }
	}
	
	//------------------------------------------------------------------------------
    //  lookForLfiRelease
	//------------------------------------------------------------------------------
	/**
	 * Look for LFI Data Delivery
	 * If one exists copy it across to the stage area
	 * @return true if a release was found, false otherwise
	 */
	private boolean lookForLfiRelease(){
		// A fresh parser is used for each instrument, so LFI and HFI parsing share no state.
		ReleaseNoteParser releaseNoteParser = new ReleaseNoteParser();
		
		try {
			// Parse the RELEASE_NOTE.txt
			if(releaseNoteParser.lfiRelease()) {
				return true;
			}
				
			log.info("No LFI Data Release available...");
			return false;
		}
		catch (Exception e) {
			log.error("Problem with LFI Data Delivery...");
			// shutdownImport exits the JVM, so the "return true" below is only reached if the exit
			// does not happen.
			shutdownImport();
		}
		
		// Only reachable after an exception. It reports a release as found rather than skipping
		// it.
		return true;
	}
	
	//------------------------------------------------------------------------------
    //  lookForHfiRelease
	//------------------------------------------------------------------------------
	/**
	 * Look for HFI Data Delivery
	 * If one exists copy it across to the stage area
	 * @return true if a release was found, false otherwise
	 */
	private boolean lookForHfiRelease(){
		// Same flow as the LFI check, but a parse error here is logged at info level and includes
		// the stack trace.
		ReleaseNoteParser releaseNoteParser = new ReleaseNoteParser();
		
		try {
			// Parse the RELEASE_NOTE.txt
			if(releaseNoteParser.hfiRelease()) {
				return true;
			}
			
			log.info("No HFI Data Release available...");
			return false;
		}
		catch (Exception e) {
			log.info("Problem with HFI Data Delivery...", e);
			shutdownImport();
		} 
		
		// Only reachable after an exception, and only if the exit above does not end the process.
		return true;
	}
	
	
	//------------------------------------------------------------------------------
    //  shutdownImport
	//------------------------------------------------------------------------------		
	/**
	 * Cleanly shutdown the Import Process
	 */
	private void shutdownImport(){
		// Logging is flushed and shut down before System.exit, so that the last messages are
		// written out.
		log.info("Stopping logging managers");		
		log.info("Stopping Import.");
		
		LogManager.shutdown();
		System.exit(0);
	}
}
