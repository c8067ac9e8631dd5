/*
 * Declares the remote operations of the archive service on top of IArchiveService. Every method
 * takes a UserTO for the caller, and every method can throw RemoteServiceException. Account
 * methods return a UserTO, query and search methods return an IResultBean, and retrieval methods
 * take a RetrievalBean.
 */
package esac.archive.epsa.ifcs.remoting;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.epsa.common.model.FilesType;
import esac.archive.epsa.common.model.exceptions.UserAlreadyExistsException;
import esac.archive.epsa.common.model.transferobjects.ExtendedDatasetTO;
import esac.archive.epsa.common.model.transferobjects.NotificationTO;

import java.util.List;

public interface IEPSAService extends IArchiveService {
	
	public UserTO doLogin(UserTO user) throws InvalidPasswordException, UnknownUserException, RemoteServiceException;
	public UserTO doRegister(UserTO user) throws UserAlreadyExistsException, RemoteServiceException;
	/**
	 * Takes both the current and the replacement user, and throws the same password and
	 * unknown-user exceptions as doLogin.
	 */
	public UserTO doUpdateUser(UserTO oldUser, UserTO newUser) throws InvalidPasswordException, UnknownUserException, RemoteServiceException;
	/**
	 * Unlike the account methods, querying can fail with AuthorizationException for the given
	 * user.
	 */
	public IResultBean doExecuteQuery(QueryBean queryBean, UserTO user) throws RemoteServiceException, AuthorizationException;
	/**
	 * Same result type and exceptions as doExecuteQuery, with an extra IEntity passed alongside
	 * the query bean.
	 */
	public IResultBean doExecuteTwoStepsQuery(QueryBean queryBean, IEntity entity, UserTO user) throws AuthorizationException, RemoteServiceException;
	public ExtendedDatasetTO doGetExtendedDataset(Integer datasetId, UserTO user) throws RemoteServiceException;
	/**
	 * Both log methods take only the user and return nothing, so any logged detail must come from
	 * the UserTO.
	 */
	public void doInsertAccessLog(UserTO user) throws RemoteServiceException;
	public void doInsertQueryLog(UserTO user) throws RemoteServiceException;
	/**
	 * Returns a String rather than a result bean, like the two-argument doRetrieveData of IArchiveService.
	 */
	public String doShoppingBasketCheckOut(RetrievalBean retrievalBean, UserTO user) throws QuotaExceededException, RemoteServiceException, AuthorizationException;
	public void doUpdateUserNotifications(List<NotificationTO> notificationList, UserTO user) throws UnknownUserException, InvalidPasswordException, RemoteServiceException;
	/**
	 * Free-text search paged through PaginationQB and narrowed by FilesType; unlike the query
	 * methods it declares no AuthorizationException.
	 */
	public IResultBean doSearchFiles(String searchText, PaginationQB paginationQB, FilesType filesType, UserTO user) throws RemoteServiceException;
	/**
	 * Takes the same RetrievalBean and user as doShoppingBasketCheckOut and throws the same
	 * exceptions, but returns a float.
	 */
	public float doQuerySize(RetrievalBean retrievalBean, UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException;
}
