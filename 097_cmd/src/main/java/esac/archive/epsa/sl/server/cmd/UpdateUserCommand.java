/*
 * Defers an update of a user's record. execute() casts both stored UserTO objects to EpsaUserTO
 * and passes them to doUpdateUser, old first, then new. It returns doUpdateUser's result.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.epsa.common.model.transferobjects.controls.EpsaUserTO;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.rmi.RemoteException;

public class UpdateUserCommand implements IRequestManagerCommand {

	protected IQueryManagerEpsa queryManager;
	protected UserTO oldUser;
	protected UserTO newUser;

	public UpdateUserCommand(IQueryManagerEpsa queryManager, UserTO oldUser, UserTO newUser) {
		this.queryManager = queryManager;
		this.oldUser = oldUser;
		this.newUser = newUser;
	}

	public Object execute() throws InvalidPasswordException, UnknownUserException, RemoteServiceException, RemoteException {
	    
	    // Both casts run before the call. If either user is not an EpsaUserTO, a
	    // ClassCastException is thrown and doUpdateUser is never called. Password and unknown-user
	    // exceptions pass through uncaught.
	    return queryManager.doUpdateUser((EpsaUserTO)oldUser, (EpsaUserTO)newUser);
	}

}
