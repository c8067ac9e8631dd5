package esac.archive.pla.plimport.err;

/**
 * A failure of the import (for example the query manager client cannot be built).
 */
public class ImportException extends Exception {

	private static final long serialVersionUID = 1L;

	public ImportException(String message) {
		super(message);
	}

	/**
	 * The underlying exception is kept as the cause, so its stack trace travels with this one.
	 */
	public ImportException(String message, Throwable cause) {
		super(message, cause);
	}
}
