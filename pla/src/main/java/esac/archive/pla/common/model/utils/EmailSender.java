package esac.archive.pla.common.model.utils;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends plain-text emails through an SMTP server.
 */
public class EmailSender {

	public static final String EMAIL_ADRESSES_SEPARATOR = ",";

	/** SMTP host name */
	private final String smtpServer;

	public EmailSender(final String smtpServer) {
		this.smtpServer = smtpServer;
	}

	/**
	 * Sends an email.
	 * @param from sender address
	 * @param to comma-separated addresses
	 * @param cc comma-separated addresses, or null
	 * @param bcc comma-separated addresses, or null
	 * @param subject
	 * @param body
	 * @throws MessagingException if there is no SMTP server or sender, an address is malformed or the server refuses
	 */
	public void send(InternetAddress from, String to, String cc, String bcc, String subject, String body)
			throws MessagingException {
		// Checked before any message is built, so a missing server or sender fails with
		// MessagingException and nothing is sent.
		if (smtpServer == null) {
			throw new MessagingException("'smtpServer' has to be provided. Cannot be null");
		}
		if (from == null) {
			throw new MessagingException("'from' has to be provided. Cannot be null");
		}
		Properties mailProperties = new Properties();
		// Only the host is set; the port and authentication stay at the JavaMail defaults.
		mailProperties.put("mail.smtp.host", smtpServer);
		// A new session is created on every call, with no authenticator.
		MimeMessage msg = new MimeMessage(Session.getInstance(mailProperties, null));
		msg.setFrom(from);
		addRecipients(msg, Message.RecipientType.TO, to);
		addRecipients(msg, Message.RecipientType.CC, cc);
		addRecipients(msg, Message.RecipientType.BCC, bcc);
		msg.setSubject(subject);
		msg.setText(body);
		Transport.send(msg);
	}

	private static void addRecipients(MimeMessage msg, Message.RecipientType type, String addresses)
			throws MessagingException {
		if (addresses != null && !addresses.isEmpty()) {
			// Each part is trimmed, so spaces after the commas are allowed; a malformed part
			// throws AddressException before anything is sent.
			for (String address : addresses.split(EMAIL_ADRESSES_SEPARATOR)) {
				msg.addRecipient(type, new InternetAddress(address.trim()));
			}
		}
	}
}
