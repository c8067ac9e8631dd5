package esac.archive.ssa.simport.request;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to request a kill command to the running import application.
 *
 * <b>File:</b> KillImportApplicationRequest.java
 */
public final class KillImportApplicationRequest {

    /** Log. */
    private static Log log = LogFactory.getLog(
            KillImportApplicationRequest.class);

    /**
     * Initially creates the class and makes the request.
     * @param args None. Ignored.
     */
    public static void main(final String [] args) {
        // The constructor does all the work; the instance itself is discarded.
        log.info("Starting KillImportApplicationRequest Request...");
        new KillImportApplicationRequest();
        log.info("KillImportApplicationRequest finished.");
    }

    /**
     * Sends a kill command to the running import application.
     */
    private KillImportApplicationRequest() {
        log.info("Into KillImportApplicationRequest()");
        // Failures are only logged, so the process exits normally even when the kill request did
        // not reach the server.
        try {
            ServiceClientHelper.getImportManagementService()
                .killImportProcess();
        } catch (Exception e) {
            log.error(
                "Exception while trying to kill Import Application.", e);
        }
    }
}
