/*
 * Lazily builds a Spring context from the classpath XML file named by the service.client.file
 * property, then fetches and caches its queryManagerService bean in static fields, so later calls
 * return the same instance.
 */
package esac.archive.isda.ingest.helper;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.isda.ifsd.model.actions.IQueryManagerIsda;
import esac.archive.isda.ingest.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Helper to a singleton instance of IQueryManagerService
 * 
 * 
 */
public class ServiceHelper {
	private static ApplicationContext appContext;
	private static IQueryManagerIsda queryManagerRMI;
	private static final String CLIENT_CONFIG_FILE = ConfigProperties
			.getProperty("service.client.file");

	public static IQueryManagerIsda getQueryManagerService()
			throws ArchiveNestedException {
		try {
			if (appContext == null) {
				appContext = new ClassPathXmlApplicationContext(
						new String[] { CLIENT_CONFIG_FILE });
			}

			if (queryManagerRMI == null) {
				queryManagerRMI = (IQueryManagerIsda) appContext
						.getBean("queryManagerService");
			}
			return queryManagerRMI;

		} catch (Exception e) {
			// Covers a missing or bad config file and a bean that is not an IQueryManagerIsda
			// alike, so callers handle one checked exception type.
			throw new ArchiveNestedException("ServiceHelper Exception", e);
		}
	}
}
