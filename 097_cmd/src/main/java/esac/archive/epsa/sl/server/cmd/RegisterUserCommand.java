/*
 * Defers registration of a new user and returns whatever doRegister yields for the stored user
 * cast to EpsaUserTO.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.epsa.common.model.exceptions.UserAlreadyExistsException;
import esac.archive.epsa.common.model.transferobjects.controls.EpsaUserTO;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.rmi.RemoteException;

public class RegisterUserCommand implements IRequestManagerCommand {

	protected IQueryManagerEpsa queryManager;
	protected UserTO user;

	public RegisterUserCommand(IQueryManagerEpsa queryManager, UserTO user) {
		this.queryManager = queryManager;
		this.user = user;
	}

	public Object execute() throws UserAlreadyExistsException, RemoteServiceException, RemoteException {
		// A user that is not an EpsaUserTO fails the cast with ClassCastException.
		// UserAlreadyExistsException from doRegister passes straight through to the caller.
		return queryManager.doRegister((EpsaUserTO)user);
	}

}
