package esac.archive.lpf.dl.queryhandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Entry point of the LPF query manager: starts the Spring context that exports LpfQueryHandler over
 * RMI as QueryManagerLpf (rmi://127.0.0.1:2300/QueryManagerLpf; -Dlpf.queryManager.port and
 * -Dlpf.db.url, -Dlpf.db.schema override the port and the database).
 */
public class QueryManager {

    private static Log log = LogFactory.getLog(QueryManager.class);

    /** Spring context of the query manager. */
    public static final String SERVICE_FILE = "esac/archive/lpf/dl/queryhandler/lpf-querymanager.xml";

    /**
     * Stays null until main has built the context; it is static so code in the same JVM can get
     * the context through getAppContext and close it.
     */
    private static ConfigurableApplicationContext appContext;

    private QueryManager() {
    }

    public static void main(String[] args) {
        log.info("Starting LPF Query Manager...");
        // Building the context exports the service. main returns right after that, so this field
        // is the only handle for closing it.
        appContext = new ClassPathXmlApplicationContext(new String[] {SERVICE_FILE});
        log.info("LPF Query Manager started.");
    }

    /**
     * @return the context of the running query manager (null before main); closing it unexports
     *         the service
     */
    public static ConfigurableApplicationContext getAppContext() {
        return appContext;
    }
}
