/*
 * Lazily builds a Spring context from remote-services-config.xml and keeps its queryManagerService
 * bean in static fields for the rest of the process. initQueryManagerService must succeed before
 * getQueryManagerService returns anything but null.
 */
package esac.archive.nxsa.tools.util;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;

import java.rmi.ConnectException;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class QueryManagerService {
    private static Logger logger = Logger.getLogger(QueryManagerService.class);
    private static ApplicationContext appContext;
    private static IQueryManagerNxsa queryManagerService;

    public static void initQueryManagerService() throws RemoteServiceException {
        // Once the bean is held, later calls return at once. After a failure the field stays null,
        // so the next call tries again.
        if (queryManagerService == null) {
            try {
                // initialising spring context
                logger.debug("Application Context does not exist. Creating new app context.");
                appContext = new ClassPathXmlApplicationContext(new String[] { Constants.REMOTE_SERVICES_FILE_NAME });
                logger.debug("App context created");

                logger.debug("Retrieving QueryManager service");
                queryManagerService = (IQueryManagerNxsa) appContext.getBean("queryManagerService");
                logger.debug("QueryManager service retrieved");
            }
            catch (BeansException e) {
                // A connection failure reaches callers as RemoteServiceException; any other
                // BeansException propagates unchanged.
                if(e.getCause() instanceof ConnectException) {
                    logger.error("[getQueryManagerService] ConnectException: ", e);
                    throw new RemoteServiceException(e);
                }
                throw e;
            }
        }
    }
    
    public static IQueryManagerNxsa getQueryManagerService() {
    	return queryManagerService;
    }
}
