/*
 * Command-line client that passes a descriptor file path, taken from the first argument, to the
 * import service so that the maps listed in that file are marked as additional products.
 */
package esac.archive.pla.plimport.request;

import esac.archive.pla.plimport.service.ImportManagementService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sets a list of map stored in a file as additional products in the database
 * 
 *
 */
public class SetMapsAsAdditionalProducts {

	private static Log log = LogFactory.getLog(SetMapsAsAdditionalProducts.class);
	
	public static void main(String[] args)  {
		log.info("Starting SetMapsAsAdditionalProducts Request...");
		// With no arguments, fileName stays null and is still sent to the service. The service
		// refuses a null or blank path, and the constructor catches and logs the resulting
		// exception.
		String fileName = null;
		if (args != null && args.length != 0 ) {
			fileName = args[0];				
		}
		
		new SetMapsAsAdditionalProducts(fileName);
		System.out.println("SetMapsAsAdditionalProducts finished for " + fileName);
		log.info("SetMapsAsAdditionalProducts Request finished for " + fileName);
	}
	
	
	private SetMapsAsAdditionalProducts(String fileName)  {
		log.info("Into SetMapsAsAdditionalProducts(" + fileName + ")");
		
		try {
			ImportManagementService iSrv = ServiceClientHelper.getImportManagementService();
			iSrv.setAsAdditionalMaps(fileName);
		} catch (Exception e) {
				e.printStackTrace();
				log.error("Exception while trying to set the list of maps accommodated in " + fileName  + "] as additional products", e);
		} 
	}	
}
