/*
 * Hands out the import management service bean from a Spring context loaded from the classpath XML
 * file named by the property soho.import.service.client.file. The kill request uses it to reach
 * the running import application. The context and the bean are cached in static fields, so only
 * the first successful call loads the file. Every later call reuses the same object.
 */
package esac.archive.ssa.simport.request;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.ssa.simport.service.ImportManagementService;
import esac.archive.ssa.simport.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ServiceClientHelper {

    /** RMI application context. */
    private static ApplicationContext appContext;

    /** Import Management service. */
    private static ImportManagementService importManagementService;

    /** RMI client config file. */
    private static final String CLIENT_CONFIG_FILE =
        ConfigProperties.getProperty("soho.import.service.client.file");

    /**
     * Returns the Import Management service.
     * @return the Import Management service.
     * @throws ArchiveNestedException .
     */
    public static ImportManagementService getImportManagementService()
    throws ArchiveNestedException {
        try {
            if (null == appContext) {
                appContext = new ClassPathXmlApplicationContext(
                        new String[]{CLIENT_CONFIG_FILE});
            }

            if (null == importManagementService) {
                importManagementService = (ImportManagementService) appContext
                    .getBean("importManagementService");
            }

            return importManagementService;
        } catch (Exception e) {
            // The message text matches the one in the query manager helper, so the wrapped cause
            // is what tells the two failures apart.
            throw new ArchiveNestedException(
                "ServiceHelper Exception", e);
        }

    }
}
