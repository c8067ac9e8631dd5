/*
 * A checked exception that EmailSender throws for a missing server, sender or recipient, and that
 * wraps JavaMail's MessagingException.
 */
package esac.archive.isda.dl.components.utils.email;

public class EmailSenderException extends Exception {

	public EmailSenderException() {
		super();
	}

	public EmailSenderException(final String message, final Throwable t) {
		super(message, t);
	}

	public EmailSenderException(final String message) {
		super(message);
	}

	public EmailSenderException(final Throwable t) {
		super(t);
	}

}
