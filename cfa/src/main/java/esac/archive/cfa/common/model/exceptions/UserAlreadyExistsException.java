package esac.archive.cfa.common.model.exceptions;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;

/**
 * Thrown when a user registers with a user name that is already taken.
 */
public class UserAlreadyExistsException extends ArchiveNestedException {

	private static final long serialVersionUID = 1L;

	public UserAlreadyExistsException() {
		super();
	}

	/**
	 * CfaQueryHandler.doRegister uses this form, passing on only the message of the framework's
	 * exception and not its cause.
	 */
	public UserAlreadyExistsException(String message) {
		super(message);
	}

	public UserAlreadyExistsException(Throwable cause) {
		super(cause);
	}

	public UserAlreadyExistsException(String message, Throwable cause) {
		super(message, cause);
	}
}
