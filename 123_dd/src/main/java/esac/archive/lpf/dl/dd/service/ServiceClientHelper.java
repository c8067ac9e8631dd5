/*
 * Gives static, lazily created access to two remote services that are defined as beans in a Spring
 * XML context on the classpath. Both getters share one context, which whichever getter runs first
 * builds from the file named by the "service.client.file" config property. Each getter caches its
 * bean after the first lookup.
 */
package esac.archive.lpf.dl.dd.service;

import esac.archive.lpf.dl.dd.util.ConfigProperties;
import esac.archive.lpf.ifsd.model.IDataDistributionLpf;
import esac.archive.lpf.ifsd.model.IQueryManagerLpf;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Helper to access remote services
 */
public class ServiceClientHelper {

    private static final Logger logger = Logger.getLogger(ServiceClientHelper.class);

    private static ApplicationContext appContext;

    private static IDataDistributionLpf dataDistributionRMI;
    
    private static IQueryManagerLpf queryManagerRMI;

    /**
     * Resolved once, when the class loads, before any getter runs.
     */
    private static final String CLIENT_CONFIG_FILE = ConfigProperties.getProperty("service.client.file");
    
    protected ServiceClientHelper() {
        // Any instantiation fails, including one through a subclass constructor.
        throw new UnsupportedOperationException();
    }
    
    public static IDataDistributionLpf getDataDistributionService(){
        if (appContext == null){
            // Built only when no context exists yet, so the second getter reuses the context the
            // first one created.
            appContext = new ClassPathXmlApplicationContext(new String[] {CLIENT_CONFIG_FILE});
        }
        if (dataDistributionRMI == null){
            dataDistributionRMI = (IDataDistributionLpf) appContext.getBean("dataDistributionService");
        }
        
        return dataDistributionRMI;
    }
    
    public static IQueryManagerLpf getQueryManagerService(){
        if (appContext == null){
            appContext = new ClassPathXmlApplicationContext(new String[] {CLIENT_CONFIG_FILE});
        }
        if (queryManagerRMI == null){
            queryManagerRMI = (IQueryManagerLpf) appContext.getBean("queryManagerService");
        }
        return queryManagerRMI;
    }
}
