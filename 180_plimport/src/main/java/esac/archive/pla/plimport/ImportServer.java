package esac.archive.pla.plimport;

import esac.archive.pla.plimport.core.ImportProcess;

import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Top invocation class, starts the <code>ImportProcess</code>
 * manages its application context
 * */

public final class ImportServer {

    /** Logger */
    private static Log log = LogFactory.getLog(ImportServer.class);

    /** Static application context. */
    private static ApplicationContext appContext;


    /**
     * Constructor - performs the following actions:
     * <ol>
     *  <li>Set the default time zone to GMT.</li>
     *  <li>Create the application context.</li>
     *  <li>Start the import process.</li>
     * </ol>
     *
     */
    private ImportServer() {
        log.debug("Starting Import Server...");

        log.debug("Defining default time zone [GMT0]...");
        // Every date formatted later by the default-zone SimpleDateFormat instances (the run
        // timestamp, the info-file dates) is rendered in GMT because the default is set here,
        // before any of them are created.
        TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
        TimeZone.setDefault(tzGMT);

        final String[] xmlPaths = { "esac/archive/pla/plimport/import-server.xml" };
        // The context must exist before ImportProcess is built, since its constructor reads the
        // "importStatus" bean through getAppContext(); swapping these steps gives a
        // NullPointerException.
        appContext = new ClassPathXmlApplicationContext(xmlPaths);

        ImportProcess importProcess = new ImportProcess();
        try {
            // This call does not return on a normal finish: stopImport ends the JVM with
            // System.exit(0) once the pool has drained.
            importProcess.startImport();
        } catch (Exception e) {
            log.error("Exception in ImportServer()", e);
        }
    }

    /**
     * Entry point - starts the import application.
     * @param args command line arguments (not used)
     */
    public static void main(final String[] args) {
        log.info("Starting Import Application...");
        new ImportServer();
    }

    /**
     * Getter for application context.
     * @return the application context
     */
    public static ApplicationContext getAppContext() {
        // Null until the constructor has created the context.
        return appContext;
    }

}
