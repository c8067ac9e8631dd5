/*
 * Lazily builds one Spring application context from the classpath XML file named by the
 * epsa.dl.import.service.client.file property. It caches the importManagementService bean from
 * that context, so later calls return the same reference without rebuilding anything.
 */
package esac.archive.epsa.simport.request;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.epsa.simport.service.ImportManagementService;
import esac.archive.epsa.simport.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ServiceClientHelper {

	/* This is not a thread safe singleton. */
	private static ApplicationContext appContext;
	private static ImportManagementService importManagementService;

	/**
	 * Read once, when the class is initialised. A missing property leaves this null.
	 */
	private static final String CLIENT_CONFIG_FILE = ConfigProperties
			.getProperty("epsa.dl.import.service.client.file");

	/**
	 * Throwing here means the helper is used only through its static method, even by subclasses.
	 */
	protected ServiceClientHelper() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns a reference to ImportManagementService implementation. Only one
	 * instance of ImportManagementService is created.
	 * 
	 * @return reference to a ImportManagementService implementation
	 * @throws RemoteServiceException
	 */
	public static ImportManagementService getImportManagementService()
			throws RemoteServiceException {

		ImportManagementService retVal;

		try {

			if (appContext == null) {
				appContext = new ClassPathXmlApplicationContext(new String[] { CLIENT_CONFIG_FILE });
			}

			// The cast fixes the bean's expected type. A bean of another type fails here and is
			// wrapped below.
			if (importManagementService == null) {
				importManagementService = (ImportManagementService) appContext.getBean("importManagementService");
			}

			retVal = importManagementService;

		}

		catch (final Exception e) {
			// Failures in creating the context, finding the bean or casting it all come out as one
			// checked exception type.
			throw new RemoteServiceException("ServiceHelper Exception", e);
		}

		return retVal;
	}

}
