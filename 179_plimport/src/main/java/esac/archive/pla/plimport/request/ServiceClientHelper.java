/*
 * Lazily builds a Spring context from the client configuration file and caches the
 * importManagementService bean taken from it. Both live in static fields, so every request class
 * in one JVM gets the same instance.
 */
package esac.archive.pla.plimport.request;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.pla.plimport.service.ImportManagementService;
import esac.archive.pla.plimport.util.PlaImportConstants;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ServiceClientHelper {
		
	private static ApplicationContext appContext = null;
	private static ImportManagementService importManagementService = null;	
	
	public ServiceClientHelper() {
	}
	
	public static ImportManagementService getImportManagementService() throws RemoteServiceException{
		try{
			// Both fields start null: the first call creates the context and looks up the bean,
			// and later calls return the cached bean.
			if (appContext == null){	
				appContext = new ClassPathXmlApplicationContext(new String[]{PlaImportConstants.RMI_CLIENT_CONFIG_FILE_NAME});	
			}
			if (importManagementService == null){
				importManagementService = (ImportManagementService) appContext.getBean("importManagementService");
			}
				
			return importManagementService;
		}catch(Exception e){
			throw new RemoteServiceException("ServiceClientHelper Exception",e);
		}
	}

}
