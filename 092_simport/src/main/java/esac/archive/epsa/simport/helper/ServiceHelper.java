package esac.archive.epsa.simport.helper;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;
import esac.archive.epsa.simport.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * This class is used to retrieve remote services without having them
 * injected in the main class.
 */
public class ServiceHelper {

    /**
     * This is not a thread safe singleton.
     */
    private static ApplicationContext appContext;
    /**
     * Cached after the first lookup, so every caller shares one proxy for the process lifetime.
     */
    private static IQueryManagerEpsa queryManagerRMI;

    /**
     * Read from ImportServer.properties when the class loads; a missing key leaves the context
     * without a config location.
     */
    private static final String CLIENT_CONFIG_FILE = ConfigProperties.getProperty("epsa.dl.querymanager.service.file");

    protected ServiceHelper() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns a reference to QueryManagerService implementation. Only one instance
     * of the service is created.
     * 
     * @return reference to a QueryManagerService implementation
     * @throws RemoteServiceException
     */
    public static IQueryManagerEpsa getQueryManagerService() throws RemoteServiceException {

        IQueryManagerEpsa retVal;

        try {

            // The check-then-create is unsynchronised, so concurrent first calls can each build a
            // context.
            if (appContext == null) {
                appContext = new ClassPathXmlApplicationContext(new String[] {
                        CLIENT_CONFIG_FILE
                });
            }

            if (queryManagerRMI == null) {
                queryManagerRMI = (IQueryManagerEpsa) appContext.getBean("queryManagerService");
            }

            retVal = queryManagerRMI;

        }

        catch (final Exception e) {
            // Any failure, including a missing bean or a wrong type, reaches callers as
            // RemoteServiceException.
            throw new RemoteServiceException("ServiceHelper Exception", e);
        }

        return retVal;
    }

}
