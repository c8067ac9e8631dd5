/*
 * Copies the timestamp, internet site, stats group and user name from the transfer object into a
 * new QueryLog, then inserts it through the query log DAO. Unlike the access log command, no
 * environment is copied.
 */
package esac.archive.exsa.dl.queryhandler.cmd.log;

import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.exsa.persistence.DAOServiceManager;
import esac.archive.exsa.persistence.model.QueryLog;

/**
 * Inserts one query log entry.
 */
public class InsertQueryLogCommand implements QueryManagerCommand {

    private QueryLogTO queryLogTO;

    public InsertQueryLogCommand(QueryLogTO queryLogTO) {
        this.queryLogTO = queryLogTO;
    }

    /**
     * The transfer object is read at execution, not at construction.
     */
    public final void execute() throws Exception {
        QueryLog queryLog = new QueryLog();
        queryLog.setTimestmp(queryLogTO.getTimestmp());
        queryLog.setInternetSite(queryLogTO.getInternetSite());
        queryLog.setStatsGroup(queryLogTO.getStatsGroup());
        queryLog.setUserName(queryLogTO.getUserName());
        DAOServiceManager.getInstance().getQueryLogDAO().insertQueryLog(queryLog);
    }

    /** This command has no result. */
    public final Object getResult() {
        return null;
    }
}
