/*
 * Serves registration, login, querying, postcard lookup, observation ingest and logging requests
 * by turning each one into a QueryManagerCommand, mostly built by QueryManagerCommandFactory and
 * sometimes constructed directly, and running it through executeCommand. executeCommand is the one
 * shared path to the database: it is synchronized on the handler, sets up the TransactionManager
 * before the command runs and tears it down afterwards whether or not the command fails. Most
 * public methods then read the command's result with getResult and cast it, or translate a failure
 * into the checked exceptions their interface declares. The later group of methods maps the SSA
 * interface onto the earlier ones, trimming lists, fixing flags or refusing operations the schema
 * cannot serve.
 */
package esac.archive.ssa.dl.queryhandler.service;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.dl.querymanager.IQueryManager;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnexpectedRuntimeSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.ssa.common.model.transferobjects.CdsObservationTO;
import esac.archive.ssa.common.model.transferobjects.CeliasObservationTO;
import esac.archive.ssa.common.model.transferobjects.CoronalImageTO;
import esac.archive.ssa.common.model.transferobjects.CostepObservationTO;
import esac.archive.ssa.common.model.transferobjects.EitObservationTO;
import esac.archive.ssa.common.model.transferobjects.ErneObservationTO;
import esac.archive.ssa.common.model.transferobjects.FullDiskSolarImageTO;
import esac.archive.ssa.common.model.transferobjects.GolfObservationTO;
import esac.archive.ssa.common.model.transferobjects.LascoObservationTO;
import esac.archive.ssa.common.model.exceptions.MaxResultsExceededException;
import esac.archive.ssa.common.model.transferobjects.MdiObservationTO;
import esac.archive.ssa.common.model.transferobjects.SumerObservationTO;
import esac.archive.ssa.common.model.transferobjects.SwanObservationTO;
import esac.archive.ssa.common.model.transferobjects.UvcsObservationTO;
import esac.archive.ssa.common.model.transferobjects.VirgoObservationTO;
import esac.archive.ssa.dl.queryhandler.aux.TransactionManager;
import esac.archive.ssa.dl.queryhandler.cmd.GetScienceDataAvailabilityCommand;
import esac.archive.ssa.dl.queryhandler.cmd.RetrieveLatestPostcardDetailsCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.LascoObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.RemoveIngestQueueCommand;
import esac.archive.ssa.dl.queryhandler.cmd.log.InsertAccessLogCommand;
import esac.archive.ssa.dl.queryhandler.cmd.log.InsertQueryLogCommand;
import esac.archive.ssa.dl.queryhandler.cmd.user.UpdateUserCommand;
import esac.archive.ssa.dl.queryhandler.cmd.QueryManagerCommandFactory;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.exception.SQLGrammarException;

/**
 * Input Services from the GUI clients. Backend transactions with the Internal
 * Front Side layer.
 * 
 */
public class QueryHandler implements IQueryManager, IQueryManagerSsa {

	/** Javaservice logging mechanism */
	private static Log log = LogFactory.getLog(QueryHandler.class);

	/** Handle Persistency Connections */
	private TransactionManager transactionManager = new TransactionManager();

	/**
	 * Singleton implementation of QueryHandler class
	 */
	private static final QueryHandler INSTANCE = new QueryHandler();

	/**
	 * @return Instance of the Singleton Class QueryHandler
	 */
	public static QueryHandler getInstance() {
		// The instance is built eagerly when the class loads, so every caller of getInstance
		// shares one TransactionManager and one lock; a QueryHandler made with new would have its
		// own of both.
		return INSTANCE;
	}

	/**
	 * Data Retrieval Services.
	 */

