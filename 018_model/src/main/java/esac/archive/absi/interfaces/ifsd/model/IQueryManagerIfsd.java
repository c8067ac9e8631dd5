package esac.archive.absi.interfaces.ifsd.model;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface for the query service. Every method declares RemoteException, as RMI requires.
 * Only doExecuteQuery takes a user and can raise AuthorizationException. The request number,
 * logging level and connection test calls carry no user, and the last two report only
 * communication failures.
 */
public interface IQueryManagerIfsd extends Remote {
    
/**
 * Execute a query.
 * @param query a QueryBean object.
 * @param user an UserTO object.
 * @return a ResultBean object
 * @exception RemoteException on a general communications failure.
 */
ResultBean doExecuteQuery(
   QueryBean query,
   UserTO user
   ) throws RemoteException,
            RemoteServiceException,
            AuthorizationException;


/**
 * Get the current request number.
 * @return current request number.
 * @exception RemoteException on a general communications failure.
 */
Integer doGetRequestNumber(
   ) throws RemoteException,
            RemoteServiceException;


/**
 * Change the Logging level for this module.
 * @param strLevel logger level
 * @exception RemoteException on a general communications failure.
 */
void doChangeLoggingLevelCommand(
   String strLevel
   ) throws RemoteException;


/**
 * Test client server connection.
 * @return the connection test result.
 * @exception RemoteException on a general communications failure.
 */
int doTestRmiConnection(
   ) throws RemoteException;

} //-- IQueryManagerIfsd
