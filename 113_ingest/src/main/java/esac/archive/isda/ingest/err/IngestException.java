package esac.archive.isda.ingest.err;

/**
 * The <code> IngestException </code> class extends the 
 * Exception class and adds error Throwables during the Ingest process.
 */
public class IngestException extends Exception
{

    /**
     * Constructor class, for incorporating a new message.
     * @param string Exception message
     */
    public IngestException(String string) 
    {
        super(string);
    }
    
    /**
     * Constructor class, for incorporating a new Throwable.
     */
    public IngestException(Throwable cause)
    {
       super(cause);
    }

    /**
     * Constructor class, for incorporating a Throwable to an already existing message.
     */
    public IngestException(String string, Throwable cause)
    {
       super(string,cause);
    }
    
}
