/*
 * Exposes the remote service operations (login, registration, queries, data availability, data
 * retrieval, basket checkout and postcards) by logging each call at info level and then forwarding
 * its argument unchanged to the object returned by RequestManager.getInstance(). That instance is
 * fetched again on every call rather than kept in a field, so the class holds no per-call state
 * and its methods can be invoked in any order. No method catches anything, so each declared
 * checked exception reaches the remote caller exactly as RequestManager throws it.
 */
package esac.archive.ssa.sl.remoting.server;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.ConnectionCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.DataBaseCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyResultCSException;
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
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.ssa.ifcs.remoting.ISSAService;
import esac.archive.ssa.sl.requestmanager.RequestManager;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SSAService implements ISSAService{
	
	/**
	 * Static, so every instance of the service writes to the one logger named after this class.
	 */
	private static Logger logger = Logger.getLogger(SSAService.class);
	
	/**
	 * Nothing to set up, since every operation reads its collaborator from
	 * RequestManager.getInstance() at call time.
	 */
	public SSAService(){
		
	}
	
	public UserTO doLogin(UserTO user) throws ConnectionCSException,
											  InvalidDataCSException,
											  MissingDataCSException,
											  InvalidPasswordCSException,
											  UnknownUserCSException,
											  QueryManagerCommunicationCSException,
											  RemoteServicesCSException{
		logger.info("[doLogin] about to perform doLogin");
		// The UserTO returned by RequestManager is passed back as-is, and login failures surface
		// as the declared exceptions rather than as a return value.
		return RequestManager.getInstance().doLogin(user);
	}
	
	
	public UserTO doRegister(UserTO user) throws ConnectionCSException,
											   	 InvalidDataCSException,
											   	 MissingDataCSException,
											   	 UserAlreadyExistsCSException,
											   	InvalidPasswordCSException, QueryManagerCommunicationCSException, RemoteServicesCSException{
		logger.info("[doRegister] about to perform doRegister");
		// Registration is routed through the same RequestManager instance as login, and the user
		// object is handed on without being inspected here.
		return RequestManager.getInstance().doRegister(user);
	}
	
	
	public ResultBean doExecuteQuery(QueryBean query) throws ConnectionCSException,
													 	     InvalidDataCSException,
												     	     EmptyResultCSException,
												     	     DataBaseCSException,
												     	     MissingDataCSException, QueryManagerCommunicationCSException, RemoteServicesCSException{
		logger.info("[doExecuteQuery] about to perform doExecuteQuery");
		// The query bean is not validated at this layer, so any invalid or missing-data checks
		// behind the declared exceptions happen inside RequestManager.
		return RequestManager.getInstance().doExecuteQuery(query);
	}
	
	
	public ResultBean doGetScienceDataAvailability()throws DataBaseCSException,
														   ConnectionCSException, QueryManagerCommunicationCSException, RemoteServicesCSException{
		logger.info("[doGetScienceDataAvailability] about to perform doExecuteQuery");
		// Takes no input, so the returned ResultBean depends only on RequestManager's state and
		// its own data sources.
		return RequestManager.getInstance().doGetScienceDataAvailability();
	}
	
	
	public String doRetrieveData(RetrievalBean retrievalBean)throws ConnectionCSException,
																   InvalidDataCSException,
																   EmptyResultCSException,
																   DataBaseCSException,
																   MissingDataCSException,
																   MaxResultsExceededCSException,
																   SDDCommunicationCSException, QueryManagerCommunicationCSException, RemoteServicesCSException{
		logger.info("[doRetrieveData] about to perform doRetrieveData");
		// The String result is returned unchanged, and a request exceeding the result limit
		// reaches the caller as MaxResultsExceededCSException.
		return RequestManager.getInstance().doRetrieveData(retrievalBean);

	}
	
	public String doShoppingBasketCheckOut(RetrievalBean retrievalBean)throws ConnectionCSException,
																			  InvalidDataCSException,
																			  EmptyResultCSException,
																			  DataBaseCSException,
																			  SDDCommunicationCSException,
																			  MissingDataCSException,
																			  MaxResultsExceededCSException, QueryManagerCommunicationCSException, RemoteServicesCSException{
		logger.info("[doShoppingBasketCheckOut] about to perform doShoppingBasketCheckOut");
		// Uses the same RetrievalBean type as doRetrieveData but goes to a separate RequestManager
		// entry point, so the two can behave differently for the same bean.
		return RequestManager.getInstance().doShoppingBasketCheckOut(retrievalBean);
	}
	
	
	public List doRetrievePostcards(RetrievalBean retrievalBean)throws ConnectionCSException,
																	   InvalidDataCSException,
																	   EmptyResultCSException,
																	   DataBaseCSException,
																	   MissingDataCSException,
																	   MaxResultsExceededCSException,
																	   SDDCommunicationCSException, QueryManagerCommunicationCSException, RemoteServicesCSException{
		logger.info("[doRetrievePostcards] about to perform doRetrievePostcards");
		// The signature uses a raw List, so the element type is fixed only by what RequestManager
		// puts in it, and callers must cast the elements themselves.
		return RequestManager.getInstance().doRetrievePostcards(retrievalBean);
	}
	
	
	public Map doRetrievePostcardsForAnimator(List retrievalBeanList) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException, MaxResultsExceededCSException, SDDCommunicationCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
		logger.info("[doRetrievePostcards] about to perform doRetrievePostcards");
		// Both the incoming list and the returned Map are raw types and are passed through
		// unchecked, so their element types are set by RequestManager's contract, not by this
		// method.
		return RequestManager.getInstance().doRetrievePostcardsForAnimator(retrievalBeanList);
	}
}
