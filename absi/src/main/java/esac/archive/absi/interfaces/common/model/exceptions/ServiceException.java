/*
 * Checked failure raised by service helpers; being an ArchiveNestedException, one catch of the
 * base type also covers it.
 */
package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when a service helper fails.
 */
public class ServiceException extends ArchiveNestedException {

    private static final long serialVersionUID = 1L;

    public ServiceException() {
        super();
    }

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }

    /**
     * Keeps both the context message and the original trace.
     */
    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
