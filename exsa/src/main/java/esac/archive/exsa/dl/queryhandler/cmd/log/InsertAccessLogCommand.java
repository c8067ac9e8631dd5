/*
 * Copies the timestamp, internet site, environment and stats group from the transfer object into a
 * new AccessLog, then inserts it through the access log DAO.
 */
package esac.archive.exsa.dl.queryhandler.cmd.log;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.exsa.persistence.DAOServiceManager;
import esac.archive.exsa.persistence.model.AccessLog;

/**
 * Inserts one access log entry.
 */
public class InsertAccessLogCommand implements QueryManagerCommand {

    private AccessLogTO accessLogTO;

    public InsertAccessLogCommand(AccessLogTO accessLogTO) {
        this.accessLogTO = accessLogTO;
    }

    /**
     * The transfer object is read only here, so changes made to it after construction are what
     * gets stored.
     */
    public final void execute() throws Exception {
        AccessLog accessLog = new AccessLog();
        accessLog.setTimestmp(accessLogTO.getTimestmp());
        accessLog.setInternetSite(accessLogTO.getInternetSite());
        accessLog.setEnvironment(accessLogTO.getEnvironment());
        accessLog.setStatsGroup(accessLogTO.getStatsGroup());
        DAOServiceManager.getInstance().getAccessLogDAO().insertAccessLog(accessLog);
    }

    /** This command has no result. */
    public final Object getResult() {
        return null;
    }
}
