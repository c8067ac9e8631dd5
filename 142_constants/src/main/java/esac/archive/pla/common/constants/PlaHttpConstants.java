/*
 * Collects HTTP-facing constants: integer status codes for responses, the request parameter names
 * servlets read, and the keys and placeholder text used in servlet output. The class holds only
 * static members and cannot be instantiated.
 */
package esac.archive.pla.common.constants;

public class PlaHttpConstants {
  
  /**
   * Every instantiation attempt throws, even one made through a subclass.
   */
  protected PlaHttpConstants() {
    throw new UnsupportedOperationException();
  }

  // ---------------------------------------------
  // Status Codes
  // ---------------------------------------------

  /**
   * The target-resolver service is not available
   */
  public static final int STATUS_CODE_TARGET_RESOLVER_SERVICE_NOT_AVAILABLE = 998;

  /**
   * Any queried target is not found
   */
  public static final int STATUS_CODE_TARGET_NOT_FOUND = 999;
  
  /**
   * Standard http status code: everything OK 
   */
  public static final int REQUEST_OK = 200;
  
  /**
   * Standard http status code: bad request
   */
  public static final int BAD_REQUEST = 400;
  
  /**
   * Standard http status code: not found
   */
  public static final int NOT_FOUND = 404;
  
  /**
   * Standard http status code: unauthorized. Unlike the custom 998 and 999 above, it lies inside
   * the standard status ranges.
   */
  public static final int UNAUTHORIZED = 401;

  // ---------------------------------------------
  // Servlet Params
  // ---------------------------------------------
  
  public static final String SERVLET_PARAM_USERNAME        = "USERNAME";
  public static final String SERVLET_PARAM_PASSWORD        = "PASSWORD";
  
  /**
   * The user action is carried in a parameter named SUBMIT, and the three constants below are
   * values for it; the LOGIN value has the same text as the database action name
   * USER_ACTION_LOGIN.
   */
  public static final String SERVLET_PARAM_USER_ACTION     = "SUBMIT";
  public static final String SERVLET_PARAM_SUBMIT_CHECK    = "CHECK";
  public static final String SERVLET_PARAM_SUBMIT_LOGIN    = "LOGIN";
  public static final String SERVLET_PARAM_SUBMIT_LOGOUT   = "LOGOUT";
  
  public static final String SERVLET_PARAM_URL             = "URL";
  public static final String SERVLET_PARAM_TARGET_NAME     = "TARGET_NAME";
  public static final String SERVLET_PARAM_RESOLVER_TYPE   = "RESOLVER_TYPE";
  public final static String SERVLET_PARAM_PIXEL           = "PIXEL";
  
  public final static String SERVLET_PARAM_FREQUENCY       = "FREQUENCY";
  
  // ---------------------------------------------
  // Servlet Responses
  // ---------------------------------------------
  
  public static final String DEFAULT_DISPLAY_STRING_FOR_NULL_VALUE = "null";
  /**
   * Keys under which servlet responses carry pixel results; the literal "null" above is a
   * four-letter string, not a Java null.
   */
  public static final String SERVLET_RESULT_PIXELS = "pixels";
  public static final String SERVLET_RESULT_RANGE_PIXELS = "range_pixels";
  
  /**
   * Uses JOB_ID, whereas the retrieval constants spell the job key as "PLAAVI JOB ID" with spaces,
   * so the two strings are not interchangeable.
   */
  public static final String SERVLET_RESULT_PLAAVI_JOB = "JOB_ID";

}
