package esac.archive.absi.interfaces.ifsd.model.exceptions;

/**
 * Runtime exception to launch in order to warn about an error while processing the request
 * 
 */
public class RequestProcessingSDRuntimeException extends RuntimeException {

    /** Default constructor */
    public RequestProcessingSDRuntimeException()
    {
    }

    /**
     * Constructor which permits to specify the error message
     * 
     * @param msg The error message
     */
    public RequestProcessingSDRuntimeException( String msg )
    {
        // Unchecked counterpart of RequestProcessingSDException, for code paths whose signatures
        // cannot declare a checked exception.
        super(msg);
    }

    /**
     * Constructor which permits to specify the cause of the exception
     * 
     * @param cause The cause of the exception
     */
    public RequestProcessingSDRuntimeException( Throwable cause )
    {
        // The message defaults to the cause's toString, so a wrapped failure still gives readable
        // text.
        super(cause);
    }

    /**
     * Constructor which permits to specify the error message and the cause of the exception
     * 
     * @param msg The error message
     * @param cause The cause of the exception
     */
    public RequestProcessingSDRuntimeException( String msg, Throwable cause )
    {
        // Keeps both the message and the cause, so the original failure can still be traced after
        // it is rethrown unchecked.
        super(msg, cause);
    }
}
