package esac.archive.pla.ingest.helper;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;
import esac.archive.pla.ingest.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Gives the RMI proxy of the PLA query manager, from the Spring client file that
 * IngestServer.properties names under planck.querymanager.service.file.
 */
public class ServiceHelper {

	private static ApplicationContext appContext;

	private static IQueryManagerPla queryManagerRMI;

	private static final String CLIENT_CONFIG_FILE = ConfigProperties.getProperty("planck.querymanager.service.file");

	protected ServiceHelper() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @return the query manager proxy (built on the first call and kept)
	 * @throws RemoteServiceException if the client file or its bean cannot be loaded
	 */
	public static IQueryManagerPla getQueryManagerService() throws RemoteServiceException {
		try {
			if (appContext == null) {
				appContext = new ClassPathXmlApplicationContext(new String[] { CLIENT_CONFIG_FILE });
			}
			if (queryManagerRMI == null) {
				queryManagerRMI = (IQueryManagerPla) appContext.getBean("queryManagerService");
			}
			return queryManagerRMI;
		} catch (Exception e) {
			throw new RemoteServiceException("ServiceHelper Exception", e);
		}
	}
}
