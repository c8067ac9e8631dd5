/*
 * Builds a new data retrieval log record from a transfer object and inserts it through the DAO.
 * execute starts from an empty log object supplied by the DAO, copies the request id and start
 * time, and turns the status, origin and user names into stored entities through lookup helpers.
 * Each helper throws when its name is not found, so the insert happens only when all three lookups
 * succeed. getResult always returns null.
 */
package esac.archive.exsa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.exsa.persistence.DAOServiceManager;
import esac.archive.exsa.persistence.model.DataRetrievalLog;
import esac.archive.exsa.persistence.model.DataRetrievalStatus;
import esac.archive.exsa.persistence.model.Origin;
import esac.archive.exsa.persistence.model.User;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Inserts a new Data Retrieval Log.
 */
public class InsertDataRetrievalLogCommand implements QueryManagerCommand {

	/** Log*/
	private static Log log = LogFactory.getLog(InsertDataRetrievalLogCommand.class);

	/** Data Retrieval Log Transfer Object*/
	private DataRetrievalLogTO dataRetrievalLogTO;

	/** Overwrite Data Retrieval*/
	private Boolean overwrite;

	/**
	 * Constructor with parameters.
	 */
	public InsertDataRetrievalLogCommand (DataRetrievalLogTO inputTransferObject, Boolean inputOverwrite) {
		log.debug("Into InsertDataRetrievalLogCommand()");
		this.dataRetrievalLogTO = inputTransferObject;
		this.overwrite = inputOverwrite;
	} 

	/**
	 * Executes command.
	 */
	public final void execute() throws Exception {
		log.debug("Into InsertDataRetrievalLogCommand.execute()");

		// Get an empty data retrieval log object and fill it.
		DataRetrievalLog dataRetrievalLog = DAOServiceManager.getInstance().getDataRetrievalLogDAO().getEmptyDataRetrievalLog();

		dataRetrievalLog.setReqid(dataRetrievalLogTO.getReqId());
		dataRetrievalLog.setStartTime(dataRetrievalLogTO.getStartTime());	
		// The lookups run in the order status, origin, user; the first one that fails throws, and
		// insertDataRetrievalLog is never reached.
		dataRetrievalLog.setDataRetrievalStatus(this.getDataRetrievalStatus(this.dataRetrievalLogTO.getStatus()));	
		dataRetrievalLog.setOrigin(this.getOrigin(dataRetrievalLogTO.getOrigin()));	
		dataRetrievalLog.setUser(this.getUser(dataRetrievalLogTO.getUser()));			

		DAOServiceManager.getInstance().getDataRetrievalLogDAO().insertDataRetrievalLog(dataRetrievalLog);
	}


	/**
	 * Looks the status up by name; the name is logged before the null check, so it also appears in
	 * the log when the lookup fails.
	 */
	private DataRetrievalStatus getDataRetrievalStatus (String dataRetrievalStatusName) throws Exception {
		
		DataRetrievalStatus dataRetrievalStatus = DAOServiceManager.getInstance().getDataRetrievalStatusDAO().queryDataRetrievalStatusByName(dataRetrievalStatusName);

		log.info("Into InsertdatRetrievalLog. Data Retrieval Status Name: " + dataRetrievalStatusName);
		
		if (dataRetrievalStatus == null) {
			throw new Exception("Data Retrieval Status not found for [" + dataRetrievalStatusName+ "]");
		}
		return dataRetrievalStatus;
	}  
	
	
	/**
	 * Resolves an origin by name and throws an Exception naming the value when none is stored.
	 */
	private Origin getOrigin (String originName) throws Exception {
		Origin origin = DAOServiceManager.getInstance().getOriginDAO().queryOriginByName(originName);
		if (origin == null) {
				throw new Exception("Origin not found for [" + originName+ "]");
		}
		return origin;
	}  
	
	/**
	 * Resolves a user by username and throws an Exception naming the value when none is stored.
	 */
	private User getUser (String userName) throws Exception {
		User user = DAOServiceManager.getInstance().getUserDAO().queryUserByUsername(userName);
		if (user == null) {
				throw new Exception("User not found for [" + userName+ "]");
		}
		return user;
	}
	
	
	
	
	
	/**
	 * This command has no result.
	 */
	public final Object getResult() {
		return null;
	}




}
