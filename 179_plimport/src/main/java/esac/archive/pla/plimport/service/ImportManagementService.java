/*
 * Remote interface shared by the RMI clients and the server implementation: start, stop or kill
 * the import process, query its running flag, mark listed maps as additional, and import black box
 * files.
 */
package esac.archive.pla.plimport.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ImportManagementService extends Remote{

	public void startImportProcess() throws RemoteException;
	public void stopImportProcess() throws RemoteException;
	public void killImportProcess() throws RemoteException;
	public Boolean isImportProcessRunning() throws RemoteException;
	public void setAsAdditionalMaps(String fileName) throws RemoteException;
	public void doImportBlackBoxFiles() throws RemoteException;    
}
