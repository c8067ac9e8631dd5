/*
 * Lazily builds a Spring context from the XML file named by the soho.ingest.service.client.file
 * property and returns its ingestManagementService bean, caching both statically for reuse. It
 * keeps its own context, separate from the one held by ServiceHelper.
 */
package esac.archive.ssa.ingest.request;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.ingest.service.IngestManagementService;
import esac.archive.ssa.ingest.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Class to assign the Remote object to a local variable.
 */
public class ServiceClientHelper {

    private static ApplicationContext appContext;

    private static IngestManagementService ingestManagementService;
    /**
     * Resolved once at class initialisation, so later property changes are not seen.
     */
    private static final String CLIENT_CONFIG_FILE = ConfigProperties
            .getProperty("soho.ingest.service.client.file");

    /**
     * Get the ingest management service.
     *
     * @return the ingest management service
     */
    public static IngestManagementService getIngestManagementService()
                                                                                    throws ArchiveNestedException {

        try {
            if (appContext == null) {
                appContext = new ClassPathXmlApplicationContext(new String[] {CLIENT_CONFIG_FILE});
            }

            // Cached apart from the context, so a failed lookup leaves the context in place and
            // the next call only repeats getBean.
            if (ingestManagementService == null) {
                ingestManagementService = (IngestManagementService) appContext
                                                                                .getBean("ingestManagementService");
            }

            return ingestManagementService;
        } catch (final Exception e) {
            // Config, lookup and cast failures all reach callers as ArchiveNestedException.
            throw new ArchiveNestedException("Service Exception", e);
        }
    }

}
