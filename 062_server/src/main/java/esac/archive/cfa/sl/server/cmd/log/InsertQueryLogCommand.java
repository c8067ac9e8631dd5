package esac.archive.cfa.sl.server.cmd.log;

import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.cfa.ifsd.model.actions.IQueryManagerCfa;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * Command which inserts an query log.
 * This command is to be executed from the CustomizationSl.
 *
 */
public class InsertQueryLogCommand implements IRequestManagerCommand {

	/**
	 * Used only to warn when the query log is null.
	 */
	private Logger logger = Logger.getLogger(InsertQueryLogCommand.class);

	/**
	 * Uses queryManager's operation, doInsertQueryLog
	 */
	protected IQueryManagerCfa queryManager;

	protected QueryLogTO queryLog;

	/**
	 * Creates an instance of the command with the appropriate data.
	 * @param cfaQueryManager queryManager to connect and access the server
	 * @param queryMsg the query log to insert
	 */
	public InsertQueryLogCommand(IQueryManagerCfa cfaQueryManager, QueryLogTO queryMsg) {
		this.queryManager = cfaQueryManager;
		this.queryLog = queryMsg;
	}


	@Override
	public Object execute() throws RemoteException {
		// A null log is skipped with a warning instead of being passed to the queryManager, so
		// execute never throws for it.
		if (this.queryLog == null) {
			logger.warn("InsertQueryLogCommand cannot be executed, input QueryLogTO is null.");
			return null;
		}
		this.queryManager.doInsertQueryLog(this.queryLog);
		return null;
	}
}
