/*
 * Sends HTML email through a configured SMTP host using JavaMail, with optional file attachments.
 * A constructor stores the host in mail properties that every send reuses. Each send checks its
 * settings, builds a session from those properties, and fills a MIME message with the sender,
 * comma-separated recipients, a subject and a multipart body. It then hands the message to
 * Transport. Messaging failures reach callers as EmailSenderException, and main shows a sample
 * call.
 */
package esac.archive.nxsa.tools.util.email;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class EmailSender {

	public static final String EMAIL_ADRESSES_SEPARATOR = ",";
	private final Logger logger = Logger.getLogger(this.getClass()
			.getName());

	private String smtpServer;
	private InternetAddress defaultFrom;
	private String hostName;
	private Properties mailProperties = new Properties();

	public EmailSender(String inputSmtpServer) {
		setSmtpServer(inputSmtpServer);

	}

	public EmailSender(String inputSmtpServer,
			InternetAddress inputDefaultFrom) {
		setSmtpServer(inputSmtpServer);
		this.defaultFrom = inputDefaultFrom;

	}

	/**
	 * Uses the host both as the SMTP server and as the local name announced to it. A failed local
	 * host-name lookup only logs a warning and leaves hostName null.
	 */
	private void setSmtpServer(String inputSmtpServer) {
		this.smtpServer = inputSmtpServer;
		this.mailProperties.put("mail.smtp.host", this.smtpServer);
		this.mailProperties.put("mail.smtp.localhost", this.smtpServer);
		try {
			hostName = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			logger.log(Level.WARN, "Error retrieving host name", e);
		}

	}

	/**
	 * Uses the sender given at construction and no attachments. After the one-argument
	 * constructor, defaultFrom is null, so this call throws.
	 */
	public final void send(String to, String cc, String bcc, String subject,
			String body) throws EmailSenderException {
		send(defaultFrom, to, cc, bcc, subject, body, null);
	}

	public final void send(InternetAddress from, String to, String cc,
			String bcc, String subject, String body, String[] attachFiles)
			throws EmailSenderException {

		if (this.smtpServer == null) {
			throw new EmailSenderException(
					"'smtpServer' has to be provided. Cannot be null");
		}
		if (from == null) {
			throw new EmailSenderException(
					"'from' has to be provided. Cannot be null");
		}

		// getDefaultInstance creates the JVM-wide default session on its first call and returns
		// that same session on later calls.
		Session mailSession = Session.getDefaultInstance(mailProperties, null);

		MimeMessage msg = new MimeMessage(mailSession);
		try {

			msg.setFrom(from);

			String[] recipients;

			if (to != null && !to.isEmpty()) {
				// Each comma-separated piece is parsed on its own. A malformed address raises
				// AddressException, a MessagingException, which ends the send before anything is
				// transmitted.
				recipients = to.split(EMAIL_ADRESSES_SEPARATOR);
				for (int i = 0; i < recipients.length; i++) {
					msg.addRecipient(Message.RecipientType.TO,
							new InternetAddress(recipients[i]));
				}
			}

			if (cc != null && !cc.isEmpty()) {
				recipients = cc.split(",");
				for (int i = 0; i < recipients.length; i++) {
					msg.addRecipient(Message.RecipientType.CC,
							new InternetAddress(recipients[i]));
				}
			}

			if (bcc != null && !bcc.isEmpty()) {
				recipients = bcc.split(",");
				for (int i = 0; i < recipients.length; i++) {
					msg.addRecipient(Message.RecipientType.BCC,
							new InternetAddress(recipients[i]));
				}
			}

			msg.setSubject(subject);

			MimeBodyPart messageBodyPart = new MimeBodyPart();
			// The body is always labelled text/html, so newlines in it are not shown as line
			// breaks.
			messageBodyPart.setContent(body, "text/html");

			Multipart multipart = new MimeMultipart();
			multipart.addBodyPart(messageBodyPart);

			if (attachFiles != null && attachFiles.length > 0) {
				for (String filePath : attachFiles) {
					MimeBodyPart attachPart = new MimeBodyPart();

					// An IOException here is only printed and not rethrown, so the send continues.
					try {
						attachPart.attachFile(filePath);
					} catch (IOException ex) {
						ex.printStackTrace();
					}

					multipart.addBodyPart(attachPart);
				}
			}
			msg.setContent(multipart);

			Transport.send(msg);

		} catch (MessagingException e) {
			// Wraps address parsing, message building and transport errors, so callers handle one
			// checked type.
			throw new EmailSenderException(e);
		}
	}

	/**
	 * Renders an exception's full stack trace into a String, for example to include in a message
	 * body.
	 */
	public static String getExceptionStackTraceAsString(Exception exception) {
		StringWriter sw = new StringWriter();
		exception.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * Sends one message with the same address as To and Bcc. If building from fails, from stays
	 * null and send throws EmailSenderException.
	 */
	public static void main(String[] args) {

		String smtpServer = "smtp.mail.example";
		InternetAddress from = null;
		try {
			from = new InternetAddress("test@mail.example",
					"Friendly from");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String to = "logs@mail.example";
		String bcc = "logs@mail.example";

		String subject = "subject";
		String body = "This is the body \naaa";

		try {
			EmailSender emailSender = new EmailSender(smtpServer, from);
			System.out.println("Sending email");
			emailSender.send(from, to, null, bcc, subject, body, null);
			System.out.println("Email sent");

		} catch (EmailSenderException e) {
			e.printStackTrace();
		}
	}
}
