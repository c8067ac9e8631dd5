package esac.archive.epsa.dl.dd.util;

/** 
 * Constants class.
 */
public class Constants {
	/** character slash. */
    public static final String CHARACTER_SLASH = "/";
    /** character dash. */
    public static final String CHARACTER_DASH = "-";
    /** character blank. */
    public static final String CHARACTER_BLANK = " ";
    /** character asterisk. */
    public static final String CHARACTER_ASTERISK = "*";
    /** Retrieval Type Release. */
    public static final String RETRIEVAL_TYPE_RELEASE = "RELEASE";
    /** Retrieval Type Dataset. */
    public static final String RETRIEVAL_TYPE_DATASET = "Dataset";
    /** Retrieval Element Dataset Oid. */
    public static final String RETRIEVAL_ELEMENT_DATASET_OID = "DATASET.DATASET_OID";
     /** Data Distribution Service Bean Name. */
    public static final String DATA_DISTRIBUTION_SERVICE_BEAN_NAME = "dataDistributionService";
     /** Query manager Service Bean Name. */
    public static final String QUERY_MANAGER_SERVICE_BEAN_NAME = "queryManagerService";
     /** Documentation name. */
    public static final String DATASET_DOCUMENTATION_NAME = "DOCUMENT";
     /** Software name. */
    public static final String DATASET_SOFTWARE_NAME = "SOFTWARE";
    /** Log debug level string. */
    public static final String LOG_LEVEL_DEBUG = "debug";
    /** Log info level string. */
    public static final String LOG_LEVEL_INFO = "info";
    /** Log error level string. */
    public static final String LOG_LEVEL_ERROR = "error";
    /** Log fatal level string. */
    public static final String LOG_LEVEL_FATAL = "fatal";
    /** Log warn level string. */
    public static final String LOG_LEVEL_WARN = "warn";

    /**
     * Avoid instantiation.
     */
    protected Constants() {
    	// Only static constants are provided; creating an instance always throws.
    	throw new UnsupportedOperationException();
    }
}
