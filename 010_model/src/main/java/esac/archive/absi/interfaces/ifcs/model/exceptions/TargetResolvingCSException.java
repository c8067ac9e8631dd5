/*
 * Defines a checked exception adding no behaviour; each of its four constructors hands an optional
 * message and/or wrapped cause unchanged to Exception.
 */
package esac.archive.absi.interfaces.ifcs.model.exceptions;

public class TargetResolvingCSException extends Exception {
    
    private static final long serialVersionUID = -4188423641028711957L;
    
    public TargetResolvingCSException() {
        super();
    }

    public TargetResolvingCSException(String msg) {
        super(msg);
    }

    public TargetResolvingCSException(Throwable cause) {
        super(cause);
    }

    public TargetResolvingCSException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
