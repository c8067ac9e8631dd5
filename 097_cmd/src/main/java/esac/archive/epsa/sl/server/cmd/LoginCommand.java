/*
 * Defers a login attempt. The constructor keeps the query manager and user, and execute() hands
 * the user, downcast to EpsaUserTO, to doLogin and returns its result.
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

public class LoginCommand
implements IRequestManagerCommand {

	protected IQueryManagerEpsa queryManager;
	protected UserTO user;

	public LoginCommand(IQueryManagerEpsa queryManager, UserTO user) {
		
		this.queryManager = queryManager;
		this.user = user;
		
	}

	public Object execute()
	throws InvalidPasswordException, UnknownUserException, RemoteServiceException, RemoteException {
	    
	    // The cast requires the stored UserTO to be an EpsaUserTO. Any other type throws
	    // ClassCastException here, before doLogin is reached. Password and unknown-user failures
	    // pass through from doLogin.
	    return queryManager.doLogin((EpsaUserTO)user);
	    
	}

}
