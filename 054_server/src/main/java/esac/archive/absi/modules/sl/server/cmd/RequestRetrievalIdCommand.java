package esac.archive.absi.modules.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;

import java.rmi.RemoteException;

/**
 * RequestRetrievalIdCommand
 * 
 * This command represents a standard implementation and only calls the query
 * manager.
 */
public class RequestRetrievalIdCommand implements IRequestManagerCommand {

	/**
	 * IQueryManagerIfsd queryManager holds the interface to the query manager IFSD component.
	 */
	protected IQueryManagerIfsd queryManager;

	/**
	 * RequestRetrievalIdCommand
	 * 
	 * The class constructor.
	 * 
	 * @param inputQueryManager
	 *            QueryManagerIfsd
	 */
	public RequestRetrievalIdCommand(IQueryManagerIfsd inputQueryManager) {
		// Initializing.
		queryManager = inputQueryManager;
	}

	/**
	 * execute
	 * 
	 * The command execution logic.
	 * 
	 * @return Integer
	 * @throws RemoteServiceException
	 * @throws RemoteException
	 */
	public Integer execute() throws RemoteServiceException, RemoteException {
		// ArchiveService casts and unboxes this result and stores it as the request id. A null
		// would fail there, and the generic catch would wrap it.
		return queryManager.doGetRequestNumber();
	}

}
