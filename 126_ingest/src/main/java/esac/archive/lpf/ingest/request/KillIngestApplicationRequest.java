/*
 * Command-line entry point that asks the IngestManagementService client from ServiceClientHelper
 * to kill the ingest process. main runs the call through the private constructor and logs before
 * and after it.
 */
package esac.archive.lpf.ingest.request;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class KillIngestApplicationRequest {

    /** Log4J category */
	private static Log log = LogFactory.getLog(KillIngestApplicationRequest.class);
	
	/** Main method */
	public static void main(String[] args) {
		log.info("Starting KillIngestApplicationRequest Request...");
		// call it
		new KillIngestApplicationRequest();
		
		log.info("KillIngestApplicationRequest finished.");
	}
	
	/**
     * Calls to
     * {@link esac.archive.lpf.ingest.service.IngestManagementService#killIngestProcess()}
     */
	private KillIngestApplicationRequest(){
		log.info("Into KillIngestApplicationRequest()");
        
		try {
			ServiceClientHelper.getIngestManagementService().killIngestProcess();
        } catch (Exception e) {
			// Failures are only logged, including failure to get the client, so main still logs
			// its finished message.
			log.error("Exception while trying to kill Ingest Application.", e);
        }
    }
}
