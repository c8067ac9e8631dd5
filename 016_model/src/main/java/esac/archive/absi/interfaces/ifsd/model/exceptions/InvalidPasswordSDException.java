/*
 * Checked exception that doLogin, doRegister and doUnregister declare when a password is not
 * accepted.
 */
package esac.archive.absi.interfaces.ifsd.model.exceptions;

/**
 * Exception thrown when a password is not accepted.
 */
public class InvalidPasswordSDException extends Exception {

    public InvalidPasswordSDException () { super(); }
    public InvalidPasswordSDException (String msg) { super(msg); }
    public InvalidPasswordSDException (Throwable cause) { super(cause); }
    /**
     * Keeps both the message and the cause.
     */
    public InvalidPasswordSDException (String msg, Throwable cause) { super(msg, cause); }

}
