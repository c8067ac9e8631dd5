/*
 * Extends RuntimeException, so callers need not declare or catch it; each constructor passes
 * straight to the superclass.
 */
package esac.archive.absi.modules.dl.dd.exceptions;

public class ReflectionDDException extends RuntimeException {
    
    public ReflectionDDException() {
        super();
    }
    
    public ReflectionDDException(String msg) {
        super(msg);
    }
    
    public ReflectionDDException(Throwable cause) {
        super(cause);
    }
    
    public ReflectionDDException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
