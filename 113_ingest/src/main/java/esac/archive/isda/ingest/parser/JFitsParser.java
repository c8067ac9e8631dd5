package esac.archive.isda.ingest.parser;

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
 * Wrapper class to the HeaderCard and FITSHeader classes which are used to parse a FITS file header. A FITS file consists in one or more
 * sets of header-data units. The first header-data unit is know as primary header/data unit (see McDonnell and Biemesderfer, 1991, p 73).
 * This may be followed by header-data units known as extension header-data units. Extension heade-data units are also FITS Headers, and
 * FITS support such Headers via the FITSExtendedHeader subclass; An extension HDU must contain a name-value pair keyword EXTNAME
 * (McDonnell and Biemesderfer, 1991, p 78 and Grosbol, 1991, p 131).
 * 
 * The class provides methods to get the filename and to get keywords from the HDU data unit(s).
 * 
 * 
 */

public class JFitsParser implements Parser {

    /**
     * log
     */
    private static Log log = LogFactory.getLog(JFitsParser.class);

    /**
     * Name of the file.
     */
    private String filename = null;

    /**
     * Set of all comments.
     */
    private Set<String> comments = new LinkedHashSet<String>();

    /*
     * Map containing the FITS keyword records. 
     */
    private Map<String, String> keyValueMap = new HashMap<String, String>();

    /**
     * Constructor This constructor delegates to the FitsFile constructor. And
     * then it actually parses the file. Use of the super constructor requires a
     * valid file to be passed as argument, and it requires it to be of a
     * certain minimal consistency with the fits format specification in order
     * to be parsed correctly.
     * 
     * @param file
     */
    public JFitsParser(final File file, final int hduNumber) throws Exception {

        log.debug("Into JFitsParser(" + file + "," + hduNumber + ")");
        this.filename = file.getName();

        FitsFile fits = null;
        try {
            // The file is opened and then parsed in one step; any failure is wrapped with the file
            // name.
            fits = new FitsFile(file);
            parseContents(fits, hduNumber);
        } catch (Exception e) {
            throw new Exception("Error creating JFitsParser(" + file + ")", e);
        } finally {
            if (fits != null) {
                fits.closeFile();
            }
        }

    }

    /**
     * Constructor
     * This constructor delegates to the FitsFile constructor. And then it
     * actually parses the file. Use of the super constructor requires a valid
     * file to be passed as argument, and it requires it to be of a certain
     * minimal consistency with the fits format specification in order to be
     * parsed correctly.
     * 
     * @param inputFilename
     */
    public JFitsParser(final String inputFilename, final int hduNumber) throws Exception {

        log.debug("Into JFitsParser(" + inputFilename + "," + hduNumber + ")");
        this.filename = inputFilename;

        FitsFile fits = null;
        try {
            fits = new FitsFile(inputFilename);
            parseContents(fits, hduNumber);

        } catch (Exception e) {
            throw new Exception("Error creating JFitsParser(" + inputFilename + ")", e);
        } finally {
            if (fits != null) {
                fits.closeFile();
            }
        }
    }

    /**
     * Parses the contents of the given FitsFile for results.
     */
    public final void parseContents(final FitsFile fitsFile, final int hduNumber) throws Exception {
        log.debug("Into JFitsParser.parseContents(" + fitsFile + "," + hduNumber + ")");
        // Indicates the number of HDUnits in the FITS file.
        // In the case of multi-extension FITS files, there is more than one
        final int noHDU = fitsFile.getNoHDUnits();

        log.debug("FITS file has [" + noHDU + "] HDUnits");

        // The HDU index is passed to the library unchanged, and 0 is the primary HDU.
        final FitsHDUnit hdu = fitsFile.getHDUnit(hduNumber);
        final FitsHeader hdr = hdu.getHeader();
        final ListIterator itr = hdr.getKeywords();
        // Keywords are of the type:
        // single string value
        // multiple string values separated by comma
        // no string value but comment
        // no string value but histroy.

        while (itr.hasNext()) {
            FitsKeyword kw = (FitsKeyword) itr.next();

            String currentKey = kw.getName();
            String currentValue = kw.getString();
            // A name that repeats keeps only its last value, and keyword cards without a value are
            // stored as well.
            keyValueMap.put(currentKey, currentValue);
            switch (kw.getType()) {
                // Type 1 is treated as a comment keyword; only its non-blank comment text is
                // collected, with duplicates dropped.
                case 1:
                    // a comment
                    if (kw.getComment() != null) {
                        if (!(kw.getComment().trim().equals(""))) {
                            comments.add(kw.getComment());
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Gets a FITS keyword record.
     * 
     * @param key
     * @return
     */
    public final String getKey(final String key) {
        if (keyValueMap.containsKey(key)) {
            // A key that was stored with a null value also returns null, so a missing key and an
            // empty card give the same result.
            return keyValueMap.get(key);
        } else {
            return null;
        }
    }

    /**
     * Parses the value of a keyword into a Date
     * 
     * @param key
     * @return Date
     * @throws Exception
     */
    public final Date getDateKey(final String key) throws Exception {
        final String dateString = getKey(key);
        return DateParser.parseDate(dateString);
    }

    /**
     * Gets a number keyword as a Float
     * 
     * @param key
     * @return
     */
    public final Float getFloatKey(final String key) {
        log.debug("Parsing float [" + getKey(key) + "]");
        if (getKey(key) == null) {
            return null;
        }
        return Float.parseFloat(getKey(key));
    }

    /**
     * Gets a number keyword as a Double
     * 
     * @param key
     * @return
     */
    public final Double getDoubleKey(final String key) {
        log.debug("Parsing Double [" + getKey(key) + "]");
        if (getKey(key) == null) {
            return null;
        }
        return Double.parseDouble(getKey(key));
    }

    /**
     * Gets a number keyword as a Long
     * 
     * @param key
     * @return Long
     */
    public final Long getLongKey(final String key) {
        log.debug("Parsing Long [" + getKey(key) + "]");
        if (getKey(key) == null) {
            return null;
        }
        return Long.parseLong(getKey(key));
    }

    /**
     * Gets a number keyword as an Integer
     * 
     * @param key
     * @return Integer
     */
    public final Integer getIntegerKey(final String key) {
        log.debug("Parsing Integer [" + getKey(key) + "]");
        // The value is fetched once here, while the other numeric getters look it up several
        // times; the result is the same.
        String value = getKey(key);
        if (value == null) {
            return null;
        }
        return Integer.parseInt(value);
    }

    /**
     * Gets a String the FITS keyword value.
     * 
     * @param key
     * @return String
     */
    public final String getStringKey(final String key) {
        return getKey(key);
    }

    /**
     * Gets the name of the file.
     * 
     * @return String
     */
    public final String getFilename() {
        return this.filename;
    }

    /**
     * Returns the set of keys found.
     * 
     * @return Set
     */
    public final Set<String> keys() {
        // The live key set is returned, so removing from it changes this parser's map.
        return keyValueMap.keySet();
    }

    /**
     * Returns the set of comments found.
     * 
     * @return Set of String
     */
    public final Set<String> getComments() {
        return comments;
    }

}
