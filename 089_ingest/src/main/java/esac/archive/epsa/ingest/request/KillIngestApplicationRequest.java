/*
 * Command-line client that asks the remote ingest management service to kill the ingest
 * application. The constructor does the work, and a failure is logged without being rethrown, so
 * main still reports completion.
 */
package esac.archive.epsa.ingest.request;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class KillIngestApplicationRequest {

    private static Log log = LogFactory.getLog(KillIngestApplicationRequest.class);

    public static void main(String[] args) {

        log.info("Starting KillIngestApplicationRequest Request...");
        new KillIngestApplicationRequest();
        log.info("KillIngestApplicationRequest finished.");

    }

    private KillIngestApplicationRequest() {

        log.info("Into KillIngestApplicationRequest()");

        try {
            ServiceClientHelper.getIngestManagementService().killIngestProcess();
        } catch (Exception e) {
            log.error("Exception while trying to kill Import Application.", e);
        }

    }

}
