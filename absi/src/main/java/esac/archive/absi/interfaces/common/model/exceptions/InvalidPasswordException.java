/*
 * Checked failure for a rejected login, built with a message, a cause, both or neither, like its
 * ArchiveNestedException siblings.
 */
package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when the authentication of a user fails.
 */
public class InvalidPasswordException extends ArchiveNestedException {

    private static final long serialVersionUID = 1L;

    public InvalidPasswordException() {
        super();
    }

    public InvalidPasswordException(String message) {
        super(message);
    }

    /**
     * With only a cause, the message becomes the cause's toString.
     */
    public InvalidPasswordException(Throwable cause) {
        super(cause);
    }

    public InvalidPasswordException(String message, Throwable cause) {
        super(message, cause);
    }
}
