package esac.archive.isda.dl.queryhandler;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the ISDA query manager: exports IsdaQueryHandler as rmi://127.0.0.1:2450/QueryManagerIsda
 * (-Disda.queryManager.port changes the port, -Disda.db.url the database).
 */
public final class QueryManager {

    private static final Logger LOG = Logger.getLogger(QueryManager.class);

    /** Spring context of the exported handler. */
    public static final String SERVICE_FILE = "esac/archive/isda/dl/queryhandler/isda-qm-config.xml";

    private QueryManager() {
    }

    public static void main(String[] args) {
        LOG.info("Starting ISDA Query Manager...");
        // The context is neither kept nor closed here, so its beans, including the exported
        // handler, live until the JVM exits.
        new ClassPathXmlApplicationContext(SERVICE_FILE);
        LOG.info("ISDA Query Manager started.");
    }
}
