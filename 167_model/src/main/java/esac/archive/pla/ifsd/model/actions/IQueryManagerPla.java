package esac.archive.pla.ifsd.model.actions;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.actions.IQueryManagerIfsd;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.pla.ifsd.model.transferobjects.FilterTO;
import esac.archive.pla.ifsd.model.transferobjects.ImportLogTO;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Every method declares RemoteException, so callers must handle a failed remote call as well as
 * the data exceptions.
 */
public interface IQueryManagerPla extends IQueryManagerIfsd {


    /**
     * Retrieve the user properties for the given user credentials
     *
     * @param userTO user to log in
     * @throws ConnectionSDException ConnectionSDException
     * @throws InvalidDataSDException   InvalidDataSDException
     * @throws MissingDataSDException MissingDataSDException
     * @throws UnknownUserSDException UnknownUserSDException
     * @throws RemoteException RemoteException
     *
     */
    public abstract UserTO doLogin(UserTO userTO)
    throws ConnectionSDException, InvalidDataSDException,
    MissingDataSDException, UnknownUserSDException, RemoteException;

    /**
     * The Boolean may be null, so an implementation that unboxes it without a check would throw.
     */
    public abstract void insertImportLog(ImportLogTO importLogTO, Boolean runStoredProc)
    throws DataBaseSDException, RemoteException;

    /**
     * Takes the same ImportLogTO as insertImportLog, so one filled object can serve both calls.
     */
    public abstract void insertIngestQueue(ImportLogTO importLogTO) 
    throws DataBaseSDException, RemoteException;

    /**
     * Counts the number of log files pending or not ingested.
     *
     * @param filterTO
     * @return Integer
     * @throws DataBaseSDException
     */
    public abstract Integer doCountPendingIngestFiles(FilterTO filterTO)
    throws DataBaseSDException, RemoteException;

    /**
     * Queries the list of log files pending or not ingested.
     *
     * @param filterTO
     * @param userLevel
     * @return <code>List</code>
     * @throws DataBaseSDException
     */
    @SuppressWarnings("unchecked")
    public abstract List doQueryPendingIngestFiles(FilterTO filterTO, Integer userLevel)
    throws DataBaseSDException, RemoteException;

    /**
     * Insert and update take the same transfer object, so an update needs the fields that identify
     * the logged row.
     */
    public abstract void insertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO)
    throws DataBaseSDException, RemoteException;

    public abstract void updateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO)
    throws DataBaseSDException, RemoteException;

    public abstract void insertAccessLog(AccessLogTO accessLogTO)
    throws DataBaseSDException, RemoteException;

    public abstract void insertQueryLog(QueryLogTO queryLogTO)
    throws DataBaseSDException, RemoteException;

    /**
     * The level arrives as a free string, so an unrecognised value is reported as
     * InvalidDataSDException.
     */
    public abstract void doChangeLoggingLevelCommand(String loggingLevel) 
    throws InvalidDataSDException, RemoteException;

	/**
	 * The returned int carries no documented meaning here, so callers should treat only a thrown
	 * RemoteException as a failed connection.
	 */
	int testRmiConnection() throws RemoteException;
}
