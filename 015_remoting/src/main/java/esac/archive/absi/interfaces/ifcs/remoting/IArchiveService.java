package esac.archive.absi.interfaces.ifcs.remoting;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Remote archive operations; every request takes a UserTO, and doLogin returns the UserTO used for
 * the other calls.
 */
public interface IArchiveService {
    public UserTO doLogin (UserTO anUserTO) throws Exception;
    public IResultBean doExecuteQuery (QueryBean aQueryBean, UserTO anUserTO) throws Exception;

    /**
    * Perform a two phases query of the underlying data store.
    *
    * @param queryBean   QueryBean containing the details of the query.
    *                       As a minimum should contain query terms.
    * @param entity the entity used by the query.
    * @param user a user transport object containing auth tokens and
    *                       expiry details.
    * @return a resultbean containing the VO query results, or null if not
    *         results are returned.
    * @throws RemoteServiceException - thrown if any detected problems in
    *                                communication with the remote service.
    * @throws AuthorizationException- thrown if a user is denied access to
    *                                perform a query on behalf of the system.
    */
    public IResultBean doExecuteTwoStepsQuery(QueryBean queryBean, IEntity entity, UserTO user) 
                                                 throws RemoteServiceException, AuthorizationException;

    public String doRetrieveData (RetrievalBean aRetrievalBean, UserTO anUserTO) throws Exception;

    /**
     * Overload with a synchronous flag; unlike the two-argument form it declares only quota,
     * remote, authorization and nested runtime exceptions.
     */
    public RetrievalResultbean doRetrieveData (RetrievalBean aRetrievalBean,
	    									   UserTO anUserTO,
	    									   boolean anSynchronuous)
    	    	throws QuotaExceededException, RemoteServiceException,
    	    		AuthorizationException, RuntimeArchiveNestedException;

    /**
     * The returned List is raw, so element type is not checked at compile time.
     */
    public List doRetrievePostcards (RetrievalBean theRetrieval, UserTO anUser) throws Exception;

    public RetrievalResultbean doRetrievePostcards (RetrievalBean theRetrieval,
    													   UserTO anUserTO,
    													   boolean anSynchronuous)
    	    	throws QuotaExceededException, RemoteServiceException,
    	    		AuthorizationException, RuntimeArchiveNestedException;

    public String doShoppingBasketCheckOut (RetrievalBean aRetrievalBean, UserTO anUserTO) throws Exception;

    /**
     * Declares java.rmi.RemoteException as well as RemoteServiceException, so callers must handle
     * both.
     */
    public Integer doDeleteRetrieval (RetrievalResultbean theRetrievalResultBean)
    		throws RemoteException, RemoteServiceException;
}
