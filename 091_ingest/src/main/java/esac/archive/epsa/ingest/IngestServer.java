/*
 * Starts the ingest application: the constructor sets the default time zone to GMT, loads the
 * Spring context from the classpath into a static field, then creates an IngestProcess and runs
 * its ingest. IngestProcess fetches its beans through getAppContext, which returns null until the
 * context is built.
 */
package esac.archive.epsa.ingest;

import esac.archive.epsa.ingest.core.IngestProcess;

import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public final class IngestServer {

    private static Log log = LogFactory.getLog(IngestServer.class);

    //the SpingApplicationContext of the Ingest Application
    private static ApplicationContext appContext;
    
    
    /**
     * Ingest Service constructor
     */
    private IngestServer() {
        
        try {
            log.debug("Starting Ingest Server...");
            log.debug("Defining default time zone [GMT0]...");
            TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
            TimeZone.setDefault(tzGMT);
            
            log.debug("Defining appContext...");
            // Must be assigned before IngestProcess is built, as its constructor reads beans
            // through getAppContext.
            appContext = new ClassPathXmlApplicationContext( new String[]{"esac/archive/epsa/ingest/ingest-server.xml"} );

            log.debug("Generating ingestProcess...");
            IngestProcess ingestProcess = new IngestProcess();
            log.debug("Calling to ingest...");
            ingestProcess.ingest();
            
        } catch ( Throwable t ) {
            // Errors are logged, not rethrown, so main still returns normally.
            log.fatal("Throwable Error in IngestServer()",t);
        }
    }

    
    /** 
     * Starts the Ingest service
     * @param args 
     */
    public static void main( String[] args ) {
        log.info("Starting Ingest Application...");
        // All work runs inside the constructor; the instance is not kept.
        new IngestServer();
    }
    
    
    /**
     * Gets the Spring application context
     * @return ApplicationContext
     */
    public static ApplicationContext getAppContext() {
        return appContext;
    }
    
}
