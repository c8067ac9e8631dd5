/*
 * Builds, once at class initialisation, the regular-expression strings that recognise and split
 * archive file names of many product kinds (sky, component, CMB, correction and mask maps,
 * catalogues, cosmology products, TOI, operational and ancillary files and more), and exposes them
 * through the FileNamePattern enum plus a few public sub-expressions. Most patterns fill the
 * eleven slots of NAME_PATTERN with MessageFormat, then swap literal markers such as @type@,
 * @ident@, @extension@ or @group@ with String.replace or replaceAll. Replacing @group@ with ""
 * keeps each sub-part as its own capturing group, while "?:" folds a whole slot into one group so
 * group numbers stay aligned across kinds. Several alternations come from parser.properties
 * through getProperty, which only works because the static block that loads the file runs before
 * those fields are initialised, in textual order.
 */
package esac.archive.pla.parser.filename;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlaFileNamingConstants {

	/**
	 * This logger and the properties object below must stay declared above the static block:
	 * static fields are initialised in textual order, so moving them after it would leave them
	 * null when setPropertiesFile runs.
	 */
	private static Log logger = LogFactory
			.getLog(PlaFileNamingConstants.class);
	/**
	 * Read the properties file once, at the beginning.
	 */
	private static final Properties properties = new Properties();

	/**
	 * Keys looked up in parser.properties; each value replaces a whole default alternation and is
	 * pasted into the regex unescaped, so it must be valid regex, and any capturing group it
	 * contains shifts the group numbers of every pattern built from it.
	 */
	private static final String COMP_MAP_COMP_PROP = "component_map.component";
	private static final String COMP_MAP_METHOD_PROP = "component_map.method";

	private static final String CMB_MAP_REP_PROP = "cmb_map.rep";
	
	private static final String SZ_SOURCE_LIST_EXTRA_IDENT_PROP = "sz_source_list.extra_ident";
	private static final String PCCS_SOURCE_LIST_EXTRA_IDENT_PROP = "pccs_source_list.extra_ident";
	private static final String SPECIAL_CAT_DOCS_EXTRA_IDENT_PROP = "special_cat_docs.extra_ident";
	
	private static final String MASK_MAP_TYPE_PROP = "mask_map.mask_type";

	private static final String CORR_MAP_CORR_TYPE_PROP = "corr_map.type";
	private static final String CORR_MAP_CORR_METHOD_PROP = "corr_map.method";

	static {
		// Must run before the non-final fields further down that call getProperty; if it ran after
		// them they would silently keep their defaults.
		setPropertiesFile("parser.properties");
	}

	//
	//
	// NOTE: SYNCHRONIZE (*)_PATTERN and FileNamePattern enum
	//
	//

	private static final String NAME_PATTERN = "^({0}\\_{1}\\_{2}{3}{4}\\_{5}{6}){7}\\.{8}{9}{10}$";
	
	//
	// Generic expressions
	//
	
	private static final String ORIGIN = "(HFI|LFI|COM)";
	
	/**
	 * Only the operational-file, ancillary-data and POSH patterns use this wider origin list.
	 */
	private static final String EXTENDED_ORIGIN = "(HFI|LFI|COM|PSO|MOC)";
	
	/**
	 * Exactly four digits, e.g. "1024" or "2048"; a 3- or 5-digit value does not match.
	 */
	private static final String NSIDE = "(\\d{4})";

	/**
	 * One-digit major and two- or three-digit minor: "R2.01" and "R3.000" match, "R10.01" does
	 * not.
	 */
	private static final String VERSION = "(R\\d{1}\\.\\d{2,3})";

	/**
	 * Same shape with major and minor captured separately: "R2.01" gives "2" and "01". It has no
	 * anchors, so it is meant for the version text alone.
	 */
	public static final String VERSION_GROUPED = "R(\\d{1})\\.(\\d{2,3})";
	
	// General frequencies (only final map channels) used in multiple places 
	private static final String FREQUENCY = "(@group@030|044|070|100|143|217|353|545|857)";

	/**
	 * Escaped underscore, usable both inside a regex and as a String.split argument.
	 */
	public static final String SEP = "\\_";

	// Avoid using underscore in this so the default format can be split
	private static final String GENERIC_IDENT = "([^\\_]+)";

	// Avoid using underscore in this so the default format can be split
	private static final String GENERIC_EXTRAIDENT = "(\\-[^\\_]+)?";

	/**
	 * The lookbehind stops the coverage token from ending in "ac" or "auc", leaving that suffix to
	 * ASTR_CALIBRATED: "_full_ac" gives coverage "full" and flag "ac", and a lone "_ac" becomes
	 * the flag, not the coverage.
	 */
	private static final String GENERIC_COVERAGE = "(?:\\_([^\\_\\.]+(?<!ac|auc)))?";

	/**
	 * The whole "_dddd" part is optional while the digits stay a capturing group, so the NSIDE
	 * group is null when absent.
	 */
	private static final String OPTIONAL_NSIDE = "(?:\\_" + NSIDE + ")?";

	/**
	 * Optional trailing "_ac" or "_auc" before the extension, captured without the underscore.
	 */
	private static final String ASTR_CALIBRATED = "(?:\\_(ac|auc))?";

	/**
	 * The lookahead rejects extensions starting with png or jpg so image files fall to the
	 * postcard patterns; [^.]+ stops at the next dot, so "fits.gz" gives extension "fits" and
	 * compression "gz".
	 */
	private static final String EXTENSION = "((?!png|jpg)[^\\.]+)";
	
	private static final String IMG_EXTENSION = "(jpg|png)";

	/**
	 * At most one compression suffix after the extension, captured without its dot.
	 */
	public static final String COMPRESSED_EXT = "(?:\\.(zip|gz|gzip|bz|bz2|z))?";

	/**
	 * Last slot: an optional ".descriptor" after any compression suffix, as in
	 * "x.fits.gz.descriptor".
	 */
	private static final String DESCRIPTOR = "(?:\\.(descriptor))?";

	private static final String GENERIC_TYPE_PATTERN = MessageFormat.format(
			NAME_PATTERN, ORIGIN, "@type@", GENERIC_IDENT, GENERIC_EXTRAIDENT,
			OPTIONAL_NSIDE, VERSION, GENERIC_COVERAGE, ASTR_CALIBRATED,
			EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

	/**
	 * Image counterpart of the generic pattern; only the extension slot differs.
	 */
	private static final String GENERIC_TYPE_IMG_PATTERN = MessageFormat.format(
			NAME_PATTERN, ORIGIN, "@type@", GENERIC_IDENT, GENERIC_EXTRAIDENT,
			OPTIONAL_NSIDE, VERSION, GENERIC_COVERAGE, ASTR_CALIBRATED,
			IMG_EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

	/* FREQUENCY_MAP_PATTERN:
	 * code (ex.: HFI - High Frequency Instrument, LFI - Low Frequency Instrument or COM - Combined)
	 * type (SkyMap)
	 * frequency (044, 070 etc), optionally followed by a detector
	 * nside
	 * version (increment R0.00)
	 * keyword (halfmission, survey, full, year or nominal)
	 * keyword (ringhalf or half) - optional */

	private static final String FREQ_MAP_TYPE = "(SkyMap)";

	// LFI radiometer, ex. 18s, 18m
	private static final String LFI_RADIOMETER = "\\d{2}(?:s|m)";

	// HFI detector, ex. 1, 1a, 1b
	private static final String HFI_DET = "\\d{1}(?:a|b)?";

	/**
	 * Two digits optionally followed by "-dd", e.g. "18" or "18-23".
	 */
	private static final String LFI_HORN = "\\d{2}(?:\\-\\d{2})?";
	
	/**
	 * Matches only "ds1" or "ds2".
	 */
	private static final String HFI_DETECTORSET = "ds(?:1|2)";

	private static final String DETECTOR_PATTERN = "(?:\\-(?:(@group@" + LFI_RADIOMETER + ")|(@group@" + LFI_HORN + ")|(@group@" + HFI_DETECTORSET + ")|(@group@" + HFI_DET + ")))?";

	/**
	 * Groups: 1 frequency, 2 radiometer, 3 horn, 4 detector set, 5 HFI detector. "143-1a" gives
	 * "143", null, null, null, "1a", because "1a" fails the two-digit and "ds" forms.
	 */
	public static final String FREQ_MAP_IDENT = (FREQUENCY + DETECTOR_PATTERN).replaceAll("@group@", "");

	/**
	 * Same grammar as one capturing group, e.g. the whole "143-1a", so the ident fills a single
	 * slot of NAME_PATTERN.
	 */
	private static final String FREQ_MAP_IDENT_AS_ONE_GROUP = MessageFormat.format("({0}{1})", FREQUENCY, DETECTOR_PATTERN)
			.replaceAll("@group@", "?:");
	
	/**
	 * A field name after "-field-" may not contain an underscore, which would end the slot.
	 */
	private static final String FIELD_MAP_EXTRAIDENT = "(?:\\-field\\-(@group@[^\\_]+))?";
	
	/**
	 * One group holding both optional parts, e.g. "-ZodiCorrected-field-x"; it captures an empty
	 * string when neither is present.
	 */
	private static final String FREQ_MAP_EXTRAIDENT_AS_ONE_GROUP = MessageFormat.format("({0}{1})",
				"(?:\\-ZodiCorrected)?", FIELD_MAP_EXTRAIDENT.replaceAll("@group@", "?:")
				);
	
	/**
	 * Public split form: group 1 is "ZodiCorrected" without its dash, group 2 the field name.
	 */
	public static final String FREQ_MAP_EXTRAIDENT = 
			"(?:\\-(ZodiCorrected))?"
			+ FIELD_MAP_EXTRAIDENT.replaceAll("@group@", "");
	
	/**
	 * The main part may be empty thanks to the trailing empty alternative, so "ringhalf-1" alone
	 * is accepted; the long survey list comes before "survey-[1-9]" so it is preferred. The second
	 * part takes an optional dash, "ringhalf" or "half", an optional dash and one digit, e.g.
	 * "full-ringhalf-1" or "year-1-2-half2".
	 */
	private static final String AUX_FREQ_MAP_COVERAGE = 
			"(@group@nominal|full|survey\\-1\\-3\\-5\\-6\\-7\\-8|survey\\-[1-9]|year\\-[1-4](?:\\-[1-4])?|halfmission\\-[1-2]|)"
			+ "(?:\\-?(@group@(?:ringhalf|half)\\-?\\d{1}))?";

	/**
	 * Whole coverage as one group after an underscore, the entire part optional.
	 */
	private static final String FREQ_MAP_COVERAGE_AS_ONE_GROUP = 
			MessageFormat.format(
					"(?:\\_({0}))?", AUX_FREQ_MAP_COVERAGE.replaceAll("@group@", "?:"));

	/**
	 * Public split form: "full-ringhalf-1" gives group 1 "full" and group 2 "ringhalf-1".
	 */
	public static final String FREQ_MAP_COVERAGE = AUX_FREQ_MAP_COVERAGE.replaceAll("@group@", "");

	private static final String GENERIC_FREQUENCY_MAP = MessageFormat.format(NAME_PATTERN, ORIGIN,
			FREQ_MAP_TYPE, FREQ_MAP_IDENT_AS_ONE_GROUP, FREQ_MAP_EXTRAIDENT_AS_ONE_GROUP, "\\_" + NSIDE,
			VERSION, FREQ_MAP_COVERAGE_AS_ONE_GROUP, ASTR_CALIBRATED,
			"@extension@", COMPRESSED_EXT, DESCRIPTOR);

	/**
	 * Data-file form: any extension except png or jpg.
	 */
	private static final String FREQUENCY_MAP_PATTERN = GENERIC_FREQUENCY_MAP
			.replace("@extension@", EXTENSION);

	/* DATES_OBS_MAP_PATTERN:
	 * code (ex.: HFI - High Frequency Instrument, LFI - Low Frequency Instrument or COM - Combined)
	 * type (DatesObs)
	 * frequency (044, 070 etc)
	 * nside
	 * version (increment R0.00)
	 * keyword (survey, year, full or nominal)
	 * keyword (partial) - optional
	 */
	private static final String DATES_OBS_MAP_TYPE = "(DatesObs)";

	/**
	 * Like the frequency-map coverage, the main part may be empty, followed by an optional
	 * "-partial".
	 */
	private static final String AUX_DATES_OBS_MAP_COVERAGE = "(@group@nominal|full|survey\\-[1-9]|year\\-[1-4]|)(@group@\\-partial)?";

	private static final String DATES_OBS_MAP_COVERAGE_AS_ONE_GROUP = MessageFormat.format(
			"(?:\\_({0}))?", AUX_DATES_OBS_MAP_COVERAGE.replaceAll("@group@", "?:"));

	/**
	 * Public split form: group 1 main coverage, group 2 "-partial" including its dash.
	 */
	public static final String DATES_OBS_MAP_COVERAGE = AUX_DATES_OBS_MAP_COVERAGE.replaceAll("@group@", "");

	/**
	 * Frequency without any detector suffix, with a mandatory NSIDE.
	 */
	private static final String DATES_OBS_MAP_PATTERN = MessageFormat.format(
			NAME_PATTERN, ORIGIN, DATES_OBS_MAP_TYPE,
			FREQUENCY.replace("@group@", ""), GENERIC_EXTRAIDENT, "\\_"
					+ NSIDE, VERSION, DATES_OBS_MAP_COVERAGE_AS_ONE_GROUP,
			ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

	/* CORR_MAP_PATTERN:
	 * code (ex.: HFI - High Frequency Instrument, LFI - Low Frequency Instrument or COM - Combined)
	 * type (CorrMap)
	 * frequency (044, 070 etc), optionally followed by a detector
	 * correction type and optional correction method
	 * nside
	 * version (increment R0.00)
	 */
	private static final String CORR_MAP_TYPE = "(CorrMap)";

	/**
	 * Correction maps accept the same frequency and detector ident as frequency maps.
	 */
	private static final String CORR_MAP_IDENT_AS_ONE_GROUP = FREQ_MAP_IDENT_AS_ONE_GROUP;
	
	private static final String CORR_MAP_CORR_TYPE_DEF = "BPassCorr|dustleak|coleak|leakage|Zodi";
	/**
	 * The "corr_map.type" property replaces the whole default list; the value is read once at
	 * class initialisation.
	 */
	private static String CORR_MAP_CORR_TYPE = "(@group@" + getProperty(CORR_MAP_CORR_TYPE_PROP, CORR_MAP_CORR_TYPE_DEF)
			+ ")";
	
	private static final String CORR_MAP_CORR_METHOD_DEF = "diff|ground|global";
	/**
	 * Same mechanism for the method list via "corr_map.method".
	 */
	private static String CORR_MAP_CORR_METHOD = "(@group@" + getProperty(CORR_MAP_CORR_METHOD_PROP, CORR_MAP_CORR_METHOD_DEF)
			+ ")";
	
	/**
	 * Not optional: a correction map name needs "-type" with an optional "-method", e.g.
	 * "-dustleak" or "-dustleak-global"; a name without a correction type fails.
	 */
	private static final String CORR_MAP_EXTRAIDENT_AS_ONE_GROUP =
			MessageFormat.format("(\\-{0}(?:\\-{1})?)",
					CORR_MAP_CORR_TYPE.replace("@group@", "?:"),
					CORR_MAP_CORR_METHOD.replace("@group@", "?:")
					);

	/**
	 * Public split form: group 1 correction type, group 2 method; no anchors.
	 */
	public static final String CORR_MAP_EXTRAIDENT =
			"\\-" +
					CORR_MAP_CORR_TYPE.replace("@group@", "") +
					"(?:\\-" + CORR_MAP_CORR_METHOD.replace("@group@", "") + ")?"
					;

	/**
	 * Coverage follows the frequency-map grammar, not the free-form coverage.
	 */
	private static final String GENERIC_CORR_MAP = MessageFormat.format(NAME_PATTERN, ORIGIN,
			CORR_MAP_TYPE, CORR_MAP_IDENT_AS_ONE_GROUP, CORR_MAP_EXTRAIDENT_AS_ONE_GROUP, "\\_" + NSIDE,
			VERSION, FREQ_MAP_COVERAGE_AS_ONE_GROUP, ASTR_CALIBRATED,
			"@extension@", COMPRESSED_EXT, DESCRIPTOR);

	private static final String CORR_MAP_PATTERN = GENERIC_CORR_MAP
			.replace("@extension@", EXTENSION);

	/* COMPONENT_PATTERN:
	 * code (ex.: HFI - High Frequency Instrument, LFI - Low Frequency Instrument or COM - Combined)
	 * type (CompMap)
	 * component (ex.: CMB, SZ, dust, synchrotron, freefree etc)
	 * process (ex.: commander, Smica) - optional
	 * nside
	 * version (increment R0.00)
	 *
	 * The "process" section should not have "_" or "." due to parsing problems, and may
	 * be empty.
	 */
	private static final String COMP_MAP_TYPE = "(CompMap)";

	/**
	 * Some entries are open-ended: "synch\\w*" and "[a-z0-9]*dust[a-z0-9]*" accept any suffix or
	 * surrounding text, e.g. "xdust2".
	 */
	private static final String COMP_MAP_IDENT_DEF = "CMB|SZ|synch\\w*|free\\-?free|AME|[a-z0-9]*dust[a-z0-9]*|CO\\d*|Lensing|Lfreqf[a-z]r|Mask|xline|ISW";
			
	/**
	 * Overridable through "component_map.component".
	 */
	private static String COMP_MAP_IDENT = "(" + getProperty(COMP_MAP_COMP_PROP, COMP_MAP_IDENT_DEF)
			+ ")";

	private static final String COMP_MAP_METHOD_DEF = "Smica|commrul|rulerminimal|nilc|Type\\d{1}|common|commander|sevem\\-lss|only\\-lss|sevem\\-nvss\\-lensing|sevem";
	
	private static String COMP_MAP_METHOD = "(?:\\-(@group@"
			+ getProperty(COMP_MAP_METHOD_PROP,
					COMP_MAP_METHOD_DEF)
			+ "))?";

	/**
	 * One group with method and field together, e.g. "-commander-field-x", or empty.
	 */
	private static final String COMP_MAP_EXTRAIDENT_AS_ONE_GROUP =
			"("
			+ COMP_MAP_METHOD.replace("@group@", "?:")
			+ FIELD_MAP_EXTRAIDENT.replace("@group@", "?:")
			+ ")";

	/**
	 * Public split form: group 1 method, group 2 field name.
	 */
	public static final String COMP_MAP_EXTRAIDENT =
			COMP_MAP_METHOD.replace("@group@", "")
			+ FIELD_MAP_EXTRAIDENT.replace("@group@", "")
			;

	
	/**
	 * Default for the special catalogue extra ident; e.g. "SN-threshold-10pc-reliability" matches
	 * through the optional suffix.
	 */
	public static final String CAT_DOCS_EXTRA_IDENT_DEF = "unionMask|selfunc(?:[^\\_]*)?|zoneMask|SN-threshold(?:\\-\\d{1,2}pc\\-reliability)?|noise-level";


	/**
	 * Coverage here is the free-form kind with the same lookbehind as GENERIC_COVERAGE; NSIDE is
	 * mandatory. "COM_CompMap_dust-commander_2048_R2.00.fits" gives ident "dust", extra ident
	 * "-commander", NSIDE "2048", version "R2.00".
	 */
	private static final String GENERIC_COMPONENT_MAP = MessageFormat.format(
			NAME_PATTERN, ORIGIN, COMP_MAP_TYPE, COMP_MAP_IDENT, COMP_MAP_EXTRAIDENT_AS_ONE_GROUP, "\\_"
					+ NSIDE, VERSION, "(?:\\_([^\\_\\.]+(?<!ac|auc)))?",
					ASTR_CALIBRATED, "@extension@", COMPRESSED_EXT, DESCRIPTOR);

	private static final String COMPONENT_MAP_PATTERN = GENERIC_COMPONENT_MAP
			.replace("@extension@", EXTENSION);

	/*
	 * CMB_MAP_PATTERN:
	 * code (ex.: HFI - High Frequency Instrument, LFI - Low Frequency Instrument or COM - Combined)
	 * type (CMB)
	 * component (IQU)
	 * process ( common | commrul | rulerminimal | nilc | smica ) - optional
	 * nside
	 * version (increment R0.00)
	 */
	private static final String CMB_MAP_TYPE = "(CMB)";

	private static final String CMB_MAP_IDENT_DEF = "IQU";
	
	/**
	 * Representation list, "IQU" unless "cmb_map.rep" is set.
	 */
	private static String CMB_MAP_IDENT = "(" + getProperty(CMB_MAP_REP_PROP, CMB_MAP_IDENT_DEF)
			+ ")";

	/**
	 * Matches "-Int", "-Pol", or a dash, three digits, a dash and dash-free text; it has no
	 * capturing group, so it never appears as a separate group.
	 */
	private static final String CMB_SPECIFIC_EXTRAIDENT = "(?:\\-(?:\\d{3}\\-[^\\-]+|Int|Pol))?";
	
	/**
	 * One group holding the CMB-specific part, method and field.
	 */
	private static final String CMB_MAP_EXTRAIDENT_AS_ONE_GROUP =
			"("
			+ CMB_SPECIFIC_EXTRAIDENT 
			+ COMP_MAP_METHOD.replace("@group@", "?:") 
			+ FIELD_MAP_EXTRAIDENT.replace("@group@", "?:")
			+ ")";

	/**
	 * Public split form: group 1 method, group 2 field; the CMB-specific part is matched but not
	 * captured.
	 */
	public static final String CMB_MAP_EXTRAIDENT =
			CMB_SPECIFIC_EXTRAIDENT
			+ COMP_MAP_METHOD.replace("@group@", "")
			+ FIELD_MAP_EXTRAIDENT.replace("@group@", "")
			;

	/**
	 * CMB maps use the frequency-map coverage grammar.
	 */
	private static final String GENERIC_CMB_MAP = MessageFormat.format(NAME_PATTERN, ORIGIN,
			CMB_MAP_TYPE, CMB_MAP_IDENT, CMB_MAP_EXTRAIDENT_AS_ONE_GROUP, "\\_" + NSIDE,
			VERSION, FREQ_MAP_COVERAGE_AS_ONE_GROUP, ASTR_CALIBRATED,
			"@extension@", COMPRESSED_EXT, DESCRIPTOR);

	private static final String CMB_MAP_PATTERN = GENERIC_CMB_MAP
			.replace("@extension@", EXTENSION);
	
	/*
	 * MASK_MAP_PATTERN:
	 * code (ex.: HFI - High Frequency Instrument, LFI - Low Frequency Instrument or COM - Combined)
	 * type (Mask)
	 * mask type (ex.: CMB, GalPlane, PointSrc)
	 * nside
	 * version (increment R0.00)
	 */
	private static final String MASK_MAP_TYPE = "(Mask)";

	private static final String MASK_MAP_IDENT_DEF = "CMB|GalPlane|gal|Likelihood|PointSrc|Powerspect|ps|SZ|rulerminimal";
			
	/**
	 * Mask type list, overridable through "mask_map.mask_type".
	 */
	private static String MASK_MAP_IDENT = "(" + getProperty(MASK_MAP_TYPE_PROP, MASK_MAP_IDENT_DEF)
			+ ")";
	
	/**
	 * Extra ident and coverage are free-form; NSIDE is mandatory.
	 */
	private static final String GENERIC_MASK_MAP = MessageFormat
			.format(NAME_PATTERN, ORIGIN, MASK_MAP_TYPE, MASK_MAP_IDENT, GENERIC_EXTRAIDENT,
					"\\_" + NSIDE, VERSION, "(?:\\_([^\\_\\.]+(?<!ac|auc)))?",
					ASTR_CALIBRATED,
					"@extension@", COMPRESSED_EXT, DESCRIPTOR);

	private static final String MASK_MAP_PATTERN = GENERIC_MASK_MAP
			.replace("@extension@", EXTENSION);

	// ------------------------
	// Simulation product
	// ------------------------
	private static final String SIM_MAP_TYPE = "(SimMap)";

	/**
	 * The character class excludes "_", "|" and "-", so free text stops at the first dash and the
	 * remainder goes to the extra-ident slot.
	 */
	private static final String SIM_MAP_IDENT = "(\\d{3}|cmb|noise|sky|[^\\_|\\-]+)";	// 100,cmb,noise,sky,...
	
	private static final String SIM_MAP_VERSION = "(?:\\-(@group@ffp\\d+))?"; // ffp8,...
	
	private static final String CMB_TYPE = "(?:\\-(@group@scl))?"; // scl
	
	private static final String FREQ = "(?:\\-(@group@\\d{3}))?"; // 030,044,...
	
	private static final String MC = "(?:\\-(@group@\\d{4,5}))?"; // 0001,0002,...

	private static final String SKY_TYPE = "(?:\\-(@group@nobmp|bmp))?"; // nobmp,bmp
	
	/**
	 * The five optional parts must appear in this fixed order: "-ffp8-scl-100-0001" gives version
	 * "ffp8", type "scl", no sky type, frequency "100", MC "0001"; "-100-ffp8" fails.
	 */
	private static final String AUX_SIM_MAP_EXTRA_IDENT = SIM_MAP_VERSION + CMB_TYPE + SKY_TYPE + FREQ + MC;
	
	/**
	 * Whole extra ident as one optional group.
	 */
	private static final String SIM_MAP_EXTRA_IDENT_AS_ONE_GROUP = "(" + AUX_SIM_MAP_EXTRA_IDENT.replace("@group@", "?:") + ")?";

	/**
	 * Anchored, so it must be applied to the extra-ident text alone; groups 1 to 5 follow the
	 * order above.
	 */
	public static final String SIM_MAP_EXTRA_IDENT = "^" + AUX_SIM_MAP_EXTRA_IDENT.replace("@group@", "") + "$";

	/**
	 * Unlike the other map kinds, NSIDE is optional here; coverage follows the frequency-map
	 * grammar.
	 */
	private static final String GENERIC_SIMULATED_MAP = MessageFormat
			.format(NAME_PATTERN, ORIGIN, SIM_MAP_TYPE, SIM_MAP_IDENT, SIM_MAP_EXTRA_IDENT_AS_ONE_GROUP,
					OPTIONAL_NSIDE, VERSION, FREQ_MAP_COVERAGE_AS_ONE_GROUP,
					ASTR_CALIBRATED, "@extension@", COMPRESSED_EXT, DESCRIPTOR);
	
	private static final String SIMULATED_MAP_PATTERN = GENERIC_SIMULATED_MAP
			.replace("@extension@", EXTENSION);

	// ------------------------
	// Document product
	// ------------------------
	private static final String DOC_MAP_TYPE = "(DocMap)";
	
	/**
	 * Document maps accept any ident, extra ident and coverage.
	 */
	private static final String DOCUMENT_MAP_PATTERN = GENERIC_TYPE_PATTERN
			.replace("@type@", DOC_MAP_TYPE);

	// ------------------------
	// Postcard product
	// ------------------------
	private static final String POSTCARD_MAP_PATTERN = "(?:" +
			GENERIC_FREQUENCY_MAP.replace("@extension@", IMG_EXTENSION) 
			+ "|" +
			GENERIC_COMPONENT_MAP.replace("@extension@", IMG_EXTENSION)
			+ "|" +
			GENERIC_CMB_MAP.replace("@extension@", IMG_EXTENSION)
			+ "|" +
			GENERIC_CORR_MAP.replace("@extension@", IMG_EXTENSION)
			+ "|" +
			GENERIC_MASK_MAP.replace("@extension@", IMG_EXTENSION)
			+ "|" +
			GENERIC_SIMULATED_MAP.replace("@extension@", IMG_EXTENSION)
			+ ")";
	
	// ------------------------
	// Cosmological products
	// ------------------------
	private static final String COSMO_CMB_TYPE = "(PowerSpect)";

	/**
	 * Both this pattern and COSMO_POWER_SPECT use type "PowerSpect", so a name such as
	 * "COM_PowerSpect_CMB_R2.00.fits" matches both; this one only narrows the ident to "CMB".
	 */
	private static final String COSMO_CMB_IDENT = "(CMB)";

	/**
	 * Extension left as a marker so the image form can be built for the cosmology postcards.
	 */
	private static final String GENERIC_COSMO_CMB = MessageFormat
			.format(NAME_PATTERN, ORIGIN, COSMO_CMB_TYPE, COSMO_CMB_IDENT,
					GENERIC_EXTRAIDENT, OPTIONAL_NSIDE, VERSION,
					GENERIC_COVERAGE, ASTR_CALIBRATED, "@extension@",
					COMPRESSED_EXT, DESCRIPTOR);

	private static final String COSMO_CMB_PATTERN = GENERIC_COSMO_CMB
			.replace("@extension@", EXTENSION);

	private static final String COSMO_POWER_SPECT_TYPE = "(PowerSpect)";

	/**
	 * Same generic grammar as the other free-ident types, with type "PowerSpect".
	 */
	private static final String COSMO_POWER_SPECT_PATTERN = GENERIC_TYPE_PATTERN
			.replace("@type@", COSMO_POWER_SPECT_TYPE);

	private static final String COSMO_LIKELIHOOD_TYPE = "(Likelihood)";

	private static final String COSMO_LIKELIHOOD_PATTERN = GENERIC_TYPE_PATTERN
			.replace("@type@", COSMO_LIKELIHOOD_TYPE);

	private static final String COSMO_COSMOPARAMS_TYPE = "(CosmoParams)";

	private static final String COSMO_COSMO_PARAMS_PATTERN = GENERIC_TYPE_PATTERN
			.replace("@type@", COSMO_COSMOPARAMS_TYPE);

	// ------------------------------------------------
	// Cosmological document and postcard products
	// ------------------------------------------------
	private static final String DOC_COSMO_TYPE = "(DocCosmo)";

	private static final String DOCUMENT_COSMO_PATTERN = GENERIC_TYPE_PATTERN
			.replace("@type@", DOC_COSMO_TYPE);

	/**
	 * Three alternatives with 12 groups each under the defaults: CMB spectrum in groups 1 to 12,
	 * PowerSpect in 13 to 24, CosmoParams in 25 to 36; groups of the alternatives that did not
	 * match are null.
	 */
	private static final String POSTCARD_COSMO_PATTERN = "(?:" + 
			GENERIC_COSMO_CMB.replace("@extension@", IMG_EXTENSION)
			+ "|" +
			GENERIC_TYPE_IMG_PATTERN 
				.replace("@type@", COSMO_POWER_SPECT_TYPE)
			+ "|" +
			GENERIC_TYPE_IMG_PATTERN 
				.replace("@type@", COSMO_COSMOPARAMS_TYPE)
			+ ")";

	// ----------------------------
	// Noise Covariance Matrix product
	// ----------------------------

	private static final String NOISE_COV_TYPE = "(NoiseCovMat)";

	/**
	 * Frequency without detector suffix, with a mandatory NSIDE.
	 */
	private static final String NOISE_COV_MATRIX_PATTERN = MessageFormat
			.format(NAME_PATTERN, ORIGIN, NOISE_COV_TYPE,
					FREQUENCY.replace("@group@", ""), GENERIC_EXTRAIDENT, "\\_"
							+ NSIDE, VERSION, GENERIC_COVERAGE, ASTR_CALIBRATED,
					EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

	// -------------------------------------------
	// Miscellaneous products, like lensing packages
	// -------------------------------------------
	
	private static final String LENSING_PKG_TYPE = "(Lensing)";

	/**
	 * Optional "-text" after the type; the text may not contain an underscore.
	 */
	private static final String LENSING_PKG_IDENT = "(?:\\-([^\\_]+))?";

	/**
	 * Optional dot and digits after the extension: "x.tar.1" gives extension "tar" and id "1".
	 */
	public static final String LENSING_PKG_TAR_ID = "(?:\\.(\\d+))?";

	/**
	 * Built by concatenation instead of NAME_PATTERN: no coverage, flag, compression or descriptor
	 * slots, and NSIDE is mandatory. Groups: 1 base, 2 origin, 3 type, 4 ident, 5 NSIDE, 6
	 * version, 7 extension, 8 numeric id.
	 */
	private static final String LENSING_PKG_PATTERN = "^(" + ORIGIN + "\\_"
			+ LENSING_PKG_TYPE + LENSING_PKG_IDENT + "\\_" + NSIDE + "\\_"
			+ VERSION + ")\\." + EXTENSION + LENSING_PKG_TAR_ID + "$";

	// ------------------------
	// Compton product
	// ------------------------
	private static final String COMPTON_TYPE = "(Compton)";

	private static final String COMPTON_IDENT = GENERIC_IDENT;

	/**
	 * Compton files use the generic free-form grammar with type "Compton".
	 */
	private static final String COMPTON_PATTERN = MessageFormat
			.format(NAME_PATTERN, ORIGIN, COMPTON_TYPE, COMPTON_IDENT,
					GENERIC_EXTRAIDENT, OPTIONAL_NSIDE, VERSION,
					GENERIC_COVERAGE, ASTR_CALIBRATED, EXTENSION,
					COMPRESSED_EXT, DESCRIPTOR);

	// ---------------------------
	// Catalogues (aka Source Lists)
	// ---------------------------

	private static final String SOURCE_LIST_TYPE = "(PCCS)";

	// this is reused in several places
	private static final String SOURCE_LIST_IDENT = "(\\d{3}|AllFreqs|SZ|GCC|HighZ)";
	// special sources and SZ have no NSIDE nor coverage (eg. LFI_PCCS_SZ_R2.08)

	public static final String NO_PCCS_SOURCE_LIST_IDENT = "(SZ|GCC|HighZ)(.*)";

	/**
	 * A MessageFormat template, not a regex: arguments "a", "b", "c" yield "ab_c.0".
	 */
	public static final String CATALOGUE_NAME_PATTERN = "{0}{1}_{2}.0";

	private static final String SZ_SOURCE_LIST_EXTRA_IDENT_DEF = "union|PwS|MMF\\d{1}|validation|unionMask|selfunc(?:[^\\_]*)?";
	
	/**
	 * Public and mutable, but read only once while SOURCE_LIST_EXTRA_IDENT is built, so assigning
	 * it later does not change the built patterns.
	 */
	public static String SZ_SOURCE_LIST_EXTRA_IDENT = getProperty(SZ_SOURCE_LIST_EXTRA_IDENT_PROP, SZ_SOURCE_LIST_EXTRA_IDENT_DEF);
	
	/**
	 * The default ends with an empty alternative.
	 */
	private static final String PCCS_SOURCE_LIST_EXTRA_IDENT_DEF = "excluded|zoneMask|";
	
	/**
	 * Same as the SZ list: read once while the catalogue pattern is built.
	 */
	public static String PCCS_SOURCE_LIST_EXTRA_IDENT = getProperty(PCCS_SOURCE_LIST_EXTRA_IDENT_PROP, PCCS_SOURCE_LIST_EXTRA_IDENT_DEF);
	
	/**
	 * The last alternative accepts any text without an underscore, so the optional "-xxx" part is
	 * not limited to the listed values; the lists only come first in the alternation.
	 */
	private static String SOURCE_LIST_EXTRA_IDENT = "(?:\\-(" + SZ_SOURCE_LIST_EXTRA_IDENT +"|" + PCCS_SOURCE_LIST_EXTRA_IDENT + "|(?:[^\\_]*)?" + "))?";

	/**
	 * NSIDE is optional: "HFI_PCCS_100_R2.01.fits" gives ident "100", no extra ident, no NSIDE and
	 * version "R2.01".
	 */
	private static final String SOURCE_LIST_PATTERN = MessageFormat
			.format(NAME_PATTERN, ORIGIN, SOURCE_LIST_TYPE, SOURCE_LIST_IDENT,
					SOURCE_LIST_EXTRA_IDENT, OPTIONAL_NSIDE, VERSION, GENERIC_COVERAGE,
					ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

	// ---------------------------
	// Special catalogues
	// ---------------------------

	private static String SPECIAL_SOURCE_LIST_EXTRA_IDENT = "(?:\\-(" + getProperty(SPECIAL_CAT_DOCS_EXTRA_IDENT_PROP, CAT_DOCS_EXTRA_IDENT_DEF) + "))";
	// special sources and SZ have no NSIDE nor coverage (eg. LFI_PCCS_SZ_R2.08)

	public static final String SPECIAL_SOURCE_LIST_PATTERN = MessageFormat
			.format(NAME_PATTERN, ORIGIN, SOURCE_LIST_TYPE, SOURCE_LIST_IDENT,
					SPECIAL_SOURCE_LIST_EXTRA_IDENT, OPTIONAL_NSIDE, VERSION, GENERIC_COVERAGE,
					ASTR_CALIBRATED, EXTENSION, COMPRESSED_EXT, DESCRIPTOR);
	
	// ---------------------------
	// Catalogues documents (aka Source Lists)
	// ---------------------------

	private static final String DOC_CAT_TYPE = "(DocPCCS)";

	/**
	 * Catalogue documents use the generic grammar with type "DocPCCS".
	 */
	private static final String DOCUMENT_SOURCE_LIST_PATTERN = GENERIC_TYPE_PATTERN
			.replace("@type@", DOC_CAT_TYPE);

	/**
	 * Not built on NAME_PATTERN and not anchored: the double underscore splits two free parts.
	 * ".+" is greedy, so with several "__" the first group runs to the last one. "X__Y_ac.png"
	 * gives "X", "Y", "ac", "png", because the lookbehind stops group 2 from keeping "_ac".
	 */
	private static final String POSTCARD_SOURCE_PATTERN = "(.+)\\_\\_(.*(?<!\\_auc|\\_ac))(?:\\_(ac|auc))?\\.(jpg|png)";

	// ---------------------------
	// Software
	// ---------------------------

	private static final String SW_TYPE = "(Code)";

	/**
	 * Software files use the generic grammar with type "Code".
	 */
	private static final String SOFTWARE_PATTERN = GENERIC_TYPE_PATTERN
			.replace("@type@", SW_TYPE);

	// ------------------------
	// Operational files
	// ------------------------
	private static final String OP_FILE_TYPE = "(OpFile)";

	/**
	 * Mandatory underscore and four digits, e.g. "_0123".
	 */
	private static final String COVERAGE_OD = "\\_(\\d{4})";

	// only used by PPL files
	private static final String COVERAGE_PPL = "\\_(\\d{8}\\-\\d{8})";

	/**
	 * Mandatory dash, eight digits, a dash and four digits.
	 */
	private static final String EXTRA_IDENT_LEV_ORB = "\\-(\\d{8}\\-\\d{4})";

	private static final String EXTRA_IDENT_PPL = "(?:\\-(R|C||L|S))";

	private static final String GENERIC_OP_PATTERN = MessageFormat.format(
			NAME_PATTERN, EXTENDED_ORIGIN, OP_FILE_TYPE, "@ident@", "@extra_ident@", OPTIONAL_NSIDE,
			VERSION, "@coverage@", ASTR_CALIBRATED, "@extension@",
			COMPRESSED_EXT, DESCRIPTOR);

	/**
	 * The AHF to WHRL patterns differ only in the ident and all need the four-digit coverage.
	 */
	private static final String OP_FILE_AHF_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(AHF)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
			.replace("@coverage@", COVERAGE_OD);

	private static final String OP_FILE_APS_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(APS)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
			.replace("@coverage@", COVERAGE_OD);

	private static final String OP_FILE_DHF_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(DHF)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
			.replace("@coverage@", COVERAGE_OD);

	private static final String OP_FILE_DQRH_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(DQRH)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
			.replace("@coverage@", COVERAGE_OD);

	private static final String OP_FILE_DQRL_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(DQRL)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
			.replace("@coverage@", COVERAGE_OD);

	private static final String OP_FILE_FAHF_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(FAHF)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
			.replace("@coverage@", COVERAGE_OD);

	private static final String OP_FILE_GHF_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(GHF)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
			.replace("@coverage@", COVERAGE_OD);

	private static final String OP_FILE_WHRH_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(WHRH)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
			.replace("@coverage@", COVERAGE_OD);

	private static final String OP_FILE_WHRL_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(WHRL)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
			.replace("@coverage@", COVERAGE_OD);

	/**
	 * LEV and ORB need the dated extra ident but take free-form coverage.
	 */
	private static final String OP_FILE_LEV_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(LEV)").replace("@extra_ident@", EXTRA_IDENT_LEV_ORB)
			.replace("@coverage@", GENERIC_COVERAGE);

	private static final String OP_FILE_ORB_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(ORB)").replace("@extra_ident@", EXTRA_IDENT_LEV_ORB)
			.replace("@coverage@", GENERIC_COVERAGE);

	/**
	 * SIAM keeps generic extra ident and coverage, so both are optional.
	 */
	private static final String OP_FILE_SIAM_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(SIAM)").replace("@extra_ident@", GENERIC_EXTRAIDENT)
			.replace("@coverage@", GENERIC_COVERAGE);

	/**
	 * PPL needs the "-x" extra ident and an eight-digit range coverage.
	 */
	private static final String OP_FILE_PPL_PATTERN = GENERIC_OP_PATTERN
			.replace("@ident@", "(PPL)").replace("@extra_ident@", EXTRA_IDENT_PPL)
			.replace("@coverage@", COVERAGE_PPL);

	// ------------------------
	// Ancillary data
	// ------------------------

	private static final String ANC_DATA_TYPE = "(AncData)";

	private static final String SREM_IDENT = "(SREM)";

	private static final String FOG_IDENT = "(FOG)";

	/**
	 * Mandatory underscore and eight digits.
	 */
	private static final String COVERAGE_ADQUIRED_DATE = "\\_(\\d{8})";

	/**
	 * SREM and FOG share the same grammar and differ only in the ident.
	 */
	private static final String ANC_DATA_SREM_PATTERN = MessageFormat.format(
			NAME_PATTERN, EXTENDED_ORIGIN, ANC_DATA_TYPE, SREM_IDENT, GENERIC_EXTRAIDENT,
			OPTIONAL_NSIDE, VERSION, COVERAGE_ADQUIRED_DATE, ASTR_CALIBRATED,
			EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

	private static final String ANC_DATA_FOG_PATTERN = MessageFormat.format(
			NAME_PATTERN, EXTENDED_ORIGIN, ANC_DATA_TYPE, FOG_IDENT, GENERIC_EXTRAIDENT,
			OPTIONAL_NSIDE, VERSION, COVERAGE_ADQUIRED_DATE, ASTR_CALIBRATED,
			EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

	// -----------------------------------------
	// POSH
	// -----------------------------------------

	private static final String POSH_TYPE = "(Posh)";

	private static final String CAT_IDENT = "(Cat)";

	private static final String DOC_IDENT = "(Doc)";

	private static final String DESC_IDENT = "(Desc)";

	private static final String GENERIC_POSH_FILE_PATTERN = MessageFormat.format(
			NAME_PATTERN, EXTENDED_ORIGIN, POSH_TYPE, "@ident@", GENERIC_EXTRAIDENT,
			OPTIONAL_NSIDE, VERSION, GENERIC_COVERAGE, ASTR_CALIBRATED,
			EXTENSION, COMPRESSED_EXT, DESCRIPTOR);

	private static final String POSH_CAT_PATTERN = GENERIC_POSH_FILE_PATTERN
			.replace("@ident@", CAT_IDENT);

	private static final String POSH_DOC_PATTERN = GENERIC_POSH_FILE_PATTERN
			.replace("@ident@", DOC_IDENT);

	private static final String POSH_DESC_PATTERN = GENERIC_POSH_FILE_PATTERN
			.replace("@ident@", DESC_IDENT);

	// ------------------------------
	// Generic patterns
	// ------------------------------

	private static final String GENERIC_FILE_PATTERN = ".*";

	// ------------------------
	// RIMO
	// ------------------------

	private static final String RIMO_TYPE = "(RIMO)";

	/**
	 * Unlike most idents, this one follows an underscore, not a dash.
	 */
	private static final String RIMO_IDENT = "(?:\\_([^\\_]+))?";

	/**
	 * Concatenated without a leading ^ and without NSIDE, coverage or flag slots. Groups: 1 base,
	 * 2 origin, 3 type, 4 ident, 5 version, 6 extension, 7 compression, 8 descriptor.
	 */
	private static final String RIMO_PATTERN = "(" + ORIGIN + "\\_"
			+ RIMO_TYPE + RIMO_IDENT + "\\_" + VERSION + ")" + "\\." + EXTENSION
			+ COMPRESSED_EXT + DESCRIPTOR + "$";

	// ------------------------
	// TOI
	// ------------------------
	private static final String TOI_TYPE = "(TOI)";

	/**
	 * TOI origins differ from the map origins: COM is absent, SCS and PSO are added.
	 */
	private static final String TOI_ORIGIN = "(HFI|LFI|SCS|PSO)";

	/**
	 * Mandatory "_OD" and four digits, e.g. "_OD0456".
	 */
	private static final String TOI_COVERAGE = "\\_OD(\\d{4})";

	/**
	 * Accepts "-SCI", "-SCI-planets" with any underscore-free suffix, "-RAW" or "-CON".
	 */
	private static final String TOI_SCI_EXTRA_IDENT = "\\-(SCI(?:\\-planets(?:[^\\_]*)?)?|RAW|CON)";

	private static final String TOI_PTG_EXTRA_IDENT = "\\-(PTG)";

	private static final String TOI_OFF_EXTRA_IDENT = "\\-(OFF)";

	private static final String TOI_TAI_EXTRA_IDENT = "\\-(TAI)";

	private static final String TOI_HK_EXTRA_IDENT = "\\-(HK)";

	/**
	 * Ident and extra ident are markers filled by each TOI variant; coverage is always the OD form
	 * except for the OFF variant.
	 */
	private static final String GENERIC_TOI_FILE_PATTERN = MessageFormat.format(
			NAME_PATTERN, TOI_ORIGIN, TOI_TYPE, "@ident@", "@extra_ident@",
			OPTIONAL_NSIDE, VERSION, TOI_COVERAGE, ASTR_CALIBRATED, EXTENSION,
			COMPRESSED_EXT, DESCRIPTOR);

	/**
	 * SCI and PTG use the capturing frequency list as ident.
	 */
	private static final String TOI_SCI_PATTERN = GENERIC_TOI_FILE_PATTERN
			.replace("@ident@", FREQUENCY.replace("@group@", ""))
			.replace("@extra_ident@", TOI_SCI_EXTRA_IDENT);

	private static final String TOI_PTG_PATTERN = GENERIC_TOI_FILE_PATTERN
			.replace("@ident@", FREQUENCY.replace("@group@", ""))
			.replace("@extra_ident@", TOI_PTG_EXTRA_IDENT);

	/**
	 * Housekeeping accepts any underscore-free ident.
	 */
	private static final String TOI_HK_PATTERN = GENERIC_TOI_FILE_PATTERN
			.replace("@ident@", "([^\\_]+)")
			.replace("@extra_ident@", TOI_HK_EXTRA_IDENT);

	private static final String TAI_TOI_IDENT = "(030|044|070|AllFreqs)";

	private static final String TOI_TAI_PATTERN = GENERIC_TOI_FILE_PATTERN
			.replace("@ident@", TAI_TOI_IDENT)
			.replace("@extra_ident@", TOI_TAI_EXTRA_IDENT);

	private static final String OFF_TOI_IDENT = "(030|044|070)";

	/**
	 * "_OD1234-full-ringhalf-1" matches; the middle group may be empty, so "_OD1234--ringhalf-1"
	 * matches as well.
	 */
	private static final String AUX_OFF_LFI_TOI_COVERAGE = "\\_OD(@group@\\d{4})(?:\\-(@group@full|)(?:\\-(@group@ringhalf(?:\\-\\d{1})?))?)?";
		/**
		 * Public split form: group 1 OD digits, group 2 "full" or empty, group 3 the ringhalf
		 * part.
		 */
		public static final String OFF_LFI_TOI_COVERAGE = 
				( AUX_OFF_LFI_TOI_COVERAGE.replaceAll("@group@", "") );
		/**
		 * Same coverage as one group for NAME_PATTERN's coverage slot.
		 */
		private static final String OFF_TOI_COVERAGE_AS_ONE_GROUP = "(" +
				( AUX_OFF_LFI_TOI_COVERAGE.replaceAll("@group@", "?:") ) + ")";

	private static final String TOI_OFF_PATTERN = MessageFormat.format(
			NAME_PATTERN, TOI_ORIGIN, TOI_TYPE, OFF_TOI_IDENT,
			TOI_OFF_EXTRA_IDENT, OPTIONAL_NSIDE, VERSION,
			OFF_TOI_COVERAGE_AS_ONE_GROUP, ASTR_CALIBRATED, EXTENSION,
			COMPRESSED_EXT, DESCRIPTOR);

	/**
	 * ROI files accept only the HFI origin.
	 */
	private static final String ROI_ORIGIN = "(HFI)";

	private static final String ROI_TYPE = "(ROI)";

	private static final String ROI_COVERAGE_AS_ONE_GROUP = FREQ_MAP_COVERAGE_AS_ONE_GROUP;
	
	/**
	 * ROI coverage shares the frequency-map grammar, so FREQ_MAP_COVERAGE splits it too.
	 */
	public static final String OFF_ROI_COVERAGE = FREQ_MAP_COVERAGE;

	private static final String TOI_ROI_PATTERN = MessageFormat.format(
			NAME_PATTERN, ROI_ORIGIN, ROI_TYPE, GENERIC_IDENT,
			GENERIC_EXTRAIDENT, OPTIONAL_NSIDE, VERSION,
			ROI_COVERAGE_AS_ONE_GROUP, ASTR_CALIBRATED, EXTENSION,
			COMPRESSED_EXT, DESCRIPTOR);

	// ------------------------
	// Operative file for pixel to ODs
	// ------------------------
	private static final String PIXEL_TO_ODS_TYPE = "(PixOD)";

	private static final String PIXEL_TO_ODS_ORIGIN = "(PSO)";

	private static final String PIXEL_TO_ODS_IDENT = "(\\d{3})";

	/**
	 * No anchors, no version, coverage, compression or descriptor slots. Groups: 1 base, 2 origin,
	 * 3 type, 4 three-digit ident, 5 extra ident, 6 extension.
	 */
	private static final String PIXEL_TO_ODS_PATTERN = "(" + PIXEL_TO_ODS_ORIGIN
			+ "\\_" + PIXEL_TO_ODS_TYPE + "\\_" + PIXEL_TO_ODS_IDENT + GENERIC_EXTRAIDENT
			+ ")\\." + EXTENSION;

	private static final String SCAN_BEAM_TYPE = "(ScanBeam)";

	/**
	 * Only the radiometer and HFI-detector forms; horn and detector-set suffixes are not accepted
	 * here.
	 */
	private static final String SCAN_BEAM_DETECTOR_PATTERN = "(?:\\-(?:(@group@\\d{2}(?:s|m))|(@group@\\d{1}(?:a|b)?)))?";

	/**
	 * Public split form: group 1 frequency, 2 radiometer, 3 HFI detector.
	 */
	public static final String SCAN_BEAM_IDENT = (FREQUENCY + SCAN_BEAM_DETECTOR_PATTERN).replaceAll("@group@", "");

	private static final String SCAN_BEAM_IDENT_AS_ONE_GROUP = ("(" + FREQUENCY + SCAN_BEAM_DETECTOR_PATTERN + ")")
			.replaceAll("@group@", "?:");

	private static final String SCAN_BEAM_EXTRAIDENT = "(?:\\-(mb|ib|sl))?";

	/**
	 * The extension is restricted to these three values instead of the generic one.
	 */
	private static final String SCAN_BEAM_EXTENSION = "(grd|stokes|fits)";

	private static final String SCAN_BEAM_PATTERN = MessageFormat.format(
			NAME_PATTERN, ORIGIN, SCAN_BEAM_TYPE, SCAN_BEAM_IDENT_AS_ONE_GROUP,
			SCAN_BEAM_EXTRAIDENT, OPTIONAL_NSIDE, VERSION, GENERIC_COVERAGE, ASTR_CALIBRATED,
			SCAN_BEAM_EXTENSION, COMPRESSED_EXT, DESCRIPTOR);


	//
	//
	// NOTE: SYNCHRONIZE (*)_PATTERN and FileNamePattern enum
	//
	//

	public enum FileNamePattern {

		/**
		 * Each constant carries the regex text built above. Under the default properties every
		 * NAME_PATTERN-based pattern has 12 groups in the same slot order (1 base name, 2 origin,
		 * 3 type, 4 ident, 5 extra ident, 6 NSIDE, 7 version, 8 coverage, 9 flag, 10 extension, 11
		 * compression, 12 descriptor), while LENSING_PKG, RIMO, PIXEL_TO_ODS, POSTCARD_SOURCE and
		 * GENERIC_FILE use their own layouts.
		 */
		MASK_MAP(MASK_MAP_PATTERN),
		FREQUENCY_MAP(FREQUENCY_MAP_PATTERN),
		COMPONENT_MAP(COMPONENT_MAP_PATTERN),
		CMB_MAP(CMB_MAP_PATTERN),
		CORR_MAP(CORR_MAP_PATTERN),
		DATES_OBS_MAP(DATES_OBS_MAP_PATTERN),
		DOCUMENT_MAP(DOCUMENT_MAP_PATTERN),
		/**
		 * Six alternatives of 12 groups each: frequency 1 to 12, component 13 to 24, CMB 25 to 36,
		 * correction 37 to 48, mask 49 to 60, simulation 61 to 72; only the matching alternative's
		 * groups are non-null.
		 */
		POSTCARD_MAP(POSTCARD_MAP_PATTERN),
		COSMO_CMB(COSMO_CMB_PATTERN),
		COSMO_COSMO_PARAMS(COSMO_COSMO_PARAMS_PATTERN),
		COSMO_POWER_SPECT(COSMO_POWER_SPECT_PATTERN),
		COSMO_LIKELIHOOD(COSMO_LIKELIHOOD_PATTERN),
		DOCUMENT_COSMO(DOCUMENT_COSMO_PATTERN),
		POSTCARD_COSMO(POSTCARD_COSMO_PATTERN),
		SOURCE_LIST(SOURCE_LIST_PATTERN),
		POSTCARD_SOURCE(POSTCARD_SOURCE_PATTERN),
		DOCUMENT_SOURCE_LIST(DOCUMENT_SOURCE_LIST_PATTERN),
		POSH_CAT(POSH_CAT_PATTERN),
		POSH_DOC(POSH_DOC_PATTERN),
		POSH_DESC(POSH_DESC_PATTERN),
		ANC_DATA_FOG(ANC_DATA_FOG_PATTERN),
		ANC_DATA_SREM(ANC_DATA_SREM_PATTERN),
		OP_FILE_AHF(OP_FILE_AHF_PATTERN),
		OP_FILE_APS(OP_FILE_APS_PATTERN),
		OP_FILE_DHF(OP_FILE_DHF_PATTERN),
		OP_FILE_DQRH(OP_FILE_DQRH_PATTERN),
		OP_FILE_DQRL(OP_FILE_DQRL_PATTERN),
		OP_FILE_FAHF(OP_FILE_FAHF_PATTERN),
		OP_FILE_GHF(OP_FILE_GHF_PATTERN),
		OP_FILE_LEV(OP_FILE_LEV_PATTERN),
		OP_FILE_ORB(OP_FILE_ORB_PATTERN),
		OP_FILE_PPL(OP_FILE_PPL_PATTERN),
		OP_FILE_SIAM(OP_FILE_SIAM_PATTERN),
		OP_FILE_WHRH(OP_FILE_WHRH_PATTERN),
		OP_FILE_WHRL(OP_FILE_WHRL_PATTERN),
		SOFTWARE(SOFTWARE_PATTERN),
		RIMO(RIMO_PATTERN),
		SIMULATED_MAP(SIMULATED_MAP_PATTERN),
		TOI_SCI(TOI_SCI_PATTERN),
		TOI_PTG(TOI_PTG_PATTERN),
		TOI_HK(TOI_HK_PATTERN),
		TOI_TAI(TOI_TAI_PATTERN),
		TOI_OFF(TOI_OFF_PATTERN),
		TOI_ROI(TOI_ROI_PATTERN),
		NOISE_COV_MAT(NOISE_COV_MATRIX_PATTERN),
		LENSING_PKG(LENSING_PKG_PATTERN),
		COMPTON(COMPTON_PATTERN),
		PIXEL_TO_ODS(PIXEL_TO_ODS_PATTERN),
		/**
		 * Matches any name, including an empty one.
		 */
		GENERIC_FILE(GENERIC_FILE_PATTERN),
		SCANNING_BEAM(SCAN_BEAM_PATTERN);

		/**
		 * Assigned only in the constructor.
		 */
		private String pattern;

		private FileNamePattern(String pattern) {
			this.pattern = pattern;
		}

		/**
		 * Returns the uncompiled regex text; no compiled Pattern is kept here.
		 */
		public String getPattern() {
			return pattern;
		}
	}


	/**
	 * Utility method that tries to load the specified properties file.
	 *
	 * @param propertiesFilePath The path to the file
	 */
	private static void setPropertiesFile(String propertiesFilePath) {

		// With a null path nothing is loaded and every getProperty call returns its default.
		if (propertiesFilePath != null) {

			// Resolved through the current thread's context class loader at class-initialisation
			// time, so the name is looked up as a classpath resource.
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			InputStream in = loader.getResourceAsStream(propertiesFilePath);

			// A missing resource is not an error: defaults apply.
			if (in == null) {
				logger.info(propertiesFilePath + " not found, using default parameters.");
				return;
			}
			// A read failure is only logged, not rethrown, so class initialisation still completes
			// and keys not loaded fall back to defaults.
			try {
				properties.load(in);
			} catch (IOException e) {
				logger.error(
						"Error loading properties file '" + propertiesFilePath
								+ "'", e);
			}
		}
	}

	/**
	 * Utility method for reading properties.
	 *
	 * @param prop the property key
	 * @param defValue the value returned when the property is not set
	 * @return the property value, or the default value
	 */
	private static String getProperty(String prop, String defValue) {

		if (properties == null) {
			logger.debug("Properties have not been initiated.");
			return defValue;
		}

		// Only a missing key yields the default; a key present with an empty value returns "",
		// which becomes an empty group that matches nothing but the empty string.
		String propertyValue = properties.getProperty(prop);

		if (propertyValue == null) {
			logger.debug("Property " + prop + " not found in the properties file.");
			return defValue;
		}
		return propertyValue;
	}

}
