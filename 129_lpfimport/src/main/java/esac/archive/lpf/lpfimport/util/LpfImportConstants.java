/*
 * Holds fixed resource paths, report formats and status names, plus values read from
 * ConfigProperties when the class is initialised. Each configured field is filled in the static
 * initialiser, so a missing key throws IllegalStateException there and the class fails to load.
 * Boolean switches are parsed here, while thread count and directory roots stay raw strings.
 */
package esac.archive.lpf.lpfimport.util;

import java.text.SimpleDateFormat;

/**
 * LpfImportConstants.
 * 
 */
public class LpfImportConstants {

	/**
	 * Classpath locations of the Spring XML files; ServiceClientHelper loads the client one.
	 */
	public static final String RMI_SERVER_CONFIG_FILE_NAME = "esac/archive/lpf/lpfimport/import-server.xml";

	public static final String RMI_CLIENT_CONFIG_FILE_NAME = "esac/archive/lpf/lpfimport/service/client/service-client-config.xml";


	/**
	 * True only when the trimmed value equals TRUE ignoring case: " true " gives true, while "yes"
	 * or "1" gives false.
	 */
	public static final Boolean OVERWRITE_DATA = ConfigProperties
			.getProperty("lpf.overwriteFiles").trim().toUpperCase()
			.equals("TRUE") ? true : false;
			
	public static final Boolean NO_IMPORT = ConfigProperties
					.getProperty("lpf.noImport").trim().toUpperCase()
					.equals("TRUE") ? true : false;		

	/**
	 * Upper-cased, so a value of ops shows as OPS in the subject prefix "[LPF OPS Import] {0}".
	 * This field is declared before the subject pattern, so it is already set when that pattern is
	 * built.
	 */
	public static final String ENVIRONMENT = ConfigProperties
			.getProperty("lpf.environment").trim().toUpperCase();

	/**
	 * Integer.decode accepts decimal, 0x hexadecimal or leading-zero octal, so "010" becomes 8.
	 * The value is not trimmed, so it must hold only the number.
	 */
	public static final Integer SLEEP_READING_INTERVAL = Integer.decode(ConfigProperties
				.getProperty("lpf.sleeping.reading.interval"));
	
	public static final Boolean DAEMON_IMPORT = ConfigProperties
			.getProperty("lpf.import.daemon").trim().toUpperCase()
			.equals("TRUE") ? true : false;
			
	public static final Boolean MOVE_DATA = ConfigProperties
			.getProperty("lpf.moveData").trim().toUpperCase()
			.equals("TRUE") ? true : false;			
			
	public static final Boolean DO_CHECK_SUM = ConfigProperties
			.getProperty("lpf.doCheckSum").trim().toUpperCase()
			.equals("TRUE") ? true : false;			
			
	public static final Boolean NO_EMAILS = ConfigProperties
			.getProperty("lpf.noEmails").trim().toUpperCase()
			.equals("TRUE") ? true : false;			

	/**
	 * MessageFormat patterns filled by position: {0} is the entry and {1} the error text, and each
	 * formatted line starts with a newline.
	 */
	public static final String IMPORT_REPORT_IMPORTED_LINE_FORMAT = "\n{0}";		

	public static final String IMPORT_REPORT_FAILED_LINE_FORMAT = "\n{0}; Error: {1}";		

	/**
	 * Arguments A and B give the name A.ImportReport.Ok.B; the failed report name has the same
	 * shape.
	 */
	public static final String IMPORT_REPORT_IMPORTED_NAME = "{0}.ImportReport.Ok.{1}";			

	public static final String IMPORT_REPORT_FAILED_NAME = "{0}.ImportReport.Failed.{1}";			

	/**
	 * Produces eight digits, year then month then day, with no separators.
	 */
	public static final SimpleDateFormat IMPORT_REPORT_DATE_FORMAT =  new SimpleDateFormat("yyyyMMdd");
	
	public static final String STAGE_ROOT = ConfigProperties.getProperty("lpf.stage.root"); 

	public static final String REPOSITORY_ROOT = ConfigProperties.getProperty("lpf.repository.root"); 

	public static final String DISTRIBUTION_ROOT = ConfigProperties.getProperty("lpf.distribution.root"); 

	public static final String EMAIL_NOT_FROM = ConfigProperties.getProperty("email.notif.default.from"); 

	public static final String EMAIL_ADMIN_ADDRESS = ConfigProperties.getProperty("email.notif.lpf.admin.address"); 

	public static final String EMAIL_SMTP_SERVER = ConfigProperties.getProperty("email.smtp.server"); 

	/**
	 * Kept as a string, so callers must parse it themselves.
	 */
	public static final String NUMBER_THREADS = ConfigProperties.getProperty("num.import.threads"); 

	public static final String IMPORT_ROOT_DIR = ConfigProperties.getProperty("lpf.import.root"); 

	public static final String IMPORTED_DIR = ConfigProperties.getProperty("lpf.imported.dir"); 

	public static final String FAILED_DIR = ConfigProperties.getProperty("lpf.failed.dir"); 

	public static final String REPORTS_DIR = ConfigProperties.getProperty("lpf.reports.dir"); 

	public static final String IMPORTING_DIR = ConfigProperties.getProperty("lpf.importing.dir"); 

	/**
	 * Prefix of the doImport.<type> keys; LpfImportUtils treats a type whose value is false as
	 * excluded.
	 */
	public static final String IMPORT_PREFIX_PROP = "doImport.";

	public static final String IMPORT_FAILED = "IMPORT_FAILED";

	public static final String IMPORTED = "IMPORTED";
	
	public static final String IMPORTING = "IMPORTING";

	public static final String INGEST_FAILED = "INGEST_FAILED";

	public static final String READY_TO_INGEST = "READY_TO_INGEST";	

	public static final String INGESTED = "INGESTED";		

	public static final String INGESTING = "INGESTING";	
	
	// Emails messages
	
	public static String IMPORT_SUBJECT_MSG_PATTERN = "[LPF "
			+ LpfImportConstants.ENVIRONMENT + " Import] {0}";	
	
	public static String IMPORT_STARTED_MSG = "Import Started";
	
	public static String IMPORT_FINISHED_MSG = "Import Finished";	
	
	/**
	 * {0} is the file name; this and the message strings above are not final, so code elsewhere
	 * could reassign them.
	 */
	public static String ERROR_IMPORT_SUBJECT_MSG_PATTERN = "Error importing file {0}";	
}