	public final UserTO doRegister(UserTO user) throws ConnectionSDException,
			InvalidDataSDException, MissingDataSDException,
			UserAlreadyExistsSDException, InvalidPasswordSDException,
			RemoteException {
		// Builds the register command and runs it. Any failure is rebuilt as a fresh exception of
		// the same declared type carrying only the message, so the original stack trace does not
		// reach the caller; anything outside the five declared types becomes
		// UnexpectedRuntimeSDException.
		log.info("Into QueryManagerImpl.doRegister()");
		QueryManagerCommand registerUserCommand = QueryManagerCommandFactory
				.getInstance().doRegister(user);

		try {
			this.executeCommand(registerUserCommand);
		} catch (Exception exc) {
			// The instanceof tests run in order, so if one of these types extends another, the
			// first match decides the type the caller receives.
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
		// Reached only on success, because every branch of the catch throws.
		log.info("End of QueryManagerImpl.doRegister()");
		// The cast assumes the register command stores a UserTO; any other result type fails here
		// with ClassCastException.
		return (UserTO) registerUserCommand.getResult();
	}

	/**
	 * Same flow as doRegister for the login command, with UnknownUserSDException taking the place
	 * of UserAlreadyExistsSDException among the types passed through; the UserTO returned is
	 * whatever the login command produced.
	 */
	public final UserTO doLogin(UserTO user) throws ConnectionSDException,
			InvalidDataSDException, MissingDataSDException,
			InvalidPasswordSDException, UnknownUserSDException, RemoteException {
		log.info("Into QueryManagerImpl.dologin()");
		QueryManagerCommand loginUserCommand = QueryManagerCommandFactory
				.getInstance().doLogin(user);

		try {
			this.executeCommand(loginUserCommand);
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
	 * Unregisters with nothing to return; four failure types keep their identity and every other
	 * exception surfaces as UnexpectedRuntimeSDException.
	 */
	public final void doUnregister(UserTO user) throws ConnectionSDException,
			InvalidDataSDException, MissingDataSDException,
			InvalidPasswordSDException, RemoteException {
		log.info("Into QueryManagerImpl.doUnregister()");
		QueryManagerCommand unregisterUserCommand = QueryManagerCommandFactory
				.getInstance().doUnregister(user);

		try {
			this.executeCommand(unregisterUserCommand);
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
	 * Every failure, whatever its kind, reaches the caller as DataBaseSDException with the
	 * original message; on success the count is read as an Integer.
	 */
	public final Integer doCountPendingIngestFiles(FilterTO filter)
			throws DataBaseSDException, RemoteException {

		log.info("Into QueryManagerImpl.doCountPendingIngestFiles()");
		QueryManagerCommand countPendingIngestFilesCommand = QueryManagerCommandFactory
				.getInstance().doCountPendingIngestFiles(filter);

		try {
			this.executeCommand(countPendingIngestFilesCommand);
		} catch (Exception exc) {
			throw new DataBaseSDException(exc.getMessage());
		}
		log.info("End of QueryManagerImpl.doCountPendingIngestFiles()");
		return (Integer) countPendingIngestFilesCommand.getResult();
	}

	/**
	 * Returns the command's List as it stands, without copying it here; the two-argument overload
	 * below trims it to a limit.
	 */
	public final List doQueryPendingIngestFiles(FilterTO filter)
			throws DataBaseSDException, RemoteException {

		log.info("Into QueryManagerImpl.doQueryPendingIngestFiles()");
		QueryManagerCommand queryPendingIngestFilesCommand = QueryManagerCommandFactory
				.getInstance().doQueryPendingIngestFiles(filter);

		try {
			this.executeCommand(queryPendingIngestFilesCommand);
		} catch (Exception exc) {
			throw new DataBaseSDException(exc.getMessage());
		}
		log.info("End of QueryManagerImpl.doQueryPendingIngestFiles()");
		return (List) queryPendingIngestFilesCommand.getResult();
	}

	/**
	 * Chooses the factory method from the runtime class of the transfer object, testing fourteen
	 * observation and image types in a fixed order, and runs the chosen command inside one
	 * transaction.
	 */
	public final void doIngestObservation(Object instrumentObservationTO)
			throws DataBaseSDException, InvalidDataSDException, RemoteException {
		log.info("Into QueryManagerImpl.doIngestObservation()");
		try {
			// Stays null until a branch matches; the else branch throws before executeCommand, so
			// a null command is never run.
			QueryManagerCommand ingestInstrumentObservation = null;
			if (instrumentObservationTO instanceof VirgoObservationTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestVirgoObservation(
								(VirgoObservationTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof CdsObservationTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestCdsObservation(
								(CdsObservationTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof EitObservationTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestEitObservation(
								(EitObservationTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof LascoObservationTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestLascoObservation(
								(LascoObservationTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof MdiObservationTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestMdiObservation(
								(MdiObservationTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof GolfObservationTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestGolfObservation(
								(GolfObservationTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof SumerObservationTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestSumerObservation(
								(SumerObservationTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof SwanObservationTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestSwanObservation(
								(SwanObservationTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof UvcsObservationTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestUvcsObservation(
								(UvcsObservationTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof CostepObservationTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestCostepObservation(
								(CostepObservationTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof ErneObservationTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestErneObservation(
								(ErneObservationTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof CeliasObservationTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestCeliasObservation(
								(CeliasObservationTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof FullDiskSolarImageTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestFullDiskSolarImage(
								(FullDiskSolarImageTO) instrumentObservationTO);
			} else if (instrumentObservationTO instanceof CoronalImageTO) {
				ingestInstrumentObservation = QueryManagerCommandFactory
						.getInstance().doIngestCoronalImage(
								(CoronalImageTO) instrumentObservationTO);
			} else {
				// A null argument fails every instanceof test and lands here, as does any unlisted
				// type; this exception is thrown inside the try and so goes through the catch
				// below.
				throw new InvalidDataSDException(
						"Input Observation not valid for QueryHandler.doIngestObservation");
			}
			this.executeCommand(ingestInstrumentObservation);
		} catch (Exception exc) {
			// Failures from the type tests and from the command are both mapped here:
			// DataBaseSDException keeps its type with only its message, and kinds not listed
			// become UnexpectedRuntimeSDException.
			if (exc instanceof DataBaseSDException) {
				throw new DataBaseSDException(exc.getMessage());
			} else if (exc instanceof SQLGrammarException) {
				// In this method only the Hibernate SQLGrammarException is logged with its full
				// stack before being turned into DataBaseSDException.
				log.error(
						"SQLGrammar exception in QueryHandler.doIngestObservation",
						exc);
				throw new DataBaseSDException(exc.getMessage());
			} else {
				throw new UnexpectedRuntimeSDException(exc.getMessage());
			}
		}
		log.info("End of QueryManagerImpl.doIngestObservation()");
	}

	/**
	 * Runs the query bean's command and returns its ResultBean from inside the try, so the closing
	 * log line is written only on success. EmptyResultSDException keeps its own type, which lets
	 * callers tell an empty search apart from a failure.
	 */
	public final ResultBean doExecuteQuery(QueryBean queryBean)
			throws DataBaseSDException, ConnectionSDException,
			MissingDataSDException, InvalidDataSDException,
			EmptyResultSDException, RemoteException {

		log.info("Into QueryManagerImpl.doExecuteQuery()");
		QueryManagerCommand executeQueryCommand = QueryManagerCommandFactory
				.getInstance().doExecuteQuery(queryBean);

		try {
			this.executeCommand(executeQueryCommand);
			log.info("End of QueryManagerImpl.doExecuteQuery()");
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
				// Only unlisted exceptions are logged here; executeCommand has already logged
				// every failure once, so these appear twice in the log.
				log.error(
						"Unexpected Exception in QueryHandler.doExecuteQuery()",
						exc);
				throw new UnexpectedRuntimeSDException(exc.getMessage());
			}
		}
	}

	/**
	 * Passes all seven filter values unchanged to the factory. MaxResultsExceededSDException keeps
	 * its type so the caller can tell it apart from database errors.
	 */
	public final List doRetrievePostcardDetails(String inputInstrument,
			String inputObservingMode, String inputWavelengthRange,
			Date inputStartDate, Date inputEndDate, Integer inputResolution,
			String inputObservationType) throws DataBaseSDException,
			MaxResultsExceededSDException {

		log.info("Into QueryManagerImpl.doRetrievePostcardDetails()");
		QueryManagerCommand executeQueryCommand = QueryManagerCommandFactory
				.getInstance().doRetrievePostcardDetails(inputInstrument,
						inputObservingMode, inputWavelengthRange,
						inputStartDate, inputEndDate, inputResolution,
						inputObservationType);

		try {
			this.executeCommand(executeQueryCommand);
			log.info("End of QueryManagerImpl.doRetrievePostcardDetails()");
			return (List) executeQueryCommand.getResult();
		} catch (Exception exc) {
			if (exc instanceof MaxResultsExceededSDException) {
				throw new MaxResultsExceededSDException(exc.getMessage());
			} else if (exc instanceof DataBaseSDException) {
				throw new DataBaseSDException(exc.getMessage());
			} else {
				log
						.error(
								"Unexpected Exception in QueryHandler.doRetrievePostcardDetails()",
								exc);
				throw new UnexpectedRuntimeSDException(exc.getMessage());
			}
		}
	}

	/**
	 * INGEST Services.
	 */

	public final void insertImportLog(ImportLogTO importLogTO, Boolean overwrite)
			throws DataBaseSDException, RemoteException {
		// Records an import log entry, passing the overwrite flag straight to the factory; every
		// failure becomes DataBaseSDException with only its message.
		log.info("Into QueryManagerImpl.insertImportLog()");
		QueryManagerCommand insertImportLog = QueryManagerCommandFactory
				.getInstance().doInsertImportLog(importLogTO, overwrite);
		try {
			this.executeCommand(insertImportLog);
		} catch (Exception exc) {
			throw new DataBaseSDException(exc.getMessage());
		}
		log.info("End of QueryManagerImpl.insertImportLog()");
	}
	
	
	/**
	 * Inserts a data-retrieval log entry through the factory with the caller's overwrite flag; the
	 * SSA entry point below always passes TRUE.
	 */
	public final void insertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO, Boolean overwrite)
	throws DataBaseSDException, RemoteException{
	
		log.info("Into QueryManagerImpl.insertDataRetrievaltLog()");
		QueryManagerCommand insertDataRetrievalLog = QueryManagerCommandFactory.getInstance().doInsertDataRetrievalLog(dataRetrievalLogTO, overwrite);
		try{
			this.executeCommand(insertDataRetrievalLog);
		}catch(Exception exc){
			 throw new DataBaseSDException(exc.getMessage());
		}
		log.info("End of QueryManagerImpl.insertDataRetrievaltLog()");
	}

	
	/**
	 * Counterpart of the insert above using the update command, with the same flag handling and a
	 * single DataBaseSDException for any failure.
	 */
	public final void updateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO, Boolean overwrite)
	throws DataBaseSDException, RemoteException{
		
		log.info("Into QueryManagerImpl.updateDataRetrievaltLog()");
		QueryManagerCommand updateDataRetrievalLog = QueryManagerCommandFactory.getInstance().doUpdateDataRetrievalLog(dataRetrievalLogTO, overwrite);
		try{
			this.executeCommand(updateDataRetrievalLog);
		}catch(Exception exc){
			 throw new DataBaseSDException(exc.getMessage());
		}
		log.info("End of QueryManagerImpl.updateDataRetrievaltLog()");
	}

	/**
	 * Queues an import log entry for ingest; unlike insertImportLog it takes no overwrite flag.
	 */
	public final void insertIngestQueue(ImportLogTO importLogTO)
			throws DataBaseSDException, RemoteException {
		log.info("Into QueryManagerImpl.insertIngestQueue()");
		QueryManagerCommand insertIngestQueue = QueryManagerCommandFactory
				.getInstance().doInsertIngestQueue(importLogTO);
		try {
			this.executeCommand(insertIngestQueue);
		} catch (Exception exc) {
			throw new DataBaseSDException(exc.getMessage());
		}
		log.info("End of QueryManagerImpl.insertIngestQueue()");
	}

	/**
	 * Of the factory-built commands, this one alone keeps the original exception as the cause,
	 * inside RemoteServiceException, so the whole chain survives; the number is read as an
	 * Integer.
	 */
	public final Integer doGetRequestNumber() throws RemoteServiceException,
			RemoteException {
		log.info("Into QueryManagerImpl.doGetRequestNumber()");
		QueryManagerCommand getNextFreeRequestNumber = QueryManagerCommandFactory
				.getInstance().doGetRequestNumber();
		try {
			this.executeCommand(getNextFreeRequestNumber);
		} catch (Exception exc) {
			throw new RemoteServiceException(exc.getMessage(), exc);
		}
		log.info("End of QueryManagerImpl.doGetRequestNumber()");
		return (Integer) getNextFreeRequestNumber.getResult();
	}

	/**
	 * Every command in this class runs here, between setUp and tearDown of the shared
	 * TransactionManager. Because the method is synchronized and the handler is shared, only one
	 * command runs at a time, so one command's transaction state cannot interleave with another's.
	 * On failure the exception is logged, tearDown runs, and the same exception object is rethrown
	 * so callers can translate its type. If setUp throws, the catch still calls tearDown; if
	 * tearDown throws on the success path, the catch calls it a second time.
	 */
	public final synchronized void executeCommand(QueryManagerCommand cmd)
			throws Exception {
		try {
			this.transactionManager.setUp();
			cmd.execute();
			this.transactionManager.tearDown();
		} catch (Exception exc) {
			log.error("Exception caught in QueryHandler.executeCommand()", exc);
			this.transactionManager.tearDown();
			throw exc;
		}
	}

	/**
	 * IQueryManagerSsa services, built on the services above.
	 */

	public final ResultBean doExecuteQuery(QueryBean queryBean, UserTO user)
			throws RemoteException, RemoteServiceException, AuthorizationException {
		// The user argument is not consulted. RemoteException is rethrown as is, and every other
		// exception from the one-argument query is wrapped in RemoteServiceException with the
		// original as cause.
		try {
			return doExecuteQuery(queryBean);
		} catch (RemoteException exc) {
			throw exc;
		} catch (Exception exc) {
			throw new RemoteServiceException(exc.getMessage(), exc);
		}
	}

	/**
	 * The SSA model has no product levels, so the entity is not used and the query runs as given.
	 */
	public final ResultBean doExecuteTwoStepsQuery(QueryBean queryBean, IEntity productLevelEntity,
			UserTO user) throws RemoteException, RemoteServiceException, AuthorizationException {
		// The user is passed on but, as in the method above, never read.
		return doExecuteQuery(queryBean, user);
	}

	/**
	 * Fetches the whole pending list and then trims it in memory: with 10 files and maxResults 3
	 * the caller gets a new ArrayList of the first 3, separate from the fetched list. A null limit
	 * or a null list returns the list untouched, a limit of 0 gives an empty list when files
	 * exist, and a negative limit makes subList throw.
	 */
	public final List doQueryPendingIngestFiles(FilterTO filter, Integer maxResults)
			throws DataBaseSDException, RemoteException {
		List files = doQueryPendingIngestFiles(filter);
		if (maxResults != null && files != null && files.size() > maxResults.intValue()) {
			return new ArrayList(files.subList(0, maxResults.intValue()));
		}
		return files;
	}

	/**
	 * Each observation is committed on its own, so the flag changes nothing here.
	 */
	public final void doIngestObservation(Object observation, Boolean removeFile)
			throws DataBaseSDException, InvalidDataSDException, RemoteException {
		// Delegates to the type dispatch above, so the same fourteen accepted types and the same
		// exception mapping apply.
		doIngestObservation(observation);
	}

	/**
	 * Maps the SSA name onto insertImportLog, passing the overwrite flag through unchanged.
	 */
	public final void doInsertImportLog(ImportLogTO importLogTO, Boolean overwrite)
			throws DataBaseSDException, RemoteException {
		insertImportLog(importLogTO, overwrite);
	}

	/**
	 * The SSA call has no overwrite flag, so TRUE is fixed here.
	 */
	public final void doInsertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO)
			throws DataBaseSDException, RemoteException {
		insertDataRetrievalLog(dataRetrievalLogTO, Boolean.TRUE);
	}

	/**
	 * Update counterpart, also with overwrite fixed to TRUE.
	 */
	public final void doUpdateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO)
			throws DataBaseSDException, RemoteException {
		updateDataRetrievalLog(dataRetrievalLogTO, Boolean.TRUE);
	}

	/**
	 * Plain delegation to insertIngestQueue.
	 */
	public final void doInsertIngestQueue(ImportLogTO importLogTO)
			throws DataBaseSDException, RemoteException {
		insertIngestQueue(importLogTO);
	}

	/**
	 * This command and the ones after it are constructed directly rather than through the factory
	 * and run through executeDataBaseCommand, so any failure arrives as DataBaseSDException.
	 */
	public final void doInsertAccessLog(AccessLogTO accessLogTO) throws DataBaseSDException, RemoteException {
		executeDataBaseCommand(new InsertAccessLogCommand(accessLogTO));
	}

	public final void doInsertQueryLog(QueryLogTO queryLogTO) throws DataBaseSDException, RemoteException {
		executeDataBaseCommand(new InsertQueryLogCommand(queryLogTO));
	}

	/**
	 * Both strings go to RemoveIngestQueueCommand as given; this method checks neither for null.
	 */
	public final void doRemoveIngestQueue(String fileName, String backupPath)
			throws DataBaseSDException, RemoteException {
		executeDataBaseCommand(new RemoveIngestQueueCommand(fileName, backupPath));
	}

	/**
	 * The postcard query above, cut to maxRecords; startIndex carries the resolution and
	 * recordFilter the observation type, as the data distribution passes them.
	 */
	public final List doRetrievePostcardDetails(String instrument, String observingMode,
			String wavelengthRange, Date startDate, Date endDate, Integer resolution,
			String observationType, Integer maxRecords) throws MaxResultsExceededException,
			DataBaseSDException, MaxResultsExceededSDException, EmptyResultSDException, RemoteException {
		// Reuses the seven-argument query, which still fetches every match, then trims the same
		// way doQueryPendingIngestFiles does: 50 postcards with maxRecords 20 give a new list of
		// the first 20, and a null limit returns the full list.
		List postcards = doRetrievePostcardDetails(instrument, observingMode, wavelengthRange,
				startDate, endDate, resolution, observationType);
		if (maxRecords != null && postcards != null && postcards.size() > maxRecords.intValue()) {
			return new ArrayList(postcards.subList(0, maxRecords.intValue()));
		}
		return postcards;
	}

	public final List doRetrieveLatestPostcardDetails(String instrument, String observingMode,
			String wavelengthRange, Integer resolution, String observationType)
			throws MaxResultsExceededException, DataBaseSDException, MaxResultsExceededSDException,
			RemoteException {
		// Built without the factory and without a date range. Because it runs through
		// executeDataBaseCommand, any MaxResultsExceededSDException the command raises reaches the
		// caller as DataBaseSDException.
		QueryManagerCommand command = new RetrieveLatestPostcardDetailsCommand(instrument,
				observingMode, wavelengthRange, resolution, observationType);
		executeDataBaseCommand(command);
		return (List) command.getResult();
	}

	/**
	 * Takes no arguments; every failure arrives as DataBaseSDException, since
	 * executeDataBaseCommand maps all exceptions to that one type.
	 */
	public final IResultBean doGetScienceDataAvailability()
			throws DataBaseSDException, ConnectionSDException, RemoteException {
		QueryManagerCommand command = new GetScienceDataAvailabilityCommand();
		executeDataBaseCommand(command);
		return (IResultBean) command.getResult();
	}

	/**
	 * Takes the new user data and separate credentials. Unlike the older methods, the five
	 * declared exception types are rethrown as the same objects, keeping their stack trace and
	 * cause; only other exceptions are rebuilt as UnexpectedRuntimeSDException.
	 */
	public final UserTO doUpdateUser(UserTO user, UserTO credentials) throws ConnectionSDException,
			InvalidDataSDException, MissingDataSDException, InvalidPasswordSDException,
			UnknownUserSDException, RemoteException {
		QueryManagerCommand command = new UpdateUserCommand(user, credentials);
		try {
			this.executeCommand(command);
		} catch (ConnectionSDException exc) {
			throw exc;
		} catch (InvalidDataSDException exc) {
			throw exc;
		} catch (MissingDataSDException exc) {
			throw exc;
		} catch (InvalidPasswordSDException exc) {
			throw exc;
		} catch (UnknownUserSDException exc) {
			throw exc;
		} catch (Exception exc) {
			throw new UnexpectedRuntimeSDException(exc.getMessage());
		}
		return (UserTO) command.getResult();
	}

	/**
	 * This query manager keeps no cache: every query goes to the database.
	 */
	public final void doRestartQueryManagerCache() throws DataBaseSDException, RemoteException {
		// Only writes an info line; it touches no state and cannot fail.
		log.info("QueryHandler.doRestartQueryManagerCache(): no cache to restart");
	}

	/**
	 * Query and delete share LascoObservationCommand and differ only in its boolean argument,
	 * false here. Failures become RemoteException with the original as cause, and the result is
	 * cast to LascoObservationTO.
	 */
	public final LascoObservationTO doQueryLascoObservation(Date timeUtc, String camera)
			throws RemoteException {
		LascoObservationCommand command = new LascoObservationCommand(timeUtc, camera, false);
		executeRemoteCommand(command);
		return (LascoObservationTO) command.getResult();
	}

	public final void doDeleteLascoObservation(Date timeUtc, String camera) throws RemoteException {
		// Same command with the boolean set to true; nothing is returned.
		executeRemoteCommand(new LascoObservationCommand(timeUtc, camera, true));
	}

	/**
	 * The SOHO schema holds no CME catalogue items, so observations cannot be linked to them.
	 */
	public final void doLinkLascoObsToCis(Integer lascoObsId, List<Integer> cmeIds) throws RemoteException {
		// UnsupportedOperationException is unchecked, so callers get a runtime failure rather than
		// the declared RemoteException; the two query methods below do the same.
		throw new UnsupportedOperationException("The SOHO schema has no catalogue items to link");
	}

	public final List<Integer> queryClosestCiToObservation(Integer observationId) throws RemoteException {
		throw new UnsupportedOperationException("The SOHO schema has no catalogue items");
	}

	public final Integer queryClosestObsToCi(Integer ciId) throws RemoteException {
		throw new UnsupportedOperationException("The SOHO schema has no catalogue items");
	}

	/**
	 * Sets the level of the root log4j logger (DEBUG, INFO, WARN, ERROR, ...); an unknown name
	 * gives DEBUG, as log4j reads it.
	 */
	public final void doChangeLoggingLevelCommand(String level) throws RemoteException {
		// Setting the root level affects every log4j logger that has no level of its own, until it
		// is changed again; the message above is logged under the old level.
		log.info("Changing logging level to [" + level + "]");
		Logger.getRootLogger().setLevel(Level.toLevel(level));
	}

	public final int doTestRmiConnection() throws RemoteException {
		// Delegates to testRmiConnection, which always returns 0.
		return testRmiConnection();
	}

	/**
	 * Used by the SSA methods: any exception becomes DataBaseSDException with only its message,
	 * losing its type and cause.
	 */
	private void executeDataBaseCommand(QueryManagerCommand command) throws DataBaseSDException {
		try {
			this.executeCommand(command);
		} catch (Exception exc) {
			throw new DataBaseSDException(exc.getMessage());
		}
	}

	/**
	 * Variant used by the LASCO methods: the original exception is kept as the cause of the
	 * RemoteException.
	 */
	private void executeRemoteCommand(QueryManagerCommand command) throws RemoteException {
		try {
			this.executeCommand(command);
		} catch (Exception exc) {
			throw new RemoteException(exc.getMessage(), exc);
		}
	}

	/**
	 * Test Services
	 */

	public final int testRmiConnection() throws RemoteException {
		// No command or transaction is involved; the caller only learns that the call returned.
		return 0;
	}

}
