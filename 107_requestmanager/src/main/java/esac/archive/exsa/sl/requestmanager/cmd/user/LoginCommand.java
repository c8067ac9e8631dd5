/*
 * Carries a user transfer object and, when executed, passes it to the query manager service's
 * login call, returning whatever that call returns. Service-side exceptions of the five listed
 * kinds are logged at warn level and rethrown after conversion by DataBinder. Remoting failures,
 * whether Spring's RemoteAccessException or RMI's RemoteException, are logged with their stack
 * trace and replaced by a QueryManagerCommunicationCSException. The user can be swapped through
 * the setter before execute runs, because execute reads it through the getter at call time.
 */
package esac.archive.exsa.sl.requestmanager.cmd.user;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.exsa.sl.requestmanager.helpers.DataBinder;
import esac.archive.exsa.sl.requestmanager.helpers.ExsaUtils;
import esac.archive.exsa.sl.requestmanager.helpers.ServiceHelper;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class LoginCommand implements RequestManagerCommand {
	
    private UserTO user;

    /**
     * Goes through the setter so that construction and later updates store the user the same way.
     */
    public LoginCommand(UserTO user){
    	setUser(user);
    }
	
	public UserTO getUser() {
		return user;
	}

	public void setUser(UserTO user) {
		this.user = user;
	}
	
	/**
	 * Use internal variable "user"
	 */
	public Object execute() throws Exception {
    	try {
    		
			// ServiceHelper creates and caches the service on first use, so the first login in a
			// process also triggers loading of the Spring context.
			return ServiceHelper.getQueryManagerService().doLogin(getUser());
			
		} catch (ConnectionSDException e) {
			
			ExsaUtils.getLogger().warn("[execute ConnectionSDException");
			throw DataBinder.convertSDToCSException(e);
			
		} catch (InvalidDataSDException e) {
			
			ExsaUtils.getLogger().warn("[execute] InvalidDataSDException");
			throw DataBinder.convertSDToCSException(e);
			
		} catch (MissingDataSDException e) {
			
			ExsaUtils.getLogger().warn("[execute] MissingDataSDException");
			throw DataBinder.convertSDToCSException(e);
			
		} catch (InvalidPasswordSDException e) {
			
			ExsaUtils.getLogger().warn("[execute] InvalidPasswordSDException");
			throw DataBinder.convertSDToCSException(e);
			
		} catch (UnknownUserSDException e) {
			
			ExsaUtils.getLogger().warn("[execute] UnknownUserSDException");
			throw DataBinder.convertSDToCSException(e);
			
		} catch (RemoteAccessException e) {
			
			// The cause is logged here but not passed into the new exception, so callers see only
			// a generic communication failure.
			ExsaUtils.getLogger().warn("[execute] Spring Remoting Exception", e);
			throw new QueryManagerCommunicationCSException();
			
		} catch (RemoteException e) {
			
			ExsaUtils.getLogger().warn("[execute] RemoteException", e);
			throw new QueryManagerCommunicationCSException();
		}		
    }
    
}
