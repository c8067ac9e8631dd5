/*
 * Fills an empty AccessLog from the DAO with the transfer object's timestamp, site and
 * environment, resolves the stats group by name and inserts the row.
 */
package esac.archive.ssa.dl.queryhandler.cmd.log;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.AccessLog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command that stores one access log row: time, internet site, environment and stats group.
 */
public class InsertAccessLogCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(InsertAccessLogCommand.class);

	private AccessLogTO accessLogTO;

	public InsertAccessLogCommand(AccessLogTO inputTransferObject) {
		log.debug("Into InsertAccessLogCommand()");
		this.accessLogTO = inputTransferObject;
	}

	public final void execute() throws Exception {
		log.debug("Into InsertAccessLogCommand.execute()");
		// The entity comes empty from the DAO, and only the four fields set here are taken from
		// the transfer object.
		AccessLog accessLog = DAOServiceManager.getInstance().getAccessLogDAO().getEmptyAccessLog();
		accessLog.setTimestmp(accessLogTO.getTimestmp());
		accessLog.setInternetSite(accessLogTO.getInternetSite());
		accessLog.setEnvironment(accessLogTO.getEnvironment());
		// A null group name leaves the group null; an unknown name throws before the insert below,
		// so no row is stored.
		accessLog.setStatsGroup(StatsGroupFinder.find(accessLogTO.getStatsGroup()));
		DAOServiceManager.getInstance().getAccessLogDAO().insertAccessLog(accessLog);
	}

	public final Object getResult() {
		return null;
	}
}
