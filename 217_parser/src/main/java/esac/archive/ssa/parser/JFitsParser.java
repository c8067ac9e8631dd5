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
 * Uses JFITS library to parse one HDU of the input file
 */
public class JFitsParser implements Parser {

	/** Logger */
	private static Log log = LogFactory.getLog(JFitsParser.class);

	/** Input file name */
	private String filename;

	/** Store keyword-value pairs (i.e. a hashtable) */
	private Map<String,String> keyValueMap = new HashMap<String,String>();

	/**
	 * Store comments to be added
	 * (e.g. in VOTables)
	 */
	private Set<String> comments = new LinkedHashSet<String>();
	
	public JFitsParser(File file, int hduNumber) throws Exception {
		log.debug("Into JFitsParser(" + file + "," + hduNumber + ")");
		// Only the bare file name is kept, not the path, unlike the String constructor.
		this.filename = file.getName();

		FitsFile fits = null;
		try {
			fits = new FitsFile(file);
			
			parseContents(fits, hduNumber);
		} catch (Exception e) {
			throw new Exception("Error creating JFitsParser" + "(" + file + ")", e);
		} finally {
			if (fits != null) {
				fits.closeFile();
			}
		}

	}
	public JFitsParser(String inputFilename, int hduNumber) throws Exception {
		log.debug("Into JFitsParser(" + inputFilename + "," + hduNumber + ")");
		this.filename = inputFilename;

		FitsFile fits = null;
		try {
			fits = new FitsFile(inputFilename);
			
			parseContents(fits, hduNumber);
		} catch (Exception e) {
			throw new Exception("Error creating JFitsParser" + "(" + inputFilename + ")", e);
		} finally {
			if (fits != null) {
				fits.closeFile();
			}
		}

	}


	/**
	 * Public and additive: calling it again merges another HDU's keywords over existing ones and
	 * adds its comments without clearing earlier ones.
	 */
	public final void parseContents(FitsFile fitsFile, int hduNumber)
	throws Exception {
		log.debug("Into JFitsParser.parseContents(" + fitsFile + "," + hduNumber + ")");
		// Find HDUs
		int noHDU =
			fitsFile.getNoHDUnits();
		
		log.debug("FITS file has [" + noHDU + "] HDUnits");
		
		// Get the HDU
		FitsHDUnit hdu = fitsFile.getHDUnit(hduNumber);
		
		// Get header
		FitsHeader hdr = hdu.getHeader();
		
		// Loop through all the keywords, and store them 
		// in the hashtable.
		ListIterator itr = hdr.getKeywords();
		while (itr.hasNext()) {
			// Get Keyword
			FitsKeyword kw = (FitsKeyword) itr.next();
			
			// Get keyword name
			String currentKey = kw.getName();
			
			// Get value
			String currentValue = kw.getString();
			
			// Store
			keyValueMap.put(currentKey, currentValue);
			
			// If keyword is of type COMMENT,
			// then store the comment text
			switch(kw.getType())
			{
				// Type 1 is treated as a comment keyword; the non-blank text is also collected in
				// insertion order, without duplicates.
				case 1: // comment keyword
					if (kw.getComment() != null && !kw.getComment().trim().equals("")){
						comments.add(kw.getComment());	
					}
					break;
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
		// Value is read once and reused, but a non-integer string still throws
		// NumberFormatException.
		String value = getKey(key);
		if (value == null){
			return null;
		}
		return Integer.parseInt(value);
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
		return keyValueMap.keySet();
	}

	/**
	 * @return Comments
	 */
	public final Set<String> getComments() {
		return comments;
	}

}
