/*
 * Gathers integer status codes and string parameter names as static constants. It has no behaviour
 * beyond a constructor that throws, so callers use only the static fields.
 */
package esac.archive.pla.common.constants;

public class PlaHttpConstants {

	/**
	 * 998 and 999 lie outside the standard HTTP status range of 100 to 599, so they cannot collide
	 * with the standard codes declared below.
	 */
	public static final int STATUS_CODE_TARGET_RESOLVER_SERVICE_NOT_AVAILABLE = 998;
	public static final int STATUS_CODE_TARGET_NOT_FOUND 					   = 999;
	
    public static final int REQUEST_OK                        = 200;
    public static final int BAD_REQUEST                       = 400;
    public static final int NOT_FOUND                         = 404;
    public static final int UNAUTHORIZED                      = 401;

    public static final String SERVLET_PARAM_USERNAME          = "USERNAME";
    public static final String SERVLET_PARAM_PASSWORD          = "PASSWORD";
    /**
     * The key for the user action is "SUBMIT", and the CHECK, LOGIN and LOGOUT constants below are
     * separate values. "LOGIN" and "LOGOUT" are the same strings as USER_ACTION_LOGIN and
     * USER_ACTION_LOGOUT in PlaDatabaseConstants.
     */
    public static final String SERVLET_PARAM_USER_ACTION       = "SUBMIT";
    public static final String SERVLET_PARAM_SUBMIT_CHECK      = "CHECK";
    public static final String SERVLET_PARAM_SUBMIT_LOGIN      = "LOGIN";
    public static final String SERVLET_PARAM_SUBMIT_LOGOUT     = "LOGOUT";
    public static final String SERVLET_PARAM_URL               = "URL";
	public static final String SERVLET_PARAM_TARGET_NAME 	   = "TARGET_NAME";
	public static final String SERVLET_PARAM_RESOLVER_TYPE	   = "RESOLVER_TYPE";
	public static final String SERVLET_PARAM_PIXEL			   = "PIXEL";
	public static final String SERVLET_PARAM_FREQUENCY		   = "FREQUENCY";

    /**
     * This is the four-character text "null", not a null reference, so comparing it with a null
     * value gives false.
     */
    public static final String DEFAULT_DISPLAY_STRING_FOR_NULL_VALUE = "null";
	// servlets
	public static final String SERVLET_RESULT_PIXELS = "pixels";
	public static final String SERVLET_RESULT_RANGE_PIXELS = "range_pixels";

    /**
     * Throwing here stops creation even through a subclass, because every subclass constructor
     * must chain to this one.
     */
    protected PlaHttpConstants() {
        throw new UnsupportedOperationException();
	}
}
