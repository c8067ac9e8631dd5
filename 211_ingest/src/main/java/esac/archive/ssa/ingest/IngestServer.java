/*
 * Starts the ingest application; main only logs and builds an instance, and the constructor does
 * the whole startup. It first checks a local port to make sure this is the only instance. It then
 * sets the default time zone and loads the Spring context into a static field. Last, it runs
 * IngestProcess.ingest on the calling thread. IngestProcess reads its beans through getAppContext,
 * so the context must be loaded before that object is built. Any Throwable during startup is
 * logged as fatal and the constructor returns.
 */
package esac.archive.ssa.ingest;

import esac.archive.ssa.ingest.core.IngestProcess;
import esac.archive.ssa.ingest.util.PortBlockerThread;

import java.net.Socket;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Ingest Server.
 */
public final class IngestServer {
	
	private static Log log = LogFactory.getLog(IngestServer.class);
        
	/**
	 * Set once in the constructor, just before IngestProcess is created; getAppContext returns
	 * null until then.
	 */
	private static ApplicationContext appContext;

	private IngestServer() {
            try {
                
                log.debug("Starting Ingest Server...");
                

                log.info("Checking for additional Ingest Instances...");
                lookForOtherIngestServers();
                log.info("None found.");
                
                log.debug("Defining default time zone [GMT0]...");
                TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
                // Set before the context and ingest start, so later default-zone date handling in
                // this JVM uses GMT0.
                TimeZone.setDefault(tzGMT);

		
		appContext = new ClassPathXmlApplicationContext(new String[] {
				"esac/archive/ssa/ingest/ingest-server.xml" });
                
                // Must come after the context is loaded, because the IngestProcess constructor
                // fetches beans from appContext.
                IngestProcess ingestProcess = new IngestProcess();
                
                ingestProcess.ingest();

            } catch (Throwable t) {
                    log.fatal("Throwable Error in IngestServer()", t);
            }
	}

	public static void main(String[] args) {

		log.info("Starting Ingest Application...");

		// Start instance
		new IngestServer();
	}

	public static ApplicationContext getAppContext() {
		return appContext;
	}

	
	// If a second instance of the Ingest Server is launched, several problems will appear.
        // With this method a socket port is tested (and hanged) to block further instances.
        private void lookForOtherIngestServers() {

                try {          
                        // A successful connection means something already listens on the port;
                        // that is taken as a running instance, and the JVM exits with status 0.
                        new Socket("localhost", PortBlockerThread.PORT);
                        log.warn("Ingest Server already running!!");
                        log.info("Stopping logging managers");
                        log.info("Stopping Ingest.");
                        LogManager.shutdown();
                        System.exit(0);
                } catch (Exception e) {
                        log.debug("No Ingest Server running, blocking port [" + PortBlockerThread.PORT + "] to prevent multiple instances at the same time.");
                        // Any exception from the connect attempt, not only a refused connection,
                        // leads here; the blocker thread then holds the port for this instance.
                        PortBlockerThread portBlockerThread = new PortBlockerThread();
                        portBlockerThread.start();
                }
        }
	
}
