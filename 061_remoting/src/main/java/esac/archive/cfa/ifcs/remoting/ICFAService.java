/*
 * Declares the remote operations of the CFA archive service on top of those inherited from
 * IArchiveService: user login, registration and update, query execution, access and query logging,
 * and several forms of data retrieval. Every operation declares RemoteServiceException, and the
 * query and retrieval operations also take the caller's UserTO.
 */
package esac.archive.cfa.ifcs.remoting;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.cfa.common.model.exceptions.MaxResultsExceededException;
import esac.archive.cfa.common.model.exceptions.UserAlreadyExistsException;

import java.util.List;

/**
 * Interface for the CFA service
 */

public interface ICFAService extends IArchiveService{

	public UserTO doLogin(UserTO userTO)throws UnknownUserException,InvalidPasswordException,RemoteServiceException;
	
	public UserTO doRegister(UserTO userTO)throws UserAlreadyExistsException,RemoteServiceException;
	
	/**
	 * Takes two user objects, the current one and one with the new values, and can fail with
	 * password or unknown-user errors as login does.
	 */
	public UserTO doUpdateUser(UserTO userTO,UserTO newUserTO)throws InvalidPasswordException,UnknownUserException,RemoteServiceException;
	
	public IResultBean doExecuteQuery(QueryBean searchBean,UserTO userTO)throws AuthorizationException,RemoteServiceException;
	
	/**
	 * Same as doExecuteQuery, except that an extra entity is passed along with the query bean.
	 */
	public IResultBean doExecuteTwoStepsQuery(QueryBean searchBean,IEntity entity,UserTO userTO)throws AuthorizationException,RemoteServiceException;
	
	public void doInsertAccessLog(AccessLogTO accessTO)throws RemoteServiceException;
	
	public void doInsertQueryLog(QueryLogTO queryLogTO)throws RemoteServiceException;
	
	/**
	 * The result is a single string, and the declared QuotaExceededException gives callers a
	 * distinct case to handle.
	 */
	public String doRetrieveData(RetrievalBean retrievalBean,UserTO userTO)throws RemoteServiceException,QuotaExceededException,AuthorizationException;
	
	public String doShoppingBasketCheckOut(RetrievalBean retrievalBean,UserTO userTO)throws RemoteServiceException,QuotaExceededException,AuthorizationException;
	
	/**
	 * Takes both a query and a retrieval bean, and declares MaxResultsExceededException and
	 * credential errors instead of the authorization and quota errors of the other retrievals.
	 */
	public String doBatchRetrieval(QueryBean queryBean,RetrievalBean retrievalBean,UserTO userTO)throws MaxResultsExceededException,
	InvalidPasswordException,UnknownUserException,RemoteServiceException;
	
	/**
	 * Returns a list of strings rather than the single string of the other retrieval operations.
	 */
	public List<String> doRetrievePostcards(RetrievalBean retrievalBean,UserTO userTO)throws RemoteServiceException,QuotaExceededException,AuthorizationException;
	
}
