/*
 * Exposes the archive's remote operations (login, registration, queries, data and postcard
 * retrieval, target resolution and basket checkout) as an implementation of IEXSAService. Each
 * method writes one info log line tagged with its own name, then hands its arguments unchanged to
 * the object returned by RequestManager.getInstance() and returns that result as is. Checked
 * exceptions from the manager pass straight through to the caller without being caught or wrapped.
 * The class's only state is the static logger, so this class itself imposes no order of calls.
 */
package esac.archive.exsa.sl.remoting.server;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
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
	 * Shared by every instance and the only state the class holds; it is used solely for the info
	 * line each method writes before delegating.
	 */
	static private Logger logger = Logger.getLogger(EXSAService.class);
	
	/**
	 * There are no fields to set up, so every instance behaves the same and forwards work to
	 * whatever RequestManager.getInstance() returns.
	 */
	public EXSAService() {
		super();
	}

	/**
	 * The returned UserTO comes from the manager, not from the argument, so callers should use the
	 * returned object rather than assume the one they passed was updated.
	 */
	public UserTO doLogin(UserTO user) throws ConnectionCSException, InvalidDataCSException, MissingDataCSException, InvalidPasswordCSException, UnknownUserCSException,
	QueryManagerCommunicationCSException, RemoteServicesCSException  {	
		logger.info("[doLogin] about to perform doLogin");
		return RequestManager.getInstance().doLogin(user);
	}

	public UserTO doRegister(UserTO user) throws ConnectionCSException, InvalidDataCSException, MissingDataCSException, UserAlreadyExistsCSException, InvalidPasswordCSException,QueryManagerCommunicationCSException, RemoteServicesCSException {
		logger.info("[doRegister] about to perform doRegister");
		return RequestManager.getInstance().doRegister(user);
	}

	public IResultBean doExecuteQuery(QueryBean query) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException, QueryManagerCommunicationCSException, RemoteServicesCSException  {
		logger.info("[doExecuteQuery] about to perform doExecuteQuery");
		return RequestManager.getInstance().doExecuteQuery(query);
	}
	
	/**
	 * Both the query and the raw targets list are forwarded as is; this is the only method
	 * declaring EmptyTargetListCSException, so any empty-list check happens in the manager.
	 */
	public List doExecuteQueryList(QueryBean query, List targets) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException, EmptyTargetListCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
		logger.info("[doExecuteQueryList] about to perform doExecuteQueryList");
		return RequestManager.getInstance().doExecuteQueryList(query, targets);
	}
	
	/**
	 * Declares MaxResultsExceededCSException and SDDCommunicationCSException, as do the postcard
	 * and checkout methods, because all three are delegated retrievals.
	 */
	public String doRetrieveData(RetrievalBean retrievalBean) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException, MaxResultsExceededCSException, SDDCommunicationCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
		logger.info("[doRetrieveData] about to perform doRetrieveData");
		return RequestManager.getInstance().doRetrieveData(retrievalBean);
	}
	
	public List doRetrievePostcards(RetrievalBean retrievalBean) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException, MaxResultsExceededCSException, SDDCommunicationCSException, QueryManagerCommunicationCSException, RemoteServicesCSException{
		logger.info("[doRetrievePostcards] about to perform doRetrievePostcards");
		return RequestManager.getInstance().doRetrievePostcards(retrievalBean);
	}
	
	/**
	 * Unlike the other methods, the log line includes the arguments; string concatenation writes a
	 * null targetName or service as the text "null" rather than failing. Only three exception
	 * types are declared here.
	 */
	public Coordinates2D doResolveTarget(String targetName, String service) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException {
		logger.info("[doResolveTarget] about to perform doResolveTarget for " + targetName + " in " + service);
		return RequestManager.getInstance().doResolveTarget(targetName, service);
	}
	
	/**
	 * Takes the same RetrievalBean type as doRetrieveData and returns a String; any difference in
	 * behaviour between the two comes from the manager.
	 */
	public String doShoppingBasketCheckOut(RetrievalBean retrievalBean) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException, SDDCommunicationCSException, MissingDataCSException, MaxResultsExceededCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
		logger.info("[doShoppingBasketCheckOut] about to perform doShoppingBasketCheckOut");
		return RequestManager.getInstance().doShoppingBasketCheckOut(retrievalBean);
	}

}
