package esac.archive.isda.ingest.parser;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsException;
import nom.tam.fits.Header;
import nom.tam.fits.HeaderCard;
import nom.tam.util.Cursor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Wrapper class to the HeaderCard and FITSHeader classes which are used to parse
 * a FITS file header. A FITS file consists in one or more sets of header-data
 * units. The first header-data unit is know as primary header/data unit (see
 * McDonnell and Biemesderfer, 1991, p 73). This may be followed by header-data
 * units known as extension header-data units. Extension heade-data units are
 * also FITS Headers, and FITS support such Headers via the FITSExtendedHeader
 * subclass; An extension HDU must contain a name-value pair keyword EXTNAME
 * (McDonnell and Biemesderfer, 1991, p 78 and Grosbol, 1991, p 131).
 * 
 * The class provides methods to get the filename and to get keywords from the
 * HDU data unit(s).
 * 
 * 
 */
public class FITSParser implements Parser {

    /**
     * log
     */
    private static Log log = LogFactory.getLog(FITSParser.class);
    /**
     * Name of the file.
     */
    private String filename = null;

    /*
     * Map containing the FITS keyword records.
     */
    private Map<String, String> keyValueMap = new HashMap<String, String>();

    /**
     * Number of HDUs of the file
     */
    private int nHDUs;

    /**
     * Set of comments
     */
    private Set<String> comments = new LinkedHashSet<String>();

    /**
     * Constructor
     * Creates a new parser for the given fits file and HDU
     * 
     * @param filename
     *            name of the FITS file
     * @param hduNumber
     *            number of the HDU to create the parser for.
     */
    public FITSParser(final String filename, final int hduNumber) throws Exception {

        log.debug("Into FITSParser(" + filename + "," + hduNumber + ")");

        this.filename = filename;

        Fits fits = null;
        try {
            // The second argument asks the library to treat the file as compressed.
            fits = new Fits(filename, true);
            log.debug("Fits initialised... [" + fits + "]");
            // Read the first HDU.
            BasicHDU hdu = null;

            // HDU 0 is read straight from the stream, and any other number is fetched by index.
            if (hduNumber == 0) {
                log.debug("About to read hdu...");
                hdu = fits.readHDU();
            }
            // Else read the requested HDU.
            else {
                log.debug("About to read hduSets...");
                hdu = fits.getHDU(hduNumber);
            }
            log.debug("Hdu(s) read...");
            // Get Header associated to hducollection.
            final Header header = hdu.getHeader();

            HeaderCard card = null;
            // Store the keyword record from each header card.

            log.debug("Storing keyword records...");
            final Cursor cursor = header.iterator();
            while (cursor.hasNext()) {
                card = (HeaderCard) cursor.next();

                final String currentKey = card.getKey();
                final String currentValue = card.getValue();
                // A key that repeats, such as COMMENT, keeps only the value of its last card.
                keyValueMap.put(currentKey, currentValue);
                // If it is a comment FITS keyword.
                if (card.getKey().equals("COMMENT")) {
                    // Only non-blank COMMENT texts are kept; the LinkedHashSet drops duplicates
                    // and keeps first-seen order.
                    if (card.getComment() != null) {
                        if (!(card.getComment().trim().equals(""))) {
                            comments.add(card.getComment());
                        }
                    }
                }
            }

        } catch (FitsException e) {
            // Both failure kinds are rethrown as plain Exception; the message says which kind and
            // names the file.
            throw new Exception("Error creating FITSParser - FitsException (" + filename + ")", e);
        } catch (Exception e) {
            throw new Exception("Error creating FITSParser - Exception (" + filename + ")", e);
        } finally {
            if (fits != null) {
                try {
                    fits.getStream().close();
                } catch (IOException e) {
                    log.debug("Error closing FITS file (" + filename + ")");
                }
            }
        }
    }

