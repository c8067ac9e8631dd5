/*
 * Turns a date string into a Date by passing a fixed list of patterns to commons-lang DateUtils,
 * after padding short fractions of a second to three digits. Null input gives null; a string that
 * no pattern fits ends in an Exception.
 */
package esac.archive.ssa.parser;

import java.util.Date;

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateCommonsParser {

    /** The logger */
    private static Log log = LogFactory.getLog(DateCommonsParser.class);
    
    /**
     * Only static use is intended: any constructor call throws.
     */
    protected DateCommonsParser() { 
        throw new UnsupportedOperationException(); 
    }

    public static Date parseDate(String dateString) throws Exception {

        log.debug("Into DateCommonsParser.parseDate(" + dateString + ")");

        if (dateString == null) {
            return null;
        }

        Date result = null;
        
        // DateUtils tries each of these formats in turn.

        final String[] parsePatterns = {
                "'TAI'-yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss.SSSX",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'T'",
                "yyyy-MM-dd'T'HH:mm:ss.SSS", 
                "yyyy-MM-dd'T'HH:mm:'*****'X",
                "yyyy-MM-dd'T'HH:mm:ss.SSX",
                "yyyy-MM-dd'T'HH:mm:ss", 
                "dd-MMM-yy HH:mm:ss.SS",
                "yyyy-MM-dd HH:mm:ss",
                "dd-M-yyyy HH:mm:ss",
                "dd-MM-yyyy HH:mm:ss", 
                "yyyy/MM/dd'T'HH:mm:ss.SSS", 
                "dd-MMM-yy",
                "yyyy/MM/dd" };

        // With one group, Java reads $10 as group 1 followed by a literal 0. "30.5" becomes
        // "30.500" in the second replace. "30.12" becomes "30.120" in the first, and the lookahead
        // then keeps it from being padded again.
        try {
            // Fractions of one or two digits are right-padded so they read as milliseconds.
            result = DateUtils.parseDate(dateString.replaceAll("(\\.\\d\\d)(?!\\d)", "$10")
                    .replaceAll("(\\.\\d)(?!\\d)", "$100"), parsePatterns);
        } catch (Exception e) {
            // Any parse failure becomes a plain Exception whose message names only the input.
            throw new Exception("Date ["
                    + dateString + "] could not be parsed to a Date type.");            
        } 
        
        if (result == null) {
            throw new Exception("Date ["+ dateString + "] could not be parsed to a Date type.");
        }
        log.debug("Returning date [" + result + "]");
        return result;
    }
}
