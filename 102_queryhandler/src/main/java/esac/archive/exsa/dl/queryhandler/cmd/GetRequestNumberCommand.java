/*
 * Asks the request DAO for the next free request number and keeps it so that getResult can hand it
 * back; getResult returns null until execute has run.
 */
package esac.archive.exsa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.exsa.persistence.DAOServiceManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gets the next free Request Number.
 * 
 */
public class GetRequestNumberCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(GetRequestNumberCommand.class);
    
	/** Next available Request Number */
    private Integer requestNumber = null;
	
	public GetRequestNumberCommand() {
		log.debug("Into GetRequestNumberCommand()");
	}

	/**
	 * Queries the next free Request Number.
	 */
	public void execute() throws Exception {

		log.debug("Into GetRequestNumberCommand.execute()");

		// The value is taken from the DAO without any check, so whatever it returns, null
		// included, becomes the result.
		Integer requestNumber = DAOServiceManager.getInstance().getRequestDAO().queryNextFreeRequestNumber();
		log.debug("Next available Request Number [" + requestNumber + "]");
		this.requestNumber = requestNumber;
	}
	
    public final Object getResult() {
		log.debug("Into GetRequestNumberCommand.getResult()");
        return this.requestNumber;
    }
}
