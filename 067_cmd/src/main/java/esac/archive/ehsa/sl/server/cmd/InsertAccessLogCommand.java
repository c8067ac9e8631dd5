/*
 * Records one access-log entry for a user. execute asks EhsaUtils to turn the UserTO into an
 * AccessLogTO. If that yields null, it logs an info message and writes nothing; otherwise it hands
 * the record to the query manager for insertion.
 */
package esac.archive.ehsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.ehsa.ifsd.model.actions.IQueryManagerEhsa;
import esac.archive.ehsa.sl.server.EhsaUtils;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

public class InsertAccessLogCommand implements IRequestManagerCommand {
	/**
	 * The logger is shared by all instances and used only on the path where no record can be
	 * built.
	 */
	private static Logger logger = EhsaUtils.getLogger(InsertAccessLogCommand.class);
	protected IQueryManagerEhsa queryManager;
	protected UserTO user;
	
	public InsertAccessLogCommand(IQueryManagerEhsa queryManager, UserTO user) {
		this.queryManager = queryManager;
		this.user = user;
	}
	
	public Object execute() throws RemoteException,RemoteServiceException {
		AccessLogTO accessLog = null;
		// A null result counts as a normal case, not an error, so a user without statistics
		// details never makes the command fail.
		if ((accessLog = EhsaUtils.createAccessLogTO(user)) == null) {
			logger.info("UserTO does not contain proper info for statistics.");
		} else {
			queryManager.doInsertAccessLog(accessLog);
		}
		// Callers get null on both paths, so the result cannot tell them whether a row was
		// inserted.
		return null;
	}

}
