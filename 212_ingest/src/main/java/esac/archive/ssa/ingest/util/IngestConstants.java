/*
 * Holds shared lookup constants for ingestion: a CELIAS observation-type map, the SOHO start date
 * and file-name patterns for temporal resolution.
 */
package esac.archive.ssa.ingest.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class IngestConstants {

	public static final Map<String,String> CELIAS_ML_OBS_TYPE = new HashMap<String, String>() {
		private static final long serialVersionUID = 128231253193981659L;
		{
			put("PM","Solar Wind param");
			put("SEM","Solar EUV flux");
		}
	};
	
	public static final Calendar SOHO_INIT_DATE = new GregorianCalendar(1995, 11, 1);
	
	public static final Pattern CELIAS_TEMP_RES_PATTERN = 
		Pattern.compile(".*(?:\\_(\\d+)min|\\_(\\d+)s|\\_(\\d+)sec\\_avg|(daily_avg)|(Carrington)).tar.gz", Pattern.CASE_INSENSITIVE);
	
	/**
	 * Group 1 is daily after an underscore and group 2 is hourly anywhere, so virgo_hourly.fits
	 * matches with group 2.
	 */
	public static final Pattern VIRGO_TEMP_RES_PATTERN = 
		Pattern.compile(".*(?:\\_(daily)|(hourly)).*", Pattern.CASE_INSENSITIVE);
	
}
