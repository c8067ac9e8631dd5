/*
 * Checked exception declared by every remote method in both interfaces except doGetRequestNumber.
 */
package esac.archive.absi.interfaces.ifsd.model.exceptions;

/**
 * Exception thrown when some data is missing.
 */
public class MissingDataSDException extends Exception {

    public MissingDataSDException () { super(); }
    public MissingDataSDException (String msg) { super(msg); }
    /**
     * The message becomes the cause's toString, or null if the cause is null.
     */
    public MissingDataSDException (Throwable cause) { super(cause); }
    public MissingDataSDException (String msg, Throwable cause) { super(msg, cause); }

}
