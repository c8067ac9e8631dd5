/*
 * Command-line entry point that asks the ingest management service to kill the ingest process; the
 * private constructor does all the work, so main only logs around it.
 */
package esac.archive.ssa.ingest.request;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class KillIngestApplicationRequest {

	private static Log log = LogFactory.getLog(KillIngestApplicationRequest.class);

	public static void main(final String[] args){

		log.info("Starting KillIngestApplicationRequest Request...");

		new KillIngestApplicationRequest();

		log.info("KillIngestApplicationRequest finished.");

	}

	private KillIngestApplicationRequest(){

		log.info("Into KillIngestApplicationRequest()");

		try {

			ServiceClientHelper.getIngestManagementService().killIngestProcess();

		}
		catch (final Exception e) {

			// Any failure, including getting the service, is logged and swallowed, so main still
			// logs that it finished.
			log.error("Exception while trying to kill Ingest Application.",
					e);
		}

	}

}
