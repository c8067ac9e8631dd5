/*
 * Records one query-log entry for a user. It mirrors the access-log command: EhsaUtils builds a
 * QueryLogTO from the UserTO, null leads to an info message only, and any other result is passed
 * to the query manager for insertion. execute always returns null.
 */
package esac.archive.ehsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.ehsa.ifsd.model.actions.IQueryManagerEhsa;
import esac.archive.ehsa.sl.server.EhsaUtils;

import java.rmi.RemoteException;

public class InsertQueryLogCommand implements IRequestManagerCommand {
		
		protected IQueryManagerEhsa queryManager;
		protected UserTO user;
		
		public InsertQueryLogCommand(IQueryManagerEhsa queryManager, UserTO user) {
			this.queryManager = queryManager;
			this.user = user;
		}
		
		public Object execute() throws RemoteException,RemoteServiceException {
			QueryLogTO queryLog = null;
			// Remote failures from the insert are not caught here and reach the caller as
			// RemoteException or RemoteServiceException.
			if ((queryLog = EhsaUtils.createQueryLogTO(user)) == null) {
				// The logger is fetched on each call instead of being kept in a static field.
				EhsaUtils.getLogger(InsertQueryLogCommand.class).info("UserTO does not contain proper info for statistics.");
			} else {
				queryManager.doInsertQueryLog(queryLog);
			}
			return null;
		}

	}
