/*
 * Checked exception raised by send for missing settings or wrapped messaging failures, with the
 * four standard Exception constructors.
 */
package esac.archive.nxsa.tools.util.email;

public class EmailSenderException extends Exception {

    public EmailSenderException() {
    }

    public EmailSenderException(String message, Throwable cause) {
        super(message, cause);
    }

    public EmailSenderException(String message) {
        super(message);

    }

    public EmailSenderException(Throwable cause) {
        super(cause);
    }

}
