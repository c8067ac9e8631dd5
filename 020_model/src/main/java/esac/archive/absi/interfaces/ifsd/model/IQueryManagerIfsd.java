/*
 * Declares a remote interface that runs a query bean for a user and returns an Integer; both
 * methods may throw RemoteServiceException or RemoteException.
 */
package esac.archive.absi.interfaces.ifsd.model;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IQueryManagerIfsd extends Remote
{
    /**
     * Only this method also declares AuthorizationException.
     */
    public ResultBean doExecuteQuery( QueryBean pBean, UserTO user )throws RemoteException, RemoteServiceException, AuthorizationException;
    
    /**
     * The boxed Integer result may be null, so unboxing it unchecked can throw.
     */
    public Integer doGetRequestNumber() throws RemoteException, RemoteServiceException;
    
    
}
