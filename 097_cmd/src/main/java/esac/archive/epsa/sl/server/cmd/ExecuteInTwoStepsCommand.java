/*
 * Wraps a two-step query so it can be handed around and run later as a request-manager command.
 * The constructor only captures the query manager, query bean, core entity and user. execute()
 * then passes all three query arguments to doExecuteTwoStepsQuery.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.rmi.RemoteException;

public class ExecuteInTwoStepsCommand implements IRequestManagerCommand {

	protected IQueryManagerEpsa queryManager;
	protected QueryBean query;
	protected IEntity coreEntity;
	protected UserTO user;

	public ExecuteInTwoStepsCommand(IQueryManagerEpsa queryManager, 
			QueryBean query, IEntity coreEntity, UserTO user) {
		this.queryManager = queryManager;
		this.query = query;
		this.coreEntity = coreEntity;
		this.user = user;
	}

	
	/**
	 * Returns the query manager's result unchanged as an Object. AuthorizationException and the
	 * remote exceptions propagate to the caller without being caught.
	 */
	public Object execute()
		throws AuthorizationException, RemoteException, RemoteServiceException
	{
		return queryManager.doExecuteTwoStepsQuery(query, coreEntity, this.user);
	}
}
