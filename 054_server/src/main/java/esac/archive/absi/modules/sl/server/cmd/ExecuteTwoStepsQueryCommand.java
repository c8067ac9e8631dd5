package esac.archive.absi.modules.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;

import java.rmi.RemoteException;

/**
 * ExecuteTwoStepsQueryCommand
 * 
 * This class represents the command that can perform the two steps
 * query pattern (i.e. search by pattern/texts and then using the
 * IDs for the extra magic in the core).
 * 
 */
public class ExecuteTwoStepsQueryCommand implements IRequestManagerCommand {

	/**
	 * IQueryManagerIfsd queryManager holds the interface to the query manager IFSD component.
	 */
	protected IQueryManagerIfsd queryManager;
	
	/**
	 * The query bean.
	 */
	protected QueryBean queryBean;
	
	/**
	 * The user socket that contains the basics to identify a user: name, e-mail, id and roles.
	 */
	protected UserTO user;
	
	/**
	 * The core entity.
	 */
	protected IEntity coreEntity;

	/**
	 * The class constructor.
	 */
	public ExecuteTwoStepsQueryCommand(
			IQueryManagerIfsd inputQueryManager, 
			QueryBean inputQueryBean,
			IEntity inputCoreEntity, 
			UserTO inputUser) {

		// Initializing.
		queryManager 	= inputQueryManager;
		// Kept by reference, not copied.
		queryBean 		= inputQueryBean;
		// The core entity is used by the query manager in the second phase. It is passed through
		// unchanged.
		coreEntity 		= inputCoreEntity;
		// The user is forwarded as given.
		user			= inputUser;
	}

	/**
	 * execute
	 * 
	 * The command execution logic.
	 * 
	 * @return the result of the two steps query
	 * @throws RemoteServiceException
	 * @throws AuthorizationException
	 * @throws RemoteException
	 */
	public Object execute() throws AuthorizationException, RemoteException,
			RemoteServiceException {
		// The return type is Object, so ArchiveService casts the result to IResultBean. Any other
		// type is wrapped there as an unchecked exception.
		return queryManager.doExecuteTwoStepsQuery(queryBean, coreEntity, user);
	}

}
