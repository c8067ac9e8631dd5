/*
 * Reads one header of a FITS file with the nom.tam library in the constructor, copying each card's
 * key and value into keyValueMap and the text of non-blank COMMENT cards into comments, then
 * closes the stream. Later getters work only on that in-memory copy, converting values to numbers
 * or dates on request, with dates going through DateCommonsParser. A failure while reading is
 * rethrown as an Exception naming the file.
 */
package esac.archive.ssa.parser;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsException;
import nom.tam.fits.Header;
import nom.tam.fits.HeaderCard;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Parser for files that follow the FITS Standard.
 */
public class FITSParser implements Parser
{
    
    private static Log log = LogFactory.getLog(FITSParser.class);

    private String filename;

    /**
     * Repeated keys such as several COMMENT cards keep only the value of the last card read, since
     * put overwrites.
     */
    private Map<String,String> keyValueMap = new HashMap<String,String>();

    private int nHDUs;

    /**
     * Insertion-ordered, so comments come back in header order, and identical comment text is kept
     * once.
     */
    private Set<String> comments = new LinkedHashSet<String>();

    public FITSParser(String filename, int hduNumber) throws Exception
    {
        
        log.debug("Into FITSParser(" + filename + "," + hduNumber + ")");

        this.filename = filename;

        Fits fits = null;
        try
        {
            // Create a new Fits object
            fits = new Fits(filename);
            log.debug("Fits initialised... [" + fits + "]");

            // Get hduSet
            BasicHDU hdu = null;

            // hduNumber = 0 means, read first HDU
            if (hduNumber == 0)
            {
                log.debug("About to read hdu...");
                hdu = fits.readHDU();
            }
            else
            {
                log.debug("About to read hduSets...");
                hdu = fits.getHDU(hduNumber);
            }
            log.debug("Hdu(s) read...");

            Header header = hdu.getHeader();
            HeaderCard card = null;

            log.debug("Storing keyword records...");
            Iterator it = header.iterator();
            while (it.hasNext())
            {
                card = (HeaderCard) it.next();
                String currentKey = card.getKey();
                String currentValue = card.getValue();
                keyValueMap.put(currentKey, currentValue);

                // The stored comment comes from getComment, not from the value put in the map
                // above.
                if (card.getKey().equals("COMMENT") == true)
                {
                    if ((card.getComment() != null)
                            && (card.getComment().trim().equals("") == false))
                    {
                        comments.add(card.getComment());
                    }
                }
            }
        }
        catch (FitsException e)
        {
            throw new Exception("Error creating FITSParser - FitsException "
                    + "(" + filename + ")", e);
        }
        catch (Exception e)
        {
            throw new Exception("Error creating FITSParser - Exception "
                    + "(" + filename + ")", e);
        }
        finally
        {
            // The stream is closed whether or not parsing succeeded; a close failure is only
            // logged, so it cannot replace an exception already being thrown.
            if (fits != null && fits.getStream() != null)
            {
                try
                {
                    fits.getStream().close();
                }
                catch (IOException e)
                {
                    log.debug("Could not close stream (" + filename + ")", e);
                }
            }
        }
    }

    public final String getKey(String key)
    {

        String result = null;

        if (keyValueMap.containsKey(key))
        {
            result = (String) keyValueMap.get(key);
        }
        else
        {
            result = null;
        }

        return result;
    }

    public final Date getDateKey(String key) throws Exception
    {

        // A missing key gives a null string, which DateCommonsParser returns as a null Date rather
        // than an error.
        String dateString = getKey(key);

        return DateCommonsParser.parseDate(dateString);
    }

    /**
     * Returns null for a missing key; a present but non-numeric value throws
     * NumberFormatException, and getIntegerKey likewise rejects "1.5".
     */
    public final Float getFloatKey(String key)
    {
        log.debug("Parsing float [" + getKey(key) + "]");

        if (getKey(key) == null)
        {
            return null;
        }
        else
        {
            return Float.parseFloat(getKey(key));
        }
    }

    public final Integer getIntegerKey(String key)
    {
        log.debug("Parsing Integer [" + getKey(key) + "]");

        if (getKey(key) == null)
        {
            return null;
        }
        else
        {
            return Integer.parseInt(getKey(key));
        }
    }

    public final String getStringKey(String key)
    {

        return getKey(key);
    }

    public final String getFilename()
    {

        return filename;
    }

    public final Set<String> keys()
    {

        // The map's live key view, so removing an element from it also removes the entry.
        return keyValueMap.keySet();
    }

    public final int getNHDUs()
    {

        return nHDUs;
    }

    public final Set<String> getComments()
    {

        // Returns the set itself, so changes made by a caller show up in later calls.
        return comments;
    }
}
