/*
 * Lazily builds a Spring context from the XML file named by the service.client.file property and
 * returns its queryManagerService bean. Both are cached in static fields, so later calls reuse
 * them.
 */
package esac.archive.ssa.ingest.helper;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;
import esac.archive.ssa.ingest.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Class to assign the Remote object to a local variable.
 */
public class ServiceHelper {

    private static ApplicationContext appContext;

    private static IQueryManagerSsa queryManagerRMI;
    /**
     * Read once when the class is initialised, so changing the property afterwards has no effect
     * here.
     */
    private static final String CLIENT_CONFIG_FILE = ConfigProperties
            .getProperty("service.client.file");

    /**
     * Get the query manager service.
     *
     * @return the query manager service
     */
    public static IQueryManagerSsa getQueryManagerService() throws ArchiveNestedException {

        try {
            if (appContext == null) {
                appContext = new ClassPathXmlApplicationContext(new String[] {CLIENT_CONFIG_FILE});
            }

            // The bean is cached apart from the context: if an earlier lookup failed, the context
            // is kept and only getBean is retried.
            if (queryManagerRMI == null) {
                queryManagerRMI = (IQueryManagerSsa) appContext.getBean("queryManagerService");
            }
            return queryManagerRMI;
        } catch (final Exception e) {
            // Any failure, including an unreadable config file or a bean of another type, reaches
            // callers as ArchiveNestedException.
            throw new ArchiveNestedException("ServiceHelper Exception", e);
        }
    }
}
