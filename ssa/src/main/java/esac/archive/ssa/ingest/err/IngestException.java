package esac.archive.ssa.ingest.err;

/**
 * Raised when a file cannot be read or ingested.
 */
public class IngestException extends Exception {

    private static final long serialVersionUID = 1L;

    public IngestException(String message) {
        super(message);
    }

    /**
     * With only a cause, the message comes from the cause's toString(), or is null if the cause is
     * null.
     */
    public IngestException(Throwable cause) {
        super(cause);
    }

    public IngestException(String message, Throwable cause) {
        super(message, cause);
    }
}
