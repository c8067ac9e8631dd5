package esac.archive.absi.interfaces.ifsd.model;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Remote interface, so every operation is callable over RMI and declares RemoteException alongside
 * its service exceptions; arguments and results must be serializable to cross the wire.
 */
public interface IDataDistributionIfsd extends Remote {
    
    /**
     * Obtains a retrieval for the specified parameters.
     *
     * @param retrievalBean definition of the retrieval specifications.
     * @param user of the session
     * @return String describing the result of the retrieval.
     * @throws RemoteServiceException if there are problems with the remote
     *         service.
     * @throws QuotaExceededException if the quota is exceeded.
     * @throws AuthorizationException if the user does not have enough
     *         rights to perform this operation.
     * @throws RemoteException if the remote call fails.
     */
    public String doDirectDownload(RetrievalBean retrievalBean, UserTO user)
            throws RemoteServiceException,
                   QuotaExceededException,
                   AuthorizationException,
                   RemoteException;
        
    /**
     * Requests a new retrieval to IFSD.
     * @param retrievalBean definition of the retrieval specifications.
     * @param user of the session
     * @return String describing the requested retrieval.
     * @throws RemoteServiceException if there are problems with the remote
     *         service.
     * @throws QuotaExceededException if the quota is exceeded.
     * @throws AuthorizationException if the user does not have enough
     *         rights to perform this operation.
     * @throws java.rmi.RemoteException if the remote call fails.
     */
    public String doAsynchronousDownload(RetrievalBean retrievalBean, UserTO user)
            throws RemoteServiceException,
                   QuotaExceededException,
                   AuthorizationException,
                   RemoteException;
    
    /**
     * Returns the size as a float for the retrieval described by the bean, under the same quota
     * and authorization checks as the download calls.
     */
    public float doQuerySize(RetrievalBean retrievalBean, UserTO user)
            throws RemoteServiceException,
                   QuotaExceededException,
                   AuthorizationException,
                   RemoteException;
    
    /**
     * Raw List return type; the element type is not fixed by this interface, so callers must cast
     * each entry themselves.
     */
    public List doQueryPostcards(RetrievalBean retrievalBean, UserTO user)
            throws RemoteServiceException,
            QuotaExceededException,
            AuthorizationException,
            RemoteException;
    
    
    /**
     * Deletes the given retrieval.
     */
    
    public Integer doDeleteRetrieval(RetrievalResultbean retrievalResultBean)
            throws RemoteServiceException,
            RemoteException;
    
    
    /**
     * Performs a direct retrieval.
     * @param retrievalBean, information of the retrieval request
     * @param user the user information of the retrieval
     * @param forceExecution whether the execution is forced
     * @return RetrievalResultbean with the result of the retrieval
     * @throws RemoteException
     */
    public RetrievalResultbean doDirectDownload(RetrievalBean retrievalBean,
                                             UserTO user,
                                             boolean forceExecution)
                                             throws RemoteServiceException,
            QuotaExceededException,
            AuthorizationException,
            RemoteException;
    /**
     * Overload of doQueryPostcards that returns a RetrievalResultbean instead of a List, with a
     * forceExecution flag as in the three-argument doDirectDownload.
     */
    public RetrievalResultbean doQueryPostcards(RetrievalBean retrievalBean,
            UserTO user,
            boolean forceExecution)
            throws RemoteServiceException,
            QuotaExceededException,
            AuthorizationException,
            RemoteException;
}
