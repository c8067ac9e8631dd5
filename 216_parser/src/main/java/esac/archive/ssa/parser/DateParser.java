/*
 * Converts a date string into a Date by trying eleven SimpleDateFormat patterns one after another,
 * each in its own helper that returns null on failure and logs the miss at debug level. parseDate
 * stops at the first non-null result, throws an Exception when every helper fails, and returns
 * null for a null input. Because DateFormat.parse(String) stops once the pattern is used up and
 * ignores trailing text, the order of the chain matters: longer or zone-bearing patterns run
 * before shorter ones that would accept a prefix of the same text. Only the two helpers that set
 * UTC read the time as UTC; the rest use the JVM default zone.
 */
package esac.archive.ssa.parser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateParser
{
    
    private static Log log = LogFactory.getLog(DateParser.class);

    /**
     * Blocks instantiation; the class offers only the static parseDate.
     */
    protected DateParser()
    {

        throw new UnsupportedOperationException();
    }

    public static Date parseDate(String dateString) throws Exception
    {

        log.debug("Into DatePaser.parseDate(" + dateString + ")");

        if (dateString == null)
        {
            return null;
        }

        Date result = null;

        // try each known format in turn until one matches
        result = getDateKeyWithoutTimeZonePlusTAI(dateString);

        // The 'Z' pattern runs before the plain millisecond pattern; reversed,
        // "2010-05-01T12:00:00.000Z" would match yyyy-MM-dd'T'HH:mm:ss.SSS first, the trailing Z
        // would be ignored and the time read in the local zone.
        if (result == null)
        {
            result = getDateKeyWithTimeZone(dateString);
        }

        if (result == null)
        {
            result = getDateKeyWithoutTimeZone(dateString);
        }

        if (result == null)
        {
            result = getDateKeyWithAsterisks(dateString);
        }

        if (result == null)
        {
            result = getDateKeyWithTwoMilisecondsZ(dateString);
        }

        if (result == null)
        {
            // Whole seconds come after all fractional patterns, since this pattern would also
            // accept "12:00:00.250" and drop the 250 ms.
            result = getDateKeyWithNoMiliseconds(dateString);
        }

        if (result == null)
        {
            result = getDateKeyMinusSeparator(dateString);
        }

        if (result == null)
        {
            result = getDateKeyParticularDateTime(dateString);
        }

        if (result == null)
        {
            result = getDateKeyDateOnlySlashSeparatorTimeDate(dateString);
        }

        if (result == null)
        {
            // Runs after getDateKeyMinusSeparator because this pattern would also accept the
            // leading date of "01-Mar-10 12:30:45.50" and lose the time.
            result = getDateKeyDateOnlyMinusSeparator(dateString);
        }

        if (result == null)
        {
            // Likewise the slash date-only pattern follows the slash date-time one, which would
            // otherwise lose its time part.
            result = getDateKeyDateOnlySlashSeparatorDate(dateString);
        }

        if (result == null)
        {
            // Reached only when all eleven helpers returned null; no underlying parse error is
            // attached.
            throw new Exception("Date [" + dateString + "] "
                    + "could not be parsed to a Date type.");
        }
        
        log.debug("Returning date [" + result + "]");

        return result;
    }
    
    /**
     * @param dateString
     * @return date parsed with the format dd-M-yyyy HH:mm:ss, or null
     */
    private static Date getDateKeyParticularDateTime(
            String dateString)
    {

        // M accepts a one- or two-digit month number, so "05-3-2010 10:00:00" parses as 5 March
        // 2010, 10:00 in the JVM default zone.
        DateFormat formatterWithTimeZone = new SimpleDateFormat(
                "dd-M-yyyy HH:mm:ss");
        Date result = null;
        try
        {
            result = formatterWithTimeZone.parse(dateString);
        }
        catch (Exception e)
        {
            log.debug("Input Date [" + dateString
                    + "] could not be parsed "
                    + "to a Date type using [dd-M-yyyy HH:mm:ss]" + ".");
            result = null;
        }
        if (result != null)
        {
            log.debug("Date parsed using Date Format [dd-M-yyyy HH:mm:ss]");
        }
        return result;
    }

    
    /**
     * The result is midnight in the JVM default zone, e.g. "2010/03/05" gives 5 March 2010 00:00
     * local time.
     */
    private static Date getDateKeyDateOnlySlashSeparatorDate(
            String dateString)
    {
        DateFormat formatterWithTimeZone = new SimpleDateFormat(
                "yyyy/MM/dd");
        Date result = null;
        try
        {
            result = formatterWithTimeZone.parse(dateString);
        }
        catch (Exception e)
        {
            log.debug("Input Date [" + dateString
                    + "] could not be parsed "
                    + "to a Date type using [yyyy/MM/dd]"
                    + ".");
            result = null;
        }
        if (result != null)
        {
            log.debug("Date parsed using Date Format [yyyy/MM/dd]");
        }
        return result;
    }

    
    /**
     * Slash-separated date with a time and milliseconds, read in the JVM default zone.
     */
    private static Date getDateKeyDateOnlySlashSeparatorTimeDate(
            String dateString)
    {

        DateFormat formatterWithTimeZone = new SimpleDateFormat(
                "yyyy/MM/dd'T'HH:mm:ss.SSS");
        Date result = null;
        try
        {
            result = formatterWithTimeZone.parse(dateString);
        }
        catch (Exception e)
        {
            log.debug("Input Date [" + dateString
                    + "] could not be parsed "
                    + "to a Date type using [yyyy/MM/dd'T'HH:mm:ss.SSS]"
                            + ".");
            result = null;
        }
        if (result != null)
        {
            log
                    .debug("Date parsed using Date Format [yyyy/MM/dd'T'HH:mm:ss.SSS]");
        }
        return result;
    }

    
    /**
     * MMM matches month names of the JVM default locale, so "01-Mar-10" parses only where "Mar" is
     * a month abbreviation; yy is placed within 80 years before and 20 after the present, and SS
     * reads the digits as a plain millisecond count, so ".50" gives 50 ms.
     */
    private static Date getDateKeyMinusSeparator(
            String dateString)
    {

        DateFormat formatterWithTimeZone = new SimpleDateFormat(
                "dd-MMM-yy HH:mm:ss.SS");
        Date result = null;
        try
        {
            result = formatterWithTimeZone.parse(dateString);
        }
        catch (Exception e)
        {
            log.debug("Input Date [" + dateString
                    + "] could not be parsed "
                    + "to a Date type using [dd-MMM-yy HH:mm:ss.SS]"
                    + ".");
            result = null;
        }
        if (result != null)
        {
            log.debug("Date parsed using Date Format [dd-MMM-yy HH:mm:ss.SS]");
        }
        return result;
    }

    
    /**
     * Same month-name and two-digit-year rules as getDateKeyMinusSeparator, giving midnight local
     * time.
     */
    private static Date getDateKeyDateOnlyMinusSeparator(
            String dateString)
    {
        DateFormat formatterWithTimeZone = new SimpleDateFormat("dd-MMM-yy");
        Date result = null;
        try
        {
            result = formatterWithTimeZone.parse(dateString);
        }
        catch (Exception e)
        {
            log.debug("Input Date [" + dateString
                    + "] could not be parsed "
                    + "to a Date type using [dd-MMM-yy]" + ".");
            result = null;
        }
        if (result != null)
        {
            log.debug("Date parsed using Date Format [dd-MMM-yy]");
        }
        return result;
    }

    
    /**
     * Date and time with milliseconds and no zone, read in the JVM default zone.
     */
    private static Date getDateKeyWithoutTimeZone(String dateString)
    {
        DateFormat formatterWithTimeZone = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS");
        Date result = null;
        try
        {
            result = formatterWithTimeZone.parse(dateString);
        }
        catch (Exception e)
        {
            log.debug("Input Date [" + dateString
                    + "] could not be parsed "
                    + "to a Date type using [yyyy-MM-dd'T'HH:mm:ss.SSS]"
                    + ".");
            result = null;
        }
        if (result != null)
        {
            log.debug("Date parsed using Date Format [yyyy-MM-dd'T'HH:mm:ss.SSS]");
        }
        return result;
    }

    
    /**
     * The TAI- prefix must appear literally; the value after it is read in the JVM default zone
     * with no TAI-to-UTC adjustment.
     */
    private static Date getDateKeyWithoutTimeZonePlusTAI(
            String dateString)
    {
        DateFormat formatterWithTimeZone = new SimpleDateFormat(
                "'TAI'-yyyy-MM-dd'T'HH:mm:ss.SSS");
        Date result = null;
        try
        {
            result = formatterWithTimeZone.parse(dateString);
        }
        catch (Exception e)
        {
            log.debug("Input Date [" + dateString
                    + "] could not be parsed "
                    + "to a Date type using ['TAI'-yyyy-MM-dd'T'HH:mm:ss.SSS]"
                    + ".");
            result = null;
        }
        if (result != null)
        {
            log
                    .debug("Date parsed using Date Format ['TAI'-yyyy-MM-dd'T'HH:mm:ss.SSS]");
        }
        return result;
    }

    /**
     * Whole seconds only; any text after ss is ignored by parse.
     */
    private static Date getDateKeyWithNoMiliseconds(
            String dateString)
    {
        DateFormat formatterWithTimeZone = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss");
        Date result = null;
        try
        {
            result = formatterWithTimeZone.parse(dateString);
        }
        catch (Exception e)
        {
            log.debug("Input Date [" + dateString
                    + "] could not be parsed "
                    + "to a Date type using [yyyy-MM-dd'T'HH:mm:ss]");
            result = null;
        }
        if (result != null)
        {
            log.debug("Date parsed using Date Format [yyyy-MM-dd'T'HH:mm:ss]");
        }
        return result;
    }

    private static Date getDateKeyWithTimeZone(String dateString)
    {

        // The 'Z' is a quoted literal; the time is read in UTC.
        DateFormat formatterWithTimeZone = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Without this the formatter would use local time, even though the text ends in Z.
        formatterWithTimeZone.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date result = null;
        try
        {
            result = formatterWithTimeZone.parse(dateString);
        }
        catch (Exception e)
        {
            log.debug("Input Date [" + dateString
                    + "] could not be parsed to a Date type using "
                    + "[yyyy-MM-dd'T'HH:mm:ss.SSS'Z']" + ".");
            result = null;
        }
        if (result != null)
        {
            log.debug("Date parsed using Date Format [yyyy-MM-dd'T'HH:mm:ss.SSS'Z']");
        }
        return result;
    }

    /**
     * Takes hours and minutes followed by the literal ":*****Z", e.g. "2010-05-01T12:30:*****Z"
     * gives 12:30:00 UTC, seconds defaulting to zero.
     */
    private static Date getDateKeyWithAsterisks(String dateString)
    {

        DateFormat formatterWithTimeZone = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:'*****Z'");
        formatterWithTimeZone.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date result = null;
        try
        {
            result = formatterWithTimeZone.parse(dateString);
        }
        catch (Exception e)
        {
            log.debug("Input Date [" + dateString + "] could not be"
                    + " parsed to a " + "Date type using "
                    + "[yyyy-MM-dd'T'HH:mm:'*****Z']" + ".");
            result = null;
        }
        if (result != null)
        {
            log.debug("Date parsed using Date Format [yyyy-MM-dd'T'HH:mm:'*****Z']");
        }
        return result;
    }

    /**
     * No zone is set here, so a string parsed by this helper is read in the JVM default zone; SS
     * reads the fraction digits as a millisecond count.
     */
    private static Date getDateKeyWithTwoMilisecondsZ(String dateString)
    {

        DateFormat formatterWithTimeZone = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
        Date result = null;
        try
        {
            result = formatterWithTimeZone.parse(dateString);
        }
        catch (Exception e)
        {
            log.debug("Input Date [" + dateString + "] could"
                    + " not be parsed to a Date type using "
                    + "[yyyy-MM-dd'T'HH:mm:ss.SS'Z']" + ".");
            result = null;
        }

        if (result != null)
        {
            log.debug("Date parsed using Date Format [yyyy-MM-dd'T'HH:mm:ss.SS'Z']");
        }
        return result;
    }
}
