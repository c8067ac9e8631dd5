package esac.archive.epsa.simport;

import esac.archive.epsa.simport.core.ImportProcess;
import esac.archive.epsa.simport.util.PortBlockerThread;

import java.net.Socket;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/*******************************************************************************
 * Import Server.
 * 
 */
public final class ImportServer {

    // Root spring application context
    private static ApplicationContext appContext;

    private static Log log = LogFactory.getLog(ImportServer.class);

    private ImportServer() {
        log.debug("Starting EPSA Import Server...");
        // Checks if there is already an instance of the application running.
        log.info("Checking for additional Import Instances (only if there are no urgent datasets in the product stage) ...");
        // Urgent datasets take precedence: normal datasets are only checked when the urgent folder
        // has no entries, so one run imports at most one priority level.
        if (ImportProcess.thereAreUrgentPriorityDatasets()) {
            log.info("ImportServer: Checking for additional URGENT PRIORITY Import Instances...");
            // Each priority level has its own port, so an urgent run and a normal run can proceed
            // side by side while two runs of the same level cannot.
            lookForOtherImportServers(PortBlockerThread.PORT_URGENT_PRIORITY);
            // If no other instance found, go ahead with the urgent datasets import
            log.info("Going ahead with the import of datasets found in URGENT_INCOMING_DATASETS");
        } else if (ImportProcess.thereAreNormalPriorityDatasets()) {
            log.info("ImportServer: Checking for additional NORMAL PRIORITY Import Instances...");
            lookForOtherImportServers(PortBlockerThread.PORT_NORMAL_PRIORITY);
            // If not other instance found, go ahead with the regular datasets import
            log.info("Going ahead with the import of datasets found in INCOMING_DATASETS");
        } else {
            // With nothing to import the process exits here, before Spring is started or any port
            // is blocked.
            log.info("Neither Urgent Priority nor Normal Priority datasets have been found. Therefore, the Import process will stop.");
            log.info("Stopping Import.");
            // Logging is shut down before exiting so buffered log output is flushed.
            LogManager.shutdown();// Stops the logging process
            System.exit(0);
        }

        log.debug("Defining default time zone [GMT0]...");
        // Set before the Spring context is built so every bean and date formatted later uses GMT
        // rather than the host zone.
        TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
        TimeZone.setDefault(tzGMT);

        // Starts Spring framework
        appContext = new ClassPathXmlApplicationContext(new String[] { "esac/archive/epsa/simport/import-server.xml" });

        // Start background processes
        ImportProcess importProcess = new ImportProcess();
        // An exception from the import is only logged; the constructor then returns and main ends.
        try {
            importProcess.startImport();
        } catch (Exception e) {
            log.error("Exception in ImportServer()", e);
        }
    }

    public static void main(final String[] args) {
        log.info("Starting Import Application...");
        new ImportServer();
    }

    /**
     * Retrieves Spring's Application Context.
     * 
     * @return Spring's application context
     */
    public static ApplicationContext getAppContext() {
        return appContext;
    }

    /**
     * Checks if there is already an Import Server running or processing the import of its priority datasets folder.
     * <p>
     * If so, the application is exited, otherwise tries to block this port number. Afterwards, if another Import Server is
     * started the port will be really busy and the application will exit.
     */
    private void lookForOtherImportServers(int portNumber) {
        // Used only in log messages to name which priority folder is concerned.
        String priority = new String("");

        if (portNumber == PortBlockerThread.PORT_URGENT_PRIORITY) {
            priority = "Import of Urgent priority folder";
        } else {
            priority = "Import of Normal priority folder";
        }
        // A successful connection means another instance holds this port; any failure to connect
        // is taken to mean none does.
        try {
            // Tries to connect to port, if successful Import already running
            @SuppressWarnings("unused")
            Socket skt = new Socket("localhost", portNumber);
            log.warn("Import Server already running on port " + portNumber + "; " + priority + "is still in process!!");
            log.info("Stopping logging managers");
            log.info("Stopping Import.");
            LogManager.shutdown();// Stops the logging process
            System.exit(0);
        } catch (Exception e) {
            // If error, then no Import Server running, so proceeding to block port
            log.debug("No Import Server running or processing an " + priority
                    + ". Therefore, proceeding to block port ["
                    + portNumber + "] to prevent another instance at the same time for this kind of request.");
            // The port is held by a background thread for the rest of the run, so a later instance
            // of the same priority finds it busy and exits.
            PortBlockerThread portBlockerThread = new PortBlockerThread(portNumber);
            portBlockerThread.start();
        }
    }
}
