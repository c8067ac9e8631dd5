package esac.archive.isda.ingest;

import esac.archive.isda.ingest.core.IngestProcess;
import esac.archive.isda.ingest.util.PortBlockerThread;

import java.net.Socket;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/** 
 * 
 * The <code> IngestServer </code> is responsible for opening the 
 * <b>Ingest Server</b> and call the Ingest processes.
 * 
 * @see esac.archive.isda.ingest.service.IngestManagementService
 * @see esac.archive.isda.ingest.core.IngestProcess
 * 
 */
public final class IngestServer
{
	// Logging access
	private static Log log = LogFactory.getLog(IngestServer.class);
    private static ApplicationContext appContext;

    private IngestServer()
    {
        try
        {
	        log.debug("Starting Ingest Server...");
	        
	        log.info("Checking for additional Ingest Instances...");
	        // Must run before the Spring context and any ingest work, because when another
	        // instance answers on the blocker port this call exits the JVM and nothing later runs.
	        this.lookForOtherIngestServers();
	        log.info("None found.");
	        
	        // Every later date handling that relies on the JVM default time zone sees GMT from
	        // here on, so this must precede creating the context and the ingest process.
	        log.debug("Defining default time zone [GMT0]...");
	        TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
	        TimeZone.setDefault(tzGMT);
        	
        	// The context has to exist before IngestProcess is built, because its constructor
        	// fetches the ingestStatus and managementService beans through getAppContext().
        	appContext = new ClassPathXmlApplicationContext(new String [] {"esac/archive/isda/ingest/ingest-server.xml"});
        	IngestProcess ingestProcess= new IngestProcess();
        	ingestProcess.ingest();
        }
        catch(Throwable t)
        {
        	// Any failure, including a missing bean or a failed database query, ends up only
        	// logged here; the constructor returns normally, and the process may stay alive only
        	// while non-daemon threads remain.
        	log.fatal("Throwable Error in IngestServer()", t);
        }
    }

    /**
     * Main method for initiating the Ingest Server.
     * 
     * @param args the command line arguments
     */    
    public static void main(String args[])
    {
        log.info("Starting Ingest Application...");
        new IngestServer();        
    }

	/**
	 * @return the appContext
	 */
	public static ApplicationContext getAppContext() {
		// Returns null until the constructor has created the context.
		return appContext;
	}

	/**
	 * Tries to open the port to which's instances opens connection listeners, to check is another Ingest process is already listening.
	 * If the port is occupied, this means that ingest is already running,
	 * so the Ingest application is ended.<br>
	 * Otherwise the Ingest starts, and opens a Port blocker.
	 * @see PortBlockerThread
	 */
	private void lookForOtherIngestServers()
    {
		// A successful connection to PORT on localhost is taken as proof that another instance
		// holds the blocker; any exception, not just a refused connection, counts as no other
		// instance.
		try 
		{
			// Try to open port where the listener is running
			@SuppressWarnings("unused")
			Socket s = new Socket("localhost", PortBlockerThread.PORT);
			// If the port is open, then stop execution.
			log.warn("Ingest Server already running!!");
			log.info("Stopping logging managers");
			log.info("Stopping Ingest.");
			
			// Logs are flushed before the exit, because System.exit skips any remaining normal
			// shutdown of the logging managers.
			LogManager.shutdown();
			System.exit(0);
		} 
		catch (Exception e) 
		{
			// Port not open - continue
			log.debug("No Ingest Server running, blocking port [" + PortBlockerThread.PORT + "] to prevent multiple instances at the same time.");
		    // The blocker keeps PORT occupied for this instance's lifetime, so later launches hit
		    // the branch above and exit.
		    PortBlockerThread portBlockerThread = new PortBlockerThread();
		    portBlockerThread.start();
		}

    }
}
