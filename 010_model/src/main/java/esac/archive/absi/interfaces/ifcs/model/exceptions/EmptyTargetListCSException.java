/*
 * Defines a checked exception carrying no extra data; each of its four constructors delegates an
 * optional message and/or cause unchanged to Exception.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class EmptyTargetListCSException extends Exception {
    
    private static final long serialVersionUID = -1388964391110454385L;
    
    public EmptyTargetListCSException() {
        super();
    }

    public EmptyTargetListCSException(String msg) {
        super(msg);
    }

    public EmptyTargetListCSException(Throwable cause) {
        super(cause);
    }

    public EmptyTargetListCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
