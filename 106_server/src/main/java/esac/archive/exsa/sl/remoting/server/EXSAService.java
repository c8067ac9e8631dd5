/*
 * Serves the IEXSAService remote interface by passing each request (login, registration, queries,
 * log inserts, data and postcard retrieval, target resolution and basket checkout) to the
 * RequestManager returned by RequestManager.getInstance(). Every method writes one info log line
 * and then returns the manager's result unchanged, with no checks or changes of its own. Nothing
 * is caught here, so any checked exception the manager throws reaches the remote caller as
 * declared. The class holds no state besides a static logger, so its calls need no particular
 * order.
 */
package esac.archive.exsa.sl.remoting.server;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.ConnectionCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.DataBaseCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyResultCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyTargetListCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidPasswordCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MaxResultsExceededCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MissingDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.RemoteServicesCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.SDDCommunicationCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UnknownUserCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UserAlreadyExistsCSException;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.geometry.Coordinates2D;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.exsa.ifcs.remoting.IEXSAService;
import esac.archive.exsa.sl.requestmanager.RequestManager;

import java.util.List;

import org.apache.log4j.Logger;

public class EXSAService implements IEXSAService {

	/**
	 * One logger is shared by all instances. Each method logs under a bracketed tag with its own
	 * name, so log lines can be traced to the remote operation that produced them.
	 */
	private static Logger logger = Logger.getLogger(EXSAService.class);

	/**
	 * Does no setup. The manager is looked up again inside each method, so constructing this
	 * object never touches RequestManager.
	 */
	public EXSAService() {
	}

	@Override
	public UserTO doLogin(UserTO user) throws ConnectionCSException,
			InvalidDataCSException, MissingDataCSException,
			InvalidPasswordCSException, UnknownUserCSException,
			QueryManagerCommunicationCSException, RemoteServicesCSException {
                logger.info("[doLogin] about to perform doLogin");
		// The user transfer object goes to the manager as received. Failures such as an unknown
		// user or a wrong password arrive as the declared exceptions, not as a null result.
		return RequestManager.getInstance().doLogin(user);
	}

	@Override
	public UserTO doRegister(UserTO user) throws ConnectionCSException,
			InvalidDataCSException, MissingDataCSException,
			UserAlreadyExistsCSException, InvalidPasswordCSException,
			QueryManagerCommunicationCSException, RemoteServicesCSException {
                logger.info("[doRegister] about to perform doRegister");
		// Same pattern as doLogin. A duplicate account surfaces as UserAlreadyExistsCSException
		// thrown by the manager.
		return RequestManager.getInstance().doRegister(user);
	}

	@Override
	public IResultBean doExecuteQuery(QueryBean query)
			throws ConnectionCSException, InvalidDataCSException,
			EmptyResultCSException, DataBaseCSException,
			MissingDataCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
                logger.info("[doExecuteQuery] about to perform doExecuteQuery");
		// This overload passes no query log. The overload below also hands a QueryLogTO to the
		// manager.
		return RequestManager.getInstance().doExecuteQuery(query);
	}

	@Override
	public IResultBean doExecuteQuery(QueryBean query, QueryLogTO queryLog)
			throws ConnectionCSException, InvalidDataCSException,
			EmptyResultCSException, DataBaseCSException,
			MissingDataCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
                logger.info("[doExecuteQuery] about to perform doExecuteQuery");
		// Both overloads write the same log text, so the log cannot tell which one was called.
		return RequestManager.getInstance().doExecuteQuery(query, queryLog);
	}

	@Override
	public void doInsertAccessLog(AccessLogTO accessLogTO)
			throws DataBaseCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
                logger.info("[doInsertAccessLog] about to perform doInsertAccessLog");
		// Returns nothing, so the only sign of a failed insert is one of the declared exceptions.
		RequestManager.getInstance().doInsertAccessLog(accessLogTO);
	}

	@Override
	public void doInsertQueryLog(QueryLogTO queryLogTO)
			throws DataBaseCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
                logger.info("[doInsertQueryLog] about to perform doInsertQueryLog");
		// Like doInsertAccessLog, but for a query log record.
		RequestManager.getInstance().doInsertQueryLog(queryLogTO);
	}

	@Override
	public List doExecuteQueryList(QueryBean query, List targets,
			QueryLogTO queryLogTO) throws ConnectionCSException,
			InvalidDataCSException, EmptyResultCSException,
			DataBaseCSException, MissingDataCSException,
			EmptyTargetListCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
                logger.info("[doExecuteQueryList] about to perform doExecuteQueryList");
		// The query, the raw target list and the log object are passed through unchecked. An empty
		// list is left for the manager to reject with EmptyTargetListCSException.
		return RequestManager.getInstance().doExecuteQueryList(query, targets,
				queryLogTO);
	}

	@Override
	public String doRetrieveData(RetrievalBean retrievalBean)
			throws ConnectionCSException, InvalidDataCSException,
			EmptyResultCSException, DataBaseCSException,
			MissingDataCSException, MaxResultsExceededCSException,
			SDDCommunicationCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
                logger.info("[doRetrieveData] about to perform doRetrieveData");
		// The String result comes straight from the manager, and this method does not interpret
		// it.
		return RequestManager.getInstance().doRetrieveData(retrievalBean);
	}

	@Override
	public List doRetrievePostcards(RetrievalBean retrievalBean)
			throws ConnectionCSException, InvalidDataCSException,
			EmptyResultCSException, DataBaseCSException,
			MissingDataCSException, MaxResultsExceededCSException,
			SDDCommunicationCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
                logger.info("[doRetrievePostcards] about to perform doRetrievePostcards");
		// Takes the same RetrievalBean as doRetrieveData but returns a List from the manager
		// instead of a String.
		return RequestManager.getInstance().doRetrievePostcards(retrievalBean);
	}

	@Override
	public Coordinates2D doResolveTarget(String targetName, String service)
			throws ConnectionCSException, InvalidDataCSException,
			EmptyResultCSException {
                // String concatenation prints a null target or service as the text null, so
                // logging alone cannot throw here.
                logger.info("[doResolveTarget] about to perform doResolveTarget for " + targetName + " in " + service);
		// Declares fewer exceptions than the other calls: only connection, invalid-data and
		// empty-result failures.
		return RequestManager.getInstance().doResolveTarget(targetName,
				service);
	}

	@Override
	public String doShoppingBasketCheckOut(RetrievalBean retrievalBean)
	throws ConnectionCSException, InvalidDataCSException,
	EmptyResultCSException, DataBaseCSException, 
	SDDCommunicationCSException,MissingDataCSException, 
	MaxResultsExceededCSException, QueryManagerCommunicationCSException,
	RemoteServicesCSException {
		logger.info("[doShoppingBasketCheckOut] about to perform doShoppingBasketCheckOut");
		// Checkout takes a RetrievalBean, like the retrieval calls, and returns the manager's
		// String as is.
		return RequestManager.getInstance().doShoppingBasketCheckOut(retrievalBean);
	}
}
