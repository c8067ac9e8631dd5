/*
 * Lazily builds a Spring context from the RMI client XML file and caches both it and its
 * importManagementService bean in static fields, so later calls reuse the same context and proxy.
 * Any failure while building the context or looking up the bean is wrapped in a
 * RemoteServiceException.
 */
package esac.archive.lpf.lpfimport.request;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.lpf.lpfimport.service.ImportManagementService;
import esac.archive.lpf.lpfimport.util.LpfImportConstants;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 
 * ServiceClientHelper.
 * 
 */
public class ServiceClientHelper {

	private static ApplicationContext appContext;

	private static ImportManagementService importManagementService;

	/**
	 * Lazily creates the client context and looks up the remote service.
	 * 
	 * @return the import management service
	 */
	public static ImportManagementService getImportManagementService()
			throws RemoteServiceException {

		try {
			
			if (appContext == null) {
				appContext = new ClassPathXmlApplicationContext(
						new String[] { LpfImportConstants.RMI_CLIENT_CONFIG_FILE_NAME });
			}
			// Checked apart from the context, so if the context was built but the bean lookup
			// failed, the next call retries only the lookup.
			if (importManagementService == null) {
				importManagementService = (ImportManagementService) appContext
						.getBean("importManagementService");
			}
		} catch (Exception e) {
			throw new RemoteServiceException("ServiceClientHelper Exception", e);
		}
		return importManagementService;
	}
}
