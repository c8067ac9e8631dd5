/*
 * Defines an unchecked exception, extending RuntimeException, so methods may throw it without
 * declaring it; its four constructors forward an optional message and/or cause unchanged.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class UnexpectedRuntimeCSException extends RuntimeException {
    
    private static final long serialVersionUID = -2948668012230032114L;
    
    public UnexpectedRuntimeCSException() {
        super();
    }

    public UnexpectedRuntimeCSException(String msg) {
        super(msg);
    }

    public UnexpectedRuntimeCSException(Throwable cause) {
        super(cause);
    }

    public UnexpectedRuntimeCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
