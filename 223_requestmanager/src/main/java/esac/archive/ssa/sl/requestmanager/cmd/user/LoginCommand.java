package esac.archive.ssa.sl.requestmanager.cmd.user;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.ssa.sl.requestmanager.helpers.DataBinder;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;
import org.springframework.remoting.RemoteAccessException;

/**
 * Class to execute the required action to Login.
 * 
 */

public class LoginCommand 
    implements RequestManagerCommand {

	private static Logger logger = Logger.getLogger(LoginCommand.class);

	private UserTO user;
	
	
	/**
	 * The constructor sets the value of the user within the object.
	 * 
	 * 
	 * @param user the user object containing all his information
	 */
	public LoginCommand(UserTO user) {
		
		// The user is stored as given, with no null check; a null user is passed on unchanged to
		// doLogin when execute runs.
		setUser(user);
	}

	
	/**
	 * Returns the user to be logged in
	 * 
	 * 
	 * @return the user to be logged in
	 */
	public UserTO getUser() {
		return user;
	}
	
	/**
	 * It sets the value for the user to be logged in
	 * 
	 * 
	 * @param user the value for the user to be logged in
	 */
	public void setUser(UserTO user) {
		this.user = user;
	}
	
	
	/**
	 * It executes the LoginCommand and in case of success it returns the
	 * result of the login, and in case of any error, it throws the
	 * appropriate Exception the caller can manage.
	 * If it is not succesful because one of the expected exceptions
	 * is raised, the appropriate exception is converted and raised.
	 * In case of a remoting exception, a
	 * QueryManagerCommunicationCSException is raised.
	 * 
	 * 
	 * @return the result of the login of the user
	 * 
	 * @throws ConnectionCSException
	 * @throws InvalidDataCSException
	 * @throws MissingDataCSException
	 * @throws InvalidPasswordCSException
	 * @throws UnknownUserCSException
	 * @throws QueryManagerCommunicationCSException
	 */
	public Object execute() 
        throws Exception {

		try {
			logger.info("[execute] About to perform LoginCommand");
			
			// The service lookup sits inside the try, so a RemoteServicesCSException or
			// QueryManagerCommunicationCSException from ServiceHelper passes through uncaught by
			// the handlers below.
			return
			    ServiceHelper.
				getQueryManagerService().
				    doLogin(this.getUser());

		} catch (ConnectionSDException e) {
			// Each catch is separate because DataBinder is overloaded per exception type, and the
			// overload is picked at compile time from the static type; a merged catch would not
			// resolve to a single overload.
			throw DataBinder.convertSDToCSException(e);
			
		} catch (InvalidDataSDException e) {
			throw DataBinder.convertSDToCSException(e);
			
		} catch (MissingDataSDException e) {
			throw DataBinder.convertSDToCSException(e);
			
		} catch (InvalidPasswordSDException e) {
			throw DataBinder.convertSDToCSException(e);
			
		} catch (UnknownUserSDException e) {
			throw DataBinder.convertSDToCSException(e);
			
		} catch (RemoteAccessException e) {
			// Spring remoting failures and RMI failures both end as the same
			// QueryManagerCommunicationCSException, which carries no message or cause, so the
			// logged warning is the only record of the original error.
			logger.warn("[execute] Spring Remoting Exception", e);
			throw new QueryManagerCommunicationCSException();

		} catch (RemoteException e) {
			logger.warn("[execute] RemoteException", e);
			throw new QueryManagerCommunicationCSException();

		} 
	}
	
}
