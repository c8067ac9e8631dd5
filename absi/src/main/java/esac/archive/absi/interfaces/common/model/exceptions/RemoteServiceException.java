package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when a remote service (query manager, data distribution, LDAP) fails.
 */
public class RemoteServiceException extends ArchiveNestedException {

    private static final long serialVersionUID = 1L;

    /**
     * This subclasses ArchiveNestedException, so a catch of that base class also catches a remote
     * service failure.
     */
    public RemoteServiceException() {
        super();
    }

    public RemoteServiceException(String message) {
        super(message);
    }

    public RemoteServiceException(Throwable cause) {
        super(cause);
    }

    public RemoteServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
