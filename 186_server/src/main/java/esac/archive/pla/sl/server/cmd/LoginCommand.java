package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.pla.ifcs.remoting.transferobjects.PlaUserTO;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * Command class encapsulating the 'login' use case.
 */
public class LoginCommand
implements 
IRequestManagerCommand 
{
	private static Logger logger = Logger.getLogger(LoginCommand.class);
	
	/**
	 * Reference to queryManager 
	 */
	protected IQueryManagerPla queryManager;
	
	/**
	 * Credentials sent to doLogin; the same object is also the key for every authorization lookup
	 * in execute.
	 */
	protected UserTO user;
	
	protected Boolean isAnonymous;
	
	/**
	 *  Constructor.
	 *  @param queryManager instance of IQueryManager From where the methods
	 *         will be called.
	 *  @param user instance of UserTO containing the name of the user and
	 *         the password.
	 */
	public LoginCommand(
		IQueryManagerPla queryManager, 
		UserTO user
	)
	{
		this.queryManager = queryManager;
		this.user = user;
		// A two-argument construction always goes through doLogin.
		this.isAnonymous = Boolean.FALSE;
	}
	
	
	/**
	 *  Constructor.
	 *  @param queryManager instance of IQueryManager From where the methods
	 *         will be called.
	 *  @param user instance of UserTO containing the name of the user and
	 *         the password.
	 *  @param isAnonymous Flag telling whether this user has to be 
	 *         authenticated or not.
	 */
	public LoginCommand(
		IQueryManagerPla queryManager, 
		UserTO user, 
		Boolean isAnonymous
	)
	{
		this.queryManager = queryManager;
		this.user = user;
		this.isAnonymous = isAnonymous;
	}
	
	@Override
	public UserTO execute() 
	throws 
	UnknownUserException, RemoteServiceException, RemoteException
	{		
		logger.info("About to login: " + this.user.getUserName());
		// In anonymous mode the supplied user is wrapped as is, with no call to doLogin; otherwise
		// an UnknownUserException from doLogin ends the command before any lookup.
		PlaUserTO authUser = new PlaUserTO(
		((this.isAnonymous.booleanValue())?this.user:queryManager.doLogin(this.user)));

		logger.info("About to get AuthEntities");
		// The lookups below take the original user, not the object returned by doLogin.
		authUser.setAuthorizedEntities(queryManager.getFullyAuthorizedEntities(this.user));

		logger.info("About to get Map releases");
		authUser.setMapReleases(queryManager.getAuthorizedMapReleases(this.user));
		
		logger.info("About to get Catalogue releases");
		authUser.setCatReleases(queryManager.getAuthorizedCatalogReleases(this.user));

		return authUser;
	}
}
