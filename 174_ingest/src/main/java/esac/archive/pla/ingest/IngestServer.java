package esac.archive.pla.ingest;

import esac.archive.pla.ingest.core.IngestProcess;
import esac.archive.pla.ingest.util.PortBlockerThread;

import java.net.Socket;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * This is the main class for the Ingest Server.<br>
 * It makes sure no other instance is running, loads the Spring context and starts the ingest process.
 * 
 */

public final class IngestServer{
	private static Log log = LogFactory.getLog(IngestServer.class);
	private static ApplicationContext appContext;

	/*
	 * constructor
	 */
	private IngestServer(){
		try{
			log.debug("Starting Ingest Server...");
			
			//Step 0: Check for ingest server running
			log.info("Checking for additional Ingest Instances...");
			// Exits the process when another instance answers on the port, so this must run before
			// the time zone, Spring context or ingest process are set up.
			lookForOtherIngestServers();
			log.info("None found.");
			
			//Step 1: Define the default time zone for date parsing
			log.debug("Defining default time zone [GMT0]...");
			TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
			// Sets the JVM-wide default, so every later date parse and format without an explicit
			// zone uses GMT.
			TimeZone.setDefault(tzGMT);
			
			//Step 2: Launching Spring from ingest-server.xml
			IngestServer.appContext = new ClassPathXmlApplicationContext(new String[] {"esac/archive/pla/ingest/ingest-server.xml"});		
			
			//Step 3: Starting the process
			IngestProcess ingestProcess = new IngestProcess();
			// Blocks for the whole ingest run; the constructor only returns when the loop ends
			// without stopIngest exiting the JVM.
			ingestProcess.ingest();
			
		}catch(Throwable t){
			// Any failure, including a missing Spring file or a bean lookup error, is only logged
			// here; main then returns normally.
			log.fatal("Throwable Error in IngestServer()", t);
		}
	}
	
	
	/**
	 * The main method.<br>
	 * 
	 * @param args not used
	 */
	public static void main(String[] args){
		log.info("Starting Ingest Application...");
		
		//Step 1: Launching the class
		new IngestServer();
		
		
	}
	
	/**
	 * @return ApplicationContext
	 */
	public static ApplicationContext getAppContext(){
		// Null until the constructor has created the context, so beans must not be looked up
		// before that point.
		return appContext;
	}
	
	
	/**
	 * Looks to see if another ingest server is running. In that case, exit the application, but before that
	 * stop logging managers. Otherwise block the port, so no duplicate instances are run.
	 */
	private void lookForOtherIngestServers()
	{		
		//A) Look for another ingest server
		try
		{  
			/*A successful connection means another instance already holds the port*/			
			Socket ingestSocket = new Socket("localhost", PortBlockerThread.PORT);			
			// Reaching this line means a listener accepted the connection on
			// PortBlockerThread.PORT on localhost.
			log.warn("Ingest Server already running!!");
			
			//Stop logging managers
			log.info("Stopping logging managers");
			log.info("Stopping Ingest.");
			LogManager.shutdown();			
			// Exit status 0 reports a duplicate start as a normal exit.
			System.exit(0);			
		}
		catch (Exception e)
		{
			//The port is free, start the Port Blocker thread so later instances can detect this one
			log.debug("No Ingest Server running, blocking port [" + PortBlockerThread.PORT + "] to prevent multiple instances at the same time.");
			// Any exception from the probe counts as "no other instance", not only a refused
			// connection.
			PortBlockerThread portBlockerThread = new PortBlockerThread();
			portBlockerThread.start();
		}		
	}	
}
