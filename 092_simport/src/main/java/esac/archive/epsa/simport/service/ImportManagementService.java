package esac.archive.epsa.simport.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
* This interface declares the common methods to implement in order to
* monitor and control the Import Process remotely.
*/
public interface ImportManagementService extends Remote {

/**
* Starts the import process.
*
* @throws RemoteException
*/
void startImportProcess() throws RemoteException;

/**
* Stops the import process.
*
* @throws RemoteException
*/
void stopImportProcess() throws RemoteException;

/**
* Requests the import application to stop.
*
* @throws RemoteException
*/
void killImportProcess() throws RemoteException;

/**
* @return true if the import process is running, false otherwise.
*
* @throws RemoteException
*/
Boolean isImportProcessRunning() throws RemoteException;

String getMemoryStatus() throws RemoteException;

int getNumRequestPendingImport() throws RemoteException;

String getLogFileLocation() throws RemoteException;

void doChangeLoggingLevel(String level) throws RemoteException;

}
