package esac.archive.pla.dl.pladd.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * This class contains some configuration parameters
 */
public class PladdConstants {
	
	/**
	 * MessageFormat patterns: {0} is the requested number and {1} the count available in the file.
	 */
	public final static String INVALID_FITS_COLUMN_NUMBER_MSG = "Invalid column number [{0}]; file contains only {1} columns";
	public final static String INVALID_FITS_EXTENSION_NUMBER_MSG = "Invalid extension number [{0}]; file contains only {1} extension";
	public final static String INVALID_FITS_EXTENSION_TYPE_MSG = "Invalid extension type; expected {0}";
	
	// Format used to print dates in the name of some representative maps
	public final static SimpleDateFormat DATE_REP_MAP_FORMATTER = new SimpleDateFormat("yyyyMMddHHmmss");
	
	// Format used to print number of the name of some representative maps
	public final static DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.##");
	
	// {0} = center, {1} = width, {2} = original map name
	public final static String PREFIX_REP_MAP = "Rep_{0}_{1}_{2}";
	public final static String PREFIX_DRIZZLING_REP_MAP = "RepDrizzling_{0}_{1}_{2}";
	
	/**
	 * Example: longitude 12.5 and latitude -3 give "Lon12.5deg-Lat-3deg".
	 */
	public final static String COORD_PATTERN = "Lon{0}deg-Lat{1}deg";
	public final static String VALUE_IN_DEG_PATTERN = "{0}deg";
	
	// The directory containing the maps
	public final static String MAPS_DIR = ConfigProperties.getProperty("maps.dir");
	
	public final static String UNZIPPED_MAPS_DIR = ConfigProperties.getProperty("unzipped.maps.dir");
	
	public final static String REP_MAPS_DIR = ConfigProperties.getProperty("rep.maps.dir");
	
	// CTYPE1 and CTYPE2 values
	public final static String CTYPE1_VAL_PATTERN = "GLON-{0}";
	public final static String CTYPE1_COMMENT_PATTERN = "Coordinate type: {0}-GLON";
	public final static String CTYPE2_VAL_PATTERN = "GLAT-{0}";
	public final static String CTYPE2_COMMENT_PATTERN = "Coordinate type: {0}-GLAT";
	
	// Base repository for the effective beams
	public final static String EFFECTIVE_BEAMS_REPO = ConfigProperties.getProperty("rep.effective_beams.dir") + "/{0}";
	
	// Temporary directory pattern
	public final static String TEMPORARY_DIR_PATTERN = "{0}/{1}_{2}";

	// Base path
	public final static String EFFECTIVE_BEAMS_DISTR_PATH = ConfigProperties.getProperty("distribution_path.effective_beams.dir");
	
	// Prefixes of the effective beams files
	public final static String  EFFECTIVE_BEAMS_PREFIX="beams_"; 
	public final static String EXTRACTED_EFFECTIVE_BEAMS_PREFIX="beams_{0}_";

	// Directory name
	public final static String EFFECTIVE_BEAMS_DIR = ConfigProperties.getProperty("effective_beams.dir");
	public final static String EXTRACTED_EFFECTIVE_BEAMS_DIR = ConfigProperties.getProperty("extracted_effective_beams.dir");
	
	// Folder under which the cut timelines (TOIs) are written
	public final static String CUT_TOIS_DIR = ConfigProperties.getProperty("cut.tois.dir");

	// Address the error emails go to
	public final static String ERROR_EMAIL = ConfigProperties.getProperty("error.email");

	// Native code
	public final static String BEAM_EXTRACT_PATH = ConfigProperties.getProperty("beam_extract.path");
	public final static String DRIZZLING_PATH = ConfigProperties.getProperty("drizzling.path");
	
	/**
	 * Three placeholders filled by MessageFormat to build the effective beams zip name.
	 */
	public final static String ZIP_BEAMS =  "beams_{0}_{1}-{2}";
	
	// Property which contains the distribution path
	public final static String DISTR_PATH_PROP = "distribution_path";
		
	// Compressed file extension
	public final static String SUFFIX_COMPRESSED_FILE = ".gz";
	

	// Constant used for representative maps; default extension for preview image
	public final static String REP_MAP_PREVIEW_IMG_EXTENSION = "png";
	
	// Serialized attribute pattern
	public static Pattern SERIALIZED_ATTR_PATTERN = Pattern.compile("^([^\\.]+)\\.([^\\.]+)$");
	
	public final static String POSH_CATALOG_TYPE = "POSH_CATALOG";
	public final static String POSH_DOC_TYPE = "POSH_DOCUMENTATION";
	public final static String DEFAULT_POSTCARD_PATH = ConfigProperties.getProperty("default.postcard.path");

    // The environment where the application has been deployed, such as 'oper'
    public final static String ENVIRONMENT = ConfigProperties.getProperty("target.deploy");
	
}
