/*
 * Defines the remote calls a client makes to list files awaiting ingestion and to count files
 * ingested over fixed recent time windows, each narrowed by a FileSelectionFilter.
 */
package esac.archive.ssa.ingest.service;

import esac.archive.ssa.ifsd.model.transferobjects.FilePendingIngestionTO;
import esac.archive.ssa.ingest.service.util.FileSelectionFilter;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Extending Remote and declaring RemoteException on every method lets this interface be exported
 * and called over Java RMI.
 */
public interface IngestService extends Remote {

  public List<FilePendingIngestionTO> queryFilesPendingIngestion(FileSelectionFilter filter) throws RemoteException;

  public Integer queryNumberOfIngestedFilesLast5Minutes(FileSelectionFilter filter) throws RemoteException;

  public Integer queryNumberOfIngestedFilesLast30Minutes(FileSelectionFilter filter) throws RemoteException;

  public Integer queryNumberOfIngestedFilesLastHour(FileSelectionFilter filter) throws RemoteException;

  public Integer queryNumberOfIngestedFilesLastDay(FileSelectionFilter filter) throws RemoteException;

  public Integer queryNumberOfIngestedFilesLastWeek(FileSelectionFilter filter) throws RemoteException;

  public Integer queryNumberOfFilesPendingIngestion(FileSelectionFilter filter) throws RemoteException;

}
