package esac.archive.exsa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.ifsd.model.actions.IQueryManagerIfsd;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;

import java.rmi.RemoteException;

/**
 * Extends the IFSD query manager with log-writing operations; every method can throw
 * RemoteException, so callers must handle a failed remote call separately from a
 * DataBaseSDException.
 */
public interface IQueryManagerExsa extends IQueryManagerIfsd
{
    public void insertDataRetrievalLog(final DataRetrievalLogTO dataRetrievalLogTO) throws DataBaseSDException, RemoteException;
    /**
     * Updates a data retrieval log entry; callers insert the entry first.
     */
    public void updateDataRetrievalLog(final DataRetrievalLogTO dataRetrievalLogTO) throws DataBaseSDException, RemoteException;
    public void insertAccessLog(final AccessLogTO accessLogTO) throws DataBaseSDException, RemoteException;
    public void insertQueryLog(final QueryLogTO queryLogTO) throws DataBaseSDException, RemoteException;

    // Use this to test the RMI connection
    public  int testRmiConnection() throws RemoteException;
}
