package esac.archive.absi.interfaces.ifsd.model.exceptions;

/**
 * Exception thrown when the max number of results is exceeded.
 */
public class MaxResultsExceededSDException extends Exception {

    /**
     * Checked exception declared only by the data distribution service, for result sets that are
     * too large.
     */
    public MaxResultsExceededSDException () { super(); }
    public MaxResultsExceededSDException (String msg) { super(msg); }
    public MaxResultsExceededSDException (Throwable cause) { super(cause); }
    public MaxResultsExceededSDException (String msg, Throwable cause) { super(msg, cause); }

}
