/*
 * Holds a query manager and a user until execute(), which asks the query manager to log that user
 * in and returns its answer as an Object; exceptions from the query manager pass through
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
 * Command which authenticates a user through the query manager and returns the logged in user.
 */
public class LoginCommand implements IRequestManagerCommand {

	protected IQueryManagerCfa queryManager;

	protected UserTO user;

	public LoginCommand(IQueryManagerCfa queryManager, UserTO user) {
		this.queryManager = queryManager;
		this.user = user;
	}

	public Object execute() throws InvalidPasswordException, UnknownUserException,
			RemoteServiceException, RemoteException {
		// The result is the UserTO from doLogin, typed as Object, so the caller must cast it back.
		return this.queryManager.doLogin(this.user);
	}
}
