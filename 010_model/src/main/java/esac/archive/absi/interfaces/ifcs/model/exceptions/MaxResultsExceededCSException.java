/*
 * Defines a checked exception that holds nothing beyond what Exception keeps; each of its four
 * constructors relays an optional message and/or cause unchanged.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class MaxResultsExceededCSException extends Exception {
    
    private static final long serialVersionUID = 5571003732098167378L;
    
    public MaxResultsExceededCSException() {
        super();
    }

    public MaxResultsExceededCSException(String msg) {
        super(msg);
    }

    public MaxResultsExceededCSException(Throwable cause) {
        super(cause);
    }

    public MaxResultsExceededCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
