/*
 * Unchecked exception that RequestProcessing.run throws in place of a MissingDataSDException,
 * carrying only that exception's message.
 */
package esac.archive.absi.modules.dl.dd.exceptions;

public class MissingDataSDRuntimeException extends RuntimeException {
    
    public MissingDataSDRuntimeException() {
        super();
    }
    
    public MissingDataSDRuntimeException(String msg) {
        super(msg);
    }
    
    public MissingDataSDRuntimeException(Throwable cause) {
        super(cause);
    }
    
    /**
     * Keeps both the message and the cause.
     */
    public MissingDataSDRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
