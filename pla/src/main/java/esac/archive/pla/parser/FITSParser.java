package esac.archive.pla.parser;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsException;
import nom.tam.fits.Header;
import nom.tam.fits.HeaderCard;
import nom.tam.util.Cursor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the keywords of one header-data unit (HDU) of a FITS file: HDU 0 is the primary header,
 * 1 the first extension (where a HEALPix map or a catalogue table keeps its keywords). Worked from
 * the isda ingest FITSParser; the file is read through nom-tam-fits.
 */
public class FITSParser implements Parser {

    private static Log log = LogFactory.getLog(FITSParser.class);

    /**
     * Name of the file.
     */
    private String filename = null;

    /**
     * Keyword values of the HDU; a key that repeats (such as COMMENT) keeps the value of its last
     * card.
     */
    private Map<String, String> keyValueMap = new HashMap<String, String>();

    /**
     * Non-blank COMMENT texts, in the order first seen.
     */
    private Set<String> comments = new LinkedHashSet<String>();

    /**
     * Creates a new parser for the given FITS file and HDU.
     *
     * @param filename name of the FITS file
     * @param hduNumber number of the HDU to read the keywords of (0 for the primary header)
     * @throws Exception if the file cannot be read or has no such HDU
     */
    public FITSParser(final String filename, final int hduNumber) throws Exception {

        log.debug("Into FITSParser(" + filename + "," + hduNumber + ")");

        this.filename = filename;

        Fits fits = null;
        try {
            // The library recognises a gzip-compressed file by itself.
            fits = new Fits(filename);
            // The HDU number counts from 0. A number past the last HDU gives null, not an
            // exception.
            final BasicHDU<?> hdu = fits.getHDU(hduNumber);
            if (hdu == null) {
                throw new Exception("Error creating FITSParser - no HDU " + hduNumber + " in (" + filename + ")");
            }
            final Header header = hdu.getHeader();

            final Cursor<String, HeaderCard> cursor = header.iterator();
            while (cursor.hasNext()) {
                final HeaderCard card = cursor.next();
                // A card with no value, such as COMMENT or HISTORY, stores null. A later card with
                // the same key overwrites an earlier one.
                keyValueMap.put(card.getKey(), card.getValue());
                if ("COMMENT".equals(card.getKey()) && card.getComment() != null
                        && !card.getComment().trim().isEmpty()) {
                    // The set drops a text that repeats an earlier one.
                    comments.add(card.getComment());
                }
            }
        } catch (FitsException e) {
            // Only FitsException is wrapped here. Other exceptions from reading pass through
            // unchanged.
            throw new Exception("Error creating FITSParser - FitsException (" + filename + ")", e);
        } finally {
            if (fits != null) {
                // Runs after every card has been copied into the maps, and also when reading
                // fails.
                fits.close();
            }
        }
    }

    /**
     * Gets the keyword value as a string.
     *
     * @param key keyword name
     * @return the value, or null if the keyword does not exist
     */
    public final String getKey(final String key) {
        return keyValueMap.get(key);
    }

    /**
     * Gets a number keyword as a Float; null for a missing keyword.
     */
    public final Float getFloatKey(final String key) {
        // A keyword stored with a null value gives null here, the same as a missing one. The value
        // is trimmed before parsing, so " 1.5" gives 1.5. A non-numeric value throws
        // NumberFormatException.
        return getKey(key) == null ? null : Float.valueOf(getKey(key).trim());
    }

    /**
     * Gets a number keyword as a Double; null for a missing keyword.
     */
    public final Double getDoubleKey(final String key) {
        return getKey(key) == null ? null : Double.valueOf(getKey(key).trim());
    }

    /**
     * Gets a number keyword as a Long; null for a missing keyword.
     */
    public final Long getLongKey(final String key) {
        // A value written as "3.0" cannot be parsed as a Long and throws NumberFormatException.
        return getKey(key) == null ? null : Long.valueOf(getKey(key).trim());
    }

    /**
     * Gets a number keyword as an Integer; null for a missing keyword.
     */
    public final Integer getIntegerKey(final String key) {
        return getKey(key) == null ? null : Integer.valueOf(getKey(key).trim());
    }

    public final String getStringKey(final String key) {
        return getKey(key);
    }

    public final String getFilename() {
        return this.filename;
    }

    /**
     * Returns the set of keyword names found.
     */
    public final Set<String> keys() {
        // This is the map's own key set, not a copy, so removing a name from it also removes the
        // keyword.
        return keyValueMap.keySet();
    }

    public final Set<String> getComments() {
        // This is the parser's own set, not a copy.
        return comments;
    }
}
