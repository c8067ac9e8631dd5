/*
 * Command-line entry point that sends a logging level, taken from the first argument, to the data
 * distribution service's change-logging-level command. main wraps the value in an instance and
 * calls execute. execute refuses null and catches every exception from the service, so failures
 * reach only the log.
 */
package esac.archive.ssa.dl.dd.request;

import esac.archive.ssa.dl.dd.service.ServiceClientHelper;

import org.apache.log4j.Logger;

/**
 * This Request class makes a request to the SSA Data Distribution Module
 * Change Logging Level operation.
 *
 */
public final class ChangeLoggingLevelRequest {

    /** Logger */
    private final static Logger LOG = Logger.getLogger (ChangeLoggingLevelRequest.class);

    /** loggingLevel */
    private String loggingLevel;

    public static void main (String[] args) {

        LOG.info ("Starting ChangeLoggingLevelRequest Request...");

        // With no arguments nothing is sent. Only args[0] is read, and any further arguments are
        // ignored.
        if (args == null || args.length < 1) {
            LOG.error ("No arguments were provided. Exiting request.");
            return;
        }
        String loggingLevel = args[0];

        // Create the ChangeLoggingLevelRequest object
        ChangeLoggingLevelRequest changeLoggingLevelRequest = new ChangeLoggingLevelRequest (loggingLevel);

        // Do the ChangeLoggingLevelRequest request
        changeLoggingLevelRequest.execute ();

        LOG.info ("ChangeLoggingLevelRequest Request finished.");
    }

    private ChangeLoggingLevelRequest (String inputLoggingLevel) {
        this.loggingLevel = inputLoggingLevel;
    }

    public void execute () {

        LOG.info ("Into ChangeLoggingLevelRequest.execute(" + this.loggingLevel + ")");

        // Only null is refused here; any other string, whether or not it names a real level, is
        // passed to the service as is.
        if (this.loggingLevel == null) {
            LOG.error ("ChangeLoggingLevelRequest does not accept null input values.");
            return;
        }

        // Catching here means a failed service lookup or call never escapes execute, so main still
        // logs its finished message.
        try {
            // Request the Data Distribution Service
            ServiceClientHelper.getDataDistributionService ().doChangeLoggingLevelCommand (this.loggingLevel);
        } catch (Exception e) {

            LOG.error ("Exception while trying to change the Logging level to [" + this.loggingLevel + "]", e);
        }

        return;
    }
}
