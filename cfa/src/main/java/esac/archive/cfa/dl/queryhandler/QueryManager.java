package esac.archive.cfa.dl.queryhandler;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the CFA query manager: exports CfaQueryHandler as rmi://127.0.0.1:2440/QueryManagerCfa
 * (-Dcfa.queryManager.port changes the port, -Dcfa.db.url the database).
 */
public final class QueryManager {

    private static final Logger LOG = Logger.getLogger(QueryManager.class);

    /** Spring context of the exported handler. */
    public static final String SERVICE_FILE = "esac/archive/cfa/dl/queryhandler/cfa-qm-config.xml";

    private QueryManager() {
    }

    public static void main(String[] args) {
        LOG.info("Starting CFA Query Manager...");
        // The context is neither kept nor closed, so the exported handler keeps serving after main
        // returns.
        new ClassPathXmlApplicationContext(SERVICE_FILE);
        LOG.info("CFA Query Manager started.");
    }
}
