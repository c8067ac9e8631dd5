/*
 * Holds the regular expressions that PlaDataType uses to validate archive file names and extract
 * fields from them. Larger patterns are built by concatenating small AUX fragments, each wrapping
 * the field it extracts in a capture group and keeping optional parts in non-capturing groups. The
 * order of capture groups in a final pattern is therefore the order of the list the item
 * constructors receive. Operational file patterns are generated from one template by replacing a
 * placeholder with the extension.
 */
package esac.archive.pla.parser.item;

public class PlaDataTypeConstants {

	public static final String DEF_CAT_TYPE = "ERCSC";
	
	// Common Constants
	public static final String AUX_DATE_PATTERN =
			"((?:19|20\\d\\d)(?:0?[1-9]|1[012])(?:0?[1-9]|[12][0-9]|3[01]))"; // 20121212
	
	// Constants for Frequency Map
	public static final String AUX_INSTR_PATTERN = "(HFI|LFI)";
	public static final String AUX_FREQ_PATTERN = "(\\d{2,3})";
	/**
	 * An optional suffix such as the "-1" in "857-1"; its group still counts and comes back null
	 * when absent.
	 */
	public static final String AUX_BOLOMETER_PATTERN = "(?:\\-(\\d{1}))?";
	public static final String AUX_NSIDE_PATTERN = "(\\d{3,4})";
	public static final String AUX_CAT_DETECTOR_PATTERN = "\\d{2}(?:\\_\\d{2})?";
	public static final String AUX_CAT_JACKKNIFE_PATTERN = "(?:\\d{2}(?:\\_\\d{2})?\\_)?(?:ringhalf|half)\\_?[1-2]{1}";
	public static final String AUX_CAT_DETSET_PATTERN = "detset\\_[1-4]{1}";
	/**
	 * One capture group over three alternatives, tried in the order jackknife, detset, plain
	 * detector, as in "_ringhalf_1", "_detset_2" or "_01_02".
	 */
	public static final String AUX_CAT_PATTERN = "(?:\\_(" + AUX_CAT_JACKKNIFE_PATTERN + "|" + AUX_CAT_DETSET_PATTERN + "|" + AUX_CAT_DETECTOR_PATTERN + "))?";
	public static final String AUX_PERIOD_MOD_PATTERN = "(?:\\_(nominal|var|survey\\_[1-4]{1}))?";
	// Pattern without extension
	public static final String FREQ_MAP_NO_EXT_PATTERN =
			"^"
			+ AUX_INSTR_PATTERN + "\\_" // HFI_
			+ AUX_FREQ_PATTERN + AUX_BOLOMETER_PATTERN + "\\_" // 857_
			+ AUX_NSIDE_PATTERN + "\\_" // 1024_
			+ AUX_DATE_PATTERN 
			+ AUX_CAT_PATTERN
			+ AUX_PERIOD_MOD_PATTERN;
	/**
	 * "HFI_857_1024_20121212.fits" gives HFI, 857, null, 1024, 20121212, null, null; any extension
	 * is accepted after the dot.
	 */
	public static final String FREQ_MAP_PATTERN =
			FREQ_MAP_NO_EXT_PATTERN + "\\..*$"; // .fits
	
	// Constants for Ancillary Maps
	public static final String AUX_INSTR_AM_PATTERN = "(HFI|LFI|COM)";
	/**
	 * The inline (?i) lets these suffixes match in any letter case, such as "_mask".
	 */
	public static final String AUX_CAT_AM_PATTERN = "(?:\\_(?i)(MASK|MASK_APODISED|CMB_SUBSTRACTION|CMB_SUBTRACTION))?";
	/**
	 * Yields five groups: instrument (HFI, LFI or COM), nside, date, ancillary kind and period.
	 */
	public static final String ANCILLARY_MAP_NO_EXT_PATTERN =
	    "^"
	    + AUX_INSTR_AM_PATTERN + "\\_" // HFI_
	    + AUX_NSIDE_PATTERN + "\\_" // 1024_
	    + AUX_DATE_PATTERN 
	    + AUX_CAT_AM_PATTERN
	    + AUX_PERIOD_MOD_PATTERN;
	public static final String ANCILLARY_MAP_PATTERN = ANCILLARY_MAP_NO_EXT_PATTERN + "\\..*$";

	// Constants for map postcards
	public static final String MAP_POSTCARD_PATTERN =
	    "(" + FREQ_MAP_NO_EXT_PATTERN + "|" + ANCILLARY_MAP_NO_EXT_PATTERN + ")\\.(?:jpg|png)$"; // .jpg || .png
	
