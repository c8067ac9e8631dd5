/*
 * Declares the remote operations offered on top of IArchiveService. Every method takes the
 * caller's UserTO and declares RemoteServiceException, with login, authorization and quota
 * refusals given their own exception types.
 */
package esac.archive.ehsa.ifcs.remoting;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.ehsa.common.model.transferobjects.ObservationTO;
import esac.archive.ehsa.common.model.transferobjects.controls.QControlReportTO;

import java.util.List;

public interface IEHSAService extends IArchiveService {
    

    /**
     * A wrong password and an unknown user are separate checked exceptions, so callers can tell
     * them apart.
     */
    public UserTO doLogin(UserTO userToLogin) throws InvalidPasswordException, UnknownUserException, RemoteServiceException;
    
    /**
     * AuthorizationException separates a refused query from a remote failure.
     */
    public IResultBean doExecuteQuery(QueryBean queryBean, UserTO user) throws RemoteServiceException, AuthorizationException;
    
    public void doInsertAccessLog(UserTO user) throws RemoteServiceException;
    
    public void doInsertQueryLog(UserTO user) throws RemoteServiceException;

    /**
     * The same quota exception is declared by the two retrieval methods below.
     */
    public String doRetrieveData(RetrievalBean retrievalBean, UserTO user) throws QuotaExceededException, RemoteServiceException;

    /**
     * The List is raw, with no declared element type, so callers must cast its items.
     */
    public List doRetrievePostcards(final RetrievalBean retrieveBean, final UserTO user) throws QuotaExceededException, RemoteServiceException;
    
    public String doShoppingBasketCheckOut(final RetrievalBean retrieveBean, final UserTO user) throws QuotaExceededException, RemoteServiceException;
    
    /**
     * The application and file are passed as plain names, not transfer objects.
     */
    public String doSendToExternalApplication(String externalApplicationName, UserTO user, String drmFileName) throws RemoteServiceException;
    
    /**
     * The report is requested for a single ObservationTO.
     */
    public QControlReportTO doGetObservationsQualityReport(ObservationTO obs, UserTO user) throws RuntimeArchiveNestedException, RemoteServiceException;
    
}
