package esac.archive.ssa.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;

import java.rmi.RemoteException;

/**
 * Remote contract for data distribution; every method can fail with RemoteException, so callers
 * must handle transport failure as well as business errors.
 */
public interface IDataDistributionSsa extends IDataDistributionIfsd {

	/**
	 * Change logging level
	 * 
	 * @param level
	 *            Log level
	 * @throws RemoteException
	 */
	public void doChangeLoggingLevelCommand(String level)
			throws RemoteException;

}
