/*
 * Asks the request DAO for the next free request number and keeps it for getResult, which returns
 * null until execute has run.
 */
package esac.archive.ssa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.persistence.DAOServiceManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetRequestNumberCommand implements QueryManagerCommand {

	
private static Log log = LogFactory.getLog(GetRequestNumberCommand.class);
	
	
	// Input Data - None
	
	
	// Output Data
	private Integer requestNumber = null;
	
	
	
	public GetRequestNumberCommand()
	{
		log.debug("Into GetRequestNumberCommand()");
	}
	
	
	public void execute() throws Exception {
		
		log.debug("Into GetRequestNumberCommand.execute()");

		// Whatever the DAO returns, null included, is stored unchanged and handed out by
		// getResult.
		Integer number = DAOServiceManager.getInstance().getRequestDAO().queryNextFreeRequestNumber();
		log.debug("Next available Request Number [" + number + "]");
		
		this.requestNumber = number;
		
	}
	
	
	public final Object getResult() {
		
		log.debug("Into GetRequestNumberCommand.getResult()");
		
		// The Integer comes back typed as Object, so callers must cast it.
		return this.requestNumber;
		
	}
	

}
