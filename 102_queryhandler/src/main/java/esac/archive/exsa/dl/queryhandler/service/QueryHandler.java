/*
 * Serves the query manager's remote operations through an instance reached by getInstance: user
 * registration, login and unregistration, query execution, request numbering, and the writing of
 * access, query and data-retrieval logs. Each operation asks the command factory for a command,
 * runs it through executeCommand, then reads the command's result. executeCommand brackets the
 * command with the transaction manager's set-up and tear-down, and it is synchronized, so only one
 * command runs at a time on an instance. The user and query methods rebuild the matching declared
 * exception from the failure's message, falling back to UnexpectedRuntimeSDException, while the
 * numbering and logging methods turn every failure into DataBaseSDException.
 */
package esac.archive.exsa.dl.queryhandler.service;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.dl.querymanager.IQueryManager;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.exsa.dl.queryhandler.aux.TransactionManager;
import esac.archive.exsa.dl.queryhandler.cmd.QueryManagerCommandFactory;
import esac.archive.exsa.ifsd.model.actions.IQueryManagerExsa;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueryHandler implements IQueryManager, IQueryManagerExsa {

	private static Log log = LogFactory.getLog(QueryHandler.class);

	/**
	 * Only executeCommand touches this, and that method is synchronized, so set-up and tear-down
	 * calls for different commands never interleave on the same handler.
	 */
	private TransactionManager transactionManager = new TransactionManager();

	/**
	 * Built eagerly during class initialization, which also makes it visible to every thread
	 * without extra locking; getInstance returns this same object on every call.
	 */
	private static final QueryHandler INSTANCE = new QueryHandler();

	public static QueryHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * Builds a register command for the given user and runs it. On failure, a fresh exception of
	 * the same declared type is thrown carrying only the original message; any type outside the
	 * five checked here becomes UnexpectedRuntimeSDException.
	 */
	public final UserTO doRegister(UserTO user) throws ConnectionSDException,
			InvalidDataSDException, MissingDataSDException,
			UserAlreadyExistsSDException, InvalidPasswordSDException,
			RemoteException {

		log.info("Into QueryManagerImpl.doRegister()");

		QueryManagerCommand registerUserCommand = QueryManagerCommandFactory
				.getInstance().doRegister(user);

		try {
			executeCommand(registerUserCommand);
		} catch (Exception exc) {
			if (exc instanceof ConnectionSDException) {
				throw new ConnectionSDException(exc.getMessage());
			} else if (exc instanceof InvalidDataSDException) {
				throw new InvalidDataSDException(exc.getMessage());
			} else if (exc instanceof MissingDataSDException) {
				throw new MissingDataSDException(exc.getMessage());
			} else if (exc instanceof UserAlreadyExistsSDException) {
				throw new UserAlreadyExistsSDException(exc.getMessage());
			} else if (exc instanceof InvalidPasswordSDException) {
				throw new InvalidPasswordSDException(exc.getMessage());
			} else {
				throw new UnexpectedRuntimeSDException(exc.getMessage());
			}
		}

		log.info("End of QueryManagerImpl.doRegister()");

		// Reached only after a successful run, so this is the user the DAO returned from
		// registration, cast back to UserTO.
		return (UserTO) registerUserCommand.getResult();
	}

	/**
	 * Same pattern as doRegister but with a login command: UnknownUserSDException keeps its type
	 * in place of UserAlreadyExistsSDException, and the returned UserTO is what the DAO's login
	 * gave back.
	 */
	public final UserTO doLogin(UserTO user) throws ConnectionSDException,
			InvalidDataSDException, MissingDataSDException,
			InvalidPasswordSDException, UnknownUserSDException,
			RemoteException {

		log.info("Into QueryManagerImpl.dologin()");

		QueryManagerCommand loginUserCommand = QueryManagerCommandFactory
				.getInstance().doLogin(user);

		try {
			executeCommand(loginUserCommand);
		} catch (Exception exc) {
			if (exc instanceof ConnectionSDException) {
				throw new ConnectionSDException(exc.getMessage());
			} else if (exc instanceof InvalidDataSDException) {
				throw new InvalidDataSDException(exc.getMessage());
			} else if (exc instanceof MissingDataSDException) {
				throw new MissingDataSDException(exc.getMessage());
			} else if (exc instanceof UnknownUserSDException) {
				throw new UnknownUserSDException(exc.getMessage());
			} else if (exc instanceof InvalidPasswordSDException) {
				throw new InvalidPasswordSDException(exc.getMessage());
			} else {
				throw new UnexpectedRuntimeSDException(exc.getMessage());
			}
		}

		log.info("End of QueryManagerImpl.dologin()");

		return (UserTO) loginUserCommand.getResult();
	}

	/**
	 * Runs an unregister command and returns nothing, since that command's result is always null.
	 * Only four exception types keep their type here; anything else the DAO raises becomes
	 * UnexpectedRuntimeSDException.
	 */
	public final void doUnregister(UserTO user) throws ConnectionSDException,
			InvalidDataSDException, MissingDataSDException,
			InvalidPasswordSDException, RemoteException {

		log.info("Into QueryManagerImpl.doUnregister()");

		QueryManagerCommand unregisterUserCommand = QueryManagerCommandFactory
				.getInstance().doUnregister(user);

		try {
			executeCommand(unregisterUserCommand);
		} catch (Exception exc) {
			if (exc instanceof ConnectionSDException) {
				throw new ConnectionSDException(exc.getMessage());
			} else if (exc instanceof InvalidDataSDException) {
				throw new InvalidDataSDException(exc.getMessage());
			} else if (exc instanceof MissingDataSDException) {
				throw new MissingDataSDException(exc.getMessage());
			} else if (exc instanceof InvalidPasswordSDException) {
				throw new InvalidPasswordSDException(exc.getMessage());
			} else {
				throw new UnexpectedRuntimeSDException(exc.getMessage());
			}
		}

		log.info("End of QueryManagerImpl.doUnregister()");
	}

	/**
	 * Unlike the other operations, this one reads and casts the result inside the try, so a
	 * failing getResult or cast is also caught and translated. A ClassCastException, for example,
	 * ends up as UnexpectedRuntimeSDException.
	 */
	public ResultBean doExecuteQuery(QueryBean queryBean)
			throws DataBaseSDException, ConnectionSDException,
			MissingDataSDException, InvalidDataSDException,
			EmptyResultSDException, RemoteException {

		log.info("Into QueryManagerImpl.doExecuteQuery()");

		// Creates the command
		QueryManagerCommand executeQueryCommand = QueryManagerCommandFactory
				.getInstance().doExecuteQuery(queryBean);

		try {
			// Executes the command
			executeCommand(executeQueryCommand);
			log.info("End of QueryManagerImpl.doExecuteQuery()");

			// Returns the command result
			return (ResultBean) executeQueryCommand.getResult();
		} catch (Exception exc) {
			if (exc instanceof ConnectionSDException) {
				throw new ConnectionSDException(exc.getMessage());
			} else if (exc instanceof InvalidDataSDException) {
				throw new InvalidDataSDException(exc.getMessage());
			} else if (exc instanceof MissingDataSDException) {
				throw new MissingDataSDException(exc.getMessage());
			} else if (exc instanceof InvalidPasswordSDException) {
				throw new DataBaseSDException(exc.getMessage());
			} else if (exc instanceof EmptyResultSDException) {
				throw new EmptyResultSDException(exc.getMessage());
			} else {
				// Logged with the full exception here because the rethrown exception keeps only
				// the message.
				log.error("Unexpected Exception in QueryHandler.doExecuteQuery()",exc);
				throw new UnexpectedRuntimeSDException(exc.getMessage());
			}
		}
	}

	/**
	 * Runs the factory's request-number command and returns its Integer result; every failure,
	 * whatever its type, surfaces as DataBaseSDException with the original message.
	 */
	public final Integer doGetRequestNumber() throws DataBaseSDException,
			RemoteException {

		log.info("Into QueryManagerImpl.doGetRequestNumber()");

		QueryManagerCommand getNextFreeRequestNumber = QueryManagerCommandFactory
				.getInstance().doGetRequestNumber();

		try {
			executeCommand(getNextFreeRequestNumber);
		} catch (Exception exc) {
			throw new DataBaseSDException(exc.getMessage());
		}

		log.info("End of QueryManagerImpl.doGetRequestNumber()");

		return (Integer) getNextFreeRequestNumber.getResult();
	}

	/**
	 * Runs the command between a transaction set-up and tear-down; the
	 * tear-down also happens when the command fails.
	 *
	 * @param cmd the command to execute
	 * @throws Exception any exception raised by the command
	 */
	public final synchronized void executeCommand(QueryManagerCommand cmd)
			throws Exception {
		try {
			// Set-up sits inside the try, so if it throws, tear-down still runs in the catch
			// before the exception is rethrown.
			transactionManager.setUp();
			cmd.execute();
			transactionManager.tearDown();
		} catch (Exception exc) {
			log.error("Exception caught in QueryHandler.executeCommand()");
			transactionManager.tearDown();
			// Rethrows the same exception object, so the instanceof checks in the callers see the
			// command's own exception type.
			throw exc;
		}
	}

	/**
	 * Forwards the log entry and the overwrite flag unchanged to the factory's insert command; any
	 * failure becomes DataBaseSDException.
	 */
	public final void insertDataRetrievalLog(
			DataRetrievalLogTO dataRetrievalLogTO, Boolean overwrite)
			throws DataBaseSDException, RemoteException {

		log.info("Into QueryManagerImpl.insertDataRetrievaltLog()");

		QueryManagerCommand insertDataRetrievalLog = QueryManagerCommandFactory
				.getInstance().doInsertDataRetrievalLog(dataRetrievalLogTO,
						overwrite);

		try {
			executeCommand(insertDataRetrievalLog);
		} catch (Exception exc) {
			throw new DataBaseSDException(exc.getMessage());
		}

		log.info("End of QueryManagerImpl.insertDataRetrievaltLog()");

	}

	/**
	 * Mirror of the two-argument insert, using the factory's update command with the same flag
	 * forwarding and the same failure wrapping.
	 */
	public final void updateDataRetrievalLog(
			DataRetrievalLogTO dataRetrievalLogTO, Boolean overwrite)
			throws DataBaseSDException, RemoteException {

		log.info("Into QueryManagerImpl.updateDataRetrievaltLog()");

		QueryManagerCommand updateDataRetrievalLog = QueryManagerCommandFactory
				.getInstance().doUpdateDataRetrievalLog(dataRetrievalLogTO,
						overwrite);

		try {
			executeCommand(updateDataRetrievalLog);
		} catch (Exception exc) {
			throw new DataBaseSDException(exc.getMessage());
		}

		log.info("End of QueryManagerImpl.updateDataRetrievaltLog()");
	}


	/**
	 * This overload and the update overload below both default overwrite to Boolean.FALSE.
	 */
	public final void insertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO)
			throws DataBaseSDException, RemoteException {
		insertDataRetrievalLog(dataRetrievalLogTO, Boolean.FALSE);
	}

	public final void updateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO)
			throws DataBaseSDException, RemoteException {
		updateDataRetrievalLog(dataRetrievalLogTO, Boolean.FALSE);
	}

	public final void insertAccessLog(AccessLogTO accessLogTO)
			throws DataBaseSDException, RemoteException {
		log.info("Into QueryManagerImpl.insertAccessLog()");
		try {
			// The factory call sits inside the try here, so an exception while building the
			// command is also wrapped as DataBaseSDException. Most other operations create their
			// command before the try, so a factory failure there escapes untranslated.
			executeCommand(QueryManagerCommandFactory.getInstance().doInsertAccessLog(accessLogTO));
		} catch (Exception exc) {
			throw new DataBaseSDException(exc.getMessage());
		}
	}

	public final void insertQueryLog(QueryLogTO queryLogTO)
			throws DataBaseSDException, RemoteException {
		log.info("Into QueryManagerImpl.insertQueryLog()");
		try {
			// Same inline build-and-run as insertAccessLog, so factory failures are wrapped as
			// DataBaseSDException too.
			executeCommand(QueryManagerCommandFactory.getInstance().doInsertQueryLog(queryLogTO));
		} catch (Exception exc) {
			throw new DataBaseSDException(exc.getMessage());
		}
	}

	/**
	 * Does no work: a call that returns shows the query manager can be reached.
	 */
	public final int testRmiConnection() throws RemoteException {
		return 0;
	}

}
