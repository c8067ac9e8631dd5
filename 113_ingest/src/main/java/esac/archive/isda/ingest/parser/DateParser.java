package esac.archive.isda.ingest.parser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Methods to handle date string processing.
 * 
 * 
 */
public class DateParser {

    /**
     * log
     */
    private static Log log = LogFactory.getLog(DateParser.class);

    /**
     * Static utility holder; creating an instance always fails.
     */
    protected DateParser() {
        throw new UnsupportedOperationException();
    }

    /**
     * 
     * @param dateString
     * @return Date
     * @throws Exception
     *             if the date could not be parsed using some of the formats
     */
    public static Date parseDate(final String dateString) throws Exception {
        log.debug("Into DatePaser.parseDate(" + dateString + ")");
        final String defaultDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS";

        // A null string gives a null date rather than an exception, so a missing keyword passes
        // through getDateKey as null.
        if (dateString == null) {
            return null;
        }
        // Formats are tried in order and the first one that parses wins, so a more specific
        // pattern must come before a looser one that could also match the same text.
        Date result = null;
        // try using Date format
        result = getDateUsingDateFormat(dateString, "'TAI'-yyyy-MM-dd'T'HH:mm:ss.SSS");
 
        // 1st date format
        if (result == null) {
            // example: 2011-03-01T02:56:00.597Z
            result = getDateUsingDateFormat(dateString, defaultDateFormat + "'Z'");
        }

        // 2nd date format
        if (result == null) {
            // example: DATE_OBS 2012-01-15T00:00:00.430T
            result = getDateUsingDateFormat(dateString, defaultDateFormat + "'T'");
        }

        // 3rd
        if (result == null) {
            // example: DChannel2 2011-02-02T00:06:01.425
            result = getDateUsingDateFormat(dateString, defaultDateFormat);
        }

        // 4rd
        if (result == null) {
            // example: DChannel2 2011-02-02T00:06:*****Z
            result = getDateUsingDateFormat(dateString, "yyyy-MM-dd'T'HH:mm:'*****Z'");
        }

        // 5rd
        if (result == null) {
            // example: DChannel2 2011-02-02T00:06:22.23Z
            result = getDateUsingDateFormat(dateString, "yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
        }

        // 6rd
        if (result == null) {
            // example: DESC STARTSCA 2001-05-04T23:59:36
            result = getDateUsingDateFormat(dateString, "yyyy-MM-dd'T'HH:mm:ss");
        }

        // 5th format
        if (result == null) {
            // example: STARTUTC 01-MAR-2011 00:00:28.94
            result = getDateUsingDateFormat(dateString, "dd-MMM-yyyy HH:mm:ss.SS");
        }

        // Any other format
        if (result == null) {
            // example: 07-03-2011 00:00:28
            result = getDateUsingDateFormat(dateString, "dd-M-yyyy HH:mm:ss");
        }

        // Any other format
        if (result == null) {
            // example: 2001-05-04 23:59:36
            result = getDateUsingDateFormat(dateString, "yyyy-MM-dd HH:mm:ss");
        }

        // 7th format
        if (result == null) {
            // example: DATE 2001/05/04T23:59:36.996
            result = getDateUsingDateFormat(dateString, "yyyy/MM/dd'T'HH:mm:ss.SSS");
        }

        // 8th format
        if (result == null) {
            // example: DATE-OBS 2011/04/26 07:16:29.300
            result = getDateUsingDateFormat(dateString, "yyyy/MM/dd HH:mm:ss.SSS");
        }

        // 9th
        if (result == null) {
            // example: HST-STAR 08-APR-01
            result = getDateUsingDateFormat(dateString, "dd-MMM-yy");
        }

        // 10th
        if (result == null) {
            // example: MINTIME  2016/04/09
            result = getDateUsingDateFormat(dateString, "yyyy/MM/dd");
        }

        // Only reached when no format matched; the caller gets an Exception holding the original
        // text.
        if (result == null) {
            throw new Exception("Date [" + dateString + "] could not be parsed to a Date type.");
        }

        log.debug("Returning date [" + result + "]");
        return result;
    }

    /**
     * Parses an input date string into a date using a date format
     * 
     * @param dateString
     * @param dateFormat
     * @return Date
     */
    private static Date getDateUsingDateFormat(final String dateString, final String dateFormat) {
        // Create a Date format for parsing the date. The timezone for the date
        // is in GMT0
        final TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
        // The formatter's own zone makes the parse GMT; the JVM-wide default zone is left alone.
        final DateFormat formatter = new SimpleDateFormat(dateFormat);
        formatter.setTimeZone(tzGMT);
        // Strict parsing makes each format reject text that does not fit it exactly, so the next
        // format in the chain gets its turn instead of a wrongly rolled date.
        formatter.setLenient(false);
        Date result = null;
        try {
            // SimpleDateFormat.parse(String) only needs a leading match, so extra text after a
            // matching date is ignored.
            result = formatter.parse(dateString);
        } catch (Exception e) {
            log.debug("Input Date [" + dateString + "] could not be parsed to a Date type using " + "["
                    + dateFormat + "].");
            result = null;
        }
        if (result != null) {
            log.debug("Date parsed using Date Format [" + dateFormat + "]");
        }
        return result;
    }
}
