package esac.archive.lpf.ingest;

import esac.archive.lpf.ingest.core.IngestProcess;
import esac.archive.lpf.ingest.util.LpfIngestConstants;
import esac.archive.lpf.ingest.util.LpfIngestUtils;
import esac.archive.lpf.ingest.util.PortBlockerThread;

import java.net.Socket;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Main class to start the Ingest of LPF. Class configured to only allow
 * one instance running in a single box by blocking the port PortBlockerThread.PORT.
 */
public final class IngestServer
{
    /** Logger. */
    private static Log log = LogFactory.getLog(IngestServer.class);

    /** Spring Application Context. */
    private static ApplicationContext appContext;

    /**
     * Main Ingest constructor.
     *
     * Checks for other running instances, sets the default time zone and loads the Spring context.
     */
    private IngestServer()
    {
        log.debug("Starting Ingest Server...");

        // This e-mail goes out before the instance check, so a second launch that then exits still
        // reports a start to the administrator.
        LpfIngestUtils.sendEmailToAdmin(LpfIngestConstants.INGEST_STARTED_MSG, null);

        log.info("Checking for additional Ingest Instances...");
        // The instance check has to run before the time zone is set and the Spring context is
        // loaded, so that a second instance exits before it touches any shared state.
        this.lookForOtherIngestServers();
        log.info("None found.");

        log.debug("Defining default time zone [GMT0]...");
        // From here on, every date formatted without an explicit zone, including the report file
        // names, uses GMT0.
        TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
        TimeZone.setDefault(tzGMT);

        // getAppContext() returns null until this line has run, so IngestProcess must only be
        // built after the constructor completes.
        appContext = new ClassPathXmlApplicationContext(new String[] { "esac/archive/lpf/ingest/ingest-server.xml" });
    }

    /**
     * Starts IngestProcess.
     * @throws Exception
     */
    private void start() throws Exception
    {
        IngestProcess ingestProcess = new IngestProcess();
        ingestProcess.ingest();
    }

    /**
     * Main Ingest class method.
     *
     * Instantiates and starts the Application. On any error, logging is stopped and the
     * application exits.
     */
    public static void main(String[] args)
    {
        log.info("Starting Ingest Application...");

        try {
            IngestServer ingestServer = new IngestServer();
            ingestServer.start();
        } catch (Throwable t) {
            log.fatal("Throwable Error in IngestServer()", t);
            log.info("[shutdownIngest]Stopping logging managers");
            log.info("[shutdownIngest]Stopping Ingest.");
            LogManager.shutdown();
            // A fatal error ends the process with a non-zero exit status.
            System.exit(1);
        }
    }

    /**
     * Application spring context.
     *
     * @return
     */
    public static ApplicationContext getAppContext()
    {
        return appContext;
    }

    /**
     * Look for other Instances of the Ingest Server application.
     * <p>
     * An Ingest Server blocks the port <b>PORT</b> of <code>PortBlockerThread</code>.
     * When an Ingest Server is initiated it tries a socket connection to that port.
     * If the port is listening it means there is another instance
     * of the Ingest Server, and it shuts itself down letting the other instance work.
     * Otherwise it starts listening to that port.
     */
    private void lookForOtherIngestServers()
    {
        try
        {
            // A successful connection means another process is already listening on the port. Any
            // exception, not only a refused connection, is taken to mean that no instance is
            // running.
            new Socket("localhost", PortBlockerThread.PORT);
            log.warn("Ingest Server already running!!");
            this.shutdownIngest();
        }
        catch (Exception e)
        {
            log.debug("No Ingest Server running, blocking port [" + PortBlockerThread.PORT + "] to prevent multiple instances at the same time.");
            PortBlockerThread portBlockerThread = new PortBlockerThread();
            // The port stays blocked only while this thread keeps it bound, and System.exit ends
            // it.
            portBlockerThread.start();
        }
    }

    /**
     * Stops and finishes launching shutdown endpoints.
     * <p>
     * <ul>
     * <li>Stops logging </li>
     * <li>Sends an e-mail to the administrator with "INGEST_FINISHED_MSG" </li>
     * <li>Executes System.exit( 0 ) </li>
     * </ul>
     * </p>
     */
    private void shutdownIngest()
    {
        log.info("[shutdownIngest]Stopping logging managers");
        log.info("[shutdownIngest]Stopping Ingest.");
        // Logging is shut down before the e-mail is sent, so anything logged while sending it may
        // be lost.
        LogManager.shutdown();
        LpfIngestUtils.sendEmailToAdmin(LpfIngestConstants.INGEST_FINISHED_MSG, null);
        System.exit(0);
    }
}