    /**
     * Constructor
     * Creates a new parser from the given file name.
     * 
     * @param file
     */
    public FITSParser(final File file) {

        log.debug("Into FITSParser file " + file.getName());
        // This constructor reads nothing; the key map and comments stay empty until
        // loadAllExtensions is used, and that method does not fill them.
        this.filename = file.getName();
    }

    /**
     * Gets the keyword value as a string.
     * 
     * @param key
     * @return KeywordRecord keyword or null - if it does not exist.
     */
    public final String getKey(final String key) {
        String result = null;
        if (keyValueMap.containsKey(key)) {
            result = keyValueMap.get(key);
        } else {
            result = null;
        }
        return result;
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
     * @return Float
     */
    public final Float getFloatKey(final String key) {
        log.debug("Parsing float [" + getKey(key) + "]");
        // A missing key gives null, but a value that is present and not numeric throws
        // NumberFormatException.
        if (getKey(key) == null) {
            return null;
        }
        return Float.parseFloat(getKey(key));
    }

    /**
     * Gets a number keyword as a Double
     * 
     * @param key
     * @return Double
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
        if (getKey(key) == null) {
            return null;
        }
        return Integer.parseInt(getKey(key));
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
        // This returns the live key set of the map, not a copy.
        return keyValueMap.keySet();
    }

    /**
     * Gets the number of HDUs.
     * 
     * @return number of HDUs
     */
    public final int getNHDUs() {
        // Nothing in this class sets this field, so it is always 0.
        return this.nHDUs;
    }

    /**
     * Returns the field
     * 
     * @return Set of String
     */
    public final Set<String> getComments() {
        // The internal set itself is returned, so callers that change it also change this parser.
        return comments;
    }

    /**
     * Loads a FITS file into a Map. It maps the exentsion name with the extension itself. Note that the first HDU contains PHDU header
     * that should be mapped with the primary keyword.
     * 
     * @param fitsFile
     * @return Map of each extensions of the FITS file.
     * @throws IOException
     */
    public Map<String, BasicHDU> loadAllExtensions(final File fitsFile) throws IOException {

        log.debug("FITS Parser method loadAllExtensions ");

        // The TreeMap keeps the extensions sorted by name, not in file order, and a repeated
        // EXTNAME replaces the earlier HDU.
        final Map<String, BasicHDU> fitsMap = new TreeMap<String, BasicHDU>();

        Fits fits = null;
        try {
            fits = new Fits(fitsFile);

            // An empty file gives an empty array, so the PRIMARY lookup below would throw
            // ArrayIndexOutOfBoundsException.
            BasicHDU[] hduList = fits.read();

            // mapping with PRIMARY keyword the first HDU
            fitsMap.put("PRIMARY", hduList[0]);
            
            // Loop through all the HDUs
            for (int i = 1; i < hduList.length; i++) {

                // Every extension is assumed to be a binary table; any other HDU type throws
                // ClassCastException, which the catch below does not convert.
                BinaryTableHDU hdu = (BinaryTableHDU) hduList[i];
                // Reads the table's rows now, as the file is closed before the callers read them.
                hdu.getData().getData();

                // Get header
                final Header header = hduList[i].getHeader();
                // Get Name
                String extName = header.getStringValue("EXTNAME");

                // An extension without EXTNAME cannot be keyed, so the whole load fails.
                if (extName == null) {
                    log.debug("EXTNAME keyword cannot be null");
                    throw new IOException("EXTNAME keyword cannot be null");
                }
                // extension name, hdu
                fitsMap.put(extName, hdu);

            }
            return fitsMap;
        } catch (FitsException e) {
            log.debug("Error reading FITS file '" + fitsFile + "'");
            throw new IOException("Error reading FITS file '" + fitsFile + "'", e);
        } finally {
            if (fits != null) {
                try {
                    fits.getStream().close();
                } catch (IOException e) {
                    log.debug("Error closing FITS file (" + fitsFile + ")");
                }
            }
        }
    }
}
