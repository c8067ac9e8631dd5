package esac.archive.pla.dl.queryhandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The PLA query manager: starts the Spring context that exports the query handler as
 * rmi://127.0.0.1:2420/QueryManagerPla (-Dpla.queryManager.port changes the port; -Dpla.db.url,
 * -Dpla.db.user, -Dpla.db.password, -Dpla.db.schema the database).
 */
public class QueryManager {

	private static Log log = LogFactory.getLog(QueryManager.class);

	public static final String SERVICE_FILE = "esac/archive/pla/dl/queryhandler/query-manager.xml";

	private QueryManager() {
	}

	/** The running query manager's context; closing it unexports the service. */
	public static ClassPathXmlApplicationContext start() {
		log.info("Starting PLA Query Manager...");
		// Building the context is what exports the service. It stays exported until the caller
		// closes the returned context.
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(SERVICE_FILE);
		log.info("PLA Query Manager started.");
		return context;
	}

	public static void main(String[] args) {
		// The context is not kept or closed here, so the service stays exported for the life of
		// the process.
		start();
	}
}
