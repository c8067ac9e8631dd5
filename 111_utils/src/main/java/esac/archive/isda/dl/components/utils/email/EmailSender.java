/*
 * Sends plain-text mail through one SMTP host using JavaMail. The constructors fix the server and
 * an optional default sender and recipient list. The shorter send overloads pass those defaults
 * into the four-argument send, which checks for nulls, builds a MimeMessage, adds one TO recipient
 * per comma-separated address and sends it. JavaMail failures reach callers wrapped in
 * EmailSenderException.
 */
package esac.archive.isda.dl.components.utils.email;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class EmailSender {

	private static final String EMAIL_ADRESSES_SEPARATOR = ",";

	private final Logger logger = Logger.getLogger(this.getClass().getName());

	private String smtpServer;
	private String defaultFrom;
	private String defaultTo;

	@SuppressWarnings("unused")
	private String hostName;

	/**
	 * Filled by setSmtpServer with mail.smtp.host and mail.smtp.localhost, both set to the server
	 * name. It is passed to every Session lookup.
	 */
	private Properties mailProperties = new Properties();

	public EmailSender(String smtpServer) {
		setSmtpServer(smtpServer);
	}

	public EmailSender(String smtpServer, String defaultFrom) {
		setSmtpServer(smtpServer);
		this.defaultFrom = defaultFrom;
	}

	public EmailSender(String smtpServer, String defaultFrom, String defaultTo) {
		setSmtpServer(smtpServer);
		this.defaultFrom = defaultFrom;
		this.defaultTo = defaultTo;
	}

	private void setSmtpServer(String smtpServer) {
		this.smtpServer = smtpServer;
		mailProperties.put("mail.smtp.host", this.smtpServer);
		mailProperties.put("mail.smtp.localhost", this.smtpServer);
		try {
			// A failed lookup is only logged, so construction still succeeds.
			hostName = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			logger.log(Level.WARN, "Error retrieving host name", e);
		}
	}

	public void send(String subject, String body) throws EmailSenderException {
		// defaultFrom and defaultTo stay null unless a constructor set them, and in that case the
		// checks in the four-argument send throw.
		send(defaultFrom, defaultTo, subject, body);
	}

	public void send(String to, String subject, String body) throws EmailSenderException {
		send(defaultFrom, to, subject, body);
	}

	public void send(String from, String to, String subject, String body) throws EmailSenderException {
		
		if (smtpServer == null)
			throw new EmailSenderException("'smtpServer' has to be provided. Cannot be null");

		if (from == null)
			throw new EmailSenderException("'from' has to be provided. Cannot be null");

		if (to == null)
			throw new EmailSenderException("'to' has to be provided. Cannot be null");

		// getDefaultInstance returns one JVM-wide session. Properties passed after that session
		// exists are not applied to it, so the first sender's settings are the ones used.
		Session mailSession = Session.getDefaultInstance(mailProperties, null);

		MimeMessage msg = new MimeMessage(mailSession);

		try {
			InternetAddress fromInternetAddress = new InternetAddress(from);
			msg.setFrom(fromInternetAddress);
			
			// Each comma-separated piece is parsed on its own. A piece that is not a valid address
			// raises AddressException, a MessagingException, which aborts the whole send before
			// anything is transmitted.
			String[] recipients = to.split(EMAIL_ADRESSES_SEPARATOR);
			for (int i = 0; i < recipients.length; i++) {
				msg.addRecipient(Message.RecipientType.TO,	new InternetAddress(recipients[i]));
			}

			msg.setSubject(subject);
			msg.setText(body);

			Transport.send(msg);
		} catch (MessagingException e) {
			throw new EmailSenderException(e);
		}

	}

	/**
	 * Returns the same text printStackTrace would print, including any causes, as one String.
	 */
	public static String getExceptionStackTraceAsString(Exception exception) {
		StringWriter sw = new StringWriter();
		exception.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * Manual check that sends one message to a two-address list with the default sender.
	 */
	public static void main(String args[]) {

		String smtpServer = "mailgw.example";
		String from = "test@mail.example";
		String to = "user1@mail.example,    user2@mail.example";
		String subject = "subject";
		String body = "This is the body \naaa";

		EmailSender emailSender = new EmailSender(smtpServer, from, to);

		try {
			System.out.println("Sending email");
			// The explicit to overrides the constructor's defaultTo, while the sender still comes
			// from defaultFrom.
			emailSender.send(to, subject, body);
			System.out.println("Email sent");
		} catch (EmailSenderException e) {
			e.printStackTrace();
		}

	}
}
