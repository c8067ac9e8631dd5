/*
 * Gives callers a lazily created, cached client for the ingest management service. The client is
 * loaded from a Spring XML context whose classpath location is read from configuration when the
 * class is loaded.
 */
package esac.archive.epsa.ingest.request;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.epsa.ingest.service.IngestManagementService;
import esac.archive.epsa.ingest.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Gives access to the EPSA ingest management service
 */
public class ServiceClientHelper {

    private static ApplicationContext appContext;
    private static IngestManagementService ingestManagementService;

    private static final String CLIENT_CONFIG_FILE = ConfigProperties
                                                         .getProperty("epsa.dl.ingest.service.client.file");

    /**
     * Not to be instantiated (helper classes should only contain static members)
     */
    protected ServiceClientHelper() {
        throw new UnsupportedOperationException();
    }

    /**
     * Lazily loads the client context and the ingest management service bean.
     */
    public static IngestManagementService getIngestManagementService() throws RemoteServiceException {

        try {

            if (appContext == null) {
                // The context is created once and reused; if creation throws, the field stays null
                // and the next call tries again.
                appContext = new ClassPathXmlApplicationContext(new String[] {CLIENT_CONFIG_FILE});
            }

            if (ingestManagementService == null) {
                // The bean is cached separately from the context, so it is looked up only on the
                // first successful call.
                ingestManagementService = (IngestManagementService) appContext
                        .getBean("ingestManagementService");
            }

            return ingestManagementService;

        } catch (Exception e) {
            // Any failure, from loading the context to the bean lookup or the cast, is wrapped
            // with its cause in RemoteServiceException.
            throw new RemoteServiceException("ServiceHelper Exception", e);
        }
    }

}
