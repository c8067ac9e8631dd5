/*
 * Defines a checked exception with no fields of its own; its four constructors pass an optional
 * message and/or cause directly to Exception.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class UnknownUserCSException extends Exception {
    
    private static final long serialVersionUID = 4939011913132819155L;
    
    public UnknownUserCSException() {
        super();
    }

    public UnknownUserCSException(String msg) {
        super(msg);
    }

    public UnknownUserCSException(Throwable cause) {
        super(cause);
    }

    public UnknownUserCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
