/*
 * Checked exception declared only by doLogin, for a user that is unknown.
 */
package esac.archive.absi.interfaces.ifsd.model.exceptions;

/**
 * Exception thrown when a user is unknown.
 */
public class UnknownUserSDException extends Exception {

    public UnknownUserSDException () { super(); }
    public UnknownUserSDException (String msg) { super(msg); }
    /**
     * The message becomes the cause's toString, or null if the cause is null.
     */
    public UnknownUserSDException (Throwable cause) { super(cause); }
    public UnknownUserSDException (String msg, Throwable cause) { super(msg, cause); }

}
