package esac.archive.absi.interfaces.ifsd.model;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Interface which defines the operations supported by this QueryManager.
 */
public interface IQueryManagerIfsd extends Remote {
    
    
    /**
     * Runs a single-step query for the given user; unlike doExecuteTwoStepsQuery it takes no
     * product-level entity.
     */
    ResultBean doExecuteQuery(QueryBean queryBean, UserTO user)
        throws RemoteException, RemoteServiceException, AuthorizationException;
    
    
    /**
     * Executes a two step query.
     * @param queryBean both products and constraint to perform the query
     * @param productLevelEntity the product column from join part of a Query
     * @param user to keep track who launched the query.
     * @return an ResultBean with the query result.
     */
    
    ResultBean doExecuteTwoStepsQuery(QueryBean queryBean,
                                              IEntity productLevelEntity,
                                              UserTO user)
            throws RemoteException, RemoteServiceException, AuthorizationException;
    
    
    /**
     * Declares no AuthorizationException and takes no user, so callers get the request number
     * without any per-user check at this level.
     */
    Integer doGetRequestNumber()
            throws RemoteException, RemoteServiceException;
    
    /**
     * Takes the logging change as a free-form command string and declares only RemoteException, so
     * a command it cannot apply is not reported through a checked exception.
     */
    void doChangeLoggingLevelCommand(String command)
            throws RemoteException;
    
    /**
     * Takes no arguments and declares only RemoteException, so a caller can use it to check that
     * the RMI link is reachable.
     */
    int doTestRmiConnection() throws RemoteException;

}
