package esac.archive.absi.interfaces.ifsd.model;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.rmi.Remote;
import java.rmi.RemoteException;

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
     * @return RetrievalResultbean with the result of the retrieval.
     * @throws RemoteServiceException if there are problems with the remote
     *         service.
     * @throws QuotaExceededException if the quota is exceeded.
     * @throws AuthorizationException if the user does not have enough
     *         rights to perform this operation.
     * @throws RemoteException if the remote call fails.
     */
    public RetrievalResultbean doDirectDownload(RetrievalBean retrievalBean, UserTO user)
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
     * Returns the postcards of the retrieval as a RetrievalResultbean holding their URLs.
     */
    public RetrievalResultbean doQueryPostcards(RetrievalBean retrievalBean, UserTO user)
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
}
