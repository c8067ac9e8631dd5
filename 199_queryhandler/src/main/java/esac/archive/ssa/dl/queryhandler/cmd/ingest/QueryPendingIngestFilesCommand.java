package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.dl.queryhandler.aux.TransferObjectUtils;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.aux.FilterDTO;
import esac.archive.ssa.persistence.dao.IIngestQueueDAO;
import esac.archive.ssa.persistence.model.IngestQueue;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command to query pending ingest files
 *
 */
public class QueryPendingIngestFilesCommand implements QueryManagerCommand {

	/**
	 * Log system
	 */
	private static Log log = LogFactory.getLog(QueryPendingIngestFilesCommand.class);
	
	/**
	 * attributes
	 */
	private List filesPendingIngestion;
	/**
	 * Filter from the caller, converted to a FilterDTO on each execute.
	 */
	private FilterTO filter;
	
	public QueryPendingIngestFilesCommand (FilterTO transferObject){
		log.debug("Into QueryPendingIngestFilesCommand()");
		this.filter = transferObject;
	}
	
	/**
	 *.execute() method
	 */
	@Override
	public final void execute() throws Exception {
		log.debug("Into QueryPendingIngestFilesCommand.execute()");
		
		/* Declaring used attributes */ 
		Iterator iter;
		IngestQueue ingestQueueFile;
		List ingestQueueList;
		
		/* Getting DAO Object */
		IIngestQueueDAO ingestQueueDAO =  DAOServiceManager.getInstance().getIngestQueueDAO();
		
		/* Querying Ingest_Queue table */
		FilterDTO filterDTO = TransferObjectUtils.populateFilterDTO(this.filter);
		// Returns IngestQueue rows that match the filter; each is converted to a transfer object
		// below.
		ingestQueueList =  ingestQueueDAO.getAll(filterDTO);
		
		/* No ingest files are found */
		if (ingestQueueList == null || ingestQueueList.size()==0){
			// No matches gives a null result rather than an empty list, so callers must check for
			// null.
			filesPendingIngestion = null;
			return;
		}

		/* Creating and populating result Vector with persistency objects */
		filesPendingIngestion = new Vector(ingestQueueList.size());
		iter = ingestQueueList.iterator();
		while (iter.hasNext()) {
			
			/* Getting next File */
			ingestQueueFile = (IngestQueue) iter.next();
			
			/* Adding file pending ingestion to result vector */
			filesPendingIngestion.add(TransferObjectUtils.populateFilePendingIngestionTO(ingestQueueFile));
			
		}
	}

	/**
	 *.getResult() method
	 */
	@Override
	public final Object getResult() {
		// Null until execute has run, and null when no pending files were found.
		return this.filesPendingIngestion;
	}
}
