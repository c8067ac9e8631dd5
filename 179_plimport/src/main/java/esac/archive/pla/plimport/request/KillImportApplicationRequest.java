/*
 * Command-line client that asks the import service, reached through ServiceClientHelper, to kill
 * the import application. Any failure is only logged, never rethrown, so main reports completion
 * even when the remote call failed.
 */
package esac.archive.pla.plimport.request;

import esac.archive.pla.plimport.service.ImportManagementService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class KillImportApplicationRequest {

	private static Log log = LogFactory.getLog(KillImportApplicationRequest.class);
	
	public static void main(String[] args)  {
		log.info("Starting KillImportApplicationRequest Request...");
		
		new KillImportApplicationRequest();
		
		log.info("KillImportApplicationRequest finished.");
	}
	
	
	private KillImportApplicationRequest()  {
		log.info("Into KillImportApplicationRequest()");
		
		try {
			ImportManagementService iSrv = ServiceClientHelper.getImportManagementService();
			iSrv.killImportProcess();
		} catch (Exception e) {			
				log.error("Exception while trying to kill Import Application.", e);
		} 
	}	
}
