/*
 * Converts a date string into a Date by trying a fixed list of patterns through Commons Lang
 * DateUtils, after padding short fractional seconds. A null input gives null, and text that no
 * pattern accepts raises an Exception naming the input.
 */
package esac.archive.ssa.parser;

import java.util.Date;

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateCommonsParser
{
    
    private static Log log = LogFactory.getLog(DateCommonsParser.class);

    /**
     * Blocks instantiation; the class offers only the static parseDate.
     */
    protected DateCommonsParser()
    {

        throw new UnsupportedOperationException();
    }

    public static Date parseDate(String dateString) throws Exception
    {

        log.debug("Into DateCommonsParser.parseDate(" + dateString + ")");

        if (dateString == null)
        {
            return null;
        }

        Date result = null;
        // DateUtils tries these in array order and returns the first pattern that parses.
        String[] parsePatterns = { "'TAI'-yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:'*****'X", "yyyy-MM-dd'T'HH:mm:ss.SSX",
                "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy HH:mm:ss.SS",
                "dd-M-yyyy HH:mm:ss", "yyyy/MM/dd'T'HH:mm:ss.SSS",
                "dd-MMM-yy", "yyyy/MM/dd" };

        // e.g. "2010-05-01T12:00:00.5" becomes ".500" and ".12" becomes ".120", read as 500 and
        // 120 ms; a three-digit fraction is left alone because the lookahead rejects a following
        // digit.
        try
        {
            // Fractions of one or two digits are right-padded so they read as milliseconds.
            result = DateUtils.parseDate(dateString.replaceAll("(\\.\\d\\d)(?!\\d)", "$10")
                    .replaceAll("(\\.\\d)(?!\\d)", "$100"), parsePatterns);
        }
        catch (Exception e)
        {
            // The message carries only the input string; the DateUtils exception is not chained.
            throw new Exception("Date [" + dateString + "] "
                    + "could not be parsed to a Date type.");
        }

        if (result == null)
        {
            throw new Exception("Date [" + dateString + "] "
                    + "could not be parsed to a Date type.");
        }
        
        log.debug("Returning date [" + result + "]");

        return result;
    }
}
