/*
 * Holds only public static final String values and a constructor that throws, so the class works
 * purely as a namespace and is never instantiated.
 */
package esac.archive.pla.common.constants;

public class PlaDatabaseConstants {
	
	public static final String POSTCARD_UNAVAILABLE = "POSTCARD_UNAVAILABLE";
	public static final String FITS_UNAVAILABLE = "FITS_UNAVAILABLE";
	/**
	 * Each USER_ACTION_ value equals its constant name minus that prefix, for example
	 * USER_ACTION_LOGIN holds "LOGIN", so the string and the constant name can be matched by eye.
	 */
	public static final String USER_ACTION_ARCHIVE_ACCESS = "ARCHIVE_ACCESS";
    public static final String USER_ACTION_LOGIN = "LOGIN";
    public static final String USER_ACTION_WRONG_PASSWORD = "WRONG_PASSWORD";
    public static final String USER_ACTION_LOGOUT = "LOGOUT";
    public static final String USER_ACTION_AIO_DATA_DOWNLOAD = "AIO_DATA_DOWNLOAD";
    public static final String USER_ACTION_DIRECT_DATA_DOWNLOAD = "DIRECT_DATA_DOWNLOAD";
    public static final String USER_ACTION_QUERY_METADATA = "QUERY_METADATA";
	public static final String USER_ACTION_ASYNC_DATA_REQUEST = "ASYNC_DATA_REQUEST";
	public static final String USER_ACTION_ODS_PER_PIXEL = "ODS_PER_PIXEL";
	public static final String USER_ACTION_PIXELS_PER_ROI = "PIXELS_PER_ROI";
	public static final String USER_ACTION_RESOLVED_TARGET = "RESOLVED_TARGET";



	/**
	 * The constructor is protected, so a subclass can be declared, but any construction reaches
	 * this throw, so no instance of this class or a subclass can ever be created.
	 */
	protected PlaDatabaseConstants() {
		throw new UnsupportedOperationException();
	}
}
