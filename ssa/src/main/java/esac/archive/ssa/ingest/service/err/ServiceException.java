package esac.archive.ssa.ingest.service.err;

/**
 * Raised by the ingest services when a request to the query manager fails.
 */
public class ServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    public ServiceException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying exception as the cause, so its stack trace is kept with the service
     * error.
     */
    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
