/*
 * Wraps removal of a user as a command: execute fetches the user DAO from the DAO service manager
 * and passes it the user given to the constructor, keeping nothing from the call. getResult
 * therefore always returns null, and failure reaches the caller only as the exception execute lets
 * propagate.
 */
package esac.archive.exsa.dl.queryhandler.cmd.user;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.exsa.persistence.DAOServiceManager;
import esac.archive.exsa.persistence.dao.IUserDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UnregisterCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(UnregisterCommand.class);

	private UserTO inputUser;

	public UnregisterCommand(UserTO userTO) {
		log.debug("Into InregisterCommand()");
		this.inputUser = userTO;
	}

	public final void execute() throws Exception {
		log.debug("Into UnregisterCommand.execute()");
		IUserDAO userDAO = DAOServiceManager.getInstance().getUserDAO();
		userDAO.unregisterUser(this.inputUser);
	}

	public final Object getResult() {
		log.debug("Into UnregisterCommand.getResult()");
		return null;
	}
}
