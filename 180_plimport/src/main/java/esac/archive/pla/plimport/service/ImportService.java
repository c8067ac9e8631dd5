/*
 * Remote RMI contract that reports counts of imported files over fixed time windows and the count
 * still waiting, each narrowed by a FileSelectionFilter.
 */
package esac.archive.pla.plimport.service;

import esac.archive.pla.plimport.service.util.FileSelectionFilter;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ImportService extends Remote {

	/**
	 * RMI passes the filter by value, so FileSelectionFilter has to remain Serializable.
	 */
	public abstract Integer queryNumberOfImportedFilesLast5Minutes(
			FileSelectionFilter filter) throws RemoteException;

	public abstract Integer queryNumberOfImportedFilesLast30Minutes(
			FileSelectionFilter filter) throws RemoteException;

	public abstract Integer queryNumberOfImportedFilesLastHour(
			FileSelectionFilter filter) throws RemoteException;

	public abstract Integer queryNumberOfImportedFilesLastDay(
			FileSelectionFilter filter) throws RemoteException;

	public abstract Integer queryNumberOfImportedFilesLastWeek(
			FileSelectionFilter filter) throws RemoteException;

	public abstract Integer queryNumberOfFilesPendingImport(
			FileSelectionFilter filter) throws RemoteException;

}
