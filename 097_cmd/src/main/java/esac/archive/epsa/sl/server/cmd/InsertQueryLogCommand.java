/*
 * Does the same as the access-log command, but for query logs. execute() builds a QueryLogTO from
 * the stored user via EpsaUtils and inserts it through doInsertQueryLog when it is non-null.
 * Otherwise it logs an info message. It always returns null.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;
import esac.archive.epsa.sl.server.EpsaUtils;

import java.rmi.RemoteException;

public class InsertQueryLogCommand
        implements IRequestManagerCommand {

    protected IQueryManagerEpsa queryManager;
    protected UserTO user;

    public InsertQueryLogCommand(IQueryManagerEpsa queryManager, UserTO user) {
        this.queryManager = queryManager;
        this.user = user;
    }


    public Object execute() throws RemoteException,
            RemoteServiceException {

    	QueryLogTO queryLog = null;
    	if ((queryLog = EpsaUtils.createQueryLogTO(user))== null){
    		// Unlike the access-log command, this looks the logger up on each skipped insert
    		// instead of holding it in a static field.
    		EpsaUtils.getLogger(InsertQueryLogCommand.class).info("UserTO does not contain proper info for statistics.");
    	}
    	else{
    		queryManager.doInsertQueryLog(queryLog);
    	}
        return null;
    }

}
