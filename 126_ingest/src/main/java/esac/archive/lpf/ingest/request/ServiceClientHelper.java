/*
 * Builds a Spring ClassPathXmlApplicationContext from the file named by the
 * lpf.ingest.service.client.file property. It keeps that context and the ingestManagementService
 * bean in static fields, so later calls reuse both.
 */
package esac.archive.lpf.ingest.request;

import esac.archive.lpf.ingest.service.IngestManagementService;
import esac.archive.lpf.ingest.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Helper class to give instances to Interfaces of Services
 */
public class ServiceClientHelper {

	/** Application context */
    private static ApplicationContext appContext;
	
    static private IngestManagementService ingestManagementService;
    
    /** File name with client configuration */
    private static final String CLIENT_CONFIG_FILE = 
    	ConfigProperties.getProperty("lpf.ingest.service.client.file");
    
	/**
	 * @return {@link IngestManagementService} client
	 */
	public static IngestManagementService getIngestManagementService() throws Exception {
		if (appContext == null) {
			appContext = new ClassPathXmlApplicationContext(CLIENT_CONFIG_FILE);
		}
		if (ingestManagementService == null) {
			// The bean is looked up by the name "ingestManagementService"; a bean of another type
			// makes this cast throw ClassCastException.
			ingestManagementService = (IngestManagementService) appContext.getBean("ingestManagementService");
		}
		return ingestManagementService;
	}
}
