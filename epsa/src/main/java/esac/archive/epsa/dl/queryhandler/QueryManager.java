package esac.archive.epsa.dl.queryhandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The EPSA query manager: exports EpsaQueryHandler over RMI as QueryManagerEpsa (port 2100,
 * -Depsa.queryManager.port overrides it), on the PostgreSQL schema the -Depsa.db.* settings name.
 */
public final class QueryManager {

    private static final Log LOG = LogFactory.getLog(QueryManager.class);

    public static final String SERVICE_FILE = "esac/archive/epsa/dl/queryhandler/queryhandler-config.xml";

    /**
     * This stays null until main has run. EpsaTestServers checks it so that it starts the manager
     * only once per JVM.
     */
    private static ConfigurableApplicationContext appContext;

    private QueryManager() {
    }

    /** The running context, or null before main has run. */
    public static ConfigurableApplicationContext getAppContext() {
        return appContext;
    }

    public static void main(String[] args) {
        LOG.info("Starting EPSA Query Manager...");
        // Building the context from SERVICE_FILE starts every bean it declares. main returns once
        // that is done, and the beans keep serving.
        appContext = new ClassPathXmlApplicationContext(SERVICE_FILE);
        LOG.info("EPSA Query Manager started.");
    }
}
