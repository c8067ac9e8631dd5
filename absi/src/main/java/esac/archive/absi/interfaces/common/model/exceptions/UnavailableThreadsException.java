/*
 * Checked failure for a request refused because no worker thread is free.
 */
package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when no thread is free to run a request.
 */
public class UnavailableThreadsException extends ArchiveNestedException {

    private static final long serialVersionUID = 1L;

    public UnavailableThreadsException() {
        super();
    }

    public UnavailableThreadsException(String message) {
        super(message);
    }

    public UnavailableThreadsException(Throwable cause) {
        super(cause);
    }

    /**
     * ArchiveThreadPool.assign uses this form, with the busy-thread count in the message and the
     * executor's RejectedExecutionException as cause.
     */
    public UnavailableThreadsException(String message, Throwable cause) {
        super(message, cause);
    }
}
