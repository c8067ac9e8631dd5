/*
 * Turns a date string into a Date by trying a fixed sequence of SimpleDateFormat patterns, each
 * strict and read in GMT, and returning the first result. getDateUsingDateFormat makes one attempt
 * and returns null on failure, which parseDate takes as its signal to try the next pattern. Null
 * input gives null; a string that no pattern fits raises an Exception.
 */
package esac.archive.ssa.parser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateParser {

    /** The logger */
    private static Log log = LogFactory.getLog(DateParser.class);

    /**
     * Instantiation is refused; the class is used only through its static method.
     */
    protected DateParser() {
        throw new UnsupportedOperationException();
    }

    public static Date parseDate(String dateString) throws Exception {

        log.debug("Into DatePaser.parseDate(" + dateString + ")");

        if (dateString == null) {
            return null;
        }

        Date result = null;

        // Order matters because DateFormat.parse stops once the pattern is matched and ignores
        // trailing text. "2010-05-01T10:20:30.123" would also fit the seconds-only pattern further
        // down and lose its milliseconds. Longer patterns must stay ahead of patterns that are
        // their prefixes.
        result = getDateUsingDateFormat(dateString,
                "'TAI'-yyyy-MM-dd'T'HH:mm:ss.SSS");

        if (result == null) {
            result = getDateUsingDateFormat(dateString,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        }

        if (result == null) {
            result = getDateUsingDateFormat(dateString,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'T'");
        }

        if (result == null) {
            result = getDateUsingDateFormat(dateString,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS");
        }

        if (result == null) {
            result = getDateUsingDateFormat(dateString,
                     "yyyy-MM-dd'T'HH:mm:'*****Z'");
        }

        if (result == null) {
            result = getDateUsingDateFormat(dateString,
                    "yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
        }

        if (result == null) {
            result = getDateUsingDateFormat(dateString,
                    "yyyy-MM-dd'T'HH:mm:ss");
        }  

        if (result == null) {
            result = getDateUsingDateFormat(dateString,
                    "dd-MMM-yyyy HH:mm:ss.SS");
        }

        if (result == null) {
            result = getDateUsingDateFormat(dateString, "dd-M-yyyy HH:mm:ss");
        }

        if (result == null) {
            result = getDateUsingDateFormat(dateString, "yyyy-MM-dd HH:mm:ss");
        }

        if (result == null) {
            result = getDateUsingDateFormat(dateString,
                    "yyyy/MM/dd'T'HH:mm:ss.SSS");
        }

        if (result == null) {
            result = getDateUsingDateFormat(dateString, "dd-MMM-yy");
        }

        if (result == null) {
            result = getDateUsingDateFormat(dateString, "yyyy/MM/dd");
        }

        // Reached only after every pattern returned null.
        if (result == null) {
            throw new Exception("Date ["
                    + dateString + "] could not be parsed to a Date type.");
        }
        log.debug("Returning date [" + result + "]");
        return result;
    }

    private static Date getDateUsingDateFormat(String dateString,
            String dateFormat) {

        // The formatter's own zone makes the parse GMT; the JVM-wide default zone is left alone.
        TimeZone tzGMT = TimeZone.getTimeZone("GMT0");

        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, out of any
        // shared state.
        DateFormat formatter = new SimpleDateFormat(dateFormat);
        formatter.setTimeZone(tzGMT);
        // Strict mode rejects out-of-range fields, so a month of 13 fails the pattern instead of
        // rolling over into the next year.
        formatter.setLenient(false);

        Date result = null;
        try {
            result = formatter.parse(dateString);
        } catch (Exception e) { // ParseException
            log.debug("Input Date [" + dateString 
                    + "] could not be parsed to a Date type using "
                    + "[" + dateFormat + "].");
            result = null;
        }

        if (result != null) {
            log.debug("Date parsed using Date Format [" + dateFormat + "]");
        }

        return result;
    }
}
