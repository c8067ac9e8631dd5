package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Checked exception of the archive framework; carries a message and the nested cause.
 */
public class ArchiveNestedException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * This is a checked exception, so callers must catch or declare it. Catching it also catches
     * every subclass below.
     */
    public ArchiveNestedException() {
        super();
    }

    public ArchiveNestedException(String message) {
        super(message);
    }

    public ArchiveNestedException(Throwable cause) {
        super(cause);
    }

    public ArchiveNestedException(String message, Throwable cause) {
        super(message, cause);
    }
}
