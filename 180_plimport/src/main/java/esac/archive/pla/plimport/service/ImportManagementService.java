/*
 * Remote RMI contract for controlling the import: start, stop, kill and a running-state query,
 * each able to throw RemoteException.
 */
package esac.archive.pla.plimport.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ImportManagementService extends Remote {

	public abstract void startImportProcess() throws RemoteException;

	public abstract void stopImportProcess() throws RemoteException;

	public abstract void killImportProcess() throws RemoteException;

	public abstract Boolean isImportProcessRunning() throws RemoteException;

}
