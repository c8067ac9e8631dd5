/*
 * Checked exception with an optional message, so callers must catch or declare it.
 */
package esac.archive.absi.modules.cl.aio.exceptions;

public class NoResultsException extends Exception {

	private static final long serialVersionUID = 194651167735938296L;

	public NoResultsException() {
		super();
	} // NoResultsException
	
	public NoResultsException(String msg) {
		super(msg);
	} // NoResultsException
	
} // class NoResultsException
