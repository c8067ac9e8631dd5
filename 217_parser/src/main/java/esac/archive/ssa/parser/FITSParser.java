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
 * Uses the nom.tam.fits library to parse one HDU of the input file
 */
public class FITSParser implements Parser {

	/** Logger */
	private static Log log = LogFactory.getLog(FITSParser.class);

	/** Input file name */
	private String filename;

	/** Store keyword-value pairs (i.e. a hashtable) */
	private Map<String, String> keyValueMap = new HashMap<String,String>();

	/** Number of HDUs parsed */
	private int nHDUs;

	private Set<String> comments;

	/**
	 * hduNumber 0 reads the first HDU sequentially; any other value goes through getHDU. The whole
	 * header is copied into the map, so later lookups need no file access.
	 */
	public FITSParser(String filename, int hduNumber) throws Exception {
		this.comments = new LinkedHashSet<String>();
		
		log.debug("Into FITSParser(" + filename + "," + hduNumber + ")");
		this.filename = filename;
		Fits fits = null;
		try {
			fits = new Fits(filename);
			log.debug("Fits initialised... [" + fits + "]");
			BasicHDU hdu = null;
			if (hduNumber == 0) {
				log.debug("About to read hdu...");
				hdu = fits.readHDU();
			} else {
				log.debug("About to read hduSets...");
				hdu = fits.getHDU(hduNumber);
			}
			log.debug("Hdu(s) read...");
			Header header = hdu.getHeader();
			HeaderCard card = null;

			log.debug("Storing keyword records...");

			// Go through all the header cards and store all
			// the records...
			Iterator it = header.iterator();
			while (it.hasNext()) {
				// Get card
				card = (HeaderCard) it.next();

				// Get keyword
				String currentKey = card.getKey();

				// Get value
				String currentValue = card.getValue();

				// Repeated keywords such as COMMENT or HISTORY keep only the last value in the
				// map.
				keyValueMap.put(currentKey, currentValue);
				
				if (card.getKey().equals("COMMENT")){
					// Only non-blank comment texts are kept; the LinkedHashSet keeps first-seen
					// order and drops exact duplicates.
					if (card.getComment() != null && !card.getComment().trim().equals("")){
						comments.add(card.getComment());
					}
				}				
				
			}
		} catch (FitsException e) {

			// Both library and other failures, including a null HDU, are rethrown with the file
			// name and the original as cause.
			throw new Exception("Error creating FITSParser" + " - FitsException (" + filename + ")", e);

		} catch (Exception e) {
			throw new Exception("Error creating FITSParser" + " - Exception (" + filename + ")", e);
		} finally {
			if (fits != null && fits.getStream() != null) {
				try {
					fits.getStream().close();
				} catch (IOException e) {
					log.debug("Could not close " + filename, e);
				}
			}
		}

	}

	/**
	 * @return String stored in the keyword (key) of the hashtable
	 */
	public final String getKey(String key) {
		String result = null;
		if (keyValueMap.containsKey(key)) {
			result = keyValueMap.get(key);
		}else{
			result = null;
		}
		return result;
	}

	/**
	 * @return Date stored in the keyword (key) of the hashtable
	 */
	public final Date getDateKey(String key) throws Exception {
		String dateString = getKey(key);
		return DateParser.parseDate(dateString);
	}

	/**
	 * @return float number stored in the keyword (key) of the hashtable
	 */
	public final Float getFloatKey(String key) {
		log.debug("Parsing float [" + getKey(key) + "]");
		// A missing key gives null, but a present, non-numeric value throws NumberFormatException.
		if (getKey(key) == null){
			return null;
		}
		return Float.parseFloat(getKey(key));
	}

	/**
	 * @return integer number stored in the keyword (key) of the hashtable
	 */
	public final Integer getIntegerKey(String key) {
		log.debug("Parsing Integer [" + getKey(key) + "]");
		if (getKey(key) == null){
			return null;
		}
		return Integer.parseInt(getKey(key));
	}

	/**
	 * @return String stored in the keyword (key) of the hashtable
	 */
	public final String getStringKey(String key) {
		return getKey(key);
	}

	/**
	 * @return input file name
	 */
	public final String getFilename() {
		return filename;
	}

	/**
	 * @return keywords
	 */
	public final Set<String> keys() {
		// This is a live view of the map, not a copy; removals through it change the parser's
		// stored keywords.
		return keyValueMap.keySet();
	}

	/**
	 * @return Number of HDUs parsed
	 */
	public final int getNHDUs() {
		// nHDUs is never assigned here, so this always returns 0.
		return nHDUs;
	}

	@Override
	public final Set<String> getComments() {
		return this.comments;
	}

}
