package esac.archive.lpf.dl.dd.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * This class gathers the constants required by LPF Data Delivery
 */
public class LpfddConstants {
	
	
	// Exceptions
	public static final String INVALID_FITS_COLUMN_NUMBER_MSG = "Invalid column number [{0}]; file contains only {1} columns";
	public static final String INVALID_FITS_EXTENSION_NUMBER_MSG = "Invalid extension number [{0}]; file contains only {1} extension";
	public static final String INVALID_FITS_EXTENSION_TYPE_MSG = "Invalid extension type; expected {0}";
	
	// Formatters
	public static final SimpleDateFormat DATE_REP_MAP_FORMATTER = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Patterns like these are MessageFormat templates, so {0}, {1} and {2} are filled by position
	 * and a literal single quote would need doubling.
	 */
	public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.##");
	
	// Repository maps
	public static final String PREFIX_REP_MAP = "Rep_{0}_{1}_{2}";
	public static final String PREFIX_DRIZZLING_REP_MAP = "RepDrizzling_{0}_{1}_{2}";
	public static final String COORD_PATTERN = "Lon{0}deg-Lat{1}deg";
	public static final String VALUE_IN_DEG_PATTERN = "{0}deg";
	/**
	 * These values are read once when the class loads; a changed configuration needs a restart,
	 * and a missing key leaves the constant null.
	 */
	public static final String MAPS_DIR = ConfigProperties.getProperty("maps.dir");
	public static final String UNZIPPED_MAPS_DIR = ConfigProperties.getProperty("unzipped.maps.dir");
	public static final String REP_MAPS_DIR = ConfigProperties.getProperty("rep.maps.dir");
	public static final String CTYPE1_VAL_PATTERN = "GLON-{0}";
	public static final String CTYPE1_COMMENT_PATTERN = "Coordinate type: {0}-GLON";
	public static final String CTYPE2_VAL_PATTERN = "GLAT-{0}";
	public static final String CTYPE2_COMMENT_PATTERN = "Coordinate type: {0}-GLAT";

	 // Toi cutting  
	public static final String CUT_TOIS_DIR = ConfigProperties.getProperty("toi.cutting.dir");

	// Effective beams repository
	public static final String EFFECTIVE_BEAMS_REPO = ConfigProperties.getProperty("rep.effective_beams.dir") + "/{1}";
	/**
	 * Filled by createTemporaryDir as parent, thread id and millisecond time, e.g.
	 * "/tmp/12_1700000000000".
	 */
	public static final String TEMPORARY_DIR_PATTERN = "{0}/{1}_{2}";
	public static final String EFFECTIVE_BEAMS_DISTR_PATH = ConfigProperties.getProperty("distribution_path.effective_beams.dir");
	public static final String EFFECTIVE_BEAMS_PREFIX = "beams_";
	public static final String EXTRACTED_EFFECTIVE_BEAMS_PREFIX = "beams_{0}_"; 
	public static final String EFFECTIVE_BEAMS_DIR = ConfigProperties.getProperty("effective_beams.dir");
	public static final String EXTRACTED_EFFECTIVE_BEAMS_DIR = ConfigProperties.getProperty("extracted_effective_beams.dir");
	public static final String BEAM_EXTRACT_PATH = ConfigProperties.getProperty("beam_extract.path");
	public static final String DRIZZLING_PATH = ConfigProperties.getProperty("drizzling.path");
	
	public static final String ZIP_BEAMS ="beams_{0}_{1}-{2}";


	// Distribution path 
	public static final String DISTR_PATH_PROP = "distribution_path";
	
	// Compressed file suffix
	public static final String SUFFIX_COMPRESSED_FILE = ".gz";
	
	// Repository map preview Image extension
	public static final String REP_MAP_PREVIEW_IMG_EXTENSION = "png";

	/**
	 * Matches exactly one dot with non-empty text on each side, e.g. "entity.attr"; "a.b.c" or
	 * ".b" do not match.
	 */
	public static Pattern SERIALIZED_ATTR_PATTERN = Pattern.compile("^([^\\.]+)\\.([^\\.]+)$");

	// Product Types
	public static final String POSH_CATALOG_TYPE = "POSH_CATALOG";
	public static final String POSH_DOC_TYPE = "POSH_DOCUMENTATION";

	// Postcard
	public static final String DEFAULT_POSTCARD_PATH = ConfigProperties.getProperty("default.postcard.path");
	
	// Environment
	public static final String ENVIRONMENT = ConfigProperties.getProperty("deploy.target"); 
	
	// Error mail
	public static final String ERROR_EMAIL = ConfigProperties.getProperty("error.email"); 

	
	// Map Type Enumerated
	public static final String FREQ_MAP_TYPE = "FREQUENCY_MAP";
	
	// TOI Types
	public static final String TOI_OFF_TYPE = "OFF";
	public static final String TOI_TAI_TYPE = "TAI";
	public static final String TOI_PTG_TYPE = "PTG";
	public static final String TOI_HK_TYPE = "HK";
	
	/**
	 * Product type names, TOI types and this option are plain string values compared against
	 * request or model values, so their spelling must match exactly.
	 */
	public static final String ALL_OPTION = "All";

	
	
	
}
