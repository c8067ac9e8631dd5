/*
 * Declares the user account operations. Three of them take and give transfer objects from the
 * shared interfaces library and report each failure as its own checked exception. The fourth, the
 * lookup, returns the mapped User entity.
 */
package esac.archive.exsa.persistence.dao;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.exsa.persistence.model.User;

/**
 * Users of the archive: login, registration, removal and lookup by user name.
 */
public interface IUserDAO {

    /**
     * Login returns a UserTO. Callers must handle an unknown user and a wrong password as separate
     * checked exceptions, besides connection and data errors.
     */
    UserTO loginUser(UserTO user) throws ConnectionSDException, InvalidDataSDException,
            MissingDataSDException, InvalidPasswordSDException, UnknownUserSDException;

    /**
     * Only registration declares UserAlreadyExistsSDException, and it does not declare
     * UnknownUserSDException.
     */
    UserTO registerUser(UserTO user) throws ConnectionSDException, InvalidDataSDException,
            MissingDataSDException, UserAlreadyExistsSDException, InvalidPasswordSDException;

    /**
     * Returns nothing, so success means only that no exception was thrown.
     */
    void unregisterUser(UserTO user) throws ConnectionSDException, InvalidDataSDException,
            MissingDataSDException, InvalidPasswordSDException;

    /**
     * Returns the entity rather than a transfer object; DataRetrievalLog holds this same User
     * type.
     */
    User queryUserByUsername(String username);
}
