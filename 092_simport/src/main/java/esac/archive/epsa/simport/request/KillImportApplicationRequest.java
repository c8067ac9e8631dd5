/*
 * Command-line entry point that asks the import management service, fetched through
 * ServiceClientHelper, to stop the import application. All the work happens in the private
 * constructor that main calls.
 */
package esac.archive.epsa.simport.request;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* This class will send a Kill request to the RMI application.
*/
public final class KillImportApplicationRequest {

	private static Log log = LogFactory
			.getLog(KillImportApplicationRequest.class);

	public static void main(final String[] args) {

		log.info("Starting KillImportApplicationRequest Request...");
		new KillImportApplicationRequest();
		log.info("KillImportApplicationRequest finished.");

	}

	private KillImportApplicationRequest() {
		log.info("Into KillImportApplicationRequest()");

		try {
			ServiceClientHelper.getImportManagementService()
					.killImportProcess();

		} catch (Exception e) {
			// The error is logged and not rethrown, so main still logs that it finished.
			log.error(
					"Exception while trying to kill Import Application.", e);
		}

	}

}
