package esac.archive.lpf.dl.dd.util;

import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * LpfddConstants: placeholder for all constants in the module.
 * 
 */
public class LpfddConstants
{

	public static final String INVALID_FITS_EXTENSION_TYPE_MSG = "Invalid extension type; expected {0}";

	/**
	 * SimpleDateFormat is not thread-safe, so this shared instance must not be used from several
	 * threads at once; "HH" is the 24-hour clock.
	 */
	public static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss");

	/**
	 * MessageFormat-style pattern, e.g. {0}=/tmp, {1}=abc, {2}=7 gives "/tmp/abc_7".
	 */
	public static final String TEMPORARY_DIR_PATTERN = "{0}/{1}_{2}";

	/**
	 * Name of the property defining the distribution path of files in the server
	 */
	public static final String DISTR_PATH_PROP = "distribution_path";

	public static final String SUFFIX_COMPRESSED_FILE = ".gz";

	/**
	 * Matches exactly two non-empty dot-free parts, e.g. "Type.NAME" captures "Type" and "NAME".
	 */
	public static Pattern SERIALIZED_ATTR_PATTERN = Pattern.compile("^([^\\.]+)\\.([^\\.]+)$");

	/**
	 * Read once at class initialisation; later property changes are not seen.
	 */
	public final static String ENVIRONMENT = ConfigProperties
	.getProperty("deploy.target");
	
	public final static String ERROR_EMAIL = ConfigProperties
			.getProperty("error.email");
	
	public final static String MUST_PATH = ConfigProperties
	.getProperty("must.dir");
	
	public final static String MUST_GENERIC_FILE = "MustParams.csv";

}
