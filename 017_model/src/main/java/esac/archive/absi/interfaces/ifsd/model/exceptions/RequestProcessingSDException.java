package esac.archive.absi.interfaces.ifsd.model.exceptions;

/**
 * Exception to launch in order to warn about an error while processing the request
 * 
 */
public class RequestProcessingSDException extends Exception {

    /** Default constructor */
    public RequestProcessingSDException()
    {
    }

    /**
     * Constructor which permits to specify the error message
     * 
     * @param msg The error message
     */
    public RequestProcessingSDException( String msg )
    {
        // Checked variant, so callers across the remote interfaces must declare or handle it; the
        // message is kept for the caller to read.
        super(msg);
    }

    /**
     * Constructor which permits to specify the cause of the exception
     * 
     * @param cause The cause of the exception
     */
    public RequestProcessingSDException( Throwable cause )
    {
        // Wrapping the cause keeps the underlying failure's stack trace, and the message defaults
        // to the cause's toString.
        super(cause);
    }

    /**
     * Constructor which permits to specify the error message and the cause of the exception
     * 
     * @param msg The error message
     * @param cause The cause of the exception
     */
    public RequestProcessingSDException( String msg, Throwable cause )
    {
        // Use this form when both a readable message and the underlying failure must reach the
        // caller.
        super(msg, cause);
    }
}
