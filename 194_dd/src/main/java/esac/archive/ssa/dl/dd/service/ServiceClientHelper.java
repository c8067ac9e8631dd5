package esac.archive.ssa.dl.dd.service;

import esac.archive.ssa.dl.dd.util.ConfigProperties;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Spring Framework Helper for calling the services.
 * Gets the Beans from a class path application context configured by
 * the service client file.
 * 
 */
public class ServiceClientHelper
{

    /** The logger. */
    private static final Logger LOG = Logger.getLogger(ServiceClientHelper.class);

    /** Holds the application context instance. */
    private static ApplicationContext appContext;

    /** The IDataDistributionSsa implementation created. */
    private static IDataDistributionSsa dataDistributionRMI;

    /** The IQueryManagerSsa implementation created. */
    private static IQueryManagerSsa queryManagerRMI;
    
    /** The Service Client Bean ConfigFile Name. */
    private static final String CLIENT_CONFIG_FILE = ConfigProperties.getProperty("service.client.file");

    /**
     * Creates the Service client helper.
     */
    protected ServiceClientHelper()
    {
        // Static helper only: any attempt to instantiate, including from a subclass, fails.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns an IDataDistributionSsa Bean for ssa.
     * 
     * @return the IDataDistributionSsa Bean.
     */
    public static IDataDistributionSsa getDataDistributionService()
    {
        LOG.debug("Into ServiceClientHelper.getDataDistributionService()");

        //Load context once.
        if (appContext == null)
        {
            // Lazy initialisation without synchronisation: concurrent first calls may each build a
            // context, and the last assignment wins.
            appContext = new ClassPathXmlApplicationContext(new String[]
            { CLIENT_CONFIG_FILE });
        }

        //Instantiate the bean.
        if (dataDistributionRMI == null)
        {
            // The bean is cached after the first lookup, so later changes to the context are not
            // seen.
            dataDistributionRMI = (IDataDistributionSsa) appContext.getBean("dataDistributionService");
        }

        return dataDistributionRMI;
    }

    /**
     * Returns an IQueryManagerSsa Bean for ssa.
     * 
     * @return the IQueryManagerSsa Bean.
     */
    public static IQueryManagerSsa getQueryManagerService()
    {
        // Shares the one context with getDataDistributionService, whichever method is called first
        // builds it.
        LOG.debug("Into ServiceClientHelper.getQueryManagerService()");

        //Load context once.
        if (appContext == null)
        {
            appContext = new ClassPathXmlApplicationContext(new String[]
            { CLIENT_CONFIG_FILE });
        }

        //Instantiate the bean.
        if (queryManagerRMI == null)
        {
            // Bean name must match the entry in the service client configuration file; a missing
            // bean throws on first call.
            queryManagerRMI = (IQueryManagerSsa) appContext.getBean("queryManagerService");
        }
        
        return queryManagerRMI;
    }

}
