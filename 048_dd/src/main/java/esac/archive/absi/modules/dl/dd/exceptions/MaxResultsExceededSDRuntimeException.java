/*
 * Unchecked exception that RequestProcessing.run throws in place of a
 * MaxResultsExceededSDException, built from that exception's message alone.
 */
package esac.archive.absi.modules.dl.dd.exceptions;

public class MaxResultsExceededSDRuntimeException extends RuntimeException {

    public MaxResultsExceededSDRuntimeException() {
        super();
    }
    
    public MaxResultsExceededSDRuntimeException(String msg) {
        super(msg);
    }
    
    public MaxResultsExceededSDRuntimeException(Throwable cause) {
        super(cause);
    }
    
    /**
     * Keeps both the message and the cause.
     */
    public MaxResultsExceededSDRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
