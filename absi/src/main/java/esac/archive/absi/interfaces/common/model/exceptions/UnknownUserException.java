/*
 * Checked failure for a user name that matches no account, built with a message, a cause, both or
 * neither.
 */
package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when the user does not exist.
 */
public class UnknownUserException extends ArchiveNestedException {

    private static final long serialVersionUID = 1L;

    /**
     * With no arguments both message and cause stay null.
     */
    public UnknownUserException() {
        super();
    }

    public UnknownUserException(String message) {
        super(message);
    }

    public UnknownUserException(Throwable cause) {
        super(cause);
    }

    public UnknownUserException(String message, Throwable cause) {
        super(message, cause);
    }
}
