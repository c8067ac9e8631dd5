/*
 * Command-line client that asks the running data-distribution service to change its logging level
 * at runtime. main takes the level from the first argument, builds an instance and calls execute.
 * execute obtains the remote service through ServiceClientHelper and invokes its logging-level
 * command.
 */
package esac.archive.epsa.dl.dd.request;

import esac.archive.epsa.dl.dd.service.ServiceClientHelper;
import esac.archive.epsa.ifsd.model.actions.IDataDistributionEpsa;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Request class to change the logging level at runtime
 */
public final class ChangeLoggingLevelRequest {
    private static final Log LOG = LogFactory.getLog(ChangeLoggingLevelRequest.class);

    private String loggingLevel;

    /**
     * main method: executes the request
     */
    public static void main(String[] args) {
    	LOG.info("ChangeLoggingLevelRequest.main(): Starting ChangeLoggingLevelRequest Request...");

        // Only the first argument is used; extra arguments are ignored, and with none nothing is
        // sent.
        if ((args != null) && args.length >= 1) {
        	String loggingLevel = args[0];


        	ChangeLoggingLevelRequest changeLoggingLevelRequest = new ChangeLoggingLevelRequest(loggingLevel);

            changeLoggingLevelRequest.execute();

            LOG.info("ChangeLoggingLevelRequest.main(): Request finished.");
        } else {
        	LOG.error("ChangeLoggingLevelRequest.main(): No arguments were provided. Exiting request...");
        }
    }

    /**
     * Constructor
     * @param inputLoggingLevel
     */
    private ChangeLoggingLevelRequest(String inputLoggingLevel) {
    		this.loggingLevel = inputLoggingLevel;
    }

    /**
     * Method to execute the request
     */
    public void execute() {
    	LOG.info("ChangeLoggingLevelRequest.execute(): level="+loggingLevel);

        if (loggingLevel == null) {
            LOG.error("ChangeLoggingLevelRequest.execute(): ChangeLoggingLevelRequest does not accept null input values.");
        } else {
            // Any failure here, including a failed service lookup, is logged and swallowed rather
            // than rethrown, so main still logs that the request finished.
            try {

            	IDataDistributionEpsa dd = ServiceClientHelper.getDataDistributionService();

            	dd.doChangeLoggingLevelCommand(loggingLevel);

            } catch (Exception e) {
            	LOG.error("ChangeLoggingLevelRequest.execute(): Exception while trying to change the Logging level to ["+loggingLevel+"]", e);
            }
        }
    }
}
