package esac.archive.cfa.ifsd.model.actions;

import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.cfa.common.model.exceptions.UserAlreadyExistsException;

import java.rmi.RemoteException;

/**
 * Remote interface of the CFA query manager: the queries of every archive plus the user
 * accounts and the access and query logs the CFA service layer calls, and the data-retrieval logs
 * the CFA data distribution writes.
 */
public interface IQueryManagerCfa extends IQueryManagerIfsd {

	/**
	 * Returns the stored user. A wrong password and an unknown user name are reported as separate
	 * exceptions.
	 */
	UserTO doLogin(UserTO user)
			throws InvalidPasswordException, UnknownUserException, RemoteServiceException, RemoteException;

	/**
	 * A taken user name fails with the CFA UserAlreadyExistsException.
	 */
	UserTO doRegister(UserTO user)
			throws UserAlreadyExistsException, RemoteServiceException, RemoteException;

	/**
	 * The first user carries the current credentials, which are checked; the second the new values.
	 */
	UserTO doUpdateUser(UserTO oldUser, UserTO newUser)
			throws InvalidPasswordException, UnknownUserException, RemoteServiceException, RemoteException;

	void doInsertAccessLog(AccessLogTO accessLog) throws RemoteException;

	/**
	 * Entries come from Utils.createQueryLogTO. No entry exists when the user carries no internet
	 * site.
	 */
	void doInsertQueryLog(QueryLogTO queryLog) throws RemoteException;

	/**
	 * Opens the entry of one request. The data distribution writes it through
	 * CfaQueryManagerWrapper.insertLog.
	 */
	void doInsertDataRetrievalLog(DataRetrievalLogTO dataRetrieval) throws RemoteException;

	/**
	 * Ends the log entry of a request written through doInsertDataRetrievalLog.
	 */
	void doUpdateDataRetrievalLog(DataRetrievalLogTO dataRetrieval) throws RemoteException;
}
