/*
 * Command-line client that asks the remote ingest management service to set its logging level to
 * the first argument. The constructor makes the remote call, and any failure is only logged, so
 * main returns normally either way.
 */
package esac.archive.ssa.ingest.request;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChangeLoggingLevelRequest {

    private static Log log = LogFactory.getLog(ChangeLoggingLevelRequest.class);

    public static void main(final String[] args) {
        log.info("Starting ChangeLoggingLevelRequest Request...");
        // Only args[0] is used; extra arguments are ignored.
        if (args != null && args.length >= 1) {

            final String loggingLevel = args[0];
            new ChangeLoggingLevelRequest(loggingLevel);

            log.info("ChangeLoggingLevelRequest Request finished.");

        } else {
            log.error("No arguments were provided. Exiting request.");
        }

    }

    private ChangeLoggingLevelRequest(final String loggingLevel) {
        log.info("Into ChangeLoggingLevelRequest(" + loggingLevel + ")");
        if (loggingLevel == null) {
            log.error("ChangeLoggingLevelRequest does not accept null input values.");
        } else {
            try {
                // Level names are checked by the service; an unknown name comes back as an
                // exception and is only logged here.
                ServiceClientHelper.getIngestManagementService().doChangeLoggingLevel(loggingLevel);
            } catch (final Exception e) {
                log.error("Exception while trying to change the Loggin level to [" + loggingLevel
                        + "]", e);
            }
        }
    }

}
