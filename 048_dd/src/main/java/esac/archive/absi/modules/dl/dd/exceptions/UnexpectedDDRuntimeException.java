/*
 * Unchecked exception with the four standard RuntimeException constructors, each handing its
 * arguments unchanged to the superclass.
 */
package esac.archive.absi.modules.dl.dd.exceptions;

public class UnexpectedDDRuntimeException extends RuntimeException {
    
    public UnexpectedDDRuntimeException() {
        super();
    }
    
    public UnexpectedDDRuntimeException(String msg) {
        super(msg);
    }
    
    public UnexpectedDDRuntimeException(Throwable cause) {
        super(cause);
    }
    
    public UnexpectedDDRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
