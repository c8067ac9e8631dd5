/*
 * Moves an already logged file into the ingest queue. It loads the latest import log for the file
 * name and new path, updates that log's import date and status, and replaces any ingest queue
 * entry tied to it with a new entry whose status is PENDING_INGEST. getResult always returns null.
 */
package esac.archive.ssa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.ImportLog;
import esac.archive.ssa.persistence.model.IngestQueue;
import esac.archive.ssa.persistence.model.Status;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InsertIngestQueueCommand implements QueryManagerCommand {

private static Log log = LogFactory.getLog(InsertIngestQueueCommand.class);
	
	
	// Input Data
	
	private ImportLogTO importLogTO;

	public InsertIngestQueueCommand(ImportLogTO transferObject) {
		log.debug("Into InsertIngestQueueCommand()");

		importLogTO = transferObject;
	}
	
	
	public final void execute() throws Exception {
		
		log.debug("Into InsertIngestQueueCommand.execute()");

		ImportLog importLog = DAOServiceManager.getInstance().getImportLogDAO().findLatestImportLogByFileDetails(importLogTO.getFileName(), importLogTO.getPathNew());
		importLog.setDateImported(importLogTO.getDateImported());
		importLog.setStatus(getStatus(importLogTO.getStatus()));
		
		
		DAOServiceManager.getInstance().getImportLogDAO().updateImportLog(importLog);

		// delete previous version of IngestQueue
		IngestQueue existingIngestQueue = DAOServiceManager.getInstance().getIngestQueueDAO().findIngestQueueByImportLog(importLog);
		// An entry already found for this log is deleted before the new one is inserted, so a
		// rerun for the same file replaces that entry.
		if (existingIngestQueue!=null) {
			DAOServiceManager.getInstance().getIngestQueueDAO().deleteIngestQueue(existingIngestQueue);
		}
		
		IngestQueue ingestQueue = DAOServiceManager.getInstance().getIngestQueueDAO().getEmptyIngestQueue();
		ingestQueue.setImportLog(importLog);
		// The new entry's status is always the one named "PENDING_INGEST", whatever status the
		// transfer object carries; that status only updates the import log.
		ingestQueue.setStatus(getStatus("PENDING_INGEST"));

		DAOServiceManager.getInstance().getIngestQueueDAO().insertIngestQueue(ingestQueue);

	}
	
	
	private Status getStatus(String inputStatus) throws Exception {
		
		Status status = DAOServiceManager.getInstance().getStatusDAO().queryStatusByName(inputStatus);
		
		if (status==null) {
			throw new Exception("Status not found for [" + inputStatus + "]");
		}
		
		return status;
	}


	public final Object getResult() {
		
		return null;
		
	}	
	
	
}
