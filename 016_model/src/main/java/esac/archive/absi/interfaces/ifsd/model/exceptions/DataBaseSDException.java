package esac.archive.absi.interfaces.ifsd.model.exceptions;

/**
 * Exception thrown when there is an error related to the database.
 */
public class DataBaseSDException extends Exception {

    /**
     * Checked exception; raised by query execution and request-number lookup, sent to the RMI
     * client.
     */
    public DataBaseSDException () { super(); }
    public DataBaseSDException (String msg) { super(msg); }
    public DataBaseSDException (Throwable cause) { super(cause); }
    public DataBaseSDException (String msg, Throwable cause) { super(msg, cause); }

}
