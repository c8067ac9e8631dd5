/*
 * Declares a remote interface of four operations that each take a retrieval bean and a user, and
 * each may fail with a remote-service error, a quota error or an RMI RemoteException.
 */
package esac.archive.absi.interfaces.ifsd.model;

import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface IDataDistributionIfsd extends Remote
{
    public String  doDirectDownload       	( RetrievalBean pBean, UserTO user ) throws RemoteServiceException, QuotaExceededException, RemoteException;
        
    public String  doAsynchronousDownload 	( RetrievalBean pBean, UserTO user ) throws RemoteServiceException, QuotaExceededException, RemoteException;

    /**
     * Returns a primitive float, so an implementation cannot signal an absent size with null.
     */
    public float   doQuerySize            	( RetrievalBean pBean, UserTO user ) throws RemoteServiceException, QuotaExceededException, RemoteException;   
    
    /**
     * The raw List leaves the element type unchecked, so callers must cast each element.
     */
    public List    doQueryPostcards       	( RetrievalBean pBean, UserTO user ) throws RemoteServiceException, QuotaExceededException, RemoteException;
    
        
}
