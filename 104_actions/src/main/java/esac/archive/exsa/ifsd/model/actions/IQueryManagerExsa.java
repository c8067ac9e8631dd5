/*
 * Declares the remote contract for user account handling (login, registration, unregistration) and
 * for writing data-retrieval, access and query log records, on top of the operations inherited
 * from IQueryManagerIfsd. Every method declares RemoteException, so callers must handle transport
 * failures as well as the domain exceptions.
 */
package esac.archive.exsa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.actions.IQueryManagerIfsd;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;

import java.rmi.RemoteException;

public interface IQueryManagerExsa extends IQueryManagerIfsd
{
    /**
     * Returns a UserTO rather than nothing, and declares separate exceptions for a wrong password
     * and an unknown user, so callers can tell those two failures apart.
     */
    public UserTO doLogin(UserTO userBean) throws ConnectionSDException, InvalidDataSDException, MissingDataSDException, InvalidPasswordSDException, UnknownUserSDException, RemoteException;
    /**
     * Unlike login, reports an already existing account through UserAlreadyExistsSDException and
     * declares no unknown-user exception.
     */
    public UserTO doRegister(UserTO userBean) throws ConnectionSDException, InvalidDataSDException, MissingDataSDException, UserAlreadyExistsSDException, InvalidPasswordSDException, RemoteException;
    /**
     * Returns nothing; its declared exceptions are the same as login's except that
     * UnknownUserSDException is absent.
     */
    public void doUnregister(UserTO userBean) throws ConnectionSDException, InvalidDataSDException, MissingDataSDException, InvalidPasswordSDException, RemoteException;
    /**
     * The log-writing methods report storage failures only through DataBaseSDException.
     */
    public void insertDataRetrievalLog(final DataRetrievalLogTO dataRetrievalLogTO) throws DataBaseSDException, RemoteException;
    /**
     * Data-retrieval logs are the only log type here that has an update method as well as an
     * insert.
     */
    public void updateDataRetrievalLog(final DataRetrievalLogTO dataRetrievalLogTO) throws DataBaseSDException, RemoteException;
    public void insertAccessLog(final AccessLogTO accessLogTO) throws DataBaseSDException, RemoteException;
    public void insertQueryLog(final QueryLogTO queryLogTO) throws DataBaseSDException, RemoteException;

    // Use this to test the RMI connection
    public  int testRmiConnection() throws RemoteException;
}
