/*
 * Stores, looks up and removes application users through Hibernate, and converts between the
 * transfer object that callers use and the User entity. Login, registration and unregistration
 * each first check the incoming transfer object. Each then calls queryUserByUsername, a query by
 * example on the username, and decides what to do from whether a match exists and whether the
 * passwords are equal. Registration then calls insertUser, and unregistration calls deleteUser. A
 * Spring DataAccessException raised during lookup or write is rethrown as ConnectionSDException,
 * so callers see only the SD exception types.
 */
package esac.archive.ssa.persistence.dao.impl;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.ssa.persistence.aux.AbstractDAOImpl;
import esac.archive.ssa.persistence.dao.IUserDAO;
import esac.archive.ssa.persistence.model.User;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;

/**
 * Takes findByExample and getHibernateTemplate from AbstractDAOImpl and provides the operations of
 * IUserDAO.
 */
public class UserDAOImpl
    extends AbstractDAOImpl
    implements IUserDAO
{
    /**
     * One static logger is shared by all instances, and each method logs its entry at debug level.
     */
    private static Log log = LogFactory.getLog(UserDAOImpl.class);

    /**
     * Login user
     *
     * @param userSDTO
     * @return esac.archive.absi.interfaces.ifsd.model.transferobjects.controls.UserTO
     * @throws esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException
     * @throws InvalidDataSDException
     * @throws MissingDataSDException
     * @throws UnknownUserSDException
     * @throws InvalidPasswordSDException
     */
    public final UserTO loginUser(final UserTO userSDTO) throws ConnectionSDException, InvalidDataSDException,
       MissingDataSDException, InvalidPasswordSDException, UnknownUserSDException
    {
        log.debug("Into UserDAOImpl.loginUser");
        // A missing transfer object and a missing username both raise MissingDataSDException here,
        // whereas registerUser and unregisterUser report a missing username as
        // InvalidDataSDException.
        if ( (userSDTO == null) || (userSDTO.getUserName() == null))
        {
            throw (new MissingDataSDException("No user to login"));
        }

        // Test if user exists in the sysyem
        User userDB = null;

        // Only the lookup is wrapped, so a DataAccessException from it becomes
        // ConnectionSDException, while the checks below throw their own SD exceptions directly.
        try
        {
            userDB = queryUserByUsername(userSDTO.getUserName());
        }
        catch (DataAccessException dae)
        {
            throw (new ConnectionSDException(dae.toString()));
        }

        // Not found
        if (userDB == null)
        {
            // The message embeds the transfer object's toString, not just the username.
            throw (new UnknownUserSDException("User [" + userSDTO + "] not found in the system"));
        }

        // Compare passwords
        String pwd = userSDTO.getPassword();
        String pwdDB = userDB.getPassword();

        // The passwords are compared as plain strings with equals, so they must match exactly,
        // case included, and a null stored password never matches.
        if (pwd.equals(pwdDB))
        {
            log.debug("Password test OK...");

            // Create UserSDTO object to return
            UserTO userLoginInfo = new UserTO();

            // Populate UserSDTO
            log.debug("Populate UserSDTO object from User (database) object...");
            // The returned object is built fresh from the database row rather than from the
            // caller's object, so fields the caller left empty come back filled from storage.
            userLoginInfo.setAddress1(userDB.getAddress1());
            userLoginInfo.setAddress2(userDB.getAddress2());
            userLoginInfo.setCountry(userDB.getCountry());
            userLoginInfo.setEmail(userDB.getEmail());
            userLoginInfo.setFax(userDB.getFax());
            userLoginInfo.setInstitute(userDB.getInstitute());
            userLoginInfo.setName(userDB.getName());
            userLoginInfo.setPassword(userDB.getPassword(), false);
            userLoginInfo.setPhoneNumber(userDB.getPhoneNumber());
            userLoginInfo.setState(userDB.getState());
            userLoginInfo.setSurname(userDB.getSurname());
            userLoginInfo.setTown(userDB.getTown());
            userLoginInfo.setUserName(userDB.getUsername());
            userLoginInfo.setZipCode(userDB.getZipCode());

            log.debug(
                "Transfer group(s) information from User (database) object to UserTO object..."
            );

            return userLoginInfo;
        }
        else
        {
            // This is reached only when the user exists but the passwords differ.
            throw (new InvalidPasswordSDException("Password not valid for user [" + userSDTO + "]"));
        }
    }

    /**
     * Register user method
     *
     * @param userSDTO
     * @return esac.archive.absi.interfaces.ifsd.model.transferobjects.controls.UserTO
     */
    public final UserTO registerUser(final UserTO userSDTO) throws ConnectionSDException,
       InvalidDataSDException, MissingDataSDException, UserAlreadyExistsSDException,
       InvalidPasswordSDException
    {
        log.debug("Into UserDAOImpl.registerUser");
        if (userSDTO == null)
        {
            throw (new MissingDataSDException("No user found"));
        }

        if (userSDTO.getUserName() == null)
        {
            throw (new InvalidDataSDException("No username found"));
        }

        if (userSDTO.getPassword() == null)
        {
            throw (new InvalidPasswordSDException("No password found"));
        }

        // The try covers both the lookup and the insert, so a database failure in either becomes
        // ConnectionSDException. UserAlreadyExistsSDException is not a DataAccessException, so it
        // passes through this catch unchanged.
        try
        {
            User userDB = queryUserByUsername(userSDTO.getUserName());

            // A non-null result means the username is already taken, and nothing is inserted.
            if (userDB != null)
            {
                throw (new UserAlreadyExistsSDException("User already exists in database"));
            }

            // Move UserSDTO content to User database object and insert
            userDB = new User();

            // Populate User (database) object from UserSDTO object
            log.debug("Populating UserSDTO object from User (database) object...");
            // Each field is copied one by one, so a field added to both UserTO and User must also
            // be added here and in loginUser to survive a register and login round trip.
            userDB.setAddress1(userSDTO.getAddress1());
            userDB.setAddress2(userSDTO.getAddress2());
            userDB.setCountry(userSDTO.getCountry());
            userDB.setEmail(userSDTO.getEmail());
            userDB.setFax(userSDTO.getFax());
            userDB.setInstitute(userSDTO.getInstitute());
            userDB.setName(userSDTO.getName());
            userDB.setPassword(userSDTO.getPassword());
            userDB.setPhoneNumber(userSDTO.getPhoneNumber());
            userDB.setState(userSDTO.getState());
            userDB.setSurname(userSDTO.getSurname());
            userDB.setTown(userSDTO.getTown());
            userDB.setUsername(userSDTO.getUserName());
            userDB.setZipCode(userSDTO.getZipCode());

            log.debug("Extracting groups Information...");

            // Insert user
            log.debug("About to insert user into database...");
            insertUser(userDB);
            log.debug("User inserted...");

            // The caller's own object is returned, not one built from the inserted entity.
            return userSDTO;
        }
        catch (DataAccessException dae)
        {
            throw (new ConnectionSDException(dae.toString()));
        }
    }

    /**
     * Unregister user method
     *
     * @param userSDTO
     * @throws esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException
     * @throws InvalidDataSDException
     * @throws MissingDataSDException
     * @throws InvalidPasswordSDException
     */
    public final void unregisterUser(final UserTO userSDTO) throws ConnectionSDException,
       InvalidDataSDException, MissingDataSDException, InvalidPasswordSDException
    {
        log.debug("Into UserDAOImpl.unregisterUser");
        if (userSDTO == null)
        {
            throw (new MissingDataSDException("No user found"));
        }

        if (userSDTO.getUserName() == null)
        {
            throw (new InvalidDataSDException("No username found"));
        }

        if (userSDTO.getPassword() == null)
        {
            throw (new InvalidPasswordSDException("No password found"));
        }

        // As in registerUser, the InvalidDataSDException and InvalidPasswordSDException thrown
        // inside this block are not DataAccessExceptions, so they pass through, and only database
        // failures are turned into ConnectionSDException.
        try
        {
            User userDB = queryUserByUsername(userSDTO.getUserName());

            if (userDB == null)
            {
                // An unknown username is reported here as InvalidDataSDException, unlike
                // loginUser, which throws UnknownUserSDException for the same case.
                throw (new InvalidDataSDException("User does not exist in database"));
            }

            // Compare passwords
            if (!userSDTO.getPassword().equals(userDB.getPassword()))
            {
                throw (new InvalidPasswordSDException("Password not valid for user [" + userSDTO + "]"));
            }

            // About to remove User
            log.debug("About to remove user [" + userSDTO + "] from database...");
            // Deletion is reached only after the lookup found the user and the supplied password
            // equalled the stored one. The entity passed is the instance just loaded, not one
            // built from the transfer object.
            deleteUser(userDB);
            log.debug("User deleted");
        }
        catch (DataAccessException dae)
        {
            throw (new ConnectionSDException(dae.toString()));
        }
    }

    /**
     * Returns User as the entity class that this DAO works with.
     */
    public final Class getPersistentClass()
    {
        return User.class;
    }

    public final void deleteUser(final User user)
    {
        log.debug("Into UserDAOImpl.deleteUser");
        // Removes the given entity through the Hibernate template's delete. Any
        // DataAccessException goes up to the caller unwrapped.
        getHibernateTemplate().delete(user);
    }

    public final User getEmptyUser()
    {
        log.debug("Into UserDAOImpl.getEmptyUser");

        // Returns a new, unsaved User on each call, and nothing is persisted.
        return new User();
    }

    public final void insertUser(final User user)
    {
        log.debug("Into UserDAOImpl.insertUser");
        // Makes the new entity persistent through the Hibernate template. registerUser calls this
        // only after the username lookup found no match.
        getHibernateTemplate().persist(user);
    }

    public final User queryUserByUsername(final String username)
    {
        log.debug("Into UserDAOImpl.queryUserByUsername(" + username + ")");

        // Only the username is set on this new User before it is used as the probe for
        // findByExample.
        User exampleUser = new User();
        exampleUser.setUsername(username);

        List userList = findByExample(exampleUser);
        log.debug("User(s) found...");

        // A null or empty result means there is no such user, and null is returned. Callers treat
        // null as not found: loginUser throws, registerUser goes on to insert, and unregisterUser
        // throws.
        if ( (userList == null) || (userList.size() == 0))
        {
            return null;
        }
        else
        {
            // For example, if two rows share the username, a warning is logged and the element at
            // index 0 is returned. Which row that is depends on the order of the query result.
            if (userList.size() > 1)
            {
                log.warn("More than 1 result found for queryUserByUsername(" + username +
                    ")");
            }

            return (User) userList.get(0);
        }
    }
}
