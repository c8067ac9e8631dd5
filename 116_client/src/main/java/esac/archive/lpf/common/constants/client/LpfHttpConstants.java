package esac.archive.lpf.common.constants.client;

/**
 * 
 * Constants for the Http Client
 * 
 */
public class LpfHttpConstants {

	/**
	 * Tap Service return code to indicate that the submitted target request could not be resolved by the Target Resolver Service
	 */
	public static final int STATUS_CODE_TARGET_RESOLVER_SERVICE_NOT_AVAILABLE = 998;
	
	
	/**
	 * Tap Service return code to indicate that that the submitted target related to the request could not be found for the search value provided 
	 */
	public static final int STATUS_CODE_TARGET_NOT_FOUND = 999;	
	
	/**
	 * Standard Http Servlet Status Code
	 */
	public static final int REQUEST_OK = 200;
	
	
	/**
	 * Standard Http Servlet Error Code
	 */
	public static final int BAD_REQUEST = 400;
	

	/**
	 * Standard Http Servlet Error Code
	 */
	public static final int NOT_FOUND = 404;

	/**
	 * Standard Http Servlet Error Code
	 */
	public static final int UNAUTHORIZED = 401;
	
	

	/**
	 * Servlet parameter for the username when
	 * using the Login/Logout servlet
	 */
    public static final String SERVLET_PARAM_USERNAME = "USERNAME";

    
    /**
     * Servlet parameter for the password when
     * using the Login/Logout servlet
     */
    public static final String SERVLET_PARAM_PASSWORD = "PASSWORD";
	
 
    /**
     * Servlet parameter for the action when using the login/logout servlet
     */
    public static final String SERVLET_PARAM_USER_ACTION = "SUBMIT";

    
    /**
     * Servlet parameter value for the User Action to check the login status
     */
    public static final String SERVLET_PARAM_SUBMIT_CHECK = "CHECK";


    /**
     * Servlet parameter value for the User Action to login
     */
    public static final String SERVLET_PARAM_SUBMIT_LOGIN = "LOGIN";
    
    
    /**
     * Servlet parameter value for the User Action to logout
     */
    public static final String SERVLET_PARAM_SUBMIT_LOGOUT = "LOGOUT";
    
    
    /**
     * General parameter to pass in the URL
     */
    public static final String SERVLET_PARAM_URL = "URL";
    
    /**
     * Display String for null value, replaces a null value in Url Parameters, both query and path
     */
    public static final String DEFAULT_DISPLAY_STRING_FOR_NULL_VALUE = "null";
    

    
    /**
     * The constructor is protected rather than private so subclasses can still be declared, but
     * any instantiation, including through a subclass constructor, fails at run time. Only the
     * static constants are meant to be used.
     */
    protected LpfHttpConstants()
    {
        // Throwing here is what makes the class non-instantiable in practice, since the protected
        // constructor alone would allow "new" from within the package or a subclass.
        throw new java.lang.UnsupportedOperationException();
    }
}
