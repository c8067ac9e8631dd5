/*
 * Loads the stored data retrieval log for the transfer object's request id, sets its end time,
 * size, media and status, and saves it through the DAO. It completes a record created by
 * InsertDataRetrievalLogCommand, which set the request id, start time, origin and user. The status
 * is resolved by name, and an unknown name throws before updateDataRetrievalLog is called.
 * getResult always returns null.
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
 * Updates an existing Data Retrieval Log.
 */
public class UpdateDataRetrievalLogCommand implements QueryManagerCommand {

	/** Log*/
	private static Log log = LogFactory.getLog(UpdateDataRetrievalLogCommand.class);

	/** Data Retrieval Log Transfer Object*/
	private DataRetrievalLogTO dataRetrievalLogTO;

	/** Overwrite Data Retrieval*/
	private Boolean overwrite;

	/**
	 * Constructor with parameters.
	 */
	public UpdateDataRetrievalLogCommand (DataRetrievalLogTO inputTransferObject, Boolean inputOverwrite) {
		log.debug("Into UpdateDataRetrievalLogCommand()");
		this.dataRetrievalLogTO = inputTransferObject;
		this.overwrite = inputOverwrite;
	} 

	/**
	 * Executes command.
	 */
	public final void execute() throws Exception {
		log.debug("Into UpdateDataRetrievalLogCommand.execute()");

		// Get the stored data retrieval log for the request and update it.
		DataRetrievalLog dataRetrievalLog = DAOServiceManager.getInstance().getDataRetrievalLogDAO().queryDataRetrievalLogByReqId(dataRetrievalLogTO.getReqId());

		dataRetrievalLog.setEndTime(dataRetrievalLogTO.getEndTime());	
		dataRetrievalLog.setSize(dataRetrievalLogTO.getSize());	
		dataRetrievalLog.setMedia(dataRetrievalLogTO.getMedia());	
		// The status is resolved after the other setters; if it fails, the loaded object already
		// carries the new end time, size and media, but nothing is saved.
		dataRetrievalLog.setDataRetrievalStatus(this.getDataRetrievalStatus(this.dataRetrievalLogTO.getStatus()));	

		DAOServiceManager.getInstance().getDataRetrievalLogDAO().updateDataRetrievalLog(dataRetrievalLog);
	}


	/**
	 * Same lookup as in the insert command: the name is logged, then an Exception naming it is
	 * thrown when no status matches.
	 */
	private DataRetrievalStatus getDataRetrievalStatus (String dataRetrievalStatusName) throws Exception {
		
		DataRetrievalStatus dataRetrievalStatus = DAOServiceManager.getInstance().getDataRetrievalStatusDAO().queryDataRetrievalStatusByName(dataRetrievalStatusName);

		log.info("Into UpdatedatRetrievalLog. Data Retrieval Status Name: " + dataRetrievalStatusName);
		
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
