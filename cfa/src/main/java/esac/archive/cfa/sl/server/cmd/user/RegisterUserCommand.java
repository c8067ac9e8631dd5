/*
 * Keeps a query manager and a user until execute(), which forwards the user to doRegister and
 * returns the registered UserTO as an Object, letting any exception propagate to the caller.
 */
package esac.archive.cfa.sl.server.cmd.user;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.cfa.common.model.exceptions.UserAlreadyExistsException;
import esac.archive.cfa.ifsd.model.actions.IQueryManagerCfa;

import java.rmi.RemoteException;

/**
 * Command which registers a new user; fails with UserAlreadyExistsException when the user exists.
 */
public class RegisterUserCommand implements IRequestManagerCommand {

	protected IQueryManagerCfa queryManager;

	protected UserTO user;

	public RegisterUserCommand(IQueryManagerCfa queryManager, UserTO user) {
		this.queryManager = queryManager;
		this.user = user;
	}

	public Object execute() throws UserAlreadyExistsException, RemoteServiceException, RemoteException {
		// A duplicate arrives here already as the CFA UserAlreadyExistsException, since
		// CfaQueryHandler converts the framework's exception.
		return this.queryManager.doRegister(this.user);
	}
}
