/*
 * Checked failure for a request beyond the user's quota; callers must catch or declare it, unlike
 * RuntimeArchiveNestedException.
 */
package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when a request goes over the user's quota.
 */
public class QuotaExceededException extends ArchiveNestedException {

    private static final long serialVersionUID = 1L;

    public QuotaExceededException() {
        super();
    }

    public QuotaExceededException(String message) {
        super(message);
    }

    public QuotaExceededException(Throwable cause) {
        super(cause);
    }

    /**
     * Keeps the underlying failure as cause beside the quota message.
     */
    public QuotaExceededException(String message, Throwable cause) {
        super(message, cause);
    }
}
