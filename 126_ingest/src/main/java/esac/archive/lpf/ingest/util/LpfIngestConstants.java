/*
 * Holds the ingest module's fixed strings, regular expressions and message formats, together with
 * settings read from ConfigProperties in static initializers. Because ConfigProperties.getProperty
 * throws on an absent key, any missing setting read here makes this class fail to initialize. Any
 * later use of any of its constants then fails as well. Patterns and MessageFormat templates
 * defined here are consumed by the matching and reporting helpers in LpfIngestUtils.
 */
package esac.archive.lpf.ingest.util;

import esac.archive.lpf.common.entitymodel.LPFModel;

import java.text.SimpleDateFormat;

public class LpfIngestConstants {

    public static final LPFModel LPFMODEL = LPFModel.getInstance();

    public static final String CATALOG_DATE_FORMAT = "yyyy-MM-dd";
    public static final String DOY_DATE_FORMAT = "yyyyDDD";

    public static final String FIRST_PLA_RELEASE = "1";
    public static final String ERCSC_CATALOG = "ERCSC";
    public static final String PCCS_CATALOG = "PCCS";
    public static final String SZ_CATALOG = "SZ";
    public static final String GCC_CATALOG = "GCC";
    public static final String SZ_UNION_CATALOG = "union";
    public static final String SZ_VALIDATION_CATALOG = "validation";
    /**
     * Negative lookahead that matches any text not starting with union or validation. Example:
     * main matches, while union_v2 and validation2 do not, because only the prefix is checked.
     */
    public static final String SZ_DEF_CATALOG = "^(?!" + SZ_UNION_CATALOG + "|" + SZ_VALIDATION_CATALOG + ").*$";

    /**
     * True only when the value equals TRUE in any letter case; any other value, such as yes or 1,
     * gives false.
     */
    public static final Boolean DAEMON_INGEST = ConfigProperties.getProperty("lpf.ingest.daemon")
	    .trim().toUpperCase().equals("TRUE");

    public static final Boolean OVERWRITE_DATA = ConfigProperties.getProperty(
    	    "lpf.overwriteData").trim().equalsIgnoreCase("TRUE");

    public static final Boolean NO_EMAILS = ConfigProperties
	    .getProperty("lpf.noEmails").trim().toUpperCase().equals("TRUE");

    /**
     * Upper-cased once and also spliced into INGEST_SUBJECT_MSG_PATTERN below, so both are fixed
     * at class initialization.
     */
    public static final String ENVIRONMENT = ConfigProperties.getProperty("lpf.environment").trim().toUpperCase();

    public static final String REPORTS_DIR = ConfigProperties.getProperty("lpf.reports.dir");

    /**
     * Holds files that failed ingestion; re-ingestion looks here when a file is missing from the
     * repository.
     */
    public static final String FAILED_DIR = ConfigProperties.getProperty("lpf.failed.dir");

    // LPF DATA DEFINITIONS

    public static String DOC_NOTES_TYPE = "NOTES";

    public static String DOC_GENERAL_TYPE = "GENERAL";

    public static String DOC_POSTCARDS_TYPE = "POSTCARDS";

    // General Definitions:

    public static String UNZIPPED_MAP_DATA_TYPE = "unzipped.map";

    // Prefix property to disable ingested file types
    public static String INGEST_PREFIX_PROP = "doIngest.";

    public static String FITS_SUFFIX = ".fits";

    public static final String SOURCE_TO_PATH = "esac.archive.lpf.common.model.transferobjects.";

    /**
     * Matches exactly B followed by one digit from 1 to 8, e.g. B3; B9 and B10 do not match.
     */
    public static final String EVENT_ATTR_PATTERN = "^B[1-8]{1}$";

    public static final String EVENT_TYPE_OD_BOUNDARIES = "od_boundaries";

    public static final String EVENT_TYPE_MISSION_EVENT = "mission_event";

    /**
     * Captures the digits after OD-, e.g. OD-123 gives 123. Because \d* allows zero digits, OD-
     * alone matches with an empty group.
     */
    public static final String OD_BOUND_PATTERN = "^OD\\-(\\d*)$";

    /**
     * Captures exactly three digits, e.g. LEGACY_042_SOURCE2 gives 042.
     */
    public static final String LEGACY_SOURCE2_PATTERN = "^LEGACY\\_(\\d{3})\\_SOURCE2$";

    /**
     * Case-insensitive. Group 1 is start or completion and group 2 is the survey number; the # and
     * the spaces around it are optional. Example: Start of Survey #3 gives Start and 3.
     */
    public static final String SURVEY_BOUND_PATTERN = "(?i)(start|completion)\\s+of\\s+Survey\\s*#?\\s*(\\d+).*";

    public static final String SURVEY_BOUND_START = "start";

    /**
     * MessageFormat pattern in which {0} takes the survey number.
     */
    public static final String SURVEY_DESCRIPTION = "Survey #{0}";

    public static final String POST_SURVEY9_DESCRIPTION = "Post Survey #9";

    public static final String LAST_COMMAND_PATTERN = "(?i)Last\\s+command\\s*";

    public static Integer DEF_AUTH_LEVEL = 0;

    public static String DEF_PROVENANCE = "Main";

    public static String DEF_MAP_PERIOD = "FULL";

    public static String SURVEY_MAP_PERIOD = "SURVEY";

    public static String MAP_COORDSYS_GAL = "GALACTICS";

    public static String HFI_INSTR = "HFI";

    public static final String EMAIL_NOT_FROM = ConfigProperties
	    .getProperty("email.notif.default.from");

    public static final String EMAIL_ADMIN_ADDRESS = ConfigProperties
	    .getProperty("email.notif.lpf.admin.address");

    public static final String EMAIL_SMTP_SERVER = ConfigProperties
	    .getProperty("email.smtp.server");

    /**
     * Built once from ENVIRONMENT. Example: with environment PROD and subject Ingest Started,
     * MessageFormat gives [LPF PROD Ingest] Ingest Started.
     */
    public static String INGEST_SUBJECT_MSG_PATTERN = "[LPF " + ENVIRONMENT + " Ingest] {0}";

    public static String INGEST_STARTED_MSG = "Ingest Started";

    public static String INGEST_FINISHED_MSG = "Ingest Finished";

    public static String ERROR_INGEST_SUBJECT_MSG_PATTERN = "[LPF Ingest] Error ingesting file {0}";

    public static final String INGEST_REPORT_IMPORTED_LINE_FORMAT = "\n{0}";

    /**
     * {0} is the file entry and {1} the error text. Each line begins with a newline, so appended
     * entries stack one per line.
     */
    public static final String INGEST_REPORT_FAILED_LINE_FORMAT = "\n{0}; Error: {1}";

    public static final String INGEST_REPORT_IMPORTED_NAME = "{0}.IngestReport.Ok.{1}";

    public static final String INGEST_REPORT_FAILED_NAME = "{0}.IngestReport.Failed.{1}";

    /**
     * One SimpleDateFormat instance shared by every user of this constant; SimpleDateFormat keeps
     * mutable state, so concurrent callers need to synchronize on it.
     */
    public static final SimpleDateFormat INGEST_REPORT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    public static String DEF_SIM_MAP_PERIOD = "Full";

}
