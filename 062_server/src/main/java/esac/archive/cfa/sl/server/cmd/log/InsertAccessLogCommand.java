package esac.archive.cfa.sl.server.cmd.log;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.cfa.ifsd.model.actions.IQueryManagerCfa;

import java.rmi.RemoteException;

/**
 * Command which inserts an access log.
 * This command is to be executed from the CustomizationSl.
 *
 */
public class InsertAccessLogCommand implements IRequestManagerCommand {


	/**
	 * Uses queryManager's operation, doInsertAccessLog
	 */
	protected IQueryManagerCfa queryManager;


	/**
	 * Access log record forwarded unchanged to doInsertAccessLog; unlike the query log command,
	 * there is no null check.
	 */
	protected AccessLogTO accessLog;

	/**
	 * Creates an instance of the command with the appropriate data.
	 * @param cfaQueryManager queryManager to connect and access the server
	 * @param accessMsg the access log to insert
	 */
	public InsertAccessLogCommand(IQueryManagerCfa cfaQueryManager, AccessLogTO accessMsg) {
		// Stored by reference; the log object is read only when execute runs.
		this.queryManager = cfaQueryManager;
		this.accessLog = accessMsg;
	}


	@Override
	public Object execute() throws RemoteException {
		this.queryManager.doInsertAccessLog(this.accessLog);
		// Always returns null; the only outcome of interest is whether the insert throws.
		return null;
	}
}
