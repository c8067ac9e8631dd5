/*
 * Lazily creates a Spring application context from the XML file named in the import client
 * configuration and returns its importManagementService bean. The context and the bean are kept in
 * static fields after the first successful call, so every later caller shares the same client
 * object and no second context is built.
 */
package esac.archive.pla.plimport.request;

import esac.archive.absi.interfaces.common.model.exceptions.ServiceException;
import esac.archive.pla.plimport.service.ImportManagementService;
import esac.archive.pla.plimport.util.ConfigProperties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
* @class ServiceClientHelper 
* @brief This class is the singleton for configuring the Spring service client
* 
*/
public class ServiceClientHelper {
	
	private static ApplicationContext appContext;
	private static ImportManagementService importManagementService;
	
	/**
	 * Resolved at class load through ConfigProperties; an absent key yields null here.
	 */
	private final static String CLIENT_CONFIG_FILE = 
        ConfigProperties.getProperty("planck.import.service.client.file");

	/**
	 * @brief 		gets the service client
	 * 
	 * @return      ImportManagementService
	 * @throws      ServiceException
	 */	
	public static ImportManagementService getImportManagementService( ) throws ServiceException
	{
		try{
			if( appContext == null )
			{
				appContext = new ClassPathXmlApplicationContext(
						new String[]{CLIENT_CONFIG_FILE});
			}
			if( importManagementService == null )
			{
				importManagementService = (ImportManagementService) 
						appContext.getBean("importManagementService");
			}
			return importManagementService;
		}catch (Exception e){
			// Any failure, including a ClassCastException from the bean lookup, surfaces as a
			// ServiceException carrying the cause.
			throw new ServiceException("ServiceHelper Exception",e);			
		}
	}
		

}
