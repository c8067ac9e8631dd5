package esac.archive.absi.interfaces.ifsd.model.exceptions;

/**
 * Exception thrown when data is set to something that is unexpected.
 */
public class InvalidDataSDException extends Exception {

    /**
     * Checked exception for data holding an unexpected value, as opposed to data that is absent.
     */
    public InvalidDataSDException () { super(); }
    public InvalidDataSDException (String msg) { super(msg); }
    public InvalidDataSDException (Throwable cause) { super(cause); }
    public InvalidDataSDException (String msg, Throwable cause) { super(msg, cause); }

}
