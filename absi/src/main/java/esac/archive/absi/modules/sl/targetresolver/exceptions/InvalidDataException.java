package esac.archive.absi.modules.sl.targetresolver.exceptions;

/**
 *  This object represents the application exception thrown when the target
 *  name given to resolve is null or empty
 */
public class InvalidDataException extends Exception {

    /**
     * Fixed version so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;


	/**
     * Creates a new InvalidDataException having no message associated.
     */
    public InvalidDataException() {
    }


    /**
     * Creates a new InvalidDataException having a message associated.
     *
     * @param  msg  The message associated to the exception.
     */
    public InvalidDataException(String msg) {
        // The message is passed to Exception, so getMessage() returns it; with the no-argument
        // constructor getMessage() is null.
        super(msg);
    }
}
