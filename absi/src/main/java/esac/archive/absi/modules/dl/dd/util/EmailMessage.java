/*
 * Holds the sender, recipients, subject and text of a plain-text mail and sends it on each send
 * call through a new JavaMail session aimed at the given SMTP host. Any failure, from address
 * parsing to transport, is logged and swallowed, so the caller learns nothing.
 */
package esac.archive.absi.modules.dl.dd.util;

import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;

/**
 * A plain-text e-mail sent by SMTP through the given host (port from the system property
 * mail.smtp.port, 25 by default). A failed send is logged, not thrown.
 */
public class EmailMessage {

    static Logger logger = Logger.getLogger(EmailMessage.class);

    private final String smtpHost;
    private final String from;
    private final Vector to;
    private final Vector cc;
    private final String subject;
    private final String message;

    public EmailMessage(String smtpHost, String from, Vector to, Vector cc, String subject, String message) {
        this.smtpHost = smtpHost;
        this.from = from;
        this.to = to;
        this.cc = cc;
        this.subject = subject;
        this.message = message;
    }

    public void send() {
        try {
            // System properties serve as defaults, so JVM-wide mail settings such as the port
            // apply while the host is set only for this message.
            Properties properties = new Properties(System.getProperties());
            properties.put("mail.smtp.host", smtpHost);
            MimeMessage mimeMessage = new MimeMessage(Session.getInstance(properties));
            mimeMessage.setFrom(new InternetAddress(from));
            // Each recipient element is cast to String; one bad element or address aborts the
            // whole send.
            for (Object address : to) {
                mimeMessage.addRecipient(Message.RecipientType.TO, new InternetAddress((String) address));
            }
            for (Object address : cc) {
                mimeMessage.addRecipient(Message.RecipientType.CC, new InternetAddress((String) address));
            }
            mimeMessage.setSubject(subject);
            mimeMessage.setSentDate(new Date());
            mimeMessage.setText(message);
            // Transport.send opens the connection, sends and closes it in one call.
            Transport.send(mimeMessage);
            logger.info("e-mail sent to " + to + ": " + subject);
        } catch (Exception e) {
            logger.error("Could not send e-mail to " + to + ": " + subject, e);
        }
    }
}
