/*
 * Counts the ingest-queue entries that match a client-supplied filter, as a query-manager command.
 * The constructor only stores the filter. execute turns it into a persistence filter and asks the
 * ingest queue DAO for the count. getResult returns that count, so execute must run first or the
 * result is null.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.dl.queryhandler.aux.TransferObjectUtils;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.aux.FilterDTO;
import esac.archive.ssa.persistence.dao.IIngestQueueDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command to retrieve the count of the pending ingest files
 */
public class CountPendingIngestFilesCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(CountPendingIngestFilesCommand.class);

	/**
	 * Stays null until execute succeeds. It is boxed so getResult can return it as an Object.
	 */
	private Integer pendingIngestFiles;

	private FilterTO filter;
	
	/**
	 * Default constructor
	 * @param transferObject transfer object
	 */
	public CountPendingIngestFilesCommand (FilterTO transferObject) {
		log.debug("Into CountPendingIngestFilesCommand()");
		filter = transferObject;	   
	}
	
	/**
	 * Execute method
	 */
	public final void execute() throws Exception {
		log.debug("Into CountPendingIngestFilesCommand.execute()");
		IIngestQueueDAO ingestQueueDAO = DAOServiceManager.getInstance().getIngestQueueDAO();
		FilterDTO filterDTO = TransferObjectUtils.populateFilterDTO(filter);
		// If the DAO call throws, the exception leaves execute and the previous count is kept.
		pendingIngestFiles = ingestQueueDAO.getCountOfAll(filterDTO);			
	}
	
	/**
	 * Returns the count of the files in queue
	 */
	public final Object getResult() {	    	    
		return pendingIngestFiles;		
	}
	
}
