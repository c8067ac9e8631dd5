/*
 * Declares the query operations added on top of IQueryManagerIfsd: counting and listing pending
 * ingest files by a FilterTO, ingesting an observation, recording ImportLogTO entries, and
 * fetching postcard details. Every method declares RemoteException.
 */
package esac.archive.ssa.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.actions.IQueryManagerIfsd;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

public interface IQueryManagerSsa extends IQueryManagerIfsd {
    public Integer doCountPendingIngestFiles(FilterTO filter) throws DataBaseSDException, RemoteException;
    public List doQueryPendingIngestFiles(FilterTO filter) throws DataBaseSDException, RemoteException;
    /**
     * The observation is typed only as Object, so this signature does not say which type is
     * accepted.
     */
    public void doIngestObservation(Object lobs) throws DataBaseSDException, InvalidDataSDException, RemoteException;
    public void insertImportLog(ImportLogTO impl) throws DataBaseSDException, RemoteException;
    /**
     * Takes the same ImportLogTO type as insertImportLog.
     */
    public void insertIngestQueue(ImportLogTO impl) throws DataBaseSDException, RemoteException;
    /**
     * Three String parameters, and later two Date parameters, sit next to each other, so callers
     * must keep the exact argument order; the compiler cannot catch swapped values.
     */
    public List doRetrievePostcardDetails(
            String instrumentId,
            String targetName,
            String processedProduct,
            Date fromAcquisitionDate,
            Date toAcquisitionDate,
            Integer maxrec,
            String orderBy) throws DataBaseSDException, RemoteException;
    public int testRmiConnection() throws RemoteException;
}
