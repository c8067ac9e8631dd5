/*
 * Wraps registration of a new user as a command: execute passes the user given to the constructor
 * to the user DAO obtained from the DAO service manager and keeps whatever user the DAO returns.
 * getResult returns that stored user, which stays null until execute completes without throwing.
 */
package esac.archive.exsa.dl.queryhandler.cmd.user;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.exsa.persistence.DAOServiceManager;
import esac.archive.exsa.persistence.dao.IUserDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RegisterCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(RegisterCommand.class);

	private UserTO inputUser;

	private UserTO returnedUser;

	public RegisterCommand(UserTO userTO) {
		log.debug("Into RegisterCommand()");
		this.inputUser = userTO;
	}

	public final void execute() throws Exception {
		log.debug("Into RegisterCommand.execute()");
		IUserDAO userDAO = DAOServiceManager.getInstance().getUserDAO();
		this.returnedUser = userDAO.registerUser(this.inputUser);
	}

	public final Object getResult() {
		log.debug("Into RegisterCommand.getResult()");
		return returnedUser;
	}
}
