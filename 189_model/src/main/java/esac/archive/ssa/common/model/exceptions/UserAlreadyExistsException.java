/*
 * Signals that a user being added is already present in the SSA database, with all four
 * constructors passing their arguments unchanged to ArchiveNestedException.
 */
package esac.archive.ssa.common.model.exceptions;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;

/**
 * Exception thrown if the user already exists in
 * the SSA database.
 * 
 */
public class UserAlreadyExistsException extends ArchiveNestedException {
	
	/**
	 * Fixed serialization version so serialized instances stay readable across builds.
	 */
	private static final long serialVersionUID = 8407737149795941054L;

	public UserAlreadyExistsException() {
		super();
	}

	public UserAlreadyExistsException(String message) {
		super(message);		
	}
	
	public UserAlreadyExistsException(Throwable cause){
		super(cause);
	}
	
	/**
	 * Use this form to keep both a readable message and the underlying failure in the chain.
	 */
	public UserAlreadyExistsException(String message, Throwable cause){
		super(message,cause);
	}
}
