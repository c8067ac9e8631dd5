package esac.archive.absi.interfaces.ifsd.model.exceptions;

/**
 * Exception thrown when no results are found for a query.
 */
public class EmptyResultSDException extends Exception {

    /**
     * Checked, so a query with no results is a declared outcome callers must handle.
     */
    public EmptyResultSDException () { super(); }
    public EmptyResultSDException (String msg) { super(msg); }
    public EmptyResultSDException (Throwable cause) { super(cause); }
    public EmptyResultSDException (String msg, Throwable cause) { super(msg, cause); }

}
