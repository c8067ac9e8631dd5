/*
 * Returns the files the query manager authorizes for one user. The command only forwards the call,
 * with the query manager and user fixed at construction.
 */
package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.rmi.RemoteException;

public class GetAuthorizedFilesCommand implements IRequestManagerCommand {

	protected IQueryManagerPla queryManager;
	protected UserTO user;

	public GetAuthorizedFilesCommand(IQueryManagerPla queryManager,
			UserTO user) {
		this.queryManager = queryManager;
		this.user = user;
	}

	@Override
	public Object execute() throws RemoteException {
		// Any RemoteException from the query manager passes straight to the caller.
		return queryManager.getAuthorizedFiles(user);
	}
}
