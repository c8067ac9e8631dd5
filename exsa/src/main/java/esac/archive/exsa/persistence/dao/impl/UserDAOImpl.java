/*
 * Registers, logs in and removes users through the Hibernate template of its base DAO. Each
 * operation first validates the input transfer object, then looks the user up by user name. Where
 * a password is needed, it is compared with the stored one by exact string equality before
 * anything else happens. Lookups go through queryUser, which turns a Spring DataAccessException
 * into ConnectionSDException; save and delete failures are wrapped the same way, with the
 * exception's toString as the message. Login answers with a new transfer object filled from the
 * stored row, while registration hands back the caller's own object with the new id set.
 */
package esac.archive.exsa.persistence.dao.impl;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.exsa.persistence.aux.AbstractDAOImpl;
import esac.archive.exsa.persistence.dao.IUserDAO;
import esac.archive.exsa.persistence.model.User;

import org.springframework.dao.DataAccessException;

/**
 * Users (table exsa."user"): the password given must equal the stored one.
 */
public class UserDAOImpl extends AbstractDAOImpl implements IUserDAO {

    public final UserTO loginUser(UserTO user) throws ConnectionSDException,
            InvalidDataSDException, MissingDataSDException, InvalidPasswordSDException,
            UnknownUserSDException {
        // A missing user object and a missing name are both reported as missing data here, whereas
        // registerUser reports a missing name as invalid data.
        if (user == null || user.getUserName() == null) {
            throw new MissingDataSDException("No user to login");
        }
        // Only the user name is used for the lookup; the password plays no part in finding the
        // row.
        User userDB = queryUser(user);
        if (userDB == null) {
            throw new UnknownUserSDException("User [" + user.getUserName() + "] not found");
        }
        // equals is case-sensitive: with "pw1" stored, "PW1" is refused. A null given password is
        // refused before equals is reached.
        if (user.getPassword() == null || !user.getPassword().equals(userDB.getPassword())) {
            throw new InvalidPasswordSDException("Password not valid for user [" + user.getUserName() + "]");
        }
        // Built from the stored row rather than from the input, so the caller gets the database's
        // values for every field, the password included.
        UserTO userTO = new UserTO();
        userTO.setUserId(userDB.getUserOid());
        userTO.setUserName(userDB.getUsername());
        userTO.setPassword(userDB.getPassword(), false);
        userTO.setName(userDB.getName());
        userTO.setSurname(userDB.getSurname());
        userTO.setInstitute(userDB.getInstitute());
        userTO.setAddress1(userDB.getAddress1());
        userTO.setAddress2(userDB.getAddress2());
        userTO.setTown(userDB.getTown());
        userTO.setState(userDB.getState());
        userTO.setZipCode(userDB.getZipCode());
        userTO.setCountry(userDB.getCountry());
        userTO.setEmail(userDB.getEmail());
        userTO.setPhoneNumber(userDB.getPhoneNumber());
        userTO.setFax(userDB.getFax());
        return userTO;
    }

    public final UserTO registerUser(UserTO user) throws ConnectionSDException,
            InvalidDataSDException, MissingDataSDException, UserAlreadyExistsSDException,
            InvalidPasswordSDException {
        if (user == null) {
            throw new MissingDataSDException("No user to register");
        }
        if (user.getUserName() == null) {
            throw new InvalidDataSDException("No user name");
        }
        // The password check comes before the lookup, so a request with no password raises
        // InvalidPasswordSDException even when the name is already taken.
        if (user.getPassword() == null) {
            throw new InvalidPasswordSDException("No password");
        }
        // Names are unique through this check: a second registration of the same name is refused
        // whatever its password.
        if (queryUser(user) != null) {
            throw new UserAlreadyExistsSDException("User [" + user.getUserName() + "] already exists");
        }
        User userDB = new User();
        userDB.setUsername(user.getUserName());
        userDB.setPassword(user.getPassword());
        userDB.setName(user.getName());
        userDB.setSurname(user.getSurname());
        userDB.setInstitute(user.getInstitute());
        userDB.setAddress1(user.getAddress1());
        userDB.setAddress2(user.getAddress2());
        userDB.setTown(user.getTown());
        userDB.setState(user.getState());
        userDB.setZipCode(user.getZipCode());
        userDB.setCountry(user.getCountry());
        userDB.setEmail(user.getEmail());
        userDB.setPhoneNumber(user.getPhoneNumber());
        userDB.setFax(user.getFax());
        try {
            getHibernateTemplate().save(userDB);
        } catch (DataAccessException dae) {
            throw new ConnectionSDException(dae.toString());
        }
        // The oid is read from userDB after save has assigned it. The same object that came in is
        // returned; its other fields are not reloaded.
        user.setUserId(userDB.getUserOid());
        return user;
    }

    public final void unregisterUser(UserTO user) throws ConnectionSDException,
            InvalidDataSDException, MissingDataSDException, InvalidPasswordSDException {
        if (user == null) {
            throw new MissingDataSDException("No user to unregister");
        }
        if (user.getUserName() == null) {
            throw new InvalidDataSDException("No user name");
        }
        User userDB = queryUser(user);
        if (userDB == null) {
            // An unknown name is reported here as invalid data, not as UnknownUserSDException as
            // in loginUser.
            throw new InvalidDataSDException("User [" + user.getUserName() + "] does not exist");
        }
        // The password must match before the row is deleted, so unregistering needs the same
        // credentials as logging in.
        if (user.getPassword() == null || !user.getPassword().equals(userDB.getPassword())) {
            throw new InvalidPasswordSDException("Password not valid for user [" + user.getUserName() + "]");
        }
        try {
            getHibernateTemplate().delete(userDB);
        } catch (DataAccessException dae) {
            throw new ConnectionSDException(dae.toString());
        }
    }

    /**
     * Unlike queryUser, this public lookup lets DataAccessException pass through unwrapped; the
     * username property is the one matched.
     */
    public final User queryUserByUsername(String username) {
        return (User) findUnique(User.class, "username", username);
    }

    /** Looks the user up, a database failure reported as ConnectionSDException. */
    private User queryUser(UserTO user) throws ConnectionSDException {
        try {
            return queryUserByUsername(user.getUserName());
        } catch (DataAccessException dae) {
            throw new ConnectionSDException(dae.toString());
        }
    }
}
