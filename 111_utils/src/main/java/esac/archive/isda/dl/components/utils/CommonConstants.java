/*
 * Builds the staging-area and repository directory paths once, at class load, by appending fixed
 * subdirectory names to two root paths read through CommonProperties. Reading these constants
 * therefore first triggers the loading of the properties file. The class also holds the delimiter
 * used to split request file names and the FITS block size.
 */
package esac.archive.isda.dl.components.utils;

public class CommonConstants {

	/**
	 * If the key is absent, getProperty returns null and string concatenation turns every derived
	 * path into one starting with "null", such as "null/request".
	 */
	private final static String STAGING_AREA_ROOT_PATH = CommonProperties.getProperty("staging.area.root.path");  
	public final static String REPOSITORY_ROOT_PATH = CommonProperties.getProperty("repository.root.path"); 

	// request files paths
	public final static String STAGING_REQUESTS_PATH = STAGING_AREA_ROOT_PATH + "/request";
	public final static String STAGING_IMPORTING_PATH = STAGING_AREA_ROOT_PATH + "/importing";
	public final static String STAGING_PROCESSING_PATH = STAGING_AREA_ROOT_PATH + "/processing";
	public final static String STAGING_PROCESSED_PATH = STAGING_AREA_ROOT_PATH + "/processed";
	public final static String STAGING_FAILED_PATH = STAGING_AREA_ROOT_PATH + "/failed";
	public final static String STAGING_IMAGES_PATH = STAGING_AREA_ROOT_PATH + "/images";
	public final static String REPOSITORY_REQ_FILES_PATH = REPOSITORY_ROOT_PATH + "/request_files";
	public final static String REPOSITORY_IMAGES_PATH = REPOSITORY_ROOT_PATH + "/images";
	public final static String REPOSITORY_ICONS_PATH = REPOSITORY_ROOT_PATH + "/icons";

	// proposals files paths
	public final static String PROPOSALS_STAGING_PATH = STAGING_AREA_ROOT_PATH + "/proposals";
	public final static String PROPOSALS_REPOSITORY_PATH = REPOSITORY_ROOT_PATH + "/proposals";

	// proposal end date files paths
	public final static String PROP_END_STAGING_PATH = STAGING_AREA_ROOT_PATH + "/prop_end";
	public final static String PROP_END_LATEST_FILES_PATH = REPOSITORY_ROOT_PATH + "/prop_end/latest";
	public final static String PROP_END_HISTORY_FILES_PATH = REPOSITORY_ROOT_PATH + "/prop_end/history";
	
	/**
	 * A regex character class matching one hyphen, meant for String.split; it splits "1342-ABC-3"
	 * into "1342", "ABC" and "3".
	 */
	public final static String REQUEST_FILE_FIELD_DELIMITER = "[-]";
	
	/**
	 * The FITS standard's logical record length in bytes: 36 header cards of 80 characters each.
	 */
	public final static int FITS_BLOCK_SIZE = 2880;
}
