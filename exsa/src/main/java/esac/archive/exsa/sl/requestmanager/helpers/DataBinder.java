/*
 * Maps each of nine SD exception types to the CS exception type with the same name stem, one
 * static overload per pair. Every overload builds a fresh CS exception from the SD exception's
 * message alone, so the original's cause and stack trace are not handed on. Java picks the
 * overload at compile time from the argument's static type, so the caller must hold the exception
 * as its concrete SD type.
 */
package esac.archive.exsa.sl.requestmanager.helpers;

import esac.archive.absi.interfaces.ifcs.model.exceptions.ConnectionCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MissingDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidPasswordCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UnknownUserCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UserAlreadyExistsCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.DataBaseCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyResultCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MaxResultsExceededCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;

/**
 * Turns the exceptions of the query manager and data distribution (ifsd, SD) into those the
 * service interface declares (ifcs, CS). Only the message is carried over.
 */
public class DataBinder {

    /**
     * A null argument fails with NullPointerException at getMessage. A null message is handed to
     * the constructor as null.
     */
    public static ConnectionCSException convertSDToCSException(ConnectionSDException exc) {
        return new ConnectionCSException(exc.getMessage());
    }

    public static InvalidDataCSException convertSDToCSException(InvalidDataSDException exc) {
        return new InvalidDataCSException(exc.getMessage());
    }

    public static MissingDataCSException convertSDToCSException(MissingDataSDException exc) {
        return new MissingDataCSException(exc.getMessage());
    }

    public static InvalidPasswordCSException convertSDToCSException(InvalidPasswordSDException exc) {
        return new InvalidPasswordCSException(exc.getMessage());
    }

    public static UnknownUserCSException convertSDToCSException(UnknownUserSDException exc) {
        return new UnknownUserCSException(exc.getMessage());
    }

    public static UserAlreadyExistsCSException convertSDToCSException(UserAlreadyExistsSDException exc) {
        return new UserAlreadyExistsCSException(exc.getMessage());
    }

    /**
     * Only the text survives here, so any cause wrapped in the database SD exception is not passed
     * to the CS exception.
     */
    public static DataBaseCSException convertSDToCSException(DataBaseSDException exc) {
        return new DataBaseCSException(exc.getMessage());
    }

    public static EmptyResultCSException convertSDToCSException(EmptyResultSDException exc) {
        return new EmptyResultCSException(exc.getMessage());
    }

    /**
     * None of the overloads throws; each returns the new exception, and the caller must throw it,
     * for example throw DataBinder.convertSDToCSException(e).
     */
    public static MaxResultsExceededCSException convertSDToCSException(MaxResultsExceededSDException exc) {
        return new MaxResultsExceededCSException(exc.getMessage());
    }
}
