/*
 * Defers a query-size request: the constructor only stores the data distribution service, the
 * retrieval bean and the user. Later, execute calls doQuerySize with the bean and user and returns
 * its result unchanged.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.epsa.ifsd.model.actions.IDataDistributionEpsa;

import java.rmi.RemoteException;

/**
 * Command that asks the data distribution service for the size of a
 * retrieval on behalf of a user.
 */
public class QuerySizeCommand implements IRequestManagerCommand {

	protected IDataDistributionEpsa dd;
	protected RetrievalBean retrievalBean;
	protected UserTO user;

	public QuerySizeCommand(final IDataDistributionEpsa dd,
	                        final RetrievalBean retrievalBean,
	                        final UserTO user) {
		this.dd = dd;
		this.retrievalBean = retrievalBean;
		this.user = user;
	}

	/**
	 * Any of the declared exceptions thrown by doQuerySize propagate to the caller. A null service
	 * surfaces here as a NullPointerException, not at construction.
	 */
	public Object execute() throws RemoteServiceException,
			AuthorizationException, RemoteException, QuotaExceededException {
		return dd.doQuerySize(retrievalBean, user);
	}
}
