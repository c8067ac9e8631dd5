/*
 * Declares the remote operations of the query manager service: user login, registration and
 * unregistration, query execution and fetching a request number. User details travel as a UserTO,
 * and queries go in as a QueryBean and come back as a ResultBean. Every method declares
 * RemoteException, as RMI requires for a Remote interface, so callers must handle transport
 * failures alongside the service's own checked exceptions.
 */
package esac.archive.absi.interfaces.ifsd.model.actions;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Interface which defines the main functionality of the Query Manager RMI service.
 */
public interface IQueryManagerIfsd extends Remote{

	/**
	 * Returns a UserTO for the given one, and tells an unknown user apart from a rejected password
	 * through separate exceptions.
	 */
	public UserTO doLogin(UserTO userBean)
    throws 
    	ConnectionSDException,
    	InvalidDataSDException,
        MissingDataSDException,
    	InvalidPasswordSDException,
    	UnknownUserSDException,
    	RemoteException;
	
	/**
	 * A duplicate account is reported through UserAlreadyExistsSDException rather than a return
	 * value.
	 */
	public UserTO doRegister(UserTO userBean)
    throws
    	ConnectionSDException,
    	InvalidDataSDException,
        MissingDataSDException,
    	UserAlreadyExistsSDException,
    	InvalidPasswordSDException,
    	RemoteException;
	
	/**
	 * Returns nothing, so success is signalled only by returning without an exception; unlike
	 * doLogin, it declares no UnknownUserSDException.
	 */
	public void doUnregister(UserTO userBean)
    throws
    	ConnectionSDException,
    	InvalidDataSDException,
        MissingDataSDException, 
    	InvalidPasswordSDException,
    	RemoteException;    

	
    /**
     * Executes the query.
     * @param query
     * @throws DataBaseSDException
     * @throws ConnectionSDException
     * @throws MissingDataSDException
     * @throws InvalidDataSDException
     * @throws EmptyResultSDException
     * @throws RemoteException
     */
    public ResultBean doExecuteQuery(QueryBean query)
    throws 
    	DataBaseSDException,
    	ConnectionSDException,
    	MissingDataSDException,
    	InvalidDataSDException,
    	EmptyResultSDException,
    	RemoteException;

    /**
     * Returns the request number.
     */
    public Integer doGetRequestNumber()
    throws 
    	DataBaseSDException, 
    	RemoteException;
}
