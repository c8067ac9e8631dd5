package esac.archive.lpf.common.model.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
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

/**
 * 
 * A wrapper class to send emails using SMTP protocol<br>
 *
 */
public class EmailSender {
	
	public static final String EMAIL_ADRESSES_SEPARATOR = ",";
	
	private final Logger logger = Logger.getLogger(getClass().getName());
	
	/** SMTP host name */
	private String smtpServer;
	
	/** sender used when none is given */
	private InternetAddress defaultFrom;
	
	private Properties mailProperties = new Properties();
	
	public EmailSender(final String smtpServer) {
		setSmtpServer(smtpServer);
	}

	public EmailSender(final String smtpServer, final InternetAddress defaultFrom) {
		setSmtpServer(smtpServer);
		this.defaultFrom = defaultFrom;
	}
	
	private void setSmtpServer(final String smtpServer){
		
		this.smtpServer = smtpServer;
		mailProperties.put("mail.smtp.host", this.smtpServer);
		
		/** The SMTP server name is also used as mail.smtp.localhost */
		mailProperties.put("mail.smtp.localhost", this.smtpServer);
		
		try{
			// The result is not kept; only a lookup failure has an effect, and that is logged as a
			// warning without stopping construction.
			InetAddress.getLocalHost().getHostName();
			
		}catch (UnknownHostException e) {
			logger.log(Level.WARN, "Error retrieving host name", e);
		}
	}

	/**
	 * Sends an email from the default sender.
	 * @param to comma-separated addresses
	 * @param cc
	 * @param bcc
	 * @param subject
	 * @param body
	 * @throws EmailSenderException
	 */
	public void send(String to, String cc, String bcc, String subject, String body) throws EmailSenderException {
		send(this.defaultFrom, to, cc, bcc, subject, body);
	}
	
	/**
	 * Sends an email.
	 * @param from sender address
	 * @param to comma-separated addresses
	 * @param cc
	 * @param bcc
	 * @param subject
	 * @param body
	 * @throws EmailSenderException
	 */
	public void send(InternetAddress from, String to, String cc, String bcc, String subject, String body) throws EmailSenderException {

		// Checked at send time because a null host is accepted by the constructors and stored in
		// the properties.
		if(smtpServer == null){
			throw new EmailSenderException("'smtpServer' has to be provided. Cannot be null");
		}
		
		// With the short send overload this fails whenever the one-argument constructor was used,
		// since defaultFrom is then null.
		if(from == null){
			throw new EmailSenderException("'from' has to be provided. Cannot be null");
		}
		
		// getDefaultInstance caches the first session in the JVM, so properties from a later
		// EmailSender with another SMTP host may be ignored.
		Session mailSession = Session.getDefaultInstance(mailProperties, null);
		MimeMessage msg = new MimeMessage(mailSession);
		try {
			
			msg.setFrom(from);
			
			if(to != null && !to.isEmpty()){
				
				// Addresses are split on commas only; surrounding spaces are passed to
				// InternetAddress as given, and a malformed entry aborts the whole send with an
				// exception.
				String[] toRecipients = to.split(EMAIL_ADRESSES_SEPARATOR);
				
				for(int i=0;i<toRecipients.length;i++){
					
					//XXX check that toRecipient is a valid address
					msg.addRecipient(Message.RecipientType.TO, new InternetAddress(toRecipients[i]));
				}
			}
			
			if(cc != null && !cc.isEmpty()){
				
				String[] ccRecipients = cc.split(EMAIL_ADRESSES_SEPARATOR);
				
				for(int i=0;i<ccRecipients.length;i++){
					
					//XXX check that ccRecipient is a valid address
					msg.addRecipient(Message.RecipientType.CC, new InternetAddress(ccRecipients[i]));
				}
			}			
			
			if(bcc != null && !bcc.isEmpty()){
				
				String[] bccRecipients = bcc.split(EMAIL_ADRESSES_SEPARATOR);				
				
				for(int i=0;i<bccRecipients.length;i++){
					
					//XXX check that bccRecipient is a valid address
					msg.addRecipient(Message.RecipientType.BCC, new InternetAddress(bccRecipients[i]));
				}
			}
			
	        msg.setSubject(subject);
	        msg.setText(body);
	        
			// Any MessagingException, including a bad address while building the message, is
			// rethrown wrapped in EmailSenderException.
			Transport.send(msg);
			
		} catch (MessagingException e) {
			throw new EmailSenderException(e);
		} 
	}
	
	/**
	 * Returns the full printed stack trace, including causes, for use as text such as a mail body.
	 */
	public static String getExceptionStackTraceAsString(final Exception exception){
		
	    StringWriter sw = new StringWriter();
	    exception.printStackTrace(new PrintWriter(sw));
	    return sw.toString();
	}
	
	/**
	 * Manual test entry point; if the sender address fails to build, from stays null and send
	 * throws.
	 */
	public static void main(String[] args) {
		
		String smtpServer = "mailgw.example";
		
		InternetAddress from = null;
		try {
			from = new InternetAddress("sender@mail.example", "Friendly from");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		
		String to = "team@mail.example";
		String bcc = "user@mail.example";
		String subject = "subject";
		String body = "This is the body \naaa";
		try {
			
			EmailSender emailSender = new EmailSender(smtpServer, from);
			
			System.out.println("Sending email");
			
			emailSender.send(from, to, null, bcc, subject, body);
			
			System.out.println("Email sent");
			
		} catch (EmailSenderException e) {
			e.printStackTrace();
		}
	}

}
