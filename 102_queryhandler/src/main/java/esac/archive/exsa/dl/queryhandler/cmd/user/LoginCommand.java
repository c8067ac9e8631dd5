/*
 * Wraps a user login as a command: the constructor stores the submitted user, execute asks the
 * persistence layer's user DAO to log that user in, and getResult hands back the user the DAO
 * returned, so getResult is meaningful only after execute has completed without throwing.
 */
package esac.archive.exsa.dl.queryhandler.cmd.user;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.exsa.persistence.DAOServiceManager;
import esac.archive.exsa.persistence.dao.IUserDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoginCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(LoginCommand.class);

	private UserTO inputUser;

	private UserTO returnedUser;

	public LoginCommand(UserTO userTO) {
		log.debug("Into LoginCommand()");
		this.inputUser = userTO;
	}

	public final void execute() throws Exception {
		log.debug("Into LoginCommand.execute()");
		IUserDAO userDAO = DAOServiceManager.getInstance().getUserDAO();
		returnedUser = userDAO.loginUser(inputUser);
	}

	public final Object getResult() {
		log.debug("Into LoginCommand.getResult()");
		return returnedUser;
	}
}
