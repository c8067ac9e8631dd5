package esac.archive.pla.plimport.util;

import java.text.SimpleDateFormat;

public class PlaImportConstants {
	

	public static final String RMI_SERVER_CONFIG_FILE_NAME = "esac/archive/pla/plimport/import-server.xml";
	public static final String RMI_CLIENT_CONFIG_FILE_NAME = "esac/archive/pla/plimport/service/client/service-client-config.xml";
	/**
	 * Every ConfigProperties lookup here runs when the class loads, so one missing property makes
	 * the whole class fail to initialize.
	 */
	public static final String RELEASE_NAME_PATTERN = ConfigProperties.getProperty("pla.release.format");
	public static final String TOIS_RELEASE_NAME_PATTERN = ConfigProperties.getProperty("pla.tois.release.format");
	public static final String POSH_VERSION_PATTERN = "POSH_v{0}";
	
	
    // Queue priorities
    public static final Integer HIGH_PRIORITY = 1;
    public static final Integer MEDIUM_PRIORITY = 2;
    public static final Integer LOW_PRIORITY = 3;
    
    // Import to file store
    // Delete previous?
    public static final Boolean OVERWRITE_DATA = ConfigProperties.getProperty("planck.overwriteFiles").trim().toUpperCase().equals("TRUE");
	// No Import Action -  Do not create output files.
	public static final Boolean NO_IMPORT = ConfigProperties.getProperty("planck.noImport").trim().toUpperCase().equals("TRUE");
	
	public static final String ENVIRONMENT = ConfigProperties.getProperty("planck.environment").trim().toUpperCase();
	/**
	 * Integer.decode also accepts hex and octal forms, such as 0x10 for 16, and throws on
	 * surrounding spaces since the value is not trimmed.
	 */
	public static final Integer SLEEP_READING_INTERVAL = Integer.decode(ConfigProperties.getProperty("planck.sleeping.reading.interval"));
	public static final Boolean DAEMON_IMPORT = ConfigProperties.getProperty("planck.import.daemon").trim().toUpperCase().equals("TRUE");	
	public static final Boolean MOVE_DATA = ConfigProperties.getProperty("planck.moveData").trim().toUpperCase().equals("TRUE");
	public static final Boolean DO_CHECK_SUM = ConfigProperties.getProperty("planck.doCheckSum").trim().toUpperCase().equals("TRUE");
	public static final Boolean NO_EMAILS = ConfigProperties.getProperty("planck.noEmails").trim().toUpperCase().equals("TRUE");
	public static final Boolean VERIFY_FITS = ConfigProperties.getProperty("planck.verifyFits").trim().toUpperCase().equals("TRUE");

	// report files line formats
	public static final String IMPORT_REPORT_IMPORTED_LINE_FORMAT = "\n{0}";
	public static final String IMPORT_REPORT_FAILED_LINE_FORMAT = "\n{0}; Error: {1}";

	// report file name patterns
	public static final String IMPORT_REPORT_IMPORTED_NAME ="{0}.ImportReport.Ok.{1}"; // file_prefix.ImportReport.Ok.xx
	public static final String IMPORT_REPORT_FAILED_NAME = "{0}.ImportReport.Failed.{1}"; // file_prefix.ImportReport.Failed.xx
	// date time format used in the report file name
    public static final SimpleDateFormat IMPORT_REPORT_DATE_FORMAT   = new SimpleDateFormat("yyyyMMdd");

	
	// path patterns in the import properties file
	public static final String PATH_PREFIX_PROP = "dataTypePath.";
		
	public static final String IMPORT_PREFIX_PROP = "doImport.";

	// stage area root directory (and all allowed sub-directories)
	public static final String  STAGE_ROOT = ConfigProperties.getProperty("pla.stage.root");
	// stage area root directory for black box files
	public static final String  BB_STAGE_ROOT = ConfigProperties.getProperty("pla.bb.stage.root");
	public static final String  ALLOWED_STAGE_DIRS = ConfigProperties.getProperty("pla.allowed.stage.dirs");
	// repository root directory
	public static final String  REPOSITORY_ROOT = ConfigProperties.getProperty("pla.repository.root");
	// distrbution root directory
	public static final String  DISTRIBUTION_ROOT = ConfigProperties.getProperty("pla.distribution.root");
	
	// all new maps are copied under a base map directory
	public static final String  MAPS_BASE_DIR = ConfigProperties.getProperty("maps.base.dir");

	// unzipped maps are copied under a base map directory
	public static final String  UNZIPPED_MAPS_BASE_DIR = ConfigProperties.getProperty("unzippedmaps.base.dir");

	// from address set when sending email
	public static final String EMAIL_NOT_FROM = ConfigProperties.getProperty("email.notif.default.from");
	
	// pla admin email address where status emails are send
	public static final String EMAIL_ADMIN_ADDRESS = ConfigProperties.getProperty("email.notif.pla.admin.address");
	
	// smtp server 
	public static final String EMAIL_SMTP_SERVER = ConfigProperties.getProperty("email.smtp.server");
	
    // size of thread pool
	public static final String NUMBER_THREADS = ConfigProperties.getProperty("num.import.threads");
	//root directory where import-related files (reports, backup, etc.)
	public static final String  IMPORT_ROOT_DIR = ConfigProperties.getProperty("pla.import.root");
	// backups of successful imports are copied in this directory
	public static final String  IMPORTED_DIR = ConfigProperties.getProperty("pla.imported.dir");
	// backup of failed imports are copied in this directory
	public static final String  FAILED_DIR = ConfigProperties.getProperty("pla.failed.dir");
	// import reports are generated in this directory
	public static final String  REPORTS_DIR = ConfigProperties.getProperty("pla.reports.dir");

    /**
     * Matches data types beginning with map. and ending in Map; setAsAdditionalMaps rejects any
     * other type.
     */
    public static String MAP_DATA_TYPE_PATTERN = "^map\\..*Map$"; // map data types, e.g. map.tauMap, map.ccMap
    public static String UNZIPPED_MAP_DATA_TYPE = "unzipped.map";
	public static String ADDITIONAL_LABEL = "Additional";

    public static String TOI_DATA_TYPE_PATTERN = "^toi\\..*$"; // toi.LFI/FPDataProduct, toi.HFI/StatisticsSeries, etc
	
	/**
	 * ENVIRONMENT is read before this line runs, so the subject embeds the upper-cased environment
	 * name.
	 */
	public static String IMPORT_SUBJECT_MSG_PATTERN = "[PLA "  + PlaImportConstants.ENVIRONMENT + " Import] {0}";
	public static String IMPORT_STARTED_MSG = "Import Started";
	public static String IMPORT_FINISHED_MSG = "Import Finished";
	
	public static String ERROR_IMPORT_SUBJECT_MSG_PATTERN = "Error importing file {0}";
	
	/**
	 * Matches paths containing one of the HFI, LFI, PSO or SAT directories.
	 */
	public static String PRODUCT_ORIGIN_PATTERN = ".*\\/(HFI|LFI|PSO|SAT)\\/.*";	

	
	// location of verifyFits script
	public static final String FITS_VERIFIER_PATH = ConfigProperties.getProperty("fits_verifier.path");
}
