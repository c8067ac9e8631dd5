package esac.archive.pla.ingest.request;

import esac.archive.pla.ingest.service.IngestManagementService;
import esac.archive.pla.ingest.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * This class creates the ApplicationContext and obtains a reference to the
 * IngestManagementService
 * 
 * 
 */
public class ServiceClientHelper {

	/**
	 * Static and shared, so one context serves every caller in the JVM.
	 */
	private static ApplicationContext appContext;
	private static IngestManagementService ingestManagementService;
	/**
	 * The config file name is read once, when the class is initialised.
	 */
	private static final String CLIENT_CONFIG_FILE = ConfigProperties
			.getProperty("planck.ingest.service.client.file");

	/**
	 * Gets the Ingest Management Service
	 * 
	 * @return The IngestManagementService
	 * @throws Exception
	 */
	public static IngestManagementService getIngestManagementService()
			throws Exception {
		// If the ApplicationContext is still null, create it
		if (appContext == null) {
			// Built on first use only; lazy creation is not synchronised, so concurrent first
			// calls may each create a context.
			appContext = new ClassPathXmlApplicationContext(
					new String[] { CLIENT_CONFIG_FILE });
		}
		// The bean is looked up once and then cached for later calls.
		if (ingestManagementService == null) {
			ingestManagementService = (IngestManagementService) appContext
					.getBean("ingestManagementService");
		}

		return ingestManagementService;
	}
}
