package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when a user is denied access to the data asked for.
 */
public class AuthorizationException extends ArchiveNestedException {

    private static final long serialVersionUID = 1L;

    /**
     * This subclasses ArchiveNestedException, so a catch of that base class also catches an
     * authorization failure.
     */
    public AuthorizationException() {
        super();
    }

    public AuthorizationException(String message) {
        super(message);
    }

    public AuthorizationException(Throwable cause) {
        super(cause);
    }

    public AuthorizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
