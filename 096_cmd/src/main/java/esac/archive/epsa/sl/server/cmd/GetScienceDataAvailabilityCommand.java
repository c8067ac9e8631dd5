/*
 * Wraps a query manager so a science data availability lookup can run later as a request manager
 * command, handing back whatever the query manager returns.
 */
package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.rmi.RemoteException;

public class GetScienceDataAvailabilityCommand implements IRequestManagerCommand{

    // Fields
    protected IQueryManagerEpsa queryManager;

    // Construtor
    public GetScienceDataAvailabilityCommand(IQueryManagerEpsa inputQueryManager) {
        queryManager = inputQueryManager;
    }

    // Methods
    @Override
    public Object execute() throws RemoteException {
        // Each call asks the query manager again with no caching, and any RemoteException goes
        // straight to the caller.
        return this.queryManager.doGetScienceDataAvailability();
    }

}
