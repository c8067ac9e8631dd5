package esac.archive.nxsa.dl.queryhandler;

import org.apache.log4j.Logger;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the NXSA query manager: the Spring context that serves NxsaQueryHandler as
 * rmi://127.0.0.1:2110/QueryManagerNxsa (-Dnxsa.queryManager.port, -Dnxsa.db.url override).
 */
public class QueryManager {

    private static final Logger LOG = Logger.getLogger(QueryManager.class);

    public static final String SERVICE_FILE = "esac/archive/nxsa/dl/queryhandler/nxsa-query-manager.xml";

    /**
     * Null until main has built the context; QueryManagerForTests relies on that to start the
     * service only once per JVM.
     */
    private static ConfigurableApplicationContext appContext;

    /** The running context; closing it unexports the service. */
    public static ConfigurableApplicationContext getAppContext() {
        return appContext;
    }

    public static void main(String[] args) {
        LOG.info("Starting NXSA Query Manager...");
        // Assigned only after the context has fully started, so getAppContext stays null if
        // startup throws.
        appContext = new ClassPathXmlApplicationContext(SERVICE_FILE);
        LOG.info("NXSA Query Manager started.");
    }
}
