/*
 * Checked exception declared only by doRegister, for a user that already exists.
 */
package esac.archive.absi.interfaces.ifsd.model.exceptions;

/**
 * Exception thrown when a user already exists.
 */
public class UserAlreadyExistsSDException extends Exception {

    public UserAlreadyExistsSDException () { super(); }
    public UserAlreadyExistsSDException (String msg) { super(msg); }
    /**
     * The message becomes the cause's toString, or null if the cause is null.
     */
    public UserAlreadyExistsSDException (Throwable cause) { super(cause); }
    public UserAlreadyExistsSDException (String msg, Throwable cause) { super(msg, cause); }

}
