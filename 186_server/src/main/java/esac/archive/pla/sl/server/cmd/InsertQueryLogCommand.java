package esac.archive.pla.sl.server.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.rmi.RemoteException;

/**
 * Command who allows to execute a query insert an query log record.

 */
public class InsertQueryLogCommand implements IRequestManagerCommand {

    protected IQueryManagerPla queryManager = null;
    protected QueryLogTO queryLog;


    /**
     * Contructor
     * @param queryManager
     * @param queryLog
     */
    public InsertQueryLogCommand(final IQueryManagerPla queryManager, final QueryLogTO queryLog) {
        this.queryManager = queryManager;
        this.queryLog = queryLog;
    }

    /**
     * Writes the query log record and always returns null.
     */
    public Object execute() throws RemoteException {
        queryManager.insertQueryLog(queryLog);
        return null;
    }

}
