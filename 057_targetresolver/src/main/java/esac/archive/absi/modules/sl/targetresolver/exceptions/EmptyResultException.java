package esac.archive.absi.modules.sl.targetresolver.exceptions;

/**
 *  This object represents the application exception thrown when a resolved name
 *  was not found
 */
public class EmptyResultException extends Exception {

    /**
     * Fixed version so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;


	/**
     * Creates a new EmptyResultException having no message associated.
     */
    public EmptyResultException() {
    }


    /**
     * Creates a new EmptyResultException having a message associated.
     *
     * @param  msg  The message associated to the exception.
     */
    public EmptyResultException(String msg) {
        super(msg);
    }
}
