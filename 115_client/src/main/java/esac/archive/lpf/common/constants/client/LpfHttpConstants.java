/*
 * Constants shared by client code that talks HTTP: numeric response codes, servlet request
 * parameter names, and the text shown for null values. Nothing here computes anything; callers
 * compare against or look up by these values, so changing a string changes which request parameter
 * is read or sent.
 */
package esac.archive.lpf.common.constants.client;

public class LpfHttpConstants {

    /**
     * Protected so subclasses can exist, but any subclass constructor must call this one and so
     * also throws; no instance can ever be created.
     */
    protected LpfHttpConstants() {
        throw new UnsupportedOperationException();
    }


    /*
     * HTTP RESPONSE STATUS_CODE
     */

    // OK
    public final static int REQUEST_OK = 200;

    // 400 Bad Request
    public final static int BAD_REQUEST = 400;

    // 404 Not Found
    public final static int NOT_FOUND = 404;

    // 401 Unauthorized
    public final static int UNAUTHORIZED = 401;

    /*
     * OTHER CODES
     */

    public final static int STATUS_CODE_TARGET_RESOLVER_SERVICE_NOT_AVAILABLE = 998;
    /**
     * Both values lie outside the standard three-digit HTTP range of 100 to 599, so they can never
     * clash with a real server status; 998 marks an unreachable resolver service and 999 a target
     * it could not find.
     */
    public final static int STATUS_CODE_TARGET_NOT_FOUND = 999;


    /**********************************************************************************************
     *
     * SERVLET REQUEST PARAMETERS
     *
     **********************************************************************************************/

    // Servlet request parameter keys for log-in and log-out
    public static final String SERVLET_PARAM_USER_ACTION = "SUBMIT";
    public static final String SERVLET_PARAM_USERNAME = "USERNAME";
    public static final String SERVLET_PARAM_PASSWORD = "PASSWORD";
    public static final String SERVLET_PARAM_URL = "URL";
    /**
     * These three values share the text of their constant names. LOGIN and LOGOUT are the same
     * strings as the login and logout user-action constants in LpfDatabaseConstants.
     */
    public static final String SERVLET_PARAM_SUBMIT_CHECK = "CHECK";
    public static final String SERVLET_PARAM_SUBMIT_LOGIN = "LOGIN";
    public static final String SERVLET_PARAM_SUBMIT_LOGOUT = "LOGOUT";

    /**
     * Unlike the uppercase login keys above, these names are lowercase. Servlet parameter lookup
     * is case-sensitive, so "PID" would not match "pid".
     */
    public static final String SERVLET_PARAM_MUST_PATTERN = "mustpattern";
    public static final String SERVLET_PARAM_MUST_PARAM_PIDS = "mustparampids";
    public static final String SERVLET_PARAM_MUST_DBNAMES = "mustdbnames";
    public static final String SERVLET_PARAM_MUST_CATEGORIES = "mustcategories";
    public static final String SERVLET_PARAM_DATE_START = "datestart";
    public static final String SERVLET_PARAM_DATE_END = "dateend";
    public static final String SERVLET_PARAM_SORT = "sort";
    public static final String SERVLET_PARAM_ORDERBY = "orderby";
    public static final String SERVLET_PARAM_PAGE_SIZE = "pagesize";
    public static final String SERVLET_PARAM_PAGE = "page";
    public static final String SERVLET_PARAM_MUST_PID = "pid";
    public static final String SERVLET_PARAM_MUST_DBTYPE = "dbtype";
    public static final String SERVLET_PARAM_MUST_RETURNTYPE = "returntype";
    public static final String SERVLET_PARAM_SETTINGS = "settings";


    /**********************************************************************************************
     *
     * DISPLAY STRINGS
     *
     **********************************************************************************************/

    // This is the default display value when it attempts to display a value that is null
    public static final String DEFAULT_DISPLAY_STRING_FOR_NULL_VALUE = "null";
}
