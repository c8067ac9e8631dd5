/*
 * Looks up the newest import log for the file name and new path, then deletes the ingest queue row
 * tied to that log, if there is one.
 */
package esac.archive.ssa.dl.queryhandler.cmd.ingest;

import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.ImportLog;
import esac.archive.ssa.persistence.model.IngestQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command that takes a file off the ingest queue: the queue row of the latest import log with
 * that file name and new path is deleted.
 */
public class RemoveIngestQueueCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(RemoveIngestQueueCommand.class);

	private String fileName;

	private String pathNew;

	public RemoveIngestQueueCommand(String inputFileName, String inputPathNew) {
		log.debug("Into RemoveIngestQueueCommand()");
		this.fileName = inputFileName;
		this.pathNew = inputPathNew;
	}

	public final void execute() throws Exception {
		log.debug("Into RemoveIngestQueueCommand.execute()");
		ImportLog importLog = DAOServiceManager.getInstance().getImportLogDAO()
				.findLatestImportLogByFileDetails(fileName, pathNew);
		// A missing import log fails the command, with the path and file name joined by a slash in
		// the message.
		if (importLog == null) {
			throw new Exception("No import log for [" + pathNew + "/" + fileName + "]");
		}
		IngestQueue ingestQueue = DAOServiceManager.getInstance().getIngestQueueDAO()
				.findIngestQueueByImportLog(importLog);
		// A missing queue row is accepted: removing the same file twice finds the log the second
		// time, finds no queue row and does nothing.
		if (ingestQueue != null) {
			DAOServiceManager.getInstance().getIngestQueueDAO().deleteIngestQueue(ingestQueue);
		}
	}

	public final Object getResult() {
		return null;
	}
}
