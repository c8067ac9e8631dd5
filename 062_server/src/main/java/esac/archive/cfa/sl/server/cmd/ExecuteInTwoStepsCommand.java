package esac.archive.cfa.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.cfa.ifsd.model.actions.IQueryManagerCfa;

import java.rmi.RemoteException;

/**
 * Command which executes a two steps multi mission query.
 *
 */
public class ExecuteInTwoStepsCommand implements IRequestManagerCommand {


	// Uses queryManager's operation, executeTwoStepsQuery
	protected IQueryManagerCfa queryManager;

	/**
	 * Query to run in two steps; stored as given, not cloned.
	 */
	protected QueryBean query;

	/**
	 * Entity passed to the queryManager together with the query.
	 */
	protected IEntity coreEntity;

	protected UserTO user;

	/**
	 * Creates an instance of the command with the appropriate data.
	 * @param queryManager QueryManager to connect and perform the query
	 * @param query QueryBean to represent the input query
	 * @param user UserTO the user information
	 */
	public ExecuteInTwoStepsCommand(
			IQueryManagerCfa queryManager,
			QueryBean query,
			IEntity coreEntity,
			UserTO user) {
		// Fields are only assigned here; a null argument shows up when execute runs, not at
		// construction.
		this.queryManager = queryManager;
		this.query = query;
		this.coreEntity = coreEntity;
		this.user = user;
	}

	@Override
	public Object execute() throws AuthorizationException,
	RemoteException, RemoteServiceException {
		// The result of the query manager is returned unchanged as a plain Object; callers cast
		// it.
		return this.queryManager.doExecuteTwoStepsQuery(
				this.query,
				this.coreEntity,
				this.user);
	}

}
