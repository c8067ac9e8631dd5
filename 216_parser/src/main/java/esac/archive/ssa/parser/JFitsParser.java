/*
 * Reads one header unit of a FITS file with the ESO jfits library, copying each keyword's name and
 * string value into keyValueMap and the non-blank comments of keywords of type 1 into comments.
 * Both constructors open the file, call parseContents and close the file in a finally block,
 * wrapping any failure in an Exception that names the file. The getters then work only on the
 * stored copy, with date values passed to DateCommonsParser.
 */
package esac.archive.ssa.parser;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eso.fits.FitsFile;
import org.eso.fits.FitsHDUnit;
import org.eso.fits.FitsHeader;
import org.eso.fits.FitsKeyword;

/**
 * Fits Parser.
 */
public class JFitsParser implements Parser
{
    private static Log log = LogFactory.getLog(JFitsParser.class);

    private String filename;

    private Set<String> comments = new LinkedHashSet<String>();

    private Map<String,String> keyValueMap = new HashMap<String,String>();

    public JFitsParser(File file, int hduNumber) throws Exception
    {
        
        log.debug("Into JFitsParser(" + file + "," + hduNumber + ")");

        // Keeps only the name without its directory, whereas the String constructor keeps the path
        // as given.
        filename = file.getName();

        FitsFile fits = null;
        try
        {
            fits = new FitsFile(file);
            parseContents(fits, hduNumber);
        }
        catch (Exception e)
        {
            throw new Exception("Error creating JFitsParser" + "(" + file + ")",
                    e);
        }
        finally
        {
            if (fits != null)
            {
                // Closes the file on both the success and the failure path.
                fits.closeFile();
            }
        }
    }

    public JFitsParser(String inputFilename, int hduNumber) throws Exception
    {
        
        log.debug("Into JFitsParser(" + inputFilename + "," + hduNumber + ")");

        filename = inputFilename;

        FitsFile fits = null;
        try
        {
            fits = new FitsFile(inputFilename);
            parseContents(fits, hduNumber);
        }
        catch (Exception e)
        {
            throw new Exception("Error creating JFitsParser" + "("
                    + inputFilename + ")", e);
        }
        finally
        {
            if (fits != null)
            {
                fits.closeFile();
            }
        }
    }

    /**
     * Adds to the existing state: calling it again adds another unit's keywords to the same map,
     * overwriting equal names, and appends to comments.
     */
    public final void parseContents(FitsFile fitsFile, int hduNumber)
            throws Exception
    {
        
        log.debug("Into JFitsParser.parseContents(" + fitsFile + "," + hduNumber + ")");

        // The unit count is only logged; hduNumber goes to getHDUnit without a range check here.
        int noHDU = fitsFile.getNoHDUnits();
        
        log.debug("FITS file has [" + noHDU + "] HDUnits");

        FitsHDUnit hdu = fitsFile.getHDUnit(hduNumber);
        FitsHeader hdr = hdu.getHeader();
        ListIterator itr = hdr.getKeywords();
        FitsKeyword kw;
        while (itr.hasNext())
        {
            kw = (FitsKeyword) itr.next();
            String currentKey = kw.getName();
            String currentValue = kw.getString();
            // A repeated keyword name keeps the last value read.
            keyValueMap.put(currentKey, currentValue);
            // TODO: Inspect Types of keywords
            switch (kw.getType())
            {
                // Comment keyword
                case 1:
                    // Null or blank comments are skipped; the LinkedHashSet keeps first-seen order
                    // and one copy of equal text.
                    if (kw.getComment() != null
                            && (kw.getComment().trim().equals("") == false))
                    {
                        comments.add(kw.getComment());
                    }
                    break;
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

        // A missing key yields null, which DateCommonsParser returns as a null Date.
        String dateString = getKey(key);

        return DateCommonsParser.parseDate(dateString);
    }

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

    /**
     * Looks the value up once; a missing key gives null and non-integer text such as "1.5" throws
     * NumberFormatException.
     */
    public final Integer getIntegerKey(String key)
    {
        log.debug("Parsing Integer [" + getKey(key) + "]");

        String value = getKey(key);

        if (value == null)
        {
            return null;
        }
        else
        {
            return Integer.parseInt(value);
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

        // The map's live key view, so removing an element also removes the entry.
        return keyValueMap.keySet();
    }

    public final Set<String> getComments()
    {

        return comments;
    }
}
