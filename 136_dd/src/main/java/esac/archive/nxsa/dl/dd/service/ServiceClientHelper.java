package esac.archive.nxsa.dl.dd.service;

import esac.archive.nxsa.dl.dd.util.ConfigProperties;
import esac.archive.nxsa.ifsd.model.actions.IDataDistributionNxsa;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Static access point to the remote services, resolved through a Spring context loaded from the
 * file named by the service.client.file property.
 */
public class ServiceClientHelper {

    /* Application Context */
    private static ApplicationContext APP_CONTEXT;
    /* This file contains the beans configuration */
    private static final String CLIENT_CONFIG_FILE = ConfigProperties
            .getProperty("service.client.file");
    /* Remote Service Accesor: gives access to the DataDistribution Service */
    private static IDataDistributionNxsa dataDistributionRMI;

    /* Remote Service Accesor: gives access to the QueryManager Service */
    private static IQueryManagerNxsa queryManagerNxsaService;

    /**
     * Constructor.
     */
    protected ServiceClientHelper() {
        // Static helper only; creating an instance always throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the DataDistribution service.
     *
     * @return IDataDistributionNxsa the DataDistribution service.
     */
    public static IDataDistributionNxsa getDataDistributionService() {

        // The context and each service bean are created lazily on first use and cached in static
        // fields; this check is not synchronized.
        if (APP_CONTEXT == null) {
            APP_CONTEXT = new ClassPathXmlApplicationContext(
                    CLIENT_CONFIG_FILE);
        }
        if (dataDistributionRMI == null) {
            dataDistributionRMI = (IDataDistributionNxsa) APP_CONTEXT
                    .getBean("dataDistributionService");
        }
        return dataDistributionRMI;
    }

    /**
     *
     * @return IQueryManagerNxsa the QueryManager service.
     */
    public static IQueryManagerNxsa getQueryManagerService() {
        if (APP_CONTEXT == null) {
            APP_CONTEXT = new ClassPathXmlApplicationContext(
                    CLIENT_CONFIG_FILE);
        }
        if (queryManagerNxsaService == null) {
            queryManagerNxsaService = (IQueryManagerNxsa) APP_CONTEXT
                    .getBean("queryManagerService");
        }
        return queryManagerNxsaService;
    }
}
