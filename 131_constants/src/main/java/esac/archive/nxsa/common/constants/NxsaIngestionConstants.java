/*
 * Holds the shared constants of an ingestion process: integer status codes, icon and preview pixel
 * sizes derived from one 5:4 ratio, file-name wildcard patterns, FITS extension names and header
 * keywords, and facility display names paired with short aliases. Two hand-filled maps translate a
 * facility name to its alias and back, and a nested enum turns an acronym into a data type through
 * a lookup table filled once when the enum is loaded. The constructor throws, so the class is
 * reached only through its static members. Many String fields are static but not final, so other
 * code can reassign them and later reads see the new value.
 */
package esac.archive.nxsa.common.constants;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class NxsaIngestionConstants {

	// Ingestion constants
	public static final Integer INGESTION_STATUS_FAILED = -1;
	/**
	 * These are boxed Integer objects, so compare them with equals rather than ==; the codes skip
	 * 2, running failed -1, ready 0, finished 1, ingesting 3.
	 */
	public static final Integer INGESTION_STATUS_READY_TO_INGEST = 0;
	public static final Integer INGESTION_STATUS_FINISHED = 1;
	public static final Integer INGESTION_STATUS_INGESTING = 3;	
	
	// Icon requirements
	private static final int ICON_RATIO_WIDTH = 5;
	/**
	 * Width and height ratio terms give a 5:4 aspect that every derived icon size keeps.
	 */
	private static final int ICON_RATIO_HEIGH = 4;
	/**
	 * Scales the ratio into pixels; changing it resizes the icon and, through the preview factor
	 * below, the preview too.
	 */
	private static final int ICON_MAGNIFICATION = 7;
	
	/**
	 * Worked values: width is 5 * 7 = 35 and height is 4 * 7 = 28 pixels.
	 */
	public static final int ICON_WIDTH = ICON_RATIO_WIDTH * ICON_MAGNIFICATION;
	public static final int ICON_HEIGH = ICON_RATIO_HEIGH * ICON_MAGNIFICATION;
	
	// Preview size is the icon size scaled by the preview magnification
	private static final int ICON_PREVIEW_MAGNIFICATION = 6;
	/**
	 * Worked values: preview width is 35 * 6 = 210 and preview height is 28 * 6 = 168 pixels,
	 * still 5:4.
	 */
	public static final int ICON_PREVIEW_WIDTH = ICON_WIDTH * ICON_PREVIEW_MAGNIFICATION;
	public static final int ICON_PREVIEW_HEIGH = ICON_HEIGH * ICON_PREVIEW_MAGNIFICATION;
	
	/**
	 * Wildcard file-name patterns in which each * stands for any run of characters, so a single
	 * pattern can match many files that share the fixed parts.
	 */
	public static String PPS_PINDEX_FILE_PATTERN      	  = "P*OBX*PINDEX*.FTZ";
	public static String PPS_OM_OBSMLI_FILE_PATTERN       = "P*OMX*OBSMLI*.FTZ";
	public static String PPS_EP_OBSMLI_FILE_PATTERN       = "P*EPX*OBSMLI*.FTZ";
	/**
	 * This pattern has EP without the X used in the pattern above, so it accepts a wider set of
	 * names.
	 */
	public static String PPS_SLEW_OMSSLI_FILE_PATTERN     = "P*EP*OMSSLI*.FTZ";
	/**
	 * Unlike the other patterns, this one ends in .ASC instead of .FTZ.
	 */
	public static String PPS_EPIC_OFTPRT_FILE_PATTERN     = "P*EPX*OFTPRT*.ASC";
	
	/**
	 * Extension names as plain strings; matching them against a file relies on exact spelling and
	 * case.
	 */
	public static String FITS_EXT_NAME_INSTSUMM           = "INSTSUMM";
	public static String FITS_EXT_NAME_CATCAT             = "CATCAT";
	public static String FITS_EXT_NAME_CATOBS             = "CATOBS";
	public static String FITS_EXT_NAME_CATSRC             = "CATSRC";
	public static String FITS_EXT_NAME_EPICEXP            = "EPICEXP";
	public static String FITS_EXT_NAME_EPICOBS            = "EPICOBS";
	public static String FITS_EXT_NAME_EPICSRC            = "EPICSRC";
	public static String FITS_EXT_NAME_OMEXP              = "OMEXP";
	public static String FITS_EXT_NAME_OMOBS              = "OMOBS";
	public static String FITS_EXT_NAME_OMSW               = "OMSW";
	public static String FITS_EXT_NAME_PPSOBS 			  = "PPSOBS";
	public static String FITS_EXT_NAME_RGSEXP             = "RGSEXP";
	public static String FITS_EXT_NAME_RGSOBS             = "RGSOBS";
	public static String FITS_EXT_NAME_RGSSRC             = "RGSSRC";
	
	/**
	 * Three separate constants hold the same value SRCLIST, so reassigning one leaves the other
	 * two unchanged.
	 */
	public static String FITS_OM_OBSMLI_EXT_NAME_SRCLIST  = "SRCLIST";
	public static String FITS_EP_OBSMLI_EXT_NAME_SRCLIST  = "SRCLIST";
	public static String FITS_SLEW_OMSSLI_EXT_NAME_SRCLIST  = "SRCLIST";
	public static String FITS_EP_FBKT_EXT_NAME_RATE       = "RATE";
	/**
	 * The value is FLUXED, not RATE, even though the field name ends in RATE.
	 */
	public static String FITS_RGS_FLUXED_EXT_NAME_RATE    = "FLUXED";
	
	//Facilities	
	public static final String FACILITY_AGILE       	 = "Agile";	
	/**
	 * Display names used as keys of the forward alias map; they are mixed case and some contain
	 * spaces, so lookups must match them exactly.
	 */
	public static final String FACILITY_AMI_LA           = "AMI LA";
	public static final String FACILITY_ATCA             = "ATCA";
	public static final String FACILITY_BEPPOSAX         = "BeppoSax";
	public static final String FACILITY_CALAR_ALTO       = "Calar Alto";
	public static final String FACILITY_CANGAROO         = "CANGAROO";
	public static final String FACILITY_CASSINI          = "Cassini";
	public static final String FACILITY_CHANDRA          = "Chandra";
	public static final String FACILITY_DAWN             = "Dawn";
	public static final String FACILITY_EFFELSBERG       = "Effelsberg";
	public static final String FACILITY_ESO              = "ESO";
	public static final String FACILITY_EVN              = "EVN";
	public static final String FACILITY_FUSE       		 = "FUSE";
	public static final String FACILITY_GALEX            = "Galex";
	public static final String FACILITY_GAMMA            = "Gamma";
	public static final String FACILITY_GLAST            = "GLAST";
	public static final String FACILITY_GMRT             = "GMRT";
	public static final String FACILITY_GROUND           = "Ground";
	public static final String FACILITY_HERSCHEL         = "Herschel";
	public static final String FACILITY_HESS       		 = "HESS";
	public static final String FACILITY_HST              = "HST";
	public static final String FACILITY_INTEGRAL         = "Integral";
	public static final String FACILITY_JVLA             = "JVLA";
	public static final String FACILITY_KECK             = "Keck";
	public static final String FACILITY_KEPLER           = "Kepler";
	public static final String FACILITY_LA_PALMA 		 = "La Palma";
	public static final String FACILITY_LOFAR            = "LOFAR";
	public static final String FACILITY_LOWELL           = "Lowell";
	public static final String FACILITY_MARS_EXPRESS     = "Mars Express";
	public static final String FACILITY_NUSTAR           = "NuSTAR";
	public static final String FACILITY_PARKES    		 = "Parkes";
	/**
	 * Radio is both a facility name here and the alias of AMI LA, so the same string means
	 * different things depending on which map is asked.
	 */
	public static final String FACILITY_RADIO            = "Radio";
	public static final String FACILITY_RXTE             = "RXTE";
	public static final String FACILITY_SAAO             = "SAAO";
	public static final String FACILITY_SPITZER          = "Spitzer";
	public static final String FACILITY_SPRINT_A         = "SPRINT-A";
	public static final String FACILITY_SUZAKU           = "Suzaku";
	public static final String FACILITY_SWIFT            = "Swift";
	public static final String FACILITY_VLA              = "VLA";
	public static final String FACILITY_VLBA             = "VLBA";
	public static final String FACILITY_VLBI             = "VLBI";
	public static final String FACILITY_VLT              = "VLT";
	public static final String FACILITY_WEBT             = "WEBT";
	public static final String FACILITY_WSRT             = "WSRT";
	public static final String FACILITY_OTHER            = "Other";
	
	//FACILITIES ALIAS
	
	public static final String FACILITY_ALIAS_AGILE        	 = "Agi";	
	/**
	 * This alias equals the full name of the Radio facility, not its alias Rad; the reversed map
	 * still returns AMI LA for Radio because Radio's own alias is Rad.
	 */
	public static final String FACILITY_ALIAS_AMI_LA         = "Radio";
	/**
	 * Several aliases, such as ATCA, ESO, HST and VLT, are identical to their full names, so those
	 * strings are keys in both maps.
	 */
	public static final String FACILITY_ALIAS_ATCA           = "ATCA";
	public static final String FACILITY_ALIAS_BEPPOSAX       = "Bep";
	public static final String FACILITY_ALIAS_CALAR_ALTO     = "CALA";
	public static final String FACILITY_ALIAS_CANGAROO       = "CANG";
	public static final String FACILITY_ALIAS_CASSINI        = "Cas";
	public static final String FACILITY_ALIAS_CHANDRA        = "Chan";
	public static final String FACILITY_ALIAS_DAWN           = "Dawn";
	public static final String FACILITY_ALIAS_EFFELSBERG     = "Eff";
	public static final String FACILITY_ALIAS_ESO            = "ESO";
	public static final String FACILITY_ALIAS_EVN            = "EVN";
	public static final String FACILITY_ALIAS_FUSE       	 = "FUSE";
	public static final String FACILITY_ALIAS_GALEX          = "Gal";
	public static final String FACILITY_ALIAS_GAMMA          = "Gam";
	public static final String FACILITY_ALIAS_GLAST          = "GLA";
	public static final String FACILITY_ALIAS_GMRT           = "GMRT";
	public static final String FACILITY_ALIAS_GROUND         = "Grnd";
	public static final String FACILITY_ALIAS_HERSCHEL       = "Her";
	public static final String FACILITY_ALIAS_HESS       	 = "HESS";
	public static final String FACILITY_ALIAS_HST            = "HST";
	public static final String FACILITY_ALIAS_INTEGRAL       = "Int";
	public static final String FACILITY_ALIAS_JVLA           = "JVLA";
	public static final String FACILITY_ALIAS_KECK           = "Keck";
	public static final String FACILITY_ALIAS_KEPLER         = "Kep";
	public static final String FACILITY_ALIAS_LA_PALMA       = "LaPal";
	public static final String FACILITY_ALIAS_LOFAR          = "LOF";
	public static final String FACILITY_ALIAS_LOWELL         = "Low";
	public static final String FACILITY_ALIAS_MARS_EXPRESS   = "MEX";
	public static final String FACILITY_ALIAS_NUSTAR         = "NuS";
	public static final String FACILITY_ALIAS_PARKES         = "PKS";
	public static final String FACILITY_ALIAS_RADIO          = "Rad";
	public static final String FACILITY_ALIAS_RXTE           = "RXTE";
	public static final String FACILITY_ALIAS_SAAO           = "SAAO";
	public static final String FACILITY_ALIAS_SPITZER        = "Spi";
	public static final String FACILITY_ALIAS_SPRINT_A       = "SPR";
	public static final String FACILITY_ALIAS_SUZAKU         = "Suz";
	public static final String FACILITY_ALIAS_SWIFT          = "Swi";
	public static final String FACILITY_ALIAS_VLA            = "VLA";
	public static final String FACILITY_ALIAS_VLBA           = "VLBA";
	public static final String FACILITY_ALIAS_VLBI           = "VLBI";
	public static final String FACILITY_ALIAS_VLT            = "VLT";
	public static final String FACILITY_ALIAS_WEBT           = "WEBT";
	public static final String FACILITY_ALIAS_WSRT           = "WSRT";
	public static final String FACILITY_ALIAS_OTHER          = "Oth";
	
	//Facilities-map Key-Map
	public static final HashMap<String, String> FACILITIES_ALIAS_KM = new HashMap<String, String>() {

		// Needed because the anonymous subclass inherits HashMap's serializability.
		private static final long serialVersionUID = 1L;
		{
			// The instance initializer of an anonymous HashMap subclass runs these puts once when
			// the class initializes; a repeated key would silently overwrite the earlier entry,
			// and a lookup of any unlisted name returns null.
			put(FACILITY_AGILE, FACILITY_ALIAS_AGILE);
			put(FACILITY_AMI_LA, FACILITY_ALIAS_AMI_LA);
			put(FACILITY_ATCA, FACILITY_ALIAS_ATCA);
			put(FACILITY_BEPPOSAX, FACILITY_ALIAS_BEPPOSAX);
			put(FACILITY_CALAR_ALTO, FACILITY_ALIAS_CALAR_ALTO);
			put(FACILITY_CANGAROO, FACILITY_ALIAS_CANGAROO);
			put(FACILITY_CASSINI, FACILITY_ALIAS_CASSINI);
			put(FACILITY_CHANDRA, FACILITY_ALIAS_CHANDRA);
			put(FACILITY_DAWN, FACILITY_ALIAS_DAWN);
			put(FACILITY_EFFELSBERG, FACILITY_ALIAS_EFFELSBERG);
			put(FACILITY_ESO, FACILITY_ALIAS_ESO);
			put(FACILITY_EVN, FACILITY_ALIAS_EVN);
			put(FACILITY_GALEX, FACILITY_ALIAS_GALEX);
			put(FACILITY_FUSE, FACILITY_ALIAS_FUSE);
			put(FACILITY_GAMMA, FACILITY_ALIAS_GAMMA);
			put(FACILITY_GLAST, FACILITY_ALIAS_GLAST);
			put(FACILITY_GMRT, FACILITY_ALIAS_GMRT);
			put(FACILITY_GROUND, FACILITY_ALIAS_GROUND);
			put(FACILITY_HERSCHEL, FACILITY_ALIAS_HERSCHEL);
			put(FACILITY_HESS, FACILITY_ALIAS_HESS);
			put(FACILITY_HST, FACILITY_ALIAS_HST);
			put(FACILITY_INTEGRAL, FACILITY_ALIAS_INTEGRAL);
			put(FACILITY_JVLA, FACILITY_ALIAS_JVLA);
			put(FACILITY_KECK, FACILITY_ALIAS_KECK);
			put(FACILITY_KEPLER, FACILITY_ALIAS_KEPLER);
			put(FACILITY_LA_PALMA, FACILITY_ALIAS_LA_PALMA);
			put(FACILITY_LOFAR, FACILITY_ALIAS_LOFAR);
			put(FACILITY_LOWELL, FACILITY_ALIAS_LOWELL);
			put(FACILITY_MARS_EXPRESS, FACILITY_ALIAS_MARS_EXPRESS);
			put(FACILITY_NUSTAR, FACILITY_ALIAS_NUSTAR);
			put(FACILITY_PARKES, FACILITY_ALIAS_PARKES);
			put(FACILITY_RADIO, FACILITY_ALIAS_RADIO);
			put(FACILITY_RXTE, FACILITY_ALIAS_RXTE);
			put(FACILITY_SAAO, FACILITY_ALIAS_SAAO);
			put(FACILITY_SPITZER, FACILITY_ALIAS_SPITZER);
			put(FACILITY_SPRINT_A, FACILITY_ALIAS_SPRINT_A);
			put(FACILITY_SUZAKU, FACILITY_ALIAS_SUZAKU);
			put(FACILITY_SWIFT, FACILITY_ALIAS_SWIFT);
			put(FACILITY_VLA, FACILITY_ALIAS_VLA);
			put(FACILITY_VLBA, FACILITY_ALIAS_VLBA);
			put(FACILITY_VLBI, FACILITY_ALIAS_VLBI);
			put(FACILITY_VLT, FACILITY_ALIAS_VLT);
			put(FACILITY_WEBT, FACILITY_ALIAS_WEBT);
			put(FACILITY_WSRT, FACILITY_ALIAS_WSRT);
			put(FACILITY_OTHER, FACILITY_ALIAS_OTHER);
 			
		}
	};
	
	/**
	 * Filled by hand rather than derived from the forward map, so a new facility needs a put in
	 * both maps; the 45 aliases are all distinct, so mapping a name forward and then back returns
	 * that same name.
	 */
	public static final HashMap<String, String> FACILITIES_ALIAS_REVERSED_KM = new HashMap<String, String>() {

		private static final long serialVersionUID = 1L;
		{
			put(FACILITY_ALIAS_AGILE, FACILITY_AGILE);
			put(FACILITY_ALIAS_AMI_LA, FACILITY_AMI_LA);
			put(FACILITY_ALIAS_ATCA, FACILITY_ATCA);
			put(FACILITY_ALIAS_BEPPOSAX, FACILITY_BEPPOSAX);
			put(FACILITY_ALIAS_CALAR_ALTO, FACILITY_CALAR_ALTO);
			put(FACILITY_ALIAS_CANGAROO, FACILITY_CANGAROO);
			put(FACILITY_ALIAS_CASSINI, FACILITY_CASSINI);
			put(FACILITY_ALIAS_CHANDRA, FACILITY_CHANDRA);
			put(FACILITY_ALIAS_DAWN, FACILITY_DAWN);
			put(FACILITY_ALIAS_EFFELSBERG, FACILITY_EFFELSBERG);
			put(FACILITY_ALIAS_ESO, FACILITY_ESO);
			put(FACILITY_ALIAS_EVN, FACILITY_EVN);
			put(FACILITY_ALIAS_GALEX, FACILITY_GALEX);
			put(FACILITY_ALIAS_FUSE, FACILITY_FUSE);
			put(FACILITY_ALIAS_GAMMA, FACILITY_GAMMA);
			put(FACILITY_ALIAS_GLAST, FACILITY_GLAST);
			put(FACILITY_ALIAS_GMRT, FACILITY_GMRT);
			put(FACILITY_ALIAS_GROUND, FACILITY_GROUND);
			put(FACILITY_ALIAS_HERSCHEL, FACILITY_HERSCHEL);
			put(FACILITY_ALIAS_HESS, FACILITY_HESS);
			put(FACILITY_ALIAS_HST, FACILITY_HST);
			put(FACILITY_ALIAS_INTEGRAL, FACILITY_INTEGRAL);
			put(FACILITY_ALIAS_JVLA, FACILITY_JVLA);
			put(FACILITY_ALIAS_KECK, FACILITY_KECK);
			put(FACILITY_ALIAS_KEPLER, FACILITY_KEPLER);
			put(FACILITY_ALIAS_LA_PALMA, FACILITY_LA_PALMA);
			put(FACILITY_ALIAS_LOFAR, FACILITY_LOFAR);
			put(FACILITY_ALIAS_LOWELL, FACILITY_LOWELL);
			put(FACILITY_ALIAS_MARS_EXPRESS, FACILITY_MARS_EXPRESS);
			put(FACILITY_ALIAS_NUSTAR, FACILITY_NUSTAR);
			put(FACILITY_ALIAS_PARKES, FACILITY_PARKES);
			put(FACILITY_ALIAS_RADIO, FACILITY_RADIO);
			put(FACILITY_ALIAS_RXTE, FACILITY_RXTE);
			put(FACILITY_ALIAS_SAAO, FACILITY_SAAO);
			put(FACILITY_ALIAS_SPITZER, FACILITY_SPITZER);
			put(FACILITY_ALIAS_SPRINT_A, FACILITY_SPRINT_A);
			put(FACILITY_ALIAS_SUZAKU, FACILITY_SUZAKU);
			put(FACILITY_ALIAS_SWIFT, FACILITY_SWIFT);
			put(FACILITY_ALIAS_VLA, FACILITY_VLA);
			put(FACILITY_ALIAS_VLBA, FACILITY_VLBA);
			put(FACILITY_ALIAS_VLBI, FACILITY_VLBI);
			put(FACILITY_ALIAS_VLT, FACILITY_VLT);
			put(FACILITY_ALIAS_WEBT, FACILITY_WEBT);
			put(FACILITY_ALIAS_WSRT, FACILITY_WSRT);
			put(FACILITY_ALIAS_OTHER, FACILITY_OTHER);
		}
	};

    /**
     * Each constant carries an acronym of one letter or several letters, and get turns an acronym
     * back into its constant.
     */
    public enum XmmDataType{
    	POS("S"), PINF("I"), ODF("O"), ODF_CHECK("C"), SDF("D"), PPS("P"), SLEW_PPS("L"), MT_PPS("M"), PSF("PSF"), TSF("TSF"), ORBI("ORBI"), FORCED_SSC("FORCED_SSC");
    	
    	/**
    	 * Enum constructors may not touch this non-constant static field, so the table is filled
    	 * in the static block below, which runs after all constants exist.
    	 */
    	private static final Map<String, XmmDataType> xmmDataTypeMap = new HashMap<String, XmmDataType>();
    	
    	static {
    		// Every constant is visited once; acronyms must stay unique, since a repeated one
    		// would make the later constant replace the earlier one in the table.
    		for (XmmDataType xmmDataType : EnumSet.allOf(XmmDataType.class)) {
    			xmmDataTypeMap.put(xmmDataType.acronym , xmmDataType);
    		}
    	}
    	
    	private final String acronym;
    	
    	XmmDataType(String acronym) {
    		this.acronym = acronym;
    	}
    	
        public String getAcronym() {
        	return acronym;
        }
        
        /**
         * The lookup is exact and case-sensitive: get("L") returns SLEW_PPS, while get("l"),
         * get("X") or get(null) return null, so callers must handle a null result.
         */
        public static XmmDataType get(String acronym) {
        	return xmmDataTypeMap.get(acronym);
        }
    }

    /**
     * Throwing here also blocks instances of any subclass, because a subclass constructor has to
     * call this one.
     */
    protected NxsaIngestionConstants() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * FITS header keyword names; like the patterns above they are not final and can be reassigned
     * at run time.
     */
    public static String PPS_VERSION_KEYWORD	      = "PPSVERS";
    public static String PPS_PROC_DATE_KEYWORD    = "PROCDATE";
    public static String PPS_SAS_VERSION_KEYWORD  = "SASVERS";
    public static String PPS_MOVING_TARGET_KEYWORD= "MTFLAG";
}
