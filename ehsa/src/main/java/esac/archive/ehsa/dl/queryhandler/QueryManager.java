package esac.archive.ehsa.dl.queryhandler;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the EHSA query manager: exports EhsaQueryHandler as rmi://127.0.0.1:2140/QueryManagerEhsa
 * (-Dehsa.queryManager.port changes the port, -Dehsa.db.url the database).
 */
public final class QueryManager {

    private static final Logger LOG = Logger.getLogger(QueryManager.class);

    /** Spring context of the exported handler. */
    public static final String SERVICE_FILE = "esac/archive/ehsa/dl/queryhandler/ehsa-qm-config.xml";

    private QueryManager() {
    }

    public static void main(String[] args) {
        LOG.info("Starting EHSA Query Manager...");
        new ClassPathXmlApplicationContext(SERVICE_FILE);
        LOG.info("EHSA Query Manager started.");
    }
}
