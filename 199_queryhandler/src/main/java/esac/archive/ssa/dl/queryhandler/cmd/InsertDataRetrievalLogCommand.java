/*
 * Stores one data retrieval log record built from a DataRetrievalLogTO: the DAO supplies an empty
 * DataRetrievalLog, the request id and start time are copied over, and the status, origin and user
 * names are resolved to persistent objects before the record is inserted. A name that cannot be
 * resolved throws before anything is inserted, and getResult always returns null.
 */
package esac.archive.ssa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.DataRetrievalLog;
import esac.archive.ssa.persistence.model.DataRetrievalStatus;
import esac.archive.ssa.persistence.model.Origin;
import esac.archive.ssa.persistence.model.User;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InsertDataRetrievalLogCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(InsertDataRetrievalLogCommand.class);
	
	
	// Input Data
	
	private DataRetrievalLogTO dataRetrievalLogTO;
	private Boolean overwrite;

	public InsertDataRetrievalLogCommand(DataRetrievalLogTO inputTransferObject, Boolean inputOverwrite)
	{
		log.debug("Into InsertDataRetrievalLogCommand()");

		dataRetrievalLogTO = inputTransferObject;
		overwrite = inputOverwrite;
	}
	
	
	public final void execute() throws Exception {
		
		log.debug("Into InsertDataRetrievalLogCommand.execute()");

	
		DataRetrievalLog dataRetrievalLog = DAOServiceManager.getInstance().getDataRetrievalLogDAO().getEmptyDataRetrievalLog();
		dataRetrievalLog.setReqid(dataRetrievalLogTO.getReqId());
		dataRetrievalLog.setStartTime(dataRetrievalLogTO.getStartTime());
		
		// The lookups run in turn and the first unknown name aborts execute, so the record is
		// inserted only when status, origin and user all exist.
		dataRetrievalLog.setDataRetrievalStatus(getDataRetrievalStatus(dataRetrievalLogTO.getStatus()));
		
		dataRetrievalLog.setOrigin(getOrigin(dataRetrievalLogTO.getOrigin()));
		dataRetrievalLog.setUser(getUser(dataRetrievalLogTO.getUser()));

		DAOServiceManager.getInstance().getDataRetrievalLogDAO().insertDataRetrievalLog(dataRetrievalLog);
		
	}
	
	
	
	
	/**
	 * Looks the status up by its exact name and logs the name; a null from the DAO becomes an
	 * Exception naming the missing status.
	 */
	private DataRetrievalStatus getDataRetrievalStatus(String dataRetrievalStatusName) throws Exception {
		
		
		
		DataRetrievalStatus dataRetrievalStatus = DAOServiceManager.getInstance().getDataRetrievalStatusDAO().queryDataRetrievalStatusByName(dataRetrievalStatusName);
		log.info("Into InsertdatRetrievalLog. Data Retrieval Status Name: "+dataRetrievalStatusName);
		if (dataRetrievalStatus==null) {
			throw new Exception("Data Retrieval Status not found for [" + dataRetrievalStatusName + "]");
		}
		
		return dataRetrievalStatus;
	}
	
	
	/**
	 * Same pattern for origins: a null lookup result turns into an Exception.
	 */
	private Origin getOrigin(String originName) throws Exception {
		
		Origin origin = DAOServiceManager.getInstance().getOriginDAO().queryOriginByName(originName);
		
		if (origin==null) {
			throw new Exception("Origin not found for [" + originName + "]");
		}
		
		return origin;
	}


	/**
	 * Users are matched by username; an unknown one throws.
	 */
	private User getUser(String userName) throws Exception {
		
		User user = DAOServiceManager.getInstance().getUserDAO().queryUserByUsername(userName);
		
		if (user==null) {
			throw new Exception("User not found for ["  + userName + "]");
		}
		
		return user;
	}


	public final Object getResult() {
		
		return null;
		
	}

	

}
