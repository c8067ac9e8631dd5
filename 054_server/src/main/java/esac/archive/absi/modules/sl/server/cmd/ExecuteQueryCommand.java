package esac.archive.absi.modules.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;

import java.rmi.RemoteException;

/**
 * ExecuteQueryCommand
 * 
 * This command executes the call to the Query Manager and passes the result to
 * the caller.
 */
public class ExecuteQueryCommand implements IRequestManagerCommand {

	/**
	 * IQueryManagerIfsd queryManager holds the interface to the query manager
	 * IFSD component.
	 */
	protected IQueryManagerIfsd queryManager;
	
	/**
	 * The query bean.
	 */
	protected QueryBean queryBean;
	
	/**
	 * The user socket that contains the basics to identify a user: name, e-mail, id and roles.
	 */
	protected UserTO user;

	/**
	 * The class constructor.
	 */
	public ExecuteQueryCommand(IQueryManagerIfsd inputQueryManager, QueryBean inputQueryBean, UserTO inputUser) {

		// Initializing.
		queryManager 	= inputQueryManager;
		// The query bean is kept by reference, so changes made before execute() runs are seen by
		// it.
		queryBean 		= inputQueryBean;
		// The user is passed through to the query manager unchanged.
		user			= inputUser;
	}

	/**
	 * execute
	 * 
	 * The command execution logic.
	 * 
	 * @return ResultBean
	 * @throws RemoteServiceException
	 * @throws AuthorizationException
	 * @throws RemoteException
	 */
	public ResultBean execute() throws RemoteServiceException, AuthorizationException, RemoteException {
		// Checked exceptions from the query manager go up to the request manager unchanged.
		return queryManager.doExecuteQuery(queryBean, user);
	}

}
