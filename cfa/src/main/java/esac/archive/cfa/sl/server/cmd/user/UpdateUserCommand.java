/*
 * Keeps a query manager plus the old and new user until execute(), which forwards both to
 * doUpdateUser and returns the resulting UserTO as an Object; exceptions reach the caller
 * unchanged.
 */
package esac.archive.cfa.sl.server.cmd.user;

import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.cfa.ifsd.model.actions.IQueryManagerCfa;

import java.rmi.RemoteException;

/**
 * Command which replaces a user's details, identified through the old user, with the new ones.
 */
public class UpdateUserCommand implements IRequestManagerCommand {

	protected IQueryManagerCfa queryManager;

	protected UserTO oldUser;

	protected UserTO newUser;

	public UpdateUserCommand(IQueryManagerCfa queryManager, UserTO oldUser, UserTO newUser) {
		this.queryManager = queryManager;
		this.oldUser = oldUser;
		this.newUser = newUser;
	}

	public Object execute() throws InvalidPasswordException, UnknownUserException,
			RemoteServiceException, RemoteException {
		// The argument order is significant: oldUser first, since it carries the credentials that
		// are checked. Swapping the two would check the new values as credentials.
		return this.queryManager.doUpdateUser(this.oldUser, this.newUser);
	}
}
