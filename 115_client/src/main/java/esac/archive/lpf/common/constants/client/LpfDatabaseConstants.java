package esac.archive.lpf.common.constants.client;

/**
 * Holder of string constants only; the constructor below blocks instantiation, while protected
 * access still lets a subclass be declared.
 */
public class LpfDatabaseConstants {

    /**
     * Throwing here means even a subclass or reflective call cannot create an instance, so every
     * member must stay static.
     */
    protected LpfDatabaseConstants() {
        throw new UnsupportedOperationException();
    }

    // Result string for internal use
    public static final String POSTCARD_UNAVAILABLE = "POSTCARD_UNAVAILABLE";

    // Result string for internal use
    public static final String FITS_UNAVAILABLE = "FITS_UNAVAILABLE";

    // Stores which archive interfaces the user has access to
    public static final String USER_ACTION_ARCHIVE_ACCESS = "ARCHIVE_ACCESS";

    // Log user action for login/logout
    public static final String USER_ACTION_LOGIN = "LOGIN";

    // Log user action for a login attempt with a wrong password
    public static final String USER_ACTION_WRONG_PASSWORD = "WRONG_PASSWORD";

    // Log user action for login/logout
    public static final String USER_ACTION_LOGOUT = "LOGOUT";

    // Retrieval of bulk data for a set of files of different types
    public static final String USER_ACTION_AIO_DATA_DOWNLOAD = "AIO_DATA_DOWNLOAD";

    // Retrieval of data for a single file of any type
    public static final String USER_ACTION_DIRECT_DATA_DOWNLOAD = "DIRECT_DATA_DOWNLOAD";

    // Retrieval of metadata for a set of files of any type
    public static final String USER_ACTION_QUERY_METADATA = "QUERY_METADATA";

    // Asynchronous data request - request
    public static final String USER_ACTION_ASYNC_DATA_REQUEST = "ASYNC_DATA_REQUEST";

    // Respond requests for per-pixel values for ODS images
    public static final String USER_ACTION_ODS_PER_PIXEL = "ODS_PER_PIXEL";

    // Respond requests for all distinct pixels for a given region of interest
    public static final String USER_ACTION_PIXELS_PER_ROI = "PIXELS_PER_ROI";

    // Respond to requests for resolving a target using target resolver service
    public static final String USER_ACTION_RESOLVED_TARGET = "RESOLVED_TARGET";
}
