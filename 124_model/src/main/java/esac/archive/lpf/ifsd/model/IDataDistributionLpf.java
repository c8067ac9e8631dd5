/*
 * Extends the IFSD data distribution contract with one remote operation that takes a logging level
 * as a string.
 */
package esac.archive.lpf.ifsd.model;

import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;

import java.rmi.RemoteException;

public interface IDataDistributionLpf extends IDataDistributionIfsd {

	public void doChangeLoggingLevelCommand(
			String level) 
			throws
			RemoteException;
	
}
