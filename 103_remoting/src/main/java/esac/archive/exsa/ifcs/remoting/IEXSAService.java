package esac.archive.exsa.ifcs.remoting;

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

import java.util.List;

/**
 * Interface of the CS-IF defined for the EXSA project. This interface provides the basic building stones
 * for any client requesting services to ESAC products. The basic components are a user login / registration
 * system, a query system, the possibility of performing complex queries (the ones that can not be performed in
 * one step and retrieve a resultset), a retrieval system and a resolve system.
 * <br>
 * <br>
 * It declares the login, query and retrieval methods of the framework's oldest IArchiveService
 * itself; the framework's built IArchiveService is a later contract EXSA does not implement.
 */
public interface IEXSAService {
	
	/**
	 * Attempts to login an user
	 * @param userTO an {@link UserTO} instance containing the credential information
	 * @return
	 * an {@link UserTO} instance with the necessary information for this and further form generation.
	 */
	public
	UserTO doLogin(UserTO userTO)
		throws
			ConnectionCSException,
			InvalidDataCSException,
			MissingDataCSException,
			InvalidPasswordCSException,
			UnknownUserCSException,
			QueryManagerCommunicationCSException,
			RemoteServicesCSException;
	
	/**
	 * Registers a user
	 * @param userTO an {@link UserTO} instance containing the required data to proceed with the registration
	 * @return an {@link UserTO} instance containing the registered user
	 */
	public
	UserTO doRegister(UserTO userTO)
		throws
			ConnectionCSException,
			InvalidDataCSException,
			MissingDataCSException,
			UserAlreadyExistsCSException,
			InvalidPasswordCSException,
			QueryManagerCommunicationCSException,
			RemoteServicesCSException;

	/**
	 * Executes a query without query log information
	 * @param queryBean the bean containing the query information
	 * @return the result of the query in the form of an {@link IResultBean}
	 */
	IResultBean
	doExecuteQuery(QueryBean queryBean)
		throws
			ConnectionCSException,
			InvalidDataCSException,
			EmptyResultCSException,
			DataBaseCSException,
			MissingDataCSException,
			QueryManagerCommunicationCSException,
			RemoteServicesCSException;

	/**
	 * This method passes a query bean to the interface so that it is processed and queried against the corresponding
	 * database.
	 * @param queryBean the bean containing the query information
	 * @param queryLogTO an instance of the {@link QueryLogTO} class containing information used for logging the query
	 * @return the result of the query in the form of an {@link IResultBean}
	 */
	IResultBean
	doExecuteQuery(QueryBean queryBean, QueryLogTO queryLogTO)
		throws
			ConnectionCSException,
			InvalidDataCSException,
			EmptyResultCSException,
			DataBaseCSException,
			MissingDataCSException,
			QueryManagerCommunicationCSException,
			RemoteServicesCSException;

	/**
	 * This method is similar to the {@link #doExecuteQuery(QueryBean, QueryLogTO)} but processes the query
	 * for several targets and returns a list with the results of the query executions.
	 * @param queryBean the query bean
	 * @param targetList list containing the different targets as strings
	 * @param queryLogTO an instance of the {@link QueryLogTO} class containing information used for logging the queries 
	 * @return a list containing the results of the query executions
	 */
	List
	doExecuteQueryList(QueryBean queryBean, List targetList, QueryLogTO queryLogTO)
	throws 
		ConnectionCSException,
		InvalidDataCSException,
		EmptyResultCSException,
		DataBaseCSException,
		MissingDataCSException,
		QueryManagerCommunicationCSException,
		EmptyTargetListCSException,
		RemoteServicesCSException;
	
	/**
	 * inserts a new entry in the access logs
	 * @param data the newly generated access log
	 */
	void doInsertAccessLog(AccessLogTO data)
		throws
			DataBaseCSException,
			QueryManagerCommunicationCSException,
			RemoteServicesCSException;

	/**
	 * inserts a new entry in the query logs
	 * @param data the newly generated query log
	 */
	void doInsertQueryLog(QueryLogTO data)
		throws
			DataBaseCSException,
			QueryManagerCommunicationCSException,
			RemoteServicesCSException;

	/**
	 * Commands the system to be proceed with the retrieval of the given data and target
	 * @param retrievalBean the {@link RetrievalBean} instance containing the retrieval data
	 * @return a string containing the response
	 */
	String doRetrieveData(RetrievalBean retrievalBean)
		throws
			ConnectionCSException,
			InvalidDataCSException,
			EmptyResultCSException,
			DataBaseCSException,
			MissingDataCSException,
			MaxResultsExceededCSException,
			SDDCommunicationCSException,
			QueryManagerCommunicationCSException,
			RemoteServicesCSException;
	
	/**
	 * Commands the system to be proceed with the retrieval of the postcards for the given data
	 * @param retrievalBean the {@link RetrievalBean} instance containing the retrieval data
	 * @return a list containing all the retrieved results
	 */
	List
	doRetrievePostcards(RetrievalBean retrievalBean)
	throws
		ConnectionCSException,
		InvalidDataCSException,
		EmptyResultCSException,
		DataBaseCSException,
		MissingDataCSException,
		MaxResultsExceededCSException,
		QueryManagerCommunicationCSException,
		SDDCommunicationCSException,
		RemoteServicesCSException;
	
	/**
	 * Checks out the shopping basket described by the given retrieval bean.
	 * @param retrievalBean the retrieval bean used to embed all the needed data to perform the check out
	 * @return String the result of the check out
	 */
	String doShoppingBasketCheckOut(RetrievalBean retrievalBean)
		throws
			ConnectionCSException,
			InvalidDataCSException,
			EmptyResultCSException,
			DataBaseCSException,
			SDDCommunicationCSException,
			MissingDataCSException,
			MaxResultsExceededCSException,
			QueryManagerCommunicationCSException,
			RemoteServicesCSException;
	
	/**
	 * Attempts to resolve a given target
	 * @param targetName the String that has to be resolved
	 * @param catalogue the catalogue where the target name must be found
	 * @return a {@link Coordinates2D} instance containing the coordinates of the asked target
	 */
	Coordinates2D
	doResolveTarget(String targetName, String catalogue)
		throws
			ConnectionCSException,
			InvalidDataCSException,
			EmptyResultCSException;

}
