/*
 * Defers a lookup of one dataset's extended metadata by its oid. execute() passes the stored
 * dataSetOid to doGetExtendedDataset.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.rmi.RemoteException;

public class GetExtendedDatasetCommand
implements IRequestManagerCommand
{
	protected IQueryManagerEpsa queryManager;
	protected Integer dataSetOid;
	protected UserTO user;

	public GetExtendedDatasetCommand(IQueryManagerEpsa queryManager, Integer dataSetOid, UserTO user)
	{
		this.queryManager = queryManager;
		this.dataSetOid = dataSetOid;
		this.user = user;
	}

	public Object execute()
	throws RemoteException, RemoteServiceException
	{
		// The result comes back as a plain Object, so callers must cast it to whatever
		// doGetExtendedDataset produces. Remote failures propagate uncaught.
		return queryManager.doGetExtendedDataset(dataSetOid);
	}

}
