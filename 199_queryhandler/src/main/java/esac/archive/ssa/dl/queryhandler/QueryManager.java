/*
 * Starts the service by loading a Spring application context from the classpath XML file named by
 * the "service.file" configuration property, and keeps it in a static field that other code reads
 * through getAppContext.
 */
package esac.archive.ssa.dl.queryhandler;

import esac.archive.ssa.dl.queryhandler.aux.ConfigProperties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class QueryManager {

	private static Log log = LogFactory.getLog(QueryManager.class);

	private static final String SERVICE_FILE = ConfigProperties
			.getProperty("service.file");

	private static ApplicationContext appContext;

	private QueryManager() {
		log.info("Starting Query Manager...");

		// The context is only built here, so getAppContext returns null until main has created an
		// instance.
		appContext = new ClassPathXmlApplicationContext(
				new String[] { SERVICE_FILE });
	}

	public static void main(String[] args) {
		log.info("Starting SOHO Query Manager...");
		new QueryManager();

		log.info("SOHO QueryManager started.");


	}

	/**
	 * @return the appContext
	 */
	public static ApplicationContext getAppContext() {
		return appContext;
	}
}
