/*
 * RMI remote interface through which a client starts, stops or kills the import process and asks
 * whether it is running; every call may throw RemoteException.
 */
package esac.archive.lpf.lpfimport.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * 
 * ImportManagementService.
 * 
 */
public interface ImportManagementService extends Remote {

	public void startImportProcess() throws java.rmi.RemoteException;

	public void stopImportProcess() throws java.rmi.RemoteException;

	public void killImportProcess() throws java.rmi.RemoteException;

	public Boolean isImportProcessRunning() throws java.rmi.RemoteException;
}
