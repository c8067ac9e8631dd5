/*
 * Defines a checked exception whose four constructors relay an optional message and/or underlying
 * cause to Exception, so methods throwing it must declare it.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class SDDCommunicationCSException extends Exception {

    private static final long serialVersionUID = -4375626173877485514L;

    public SDDCommunicationCSException() {
        super();
    }

    public SDDCommunicationCSException(String msg) {
        super(msg);
    }

    public SDDCommunicationCSException(Throwable cause) {
        super(cause);
    }

    public SDDCommunicationCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
