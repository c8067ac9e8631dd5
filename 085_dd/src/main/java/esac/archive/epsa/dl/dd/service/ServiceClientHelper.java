package esac.archive.epsa.dl.dd.service;

import esac.archive.epsa.dl.dd.util.ConfigProperties;
import esac.archive.epsa.ifsd.model.actions.IDataDistributionEpsa;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Helper Utility Class to retrieve the IDataDistribution Service Interface
 *
 */
public class ServiceClientHelper {

    /**
	 * Constructor
	 */
	protected ServiceClientHelper() {
		// This class only offers static access, so creating an instance, including from a
		// subclass, always throws.
		throw new UnsupportedOperationException();
	}

    private static final Log LOG = LogFactory.getLog(ServiceClientHelper.class);

    /** Application Context to retrieve the IDataDistribution's Interface */
    private static ApplicationContext appContext;

    /** IDataDistributionEpsa Interface to do Commands */
    private static IDataDistributionEpsa dataDistributionRMI;

    /** IQueryManager Interface to get Entities in a transaction */
    private static IQueryManagerEpsa queryManagerRMI;

    /** Path to the client's spring configuration file */
    private static final String CLIENT_CONFIG_FILE = ConfigProperties.getProperty("service.client.file");

    /**
     * Returns the IDataDistributionEpsa interface.
     *
     * @return IDataDistributionEpsa interface
     */
    public static IDataDistributionEpsa getDataDistributionService() {

        LOG.debug("ServiceClientHelper.getDataDistributionService(): begin");

        // The context and both service references are created lazily without synchronization.
        // Concurrent first calls can build more than one context, and the last assignment wins.
        if (appContext == null) {

            // A missing or invalid config file makes Spring throw at this point. The fields stay
            // null, so the next call tries again.
            appContext = new ClassPathXmlApplicationContext(new String[]{CLIENT_CONFIG_FILE});
        }

        if (dataDistributionRMI == null) {
            // The two getters share one context but cache their beans separately. Once cached, a
            // reference is never refreshed, even if the remote service restarts.
            dataDistributionRMI = (IDataDistributionEpsa) appContext
                    .getBean("dataDistributionService");
        }

        return dataDistributionRMI;

    }

    /**
     * Returns the IQueryManager interface.
     *
     * @return IQueryManager interface
     */
    public static IQueryManagerEpsa getQueryManagerService() {

        LOG.debug("ServiceClientHelper.getQueryManagerService(): begin");

        if (appContext == null) {
            appContext = new ClassPathXmlApplicationContext(new String[]{CLIENT_CONFIG_FILE});
        }

        if (queryManagerRMI == null) {
            queryManagerRMI = (IQueryManagerEpsa) appContext
                    .getBean("queryManagerService");
        }

        return queryManagerRMI;
    }

}
