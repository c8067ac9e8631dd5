/*
 * Holds shared parser constants: format labels that ParserUtils.getFileFormat returns, regexes for
 * file names and header lines, processing-level labels and per-detector file-name regexes.
 * ParserUtils matches these against upper-cased file names and against header lines.
 */
package esac.archive.ssa.parser.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ParserConstants {

	public static final String CDF_FORMAT_TYPE = "CDF";
	
	public static final String ASCII_FORMAT_TYPE = "ASCII";
	
	public static final String FITS_FORMAT_TYPE = "FITS";
	
	public static final String GZIPPEDTAR_FORMAT_TYPE = "GZIPPEDTAR";
	
	/**
	 * Used with matches() on the upper-cased name, so the whole name must end in one of the
	 * alternatives; "data.tgz" becomes "DATA.TGZ" and matches.
	 */
	public static final Pattern COMPRESSED_FILE_EXTENSION_PATTERN = Pattern.compile(".*(TAR.GZ|TGZ)$");
	
	public static final Pattern FITS_FILE_EXTENSION_PATTERN = Pattern.compile(".*(FITS|FTS)$");
	
	public static final Pattern CDF_FILE_EXTENSION_PATTERN = Pattern.compile(".*(CDF)$");
	
	public enum PROC_LEVEL {

		L0("RawDataL0"), L1("CalibratedL1"), L2("MissionLongL2");

		String label;

		PROC_LEVEL(String inputLabel) {
			this.label = inputLabel;
		}

		public String getLabel(){
			return this.label;
		}
	}

	public static final String MISSION_LONG_PROP_PATTERN = "soho.@instrument@.mission.long.files";
	
	// Celias mission long file name patterns per detector
	public static final Map<String, String> CELIAS_DETECTOR_MAP = new LinkedHashMap<String, String>() {

		private static final long serialVersionUID = 1L;

		{
			// Insertion order is kept, and the first matching key wins, so PM is tested before
			// MTOF: a name containing "_MTOF_PM_" yields "PM", not "MTOF".
			put("PM","\\_(MTOF\\_PM|PM|Proton\\_Monitor)\\_");
			put("SEM","\\_SEM\\_");
			put("CTOF","\\_CTOF\\_");
			put("DPU","\\_DPU\\_");
			put("HSTOF","\\_HSTOF\\_");
			put("MTOF","\\_MTOF\\_");
			put("STOF","\\_STOF\\_");
		}
	};
	
	
	// Costep mission long file name patterns per detector
	public static final Map<String, String> COSTEP_DETECTOR_MAP = new HashMap<String, String>() {

		private static final long serialVersionUID = 1L;

		{
			// Iteration order here is not fixed, and the alternatives carry no underscores, so
			// they match anywhere in the name.
			put("EPHIN","(EPHIN|EPH)");
			put("LION","(LIO|LION)");
		}
	};
	
	
	public static final String COMPLETE_PATTERN = ".*@pattern@.*";
	
	// VIRGO PATTERNS MATCHING MISSION LONG FILE HEADER
	public static final Pattern VIRGO_MISSION_LONG_FILE_HEADER_PATTERN = Pattern.compile(".*col\\:\\s+TSI\\s+(.*)\\s+.*\\s+scale.*");
	
	/**
	 * A line starting ";Version:" marks the end of the header, and header scanning stops there.
	 */
	public static final Pattern VIRGO_MISSION_LONG_FILE_HEADER_VERSION_PATTERN = Pattern.compile("^\\;Version\\:.*");
	
}
