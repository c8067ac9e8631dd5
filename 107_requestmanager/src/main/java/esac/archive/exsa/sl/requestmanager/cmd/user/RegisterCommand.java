/*
 * Carries a user transfer object and, when executed, passes it to the query manager service's
 * registration call, returning that call's result. Each of the five caught service-side
 * exceptions, including the one raised when the user already exists, is logged at warn level and
 * rethrown after conversion by DataBinder. Spring remoting failures and RMI RemoteExceptions are
 * logged with their stack trace and become a QueryManagerCommunicationCSException. The stored user
 * is read through the getter when execute runs, so a setter call made beforehand changes what gets
 * registered.
 */
package esac.archive.exsa.sl.requestmanager.cmd.user;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.exsa.sl.requestmanager.helpers.DataBinder;
import esac.archive.exsa.sl.requestmanager.helpers.ExsaUtils;
import esac.archive.exsa.sl.requestmanager.helpers.ServiceHelper;

import java.rmi.RemoteException;

import org.springframework.remoting.RemoteAccessException;

public class RegisterCommand implements RequestManagerCommand {
	
    private UserTO user;

	/**
	 * Uses the setter so that construction and later updates assign the user in one place.
	 */
	public RegisterCommand(UserTO user){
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
    		
			// The service reference comes from ServiceHelper's static cache, so only the first
			// call in a process pays for building the application context.
			return ServiceHelper.getQueryManagerService().doRegister(getUser());
			
		} catch (ConnectionSDException e) {
			
			ExsaUtils.getLogger().warn("[execute] ConnectionSDException");
			throw DataBinder.convertSDToCSException(e);
			
		} catch (InvalidDataSDException e) {
			
			ExsaUtils.getLogger().warn("[execute] InvalidDataSDException");
			throw DataBinder.convertSDToCSException(e);
			
		} catch (MissingDataSDException e) {
			
			ExsaUtils.getLogger().warn("[execute] MissingDataSDException");
			throw DataBinder.convertSDToCSException(e);
			
		} catch (UserAlreadyExistsSDException e) {
			
			ExsaUtils.getLogger().warn("[execute] UserAlreadyExistsSDException");
			throw DataBinder.convertSDToCSException(e);
			
		} catch (InvalidPasswordSDException e) {
			
			ExsaUtils.getLogger().warn("[execute] InvalidPasswordSDException");
			throw DataBinder.convertSDToCSException(e);
			
		} catch (RemoteAccessException e) {
			
			// Only the log keeps the original exception; the thrown communication exception
			// carries no cause.
			ExsaUtils.getLogger().warn("[execute] Spring Remoting Exception", e);
			throw new QueryManagerCommunicationCSException();
			
		} catch (RemoteException e) {
			
			ExsaUtils.getLogger().warn("[execute] RemoteException", e);
			throw new QueryManagerCommunicationCSException();
		}		
    }
}
