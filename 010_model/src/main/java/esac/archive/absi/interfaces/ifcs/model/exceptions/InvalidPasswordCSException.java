/*
 * Defines a checked exception whose four constructors pass an optional message and/or wrapped
 * cause to Exception, so callers must catch or declare it.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class InvalidPasswordCSException extends Exception{

    private static final long serialVersionUID = -6545419418251879395L;
    
    public InvalidPasswordCSException() {
        super();
    }

    public InvalidPasswordCSException(String msg) {
        super(msg);
    }

    public InvalidPasswordCSException(Throwable cause) {
        super(cause);
    }

    public InvalidPasswordCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
