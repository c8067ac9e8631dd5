package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Unchecked exception of the archive framework; carries a message and the nested cause.
 */
public class RuntimeArchiveNestedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * This is unchecked and is not a subclass of ArchiveNestedException, so a catch of that base
     * class does not catch it.
     */
    public RuntimeArchiveNestedException() {
        super();
    }

    public RuntimeArchiveNestedException(String message) {
        super(message);
    }

    public RuntimeArchiveNestedException(Throwable cause) {
        super(cause);
    }

    public RuntimeArchiveNestedException(String message, Throwable cause) {
        super(message, cause);
    }
}
