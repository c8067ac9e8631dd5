package esac.archive.ssa.sl.requestmanager.cmd.user;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.ssa.sl.requestmanager.helpers.DataBinder;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;
import org.springframework.remoting.RemoteAccessException;

/**
 * Class to execute the required action to Register a new user.
 * 
 *
 */

public class RegisterCommand 
    implements RequestManagerCommand {

	private static Logger logger = Logger.getLogger(RegisterCommand.class);

	private UserTO user;

	
	/**
	 * The constructor sets the value of the user within the object.
	 * 
	 * 
	 * @param user the UserTO to inizilize the object
	 */
	public RegisterCommand(UserTO user) {
		
		// The user is stored as given, with no null check; a null user reaches doRegister
		// unchanged.
		setUser(user);
	}

	
	/**
	 * Return the user to be registered.
	 * 
	 * 
	 * @return the user to be registered
	 */
	public UserTO getUser() {
		return user;
	}
	
	
	/**
	 * Sets the value for the new user to be registered
	 * 
	 * 
	 * @param user the new value for the user to be registered
	 */
	public void setUser(UserTO user) {
		this.user = user;
	}
	
	
	/**
	 * It executes the RegisterCommand and in case of success it returns the
	 * result of the registration, and in case of any error, it throws the
	 * appropriate Exception the caller can manage.
	 * 
	 * If it is not succesful because one of the expected exceptions is
	 * raised, the appropriate exception is converted and raised. In case
	 * of a remoting exception, a QueryManagerCommunicationCSException is
	 * raised.
	 * 
	 * 
	 * @return the result of the registration of the user
	 * 
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws MissingDataCSException
	 * @throws UserAlreadyExistsCSException
	 * @throws InvalidPasswordCSException
	 * @throws QueryManagerCommunicationCSException
	 */
	public Object execute() 
        throws Exception {

		try {
			logger.info("[execute] About to perform RegisterCommand");
			// The lookup of the query manager can itself throw
			// QueryManagerCommunicationCSException or RemoteServicesCSException, which are not
			// caught here and reach the caller as they are.
			return
			    ServiceHelper.
				getQueryManagerService().
				    doRegister(this.getUser());

		} catch (ConnectionSDException e) {
			// One catch per type is needed because the DataBinder overload is chosen by the static
			// type of e; the set handled here differs from login, with UserAlreadyExists in place
			// of UnknownUser.
			throw DataBinder.convertSDToCSException(e);
			
		} catch (InvalidDataSDException e) {
			throw DataBinder.convertSDToCSException(e);
			
		} catch (MissingDataSDException e) {
			throw DataBinder.convertSDToCSException(e);
			
		} catch (UserAlreadyExistsSDException e) {
			throw DataBinder.convertSDToCSException(e);

		} catch (InvalidPasswordSDException e) {
			throw DataBinder.convertSDToCSException(e);

		} catch (RemoteAccessException e) {
			// Both remoting paths collapse into one QueryManagerCommunicationCSException without
			// message or cause, so only the warning log keeps the detail.
			logger.warn("[execute] Spring Remoting Exception", e);
			throw new QueryManagerCommunicationCSException();

		} catch (RemoteException e) {
			logger.warn("[execute] RemoteException", e);
			throw new QueryManagerCommunicationCSException();
		} 
	}
}
