/*
 * Completes an existing data retrieval log entry from a transfer object. execute loads the stored
 * entry by request id and copies the end time, size and media across. It then replaces the entry's
 * status with the persisted status whose name matches the transfer object's status string, and
 * writes the entry back through the same DAO. Nothing is returned to the caller; failures surface
 * as exceptions from execute.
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

public class UpdateDataRetrievalLogCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(UpdateDataRetrievalLogCommand.class);
	private DataRetrievalLogTO dataRetrievalLogTO;
	private Boolean overwrite;

	public UpdateDataRetrievalLogCommand(DataRetrievalLogTO inputTransferObject,
										 Boolean inputOverwrite) {
		log.debug("Into UpdateDataRetrievalLogCommand()");
		this.dataRetrievalLogTO = inputTransferObject;
		this.overwrite = inputOverwrite;
	}

	public final void execute() throws Exception {
		log.debug("Into UpdateDataRetrievalLogCommand.execute()");

		DataRetrievalLog dataRetrievalLog =
				DAOServiceManager.getInstance().getDataRetrievalLogDAO()
						.queryDataRetrievalLogByReqId(dataRetrievalLogTO.getReqId());

		// Only these three fields and the status are set from the transfer object; every other
		// field of the loaded entry keeps its persisted value.
		dataRetrievalLog.setEndTime(dataRetrievalLogTO.getEndTime());
		dataRetrievalLog.setSize(dataRetrievalLogTO.getSize());
		dataRetrievalLog.setMedia(dataRetrievalLogTO.getMedia());

		// The status lookup happens before the update call, so an unknown status name throws here
		// and nothing is written.
		dataRetrievalLog.setDataRetrievalStatus(this.getDataRetrievalStatus(dataRetrievalLogTO
				  .getStatus()));

		DAOServiceManager.getInstance().getDataRetrievalLogDAO().updateDataRetrievalLog(dataRetrievalLog);
	}

	/**
	 * Resolves a status name to its persisted entity and throws a plain Exception when the DAO
	 * returns null, so the caller never receives a null status.
	 */
	private DataRetrievalStatus getDataRetrievalStatus(String dataRetrievalStatusName)
			throws Exception {

		DataRetrievalStatus dataRetrievalStatus = DAOServiceManager
				.getInstance().getDataRetrievalStatusDAO().queryDataRetrievalStatusByName(
						dataRetrievalStatusName);

		log.info("Into UpdatedatRetrievalLog. Data Retrieval Status Name: " + dataRetrievalStatusName);

		if (dataRetrievalStatus == null) {
			throw new Exception("Data Retrieval Status not found for [" + dataRetrievalStatusName + "]");
		}

		return dataRetrievalStatus;
	}

	private Origin getOrigin(String originName) throws Exception {

		Origin origin = DAOServiceManager.getInstance().getOriginDAO()
				.queryOriginByName(originName);

		if (origin == null) {
			throw new Exception("Origin not found for [" + originName + "]");
		}

		return origin;
	}

	private User getUser(String userName) throws Exception {

		User user = DAOServiceManager.getInstance().getUserDAO().queryUserByUsername(
				userName);

		if (user == null) {
			throw new Exception("User not found for [" + userName + "]");
		}

		return user;
	}

	/**
	 * Always null, since this command only writes and has no value to report.
	 */
	public final Object getResult() {

		return null;
	}

}
