/*
 * Checked exception that methods of both remote service interfaces declare for connection
 * problems.
 */
package esac.archive.absi.interfaces.ifsd.model.exceptions;

/**
 * Exception thrown when there is a connection problem.
 */
public class ConnectionSDException extends Exception {

    public ConnectionSDException () { super(); }
    public ConnectionSDException (String msg) { super(msg); }
    /**
     * The message becomes the cause's toString, or null if the cause is null.
     */
    public ConnectionSDException (Throwable cause) { super(cause); }
    public ConnectionSDException (String msg, Throwable cause) { super(msg, cause); }

}
