/*
 * Defines a checked exception whose four constructors relay an optional message and/or a wrapped
 * cause to Exception, so any method throwing it must declare it.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class UserAlreadyExistsCSException extends Exception {
    
    private static final long serialVersionUID = 1530932628373887950L;
    
    public UserAlreadyExistsCSException() {
        super();
    }

    public UserAlreadyExistsCSException(String msg) {
        super(msg);
    }

    public UserAlreadyExistsCSException(Throwable cause) {
        super(cause);
    }

    public UserAlreadyExistsCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
