/*
 * Checked exception raised by EmailSender when the SMTP server or the sender is null.
 */
package esac.archive.lpf.common.model.utils;

public class EmailSenderException extends Exception
{

    private static final long serialVersionUID = 4284638028154974196L;

    public EmailSenderException()
    {
    }
    
    public EmailSenderException(String message, Throwable cause)
    {
	super(message, cause);
    }
    
    public EmailSenderException(String message)
    {
	super(message);
    }
   
    /**
     * EmailSender uses this form to wrap any MessagingException raised while building or sending
     * the message.
     */
    public EmailSenderException(Throwable cause)
    {
	super(cause);
    }
    
}
