/*
 * Records an access-log entry for a user as a deferred command. execute() asks EpsaUtils to build
 * an AccessLogTO from the stored UserTO and stores it through doInsertAccessLog only when one
 * comes back. A null result is logged at info level and skipped rather than treated as an error.
 * execute() returns null in both cases.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;
import esac.archive.epsa.sl.server.EpsaUtils;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

public class InsertAccessLogCommand
        implements IRequestManagerCommand {

	private static Logger logger = EpsaUtils
			.getLogger(InsertAccessLogCommand.class);
    
    protected IQueryManagerEpsa queryManager;
    protected UserTO user;

    public InsertAccessLogCommand(IQueryManagerEpsa queryManager, UserTO user) {
        this.queryManager = queryManager;
        this.user = user;
    }


    public Object execute() throws RemoteException,
            RemoteServiceException {
    	AccessLogTO accessLog = null;
    	// The assignment inside the condition both builds the record and tests it. A null means
    	// the UserTO lacked what the statistics need.
    	if ((accessLog = EpsaUtils.createAccessLogTO(user))== null){
    		logger.info("UserTO does not contain proper info for statistics.");
    	}
    	else{
    		queryManager.doInsertAccessLog(accessLog);
    	}
        return null;
    }

}
