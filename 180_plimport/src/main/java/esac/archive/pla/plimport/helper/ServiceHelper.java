/*
 * Lazily builds one Spring application context from a classpath XML file and hands out its
 * queryManagerService bean as an IQueryManagerPla. The context and the bean are both cached in
 * static fields, so the first call pays the startup cost and later calls return the same object.
 */
package esac.archive.pla.plimport.helper;

import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.plimport.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
* @class ServiceHelper 
* @brief This class is the singleton for configuring the Spring service client
* 
*/
public class ServiceHelper {
	
	private static ApplicationContext appContext;
	private static IQueryManagerPla queryManagerRMI;
	
	/**
	 * Read once at class load from ConfigProperties; a key missing from the properties file leaves
	 * this null.
	 */
	private final static String CLIENT_CONFIG_FILE = 
        ConfigProperties.getProperty("planck.querymanager.service.file");

	/**
	 * @brief 		gets the service client
	 * 
	 * @return      IQueryManagerPla
	 * @throws      ImportException
	 */	
	public static IQueryManagerPla getQueryManagerService( ) throws ImportException
	{
		try{
			if( appContext == null )
			{
				appContext = new ClassPathXmlApplicationContext(
						new String[]{CLIENT_CONFIG_FILE});
			}
			if( queryManagerRMI == null )
			{
				queryManagerRMI = (IQueryManagerPla) 
						appContext.getBean("queryManagerService");
			}
			return queryManagerRMI;
		}catch (Exception e){
			// Any failure, including a bean of the wrong type, is rethrown as an ImportException
			// that wraps the cause.
			throw new ImportException("ServiceHelper Exception",e);			
		}
	}
		

}
