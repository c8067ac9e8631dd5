/*
 * Unchecked exception with the four standard RuntimeException constructors, each passing straight
 * to the superclass.
 */
package esac.archive.absi.modules.dl.dd.exceptions;

public class ReflectionDDRuntimeException extends RuntimeException {
    
    public ReflectionDDRuntimeException() {
        super();
    }
    
    public ReflectionDDRuntimeException(String msg) {
        super(msg);
    }
    
    /**
     * The message becomes cause.toString(), or null when cause is null.
     */
    public ReflectionDDRuntimeException(Throwable cause) {
        super(cause);
    }
    
    public ReflectionDDRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
