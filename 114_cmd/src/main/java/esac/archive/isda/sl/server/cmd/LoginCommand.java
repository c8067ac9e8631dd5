/*
 * Wraps one login as a command: the constructor stores a query manager and a user, and execute
 * passes that user to the manager's doLogin.
 */
package esac.archive.isda.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.isda.ifsd.model.actions.IQueryManagerIsda;

import java.rmi.RemoteException;

public class LoginCommand implements IRequestManagerCommand {

	protected IQueryManagerIsda queryManager;
	protected UserTO user;
	
	public LoginCommand(IQueryManagerIsda queryManager, UserTO user) {
		this.queryManager = queryManager;
		this.user = user;
	}
	
	/**
	 * The stored references are not checked, so a null queryManager fails here; doLogin's
	 * exceptions pass straight to the caller.
	 */
	public UserTO execute() throws UnknownUserException,
	RemoteServiceException, RemoteException {
		return queryManager.doLogin(user);
	}

}
