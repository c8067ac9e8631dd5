/*
 * Defines a checked exception whose four constructors pass an optional message and/or cause
 * straight to Exception, so callers must declare or catch it.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class AppContextProcessingException extends Exception {

    private static final long serialVersionUID = 1L;

    public AppContextProcessingException() {
        super();
    }

    public AppContextProcessingException(String msg) {
        super(msg);
    }

    public AppContextProcessingException(Throwable cause) {
        super(cause);
    }

    public AppContextProcessingException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
