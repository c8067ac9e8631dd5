/*
 * Shared constants for resolver codes, the logger name and the system property ExsaUtils reads to
 * set the log level.
 */
package esac.archive.exsa.sl.requestmanager.helpers;

public class Constants {
	
	public static final String NED_RESOLVER   = "N";
	public static final String SIMBAD_RESOLVER= "S";
	public static final String ALL_RESOLVER   = SIMBAD_RESOLVER + NED_RESOLVER; 
	 
	public static final String EXSA_LOGGER = "exsa";

	public static final String LOG_LEVEL_SYSTEM_PROPERTY = "log.level";	
	
	
}
