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
 * Entry point for the Ingest daemon.
 * <p>
 * Performs 2 objectives before running the Ingestion Process:
 * <p>(1) From all Ingest running instances, it makes sure only one is run. For this we look for a listening port.
 * <p>(2) It sets the default application timezone. This way we try to avoid timezone issues with the dates being handled.
 *
 */
public final class IngestServer {

    /**
     * Logger for this class.
     */
    private static Log log = LogFactory.getLog(IngestServer.class);

    /**
     * Set only by the constructor, so getAppContext returns null until an IngestServer has been
     * built.
     */
    private static ApplicationContext appContext;

    private IngestServer() {
        super();

        log.debug("Starting Ingest Server...");

        // This constructor performs the following actions:
        // (1) Tries to connect to the port defined in PortBlockerThread.PORT and in case it fails it blocks it
        //     using a PortBlockerThread.
        //
        // (2) Configures the default time zone.
        //
        // (3) Loads the application context.

        // STEP 1 - Checks for other Ingest applications running.
        log.info("Checking for additional Ingest Instances...");
        // Must run before the context loads, so a second instance exits before creating any beans;
        // on a duplicate this call never returns.
        lookForOtherIngestServers();
        log.info("None found.");

        // STEP 2 - Defining default time zone
        log.debug("Defining default time zone [GMT0]...");
        // Every Date later formatted or stored by this process is read in GMT; changing this
        // shifts stored timestamps.
        TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
        TimeZone.setDefault(tzGMT);
        
        // STEP 3 - Setting application context
        // it's used for preloading beans
        appContext = new ClassPathXmlApplicationContext("esac/archive/pla/ingest/ingest-server.xml");
    }

    /**
     * Starts ingestion classes objects and triggers the ingest process.
     */
    private void start() {

        // IngestProcess reads its beans through getAppContext, so it must be created after the
        // constructor has loaded the context.
        IngestProcess ip = new IngestProcess();
        ip.ingest();
        // Reached only when ingest returns, which in the shown paths it does not, since stopIngest
        // already exits the JVM.
        shutdownIngest();
    }

    /**
     * Runs the ingestion process.
     *
     * @param   args    Runtime arguments (not used).
     *
     */
    public static void main(String args[]) {

        log.info("Starting Ingest Application...");

        IngestServer ingestServer;
        try {
            ingestServer = new IngestServer();
            ingestServer.start();

            log.info("INGEST ENDED!!!!");
        } catch (Throwable t) {
            // Any failure, including a missing context file or a duplicate-check error, ends here
            // and the process still exits with status 0.
            log.fatal("Throwable Error in IngestServer()", t);
            log.info("[shutdownIngest]Stopping logging managers");
            log.info("[shutdownIngest]Stopping Ingest.");
            LogManager.shutdown();
            System.exit(0);
        }
    }

    /**
     * Static access to the Spring context for classes that are not beans themselves; null before
     * the constructor runs.
     */
    public static ApplicationContext getAppContext() {
        return appContext;
    }


    ////////////////////////////////////////////////////////////////////
    //                          PRIVATE METHODS                       //
    ////////////////////////////////////////////////////////////////////

    /**
     * Tries to connect to <code>PortBlockerThread.PORT</code>. If it cannot, it starts a <code>PortBlockerThread</code>.
     */
    private void lookForOtherIngestServers() {
        try {
            // A successful connection means some process is listening on the port, taken as
            // another instance running.
            new Socket("localhost", PortBlockerThread.PORT);
            log.warn("Ingest Server already running!!");
            shutdownIngest();
        } catch (Exception e) {
            log.debug("No Ingest Server running, blocking port ["
                + PortBlockerThread.PORT
                + "] to prevent multiple instances at the same time.");
            PortBlockerThread portBlockerThread = new PortBlockerThread();
            // The port stays held for the life of this JVM, which is what blocks later instances.
            portBlockerThread.start();
        }
    }

    /**
     * Shutdowns the loggers and exists the application.
     */
    private void shutdownIngest() {
        log.info("[shutdownIngest]Stopping logging managers");
        log.info("[shutdownIngest]Stopping Ingest.");
        LogManager.shutdown();
        // Exit status is 0 even for the duplicate-instance case, so callers cannot tell it from a
        // normal end.
        System.exit(0);
    }
}
