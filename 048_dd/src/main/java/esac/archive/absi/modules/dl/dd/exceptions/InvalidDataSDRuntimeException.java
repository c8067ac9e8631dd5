/*
 * Unchecked exception that RequestProcessing.run throws in place of an InvalidDataSDException,
 * keeping only its message.
 */
package esac.archive.absi.modules.dl.dd.exceptions;

public class InvalidDataSDRuntimeException extends RuntimeException {
    
    public InvalidDataSDRuntimeException() {
        super();
    }
    
    /**
     * Message-only form, the one RequestProcessing uses.
     */
    public InvalidDataSDRuntimeException(String msg) {
        super(msg);
    }
    
    public InvalidDataSDRuntimeException(Throwable cause) {
        super(cause);
    }
    
    public InvalidDataSDRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