	// Constants for Catalogs
	public static final String AUX_CATALOG_TYPE_PATTERN = "(ERCSC|PCCS|)"; // It can be empty
	/**
	 * The channel is three digits or ECC, ESZ or SZ, optionally preceded by "_" and "f", so
	 * "_f030" captures "030".
	 */
	public static final String AUX_CAT_CHANNEL_PATTERN = "\\_?f?(\\d{3}|(?:ECC|ESZ|SZ))";
	public static final String AUX_CAT_DATE_PATTERN = "(?:\\_" + AUX_DATE_PATTERN + ")?";
	// Pattern without extension
	public static final String CATALOG_NO_EXT_PATTERN =
			"^"
			+ AUX_CATALOG_TYPE_PATTERN + AUX_CAT_CHANNEL_PATTERN + AUX_CAT_DATE_PATTERN;
	/**
	 * "PCCS_f030_20121212.fits" gives PCCS, 030, 20121212.
	 */
	public static final String CATALOG_PATTERN =
			CATALOG_NO_EXT_PATTERN + "\\..*$"; // .fits
	
	// Constants for Catalog Notes
	public static final String CATALOG_NOTES_PATTERN =
			CATALOG_NO_EXT_PATTERN + "\\_notes.txt";
	
	// Constants for Catalog Postcards
	public static final String CATALOG_POSTCARDS_PATTERN =
			CATALOG_NO_EXT_PATTERN + "\\_postage\\_stamps.tar";
	
	// Source list notes and postcards: the source list file name followed by the suffix
	public static final String SOURCE_LIST_NOTES_PATTERN = "^(.+)\\_notes\\.txt$";
	/**
	 * The greedy group takes everything before the final suffix, so "a_b_postage_stamps.tar"
	 * yields "a_b".
	 */
	public static final String SOURCE_LIST_POSTCARDS_PATTERN = "^(.+)\\_postage\\_stamps\\.tar$";
	
	// Source Catalog Postcards
	public static final String CATALOG_SRC_POSTCARD_PATTERN = "^([^\\_]*\\_[^\\_]*)(?:\\_.*)?\\..*$";
	
	
	// Operational File common part
	public static final String DEF_OP_FILE_PATTERN = "^(\\d{4})\\_(\\d{4})\\.[type]$";
	
	/**
	 * String.replace swaps the literal "[type]" placeholder, giving ^(\d{4})\_(\d{4})\.AHF$, so
	 * "0012_0034.AHF" yields 0012 and 0034; left in place, "[type]" would act as a character
	 * class.
	 */
	public static final String AHF_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "AHF");
	public static final String APS_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "APS");
	public static final String DHF_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "DHF");
	public static final String DQRH_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "DQRH");
	public static final String DQRL_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "DQRL");
	public static final String FAHF_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "FAHF");
	public static final String GHF_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "GHF");
	public static final String WHRH_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "WHRH");
	public static final String WHRL_OP_FILE_PATTERN = DEF_OP_FILE_PATTERN.replace("[type]", "WHRL");
	
	/**
	 * "P20121212_0012_0034.LEV" yields the date 20121212 and the single group 0012_0034.
	 */
	public static final String LEV_OP_FILE_PATTERN = "^P((?:19|20\\d\\d)(?:0?[1-9]|1[012])(?:0?[1-9]|[12][0-9]|3[01]))\\_(\\d{4}\\_\\d{4})\\.LEV$";
	public static final String ORB_OP_FILE_PATTERN = "^P((?:19|20\\d\\d)(?:0?[1-9]|1[012])(?:0?[1-9]|[12][0-9]|3[01]))\\_(\\d{4}\\_\\d{4})\\.LOF$";

	/**
	 * "20121212_20121213_0042_R.PPL" yields four groups: two dates, the four-digit number and one
	 * of R, C, L or S.
	 */
	public static final String PPL_OP_FILE_PATTERN = "^((?:19|20\\d\\d)(?:0?[1-9]|1[012])(?:0?[1-9]|[12][0-9]|3[01]))\\_((?:19|20\\d\\d)(?:0?[1-9]|1[012])(?:0?[1-9]|[12][0-9]|3[01]))\\_(\\d{4})\\_(R|C|L|S)\\.PPL$";

	public static final String SIAM_OP_FILE_PATTERN = "^(\\d{4})\\.SIAM$";
	
	// SREM file
	public static final String ANC_DATA_SREM_FILE_PATTERN = "^(?:[^\\d]+)((?:19|20\\d\\d)(?:0?[1-9]|1[012])(?:0?[1-9]|[12][0-9]|3[01]))\\.\\w+$";
	
}
