/*
 * Defines a checked exception whose constructors only relay an optional message and/or wrapped
 * cause to Exception, so throwers must declare it.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class EmptyResultCSException extends Exception {

    private static final long serialVersionUID = 1409004570068519756L;
    
    public EmptyResultCSException() {
        super();
    }

    public EmptyResultCSException(String msg) {
        super(msg);
    }

    public EmptyResultCSException(Throwable cause) {
        super(cause);
    }

    public EmptyResultCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
