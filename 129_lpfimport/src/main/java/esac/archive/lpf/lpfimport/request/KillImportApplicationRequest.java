/*
 * Command-line client that looks up the remote import management service through
 * ServiceClientHelper and asks it to kill the import application, logging before and after.
 */
package esac.archive.lpf.lpfimport.request;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * Asks the running import server to stop the import application.
 * 
 */
public final class KillImportApplicationRequest {

	private static Log log = LogFactory.getLog(KillImportApplicationRequest.class);

	public static void main(String[] args) {
		log.info("Starting KillImportApplicationRequest Request...");
		
		new KillImportApplicationRequest();
		
        log.info("KillImportApplicationRequest finished.");		
	}

	private KillImportApplicationRequest() {
		log.info("Into KillImportApplicationRequest()");
		// Any failure, including a failed service lookup, is only logged, so main still reaches
		// its final log line and the program exits normally.
		try {
			ServiceClientHelper.getImportManagementService()
					.killImportProcess();

		} catch (Exception e) {
			log.error("Exception while trying to kill Import Application.", e);
		}
	}
}
