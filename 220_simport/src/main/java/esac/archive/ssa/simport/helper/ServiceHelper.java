/*
 * Hands out the query manager service bean from a Spring context loaded from the classpath XML
 * file named by the property soho.querymanager.service.file. Both the context and the bean are
 * cached in static fields, so only the first successful call loads the file and builds the
 * context. Later calls return the same object. Any failure, such as a missing file or bean,
 * reaches the caller as an ArchiveNestedException.
 */
package esac.archive.ssa.simport.helper;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;
import esac.archive.ssa.simport.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ServiceHelper {

    /** RMI application context. */
    private static ApplicationContext appContext;

    /** Query Manager service. */
    private static IQueryManagerSsa queryManagerRMI;

    /** RMI client config file. */
    private static final String CLIENT_CONFIG_FILE =
        ConfigProperties.getProperty("soho.querymanager.service.file");

    /**
     * Returns the Query Manager service.
     * @return the Query Manager service.
     * @throws ArchiveNestedException .
     */
    public static IQueryManagerSsa getQueryManagerService() throws ArchiveNestedException {
        try
        {
            if (null == appContext) {
                appContext = new ClassPathXmlApplicationContext(
                        new String[]{CLIENT_CONFIG_FILE});
            }

            if (null == queryManagerRMI) {
                // If the bean is not an IQueryManagerSsa, the ClassCastException is caught and
                // wrapped like any other failure.
                queryManagerRMI = (IQueryManagerSsa) appContext
                    .getBean("queryManagerService");
            }

            return queryManagerRMI;
        } catch (Exception e) {
            throw new ArchiveNestedException(
                "ServiceHelper Exception", e);
        }
    }
}
