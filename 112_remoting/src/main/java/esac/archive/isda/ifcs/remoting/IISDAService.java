/*
 * Declares the remote operations a client can call on the archive, on top of those inherited from
 * IArchiveService: user login, registration and update, several forms of query execution, access
 * and query logging, target name resolution, and data, postcard and basket retrieval. Most methods
 * take a UserTO for the caller. Every method declares RemoteServiceException, query methods add
 * AuthorizationException, and the three retrieval methods also add QuotaExceededException.
 */
package esac.archive.isda.ifcs.remoting;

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
import esac.archive.absi.interfaces.ifcs.model.querytarget.QueryTargetItem;
import esac.archive.absi.interfaces.ifcs.model.querytarget.QueryTargetResultBean;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.geometry.EquatorialCoordinates;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import java.util.List;

public interface IISDAService extends IArchiveService {
	
	public UserTO doLogin(UserTO user) throws InvalidPasswordException, UnknownUserException, RemoteServiceException;
	
	public UserTO doRegister(UserTO user) throws RemoteServiceException;

	/**
	 * Receives both the old and the new user records and declares the same password and
	 * unknown-user exceptions as doLogin.
	 */
	public UserTO doUpdateUser(UserTO oldUser, UserTO newUser)throws InvalidPasswordException, UnknownUserException, RemoteServiceException;
	
	public IResultBean doExecuteQuery(QueryBean queryBean, UserTO user) throws RemoteServiceException, AuthorizationException;
	
	/**
	 * This overload also takes a QueryLogTO, the same type that doInsertQueryLog accepts.
	 */
	public IResultBean doExecuteQuery(QueryBean queryBean, UserTO user, QueryLogTO queryLog) throws RemoteServiceException, AuthorizationException;
	
	/**
	 * Along with the query and user, takes an IEntity passed as the metadata entity.
	 */
	public IResultBean doExecuteTwoStepsQuery(QueryBean queryBean, IEntity metaDataEntity, UserTO user) throws AuthorizationException, RemoteServiceException;
	
	/**
	 * Takes a list of QueryTargetItem and returns a list of QueryTargetResultBean rather than a
	 * single IResultBean.
	 */
	public List<QueryTargetResultBean> doExecuteQueryList(QueryBean queryBean, List<QueryTargetItem> observationIds, UserTO user) throws AuthorizationException, RemoteServiceException;
	
	public void doInsertAccessLog(AccessLogTO accessLog) throws RemoteServiceException;
	
	public void doInsertQueryLog(QueryLogTO queryLog) throws RemoteServiceException;
	
	/**
	 * Returns EquatorialCoordinates for an object name and a frame string and declares only
	 * RemoteServiceException.
	 */
	public EquatorialCoordinates doResolveTarget(String objectName, String frame) throws RemoteServiceException;
	
	public String doRetrieveData(RetrievalBean retrievalBean, UserTO user) throws QuotaExceededException, RemoteServiceException, AuthorizationException;
	
	/**
	 * Same parameters and exceptions as doRetrieveData, but returns a list of strings instead of
	 * one.
	 */
	public List<String> doRetrievePostcards(RetrievalBean retrievalBean, UserTO user) throws QuotaExceededException, RemoteServiceException, AuthorizationException;
	
	public String doShoppingBasketCheckOut(RetrievalBean retrievalBean, UserTO user) throws QuotaExceededException, RemoteServiceException, AuthorizationException;
	
	
}
