package esac.archive.ehst.dl.queryhandler;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the eHST query manager: exports EhstQueryHandler as rmi://127.0.0.1:2130/QueryManagerEhst
 * (-Dehst.queryManager.port changes the port, -Dehst.db.url the database).
 */
public final class QueryManager {

    private static final Logger LOG = Logger.getLogger(QueryManager.class);

    /** Spring context of the exported handler. */
    public static final String SERVICE_FILE = "esac/archive/ehst/dl/queryhandler/ehst-qm-config.xml";

    private QueryManager() {
    }

    public static void main(String[] args) {
        LOG.info("Starting eHST Query Manager...");
        // The context is neither kept nor closed; its RMI export keeps the process running after
        // main returns.
        new ClassPathXmlApplicationContext(SERVICE_FILE);
        LOG.info("eHST Query Manager started.");
    }
}
