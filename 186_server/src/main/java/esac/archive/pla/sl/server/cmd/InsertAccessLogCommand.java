/*
 * Holds one access-log record and, when executed, passes it to the query manager's
 * insertAccessLog. The command has no result, so execute returns null and a RemoteException from
 * the insert goes to the caller.
 */
package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.rmi.RemoteException;

/**
 * Command who allows to execute a query insert an access log record.
 */
public class InsertAccessLogCommand implements IRequestManagerCommand {

    protected IQueryManagerPla queryManager = null;
    protected AccessLogTO accessLog;

    /**
     * Contructor
     * @param queryManager
     * @param accessLog
     */
    public InsertAccessLogCommand(final IQueryManagerPla queryManager, final AccessLogTO accessLog) {
        this.queryManager = queryManager;
        this.accessLog = accessLog;
    }

    public Object execute() throws RemoteException {
        queryManager.insertAccessLog(accessLog);
        // The null carries no meaning, because only a thrown exception signals that the insert
        // failed.
        return null;
    }

}
