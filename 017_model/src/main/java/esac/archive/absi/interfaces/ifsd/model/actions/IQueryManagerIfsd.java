package esac.archive.absi.interfaces.ifsd.model.actions;

import esac.archive.absi.interfaces.common.model.transferobjects.UserTO;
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
 * Remote interface for user accounts and queries; each method declares RemoteException as
 * java.rmi.Remote requires, so client code must handle transport failures and treat any returned
 * UserTO or ResultBean as a separate copy.
 */
public interface IQueryManagerIfsd extends Remote {

    /**
     * Verifies the user and password and returns the TO
     * 
     * @param userTO
     * @return userTO
     */
    UserTO doLogin( UserTO userTO )
            throws ConnectionSDException, InvalidDataSDException, MissingDataSDException,
            InvalidPasswordSDException, UnknownUserSDException, RemoteException;

    /**
     * Insert a new user
     * 
     * @param userTO
     * @return userTO
     */
    UserTO doRegister( UserTO userTO ) throws ConnectionSDException, InvalidDataSDException,
            MissingDataSDException, UserAlreadyExistsSDException, InvalidPasswordSDException,
            RemoteException;

    /**
     * Verifies the user and password and unregisters the user
     * 
     * @param userTO
     */
    void doUnregister( UserTO userTO ) throws ConnectionSDException, InvalidDataSDException,
            MissingDataSDException, InvalidPasswordSDException, RemoteException;

    /**
     * Method to get the data results
     * 
     * @param queryBean
     * @return resultBean
     */
    ResultBean doExecuteQuery( QueryBean queryBean )
            throws DataBaseSDException, ConnectionSDException, MissingDataSDException,
            InvalidDataSDException, EmptyResultSDException, RemoteException;

    /**
     * Method to increase the number of requests
     * 
     * @return Next DataSet request number
     */
    Integer doGetRequestNumber() throws DataBaseSDException, RemoteException;
}
