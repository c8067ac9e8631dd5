/*
 * Extends the inherited remote distribution interface with one call that takes a single
 * logger-level string.
 */
package esac.archive.pla.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;

import java.rmi.RemoteException;

public interface IDataDistributionPla extends IDataDistributionIfsd {

	public void doChangeLoggingLevelCommand(String loggerSubjectLevel) throws RemoteException;

}
