/*
 * Declares a remote interface, through java.rmi.Remote, for counting the files imported within
 * five fixed recent time windows and the files still pending import, each query narrowed by a
 * FileSelectionFilter.
 */
package esac.archive.ssa.simport.service;

import esac.archive.ssa.simport.service.util.FileSelectionFilter;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ImportService extends Remote {

	/**
	 * Queries the number of files imported
	 * within the given recent time period
	 */	
	Integer queryNumberOfImportedFilesLast5Minutes(FileSelectionFilter filter) throws RemoteException;
	Integer queryNumberOfImportedFilesLast30Minutes(FileSelectionFilter filter) throws RemoteException;
	Integer queryNumberOfImportedFilesLastHour(FileSelectionFilter filter) throws RemoteException;
	Integer queryNumberOfImportedFilesLastDay(FileSelectionFilter filter) throws RemoteException;
	Integer queryNumberOfImportedFilesLastWeek(FileSelectionFilter filter) throws RemoteException;
	
	
	
	/**
	 * Counts files still awaiting import rather than files already imported; like the other
	 * queries it can fail with RemoteException.
	 */
	Integer queryNumberOfFilesPendingImport(FileSelectionFilter filter)  throws RemoteException;

}
