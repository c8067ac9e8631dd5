/*
 * Defines a checked exception with no fields of its own; its four constructors hand an optional
 * message and/or cause directly to Exception.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class DataBaseCSException extends Exception {
    
    private static final long serialVersionUID = 4482583827440397536L;
    
    public DataBaseCSException() {
        super();
    }

    public DataBaseCSException(String msg) {
        super(msg);
    }

    public DataBaseCSException(Throwable cause) {
        super(cause);
    }

    public DataBaseCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
