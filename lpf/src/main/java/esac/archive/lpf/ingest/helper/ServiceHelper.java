package esac.archive.lpf.ingest.helper;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.lpf.ifsd.model.IQueryManagerLpf;
import esac.archive.lpf.ingest.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Gives the RMI proxy of the LPF query manager, from the Spring client file that IngestServer.properties
 * names under lpf.querymanager.service.file.
 */
public class ServiceHelper {

	private static ApplicationContext appContext;

	private static IQueryManagerLpf queryManagerRMI;

	private static final String CLIENT_CONFIG_FILE = ConfigProperties.getProperty("lpf.querymanager.service.file");

	protected ServiceHelper() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @return the query manager proxy (built on the first call and kept)
	 * @throws RemoteServiceException if the client file or its bean cannot be loaded
	 */
	public static IQueryManagerLpf getQueryManagerService() throws RemoteServiceException {
		try {
			if (appContext == null) {
				appContext = new ClassPathXmlApplicationContext(new String[] { CLIENT_CONFIG_FILE });
			}
			if (queryManagerRMI == null) {
				queryManagerRMI = (IQueryManagerLpf) appContext.getBean("queryManagerService");
			}
			return queryManagerRMI;
		} catch (Exception e) {
			throw new RemoteServiceException("ServiceHelper Exception", e);
		}
	}
}
