package esac.archive.ssa.simport.util;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * General utils.
 *
 * <b>File:</b> Utils.java
 */
public class Utils {

    /** The smtp host. */
    private static final String SMTP_HOST =
        ConfigProperties.getProperty("soho.import.smtpHost");

    /** Log. */
    private static Log log = LogFactory.getLog(Utils.class);

    /**
     * Fills the year value in case is only has 2 digits.
     * @param year Input year.
     * @return The year filled.
     * @throws Exception in case of error.
     */
    public static Integer fillYearValue(final Integer year)
    throws Exception {
        // Two-digit years pivot at 50: 49 becomes 2049 and 50 becomes 1950.
        if (year < 50) {
            return year + 2000;
        } else if (year >= 50 && year <= 99) {
            return year + 1900;
        } else {
            throw new Exception(
                    "Year value [" + year + "] is not accepted.");
        }
    }

    /**
     * Sends a warning e-mail.
     * @param subject subject
     * @param text text
     * @param toDestinationEmail to destination address.
     * @param ccDestinationEmail cc destination address.
     * @throws ArchiveNestedException in case of error.
     */
    public static void sendWarningMail(final String subject, final String text,
            final String toDestinationEmail,
            final String ccDestinationEmail)
    throws ArchiveNestedException {
        try {
            log.debug("Into Utils.sendWarningMail()");

            Properties props = new Properties();
            props.put("mail.smtp.host", SMTP_HOST);

            Session mailSession = Session.getInstance(props, null);

            InternetAddress toEmailInternetAddress =
                new InternetAddress(toDestinationEmail);

            InternetAddress ccEmailInternetAddress =
                new InternetAddress(ccDestinationEmail);

            MimeMessage email = new MimeMessage(mailSession);
            // The TO address is also used as the sender.
            email.setFrom(toEmailInternetAddress);

            email.addRecipient(Message.RecipientType.TO,
                    toEmailInternetAddress);

            email.addRecipient(Message.RecipientType.CC,
                    ccEmailInternetAddress);

            email.setSubject(subject);
            email.setText(text);

            // This sends through the configured SMTP host. Any address or transport failure is
            // wrapped in ArchiveNestedException.
            Transport.send(email);

            log.info("Warning email sent: TO [" + toDestinationEmail
                    + "], CC [" + ccDestinationEmail + "]");
            log.debug("End of Utils.sendWarningMail()");
        } catch (Exception e) {
            throw new ArchiveNestedException(
                    "Exception in Utils.sendWarningMail()", e);
        }
    }
}
