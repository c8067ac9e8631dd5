/*
 * Checks the credentials through the DAO's loginUser, loads the stored user by the credentials'
 * user name and copies the new details onto it. The password changes only when a new one is given,
 * and the user name always comes from the stored user.
 */
package esac.archive.ssa.dl.queryhandler.cmd.user;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.ssa.persistence.DAOServiceManager;
import esac.archive.ssa.persistence.dao.IUserDAO;
import esac.archive.ssa.persistence.model.User;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command that changes a user's details after logging in with the given credentials; the user
 * name stays. The result is the new user details under that user name.
 */
public class UpdateUserCommand implements QueryManagerCommand {

	private static Log log = LogFactory.getLog(UpdateUserCommand.class);

	private UserTO newUser;

	private UserTO credentials;

	private UserTO returnedUser;

	public UpdateUserCommand(UserTO inputNewUser, UserTO inputCredentials) {
		log.debug("Into UpdateUserCommand()");
		this.newUser = inputNewUser;
		this.credentials = inputCredentials;
	}

	public final void execute() throws Exception {
		log.debug("Into UpdateUserCommand.execute()");
		IUserDAO userDAO = DAOServiceManager.getInstance().getUserDAO();
		// The returned UserTO is discarded; the stored user is read again below so it can be
		// changed.
		userDAO.loginUser(credentials);
		User userDB = userDAO.queryUserByUsername(credentials.getUserName());
		// A null password keeps the stored one, but every other field below is copied even when
		// null, which clears it.
		if (newUser.getPassword() != null) {
			userDB.setPassword(newUser.getPassword());
		}
		userDB.setName(newUser.getName());
		userDB.setSurname(newUser.getSurname());
		userDB.setInstitute(newUser.getInstitute());
		userDB.setAddress1(newUser.getAddress1());
		userDB.setAddress2(newUser.getAddress2());
		userDB.setTown(newUser.getTown());
		userDB.setState(newUser.getState());
		userDB.setZipCode(newUser.getZipCode());
		userDB.setCountry(newUser.getCountry());
		userDB.setEmail(newUser.getEmail());
		userDB.setPhoneNumber(newUser.getPhoneNumber());
		userDB.setFax(newUser.getFax());
		// The result is the caller's own newUser object with its user name set to the stored one,
		// so any other name given in newUser is overwritten.
		newUser.setUserName(userDB.getUsername());
		returnedUser = newUser;
	}

	public final Object getResult() {
		return returnedUser;
	}
}
