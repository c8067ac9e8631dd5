/*
 * Wraps one call to the query manager's two-step query as a request-manager command. The query,
 * core entity and user given to the constructor are stored and passed unchanged when execute runs,
 * and that call's result is returned as is.
 */
package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.rmi.RemoteException;

public class ExecuteTwoStepsQueryCommand implements IRequestManagerCommand {

    protected IQueryManagerPla queryManager = null;
    protected QueryBean query = null;
    protected UserTO user = null;
    protected IEntity coreEntity;

    public ExecuteTwoStepsQueryCommand(final IQueryManagerPla queryManager, final QueryBean query, final IEntity coreEntity, final UserTO user) {
        this.queryManager = queryManager;
        this.query = query;
        this.coreEntity = coreEntity;
        this.user = user;
    }

    public Object execute() throws AuthorizationException, RemoteException, RemoteServiceException {
        // Nothing is post-processed here, and exceptions from the query manager reach the caller
        // directly.
        return queryManager.doExecuteTwoStepsQuery(query, coreEntity, user);
    }

}
