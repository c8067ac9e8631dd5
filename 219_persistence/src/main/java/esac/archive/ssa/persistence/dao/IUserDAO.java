/*
 * Declares two layers of user access: login, registration and unregistration exchange UserTO
 * transfer objects and report each failure as its own checked exception, while the remaining
 * methods work on the User persistence entity directly.
 */
package esac.archive.ssa.persistence.dao;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.ssa.persistence.model.User;

public interface IUserDAO {

  /**
   * Login can fail as an unknown user or a bad password; registration is the only call that
   * declares UserAlreadyExistsSDException.
   */
  UserTO loginUser(UserTO _userTO) throws ConnectionSDException, InvalidDataSDException, MissingDataSDException, InvalidPasswordSDException, UnknownUserSDException;

  UserTO registerUser(UserTO _userTO) throws ConnectionSDException, InvalidDataSDException, MissingDataSDException, UserAlreadyExistsSDException, InvalidPasswordSDException;

  void unregisterUser(UserTO _userTO) throws ConnectionSDException, InvalidDataSDException, MissingDataSDException, InvalidPasswordSDException;

  User getEmptyUser();

  void insertUser(User user);

  User queryUserByUsername(String name);

  void deleteUser(User user);
}
