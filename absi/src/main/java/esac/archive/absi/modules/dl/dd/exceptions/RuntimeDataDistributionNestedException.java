package esac.archive.absi.modules.dl.dd.exceptions;

/**
 * Carries a checked exception of a request (quota, remote service, authorization) out of
 * RequestProcessing.run, which may only throw runtime exceptions.
 */
public class RuntimeDataDistributionNestedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Exception nestedException;

    public RuntimeDataDistributionNestedException(Exception nestedException) {
        // Passing the cause to super keeps its stack trace in logs, as well as through
        // getNestedException.
        super(nestedException);
        this.nestedException = nestedException;
    }

    public Exception getNestedException() {
        return nestedException;
    }
}
