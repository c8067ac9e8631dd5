/*
 * Defines a checked exception with no state of its own; its four constructors forward a message, a
 * cause, both or neither to Exception.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class RemoteServicesCSException extends Exception {

    private static final long serialVersionUID = 1L;

    public RemoteServicesCSException() {
        super();
    }

    public RemoteServicesCSException(String msg) {
        super(msg);
    }

    public RemoteServicesCSException(Throwable cause) {
        super(cause);
    }

    public RemoteServicesCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
