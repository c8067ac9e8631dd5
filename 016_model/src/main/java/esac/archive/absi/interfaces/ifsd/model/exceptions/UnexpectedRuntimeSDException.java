/*
 * Extends RuntimeException, so listing it in the throws clauses of IDataDistributionIfsd documents
 * it but never forces callers to catch it.
 */
package esac.archive.absi.interfaces.ifsd.model.exceptions;

/**
 * Unchecked exception thrown when something unexpected happens.
 */
public class UnexpectedRuntimeSDException extends RuntimeException {

    public UnexpectedRuntimeSDException () { super(); }
    public UnexpectedRuntimeSDException (String msg) { super(msg); }
    /**
     * The message becomes the cause's toString, or null if the cause is null.
     */
    public UnexpectedRuntimeSDException (Throwable cause) { super(cause); }
    public UnexpectedRuntimeSDException (String msg, Throwable cause) { super(msg, cause); }

}
