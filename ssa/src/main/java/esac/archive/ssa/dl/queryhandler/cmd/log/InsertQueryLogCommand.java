/*
 * Resolves the user by the transfer object's user name, fills an empty QueryLog with that user,
 * the timestamp, the site and the stats group, and inserts it.
 */
package esac.archive.ssa.dl.queryhandler.cmd.log;

import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.model.QueryLog;
import esac.archive.ssa.persistence.model.User;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command that stores one query log row for a registered user.
 */
public class InsertQueryLogCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(InsertQueryLogCommand.class);

	private QueryLogTO queryLogTO;

	public InsertQueryLogCommand(QueryLogTO inputTransferObject) {
		log.debug("Into InsertQueryLogCommand()");
		this.queryLogTO = inputTransferObject;
	}

	public final void execute() throws Exception {
		log.debug("Into InsertQueryLogCommand.execute()");
		User user = DAOServiceManager.getInstance().getUserDAO().queryUserByUsername(queryLogTO.getUserName());
		// Query logs are kept only for users that exist: an unknown user name throws before any
		// log entity is created.
		if (user == null) {
			throw new Exception("User not found for [" + queryLogTO.getUserName() + "]");
		}
		QueryLog queryLog = DAOServiceManager.getInstance().getQueryLogDAO().getEmptyQueryLog();
		queryLog.setUser(user);
		queryLog.setTimestmp(queryLogTO.getTimestmp());
		queryLog.setInternetSite(queryLogTO.getInternetSite());
		// A null group name leaves the group null, while an unknown name throws, so the insert
		// below never happens and nothing is stored.
		queryLog.setStatsGroup(StatsGroupFinder.find(queryLogTO.getStatsGroup()));
		DAOServiceManager.getInstance().getQueryLogDAO().insertQueryLog(queryLog);
	}

	public final Object getResult() {
		return null;
	}
}
