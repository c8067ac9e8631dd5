package esac.archive.isda.dl.components.utils.parser;

/**
 * Thrown when a request file does not have the expected layout.
 */
public class WrongFormatException extends Exception {

	/**
	 * Fixed, so serialized instances stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public WrongFormatException(String message) {
		super(message);
	}
}
