package esac.archive.ehst.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;

import java.rmi.RemoteException;

/**
 * Remote interface for data distribution; every method may throw RemoteException, so callers must
 * handle a failed or unreachable remote call.
 */
public interface IDataDistributionEhst extends IDataDistributionIfsd{
	
	/**
	 * handles the changeLoggingLevelCommand
	 * 
	 * @param loglevel
	 *            new loglevel
	 * 
	 * @throws RemoteException
	 */
	public void doChangeLoggingLevelCommand(String loglevel) throws RemoteException;
}
