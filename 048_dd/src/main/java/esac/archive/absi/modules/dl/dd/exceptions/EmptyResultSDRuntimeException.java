/*
 * Unchecked exception thrown by RequestProcessing.run for a null file set, or in place of an
 * EmptyResultSDException, using its message.
 */
package esac.archive.absi.modules.dl.dd.exceptions;

public class EmptyResultSDRuntimeException extends RuntimeException {

    public EmptyResultSDRuntimeException() {
        super();
    }
    
    public EmptyResultSDRuntimeException(String msg) {
        super(msg);
    }
    
    public EmptyResultSDRuntimeException(Throwable cause) {
        super(cause);
    }
    
    public EmptyResultSDRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
