/*
 * Checked exception with an optional message, so callers must catch or declare it.
 */
package esac.archive.absi.modules.cl.aio.exceptions;

public class MalformedException extends Exception {

	private static final long serialVersionUID = -3023021210518179268L;

	public MalformedException() {
		super();
	} // MalformedException
	
	public MalformedException(String msg) {
		super(msg);
	} // MalformedException
	
} // class MalformedException
