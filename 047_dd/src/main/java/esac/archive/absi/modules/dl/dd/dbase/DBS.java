/*
 * Holds the string names of database tables and fields as public constants, so that every query or
 * lookup spells a name the same way. Each value is a compile-time constant, so the compiler copies
 * it into each class that reads it, and a changed value only reaches those callers once they are
 * recompiled. Every value except ODS_VER is the identifier's own text. The constants are grouped
 * into blocks separated by blank lines, and several blocks begin with a name ending in _TABLE
 * followed by field names.
 */
package esac.archive.absi.modules.dl.dd.dbase;

/**
 * Database table and field name constants.
 * 
 */
public class DBS 
{
    
    /**
     * Heads the first block. OBSID, OBS_ID (declared further down) and OBSID_FIELD are three
     * different strings, so a lookup by one never matches a field keyed by another.
     */
    public static final String OBS_TABLE                = "OBS_TABLE";
    public static final String OBSID                    = "OBSID";
    public static final String OBSNO                    = "OBSNO";
    public static final String UTC_START                = "UTC_START";
    public static final String UTC_END                  = "UTC_END";
    public static final String DURATION                 = "DURATION";
    public static final String REQ_DURATION             = "REQ_DURATION";
    public static final String TARGET_NAME_FIELD        = "TARGET_NAME_FIELD";
    public static final String RA_FIELD                 = "RA_FIELD";
    public static final String DEC_FIELD                = "DEC_FIELD";
    public static final String PPS_VERSION              = "PPS_VERSION";
    public static final String OBSERVER                 = "OBSERVER";
    public static final String PROPRIETARY_DATE         = "PROPRIETARY_DATE";
    /**
     * This key and PROPRIETARY_DATE are separate strings. The _DISP suffix recurs below on
     * PROP_ID_DISP, TITLE_DISP, ABSTRACT_DISP, REVOLUTION_DISP and NO_APPROVED_OBS_DISP, and each
     * is distinct from its base name.
     */
    public static final String PROPRIETARY_DATE_DISP    = "PROPRIETARY_DATE_DISP";
    public static final String START_REV                = "START_REV";
    public static final String END_REV                  = "END_REV";
    public static final String ENERGY_BAND_MIN          = "ENERGY_BAND_MIN";
    public static final String ENERGY_BAND_MAX          = "ENERGY_BAND_MAX";
    public static final String SOURCE_FLUX              = "SOURCE_FLUX";
    public static final String SOURCE_EXTENT            = "SOURCE_EXTENT";
    public static final String NODS                     = "NODS";
    public static final String NSCW                     = "NSCW";
    public static final String NPSCW                    = "NPSCW";
    public static final String NEXP                     = "NEXP";
    public static final String DITHER_PATTERN           = "DITHER_PATTERN";

    public static final String AMAL_OBS_TABLE           = "AMAL_OBS_TABLE"; //Extra info to cover AMALs case
    /**
     * PROPID has no underscore, while PROP_ID in the proposal block does. The two strings differ,
     * so code must use the one the table actually has.
     */
    public static final String PROPID                   = "PROPID";
    /**
     * OBSNO, OBSNO1 in the overlapping block and OBSNO2 here are three distinct keys. Likewise
     * TARGET_NAME_FIELD and TARGET_NAME_FIELD2 are not interchangeable.
     */
    public static final String OBSNO2                   = "OBSNO2";
    public static final String TARGET_NAME_FIELD2       = "TARGET_NAME_FIELD2";
    public static final String TARGET_NAME_LCASE        = "TARGET_NAME_LCASE";

    public static final String OBS_IMAGES               = "OBS_IMAGES";
    public static final String ICON                     = "ICON";
    public static final String POSTCARD                 = "POSTCARD";

    /**
     * The field names in this block are plain words such as CODE, YEAR and TITLE with no table
     * prefix. Nothing in the string ties them to this block, so the same constant can serve any
     * table that has a field of that name.
     */
    public static final String PUB_INFO_TABLE           = "PUB_INFO_TABLE";
    public static final String CODE                     = "CODE";
    public static final String JOURNAL                  = "JOURNAL";
    public static final String YEAR                     = "YEAR";
    public static final String MONTH                    = "MONTH";
    public static final String VOLUME                   = "VOLUME";
    public static final String PAGE                     = "PAGE";
    public static final String TITLE                    = "TITLE";
    public static final String ADS                      = "ADS";
    public static final String REFEREED                 = "REFEREED";
    public static final String PROC_TITLE               = "PROC_TITLE";
    public static final String EDITORS                  = "EDITORS";

    /**
     * Declares only a table name, with no field constants listed after it. Its fields must be
     * named with constants from other blocks.
     */
    public static final String PUB_OBS_TABLE            = "PUB_OBS_TABLE";

    public static final String PUB_AUTHOR_TABLE         = "PUB_AUTHOR_TABLE";
    public static final String AUTHOR                   = "AUTHOR";
    public static final String AUTHOR_NUMBER            = "AUTHOR_NUMBER";

    /**
     * This block opens with field names and has no table constant of its own. NEXPOSURES is a
     * different string from NEXP in the first block.
     */
    public static final String INSTRUMENT               = "INSTRUMENT";
    public static final String NEXPOSURES               = "NEXPOSURES";
    public static final String ACTIVE                   = "ACTIVE";
    public static final String PRIORITY                 = "PRIORITY";

    public static final String ODS                      = "ODS";
    public static final String ODSID                    = "ODSID";
    public static final String ODSNO                    = "ODSNO";
    /**
     * The only constant whose value differs from its identifier, because the string has no
     * underscore. Any code that builds or compares the name as literal text must use the
     * underscore-free string, while code that references ODS_VER gets it automatically.
     */
    public static final String ODS_VER                  = "ODSVER";
    public static final String TYPE                     = "TYPE";
    public static final String ODS_START_DATE           = "ODS_START_DATE";
    public static final String ODS_END_DATE             = "ODS_END_DATE";
    public static final String ODS_DURATION             = "ODS_DURATION";
    public static final String SW_NAME                  = "SW_NAME"; 
    public static final String SW_CONFIG                = "SW_CONFIG"; 


    /**
     * ODS_SCW, ODS_IMAGES and SCW_IMAGES each head a short block. IMAGEID is declared once under
     * ODS_IMAGES and has no separate copy for SCW_IMAGES.
     */
    public static final String ODS_SCW                  = "ODS_SCW";
    public static final String SCWID                    = "SCWID";

    public static final String ODS_IMAGES               = "ODS_IMAGES";
    public static final String IMAGEID                  = "IMAGEID";

    public static final String SCW_IMAGES               = "SCW_IMAGES";

    public static final String EXPOSURES                = "EXPOSURES";
    public static final String EXPID                    = "EXPID";
    public static final String EXPNO                    = "EXPNO";
    public static final String EXP_START_DATE           = "EXP_START_DATE";
    public static final String EXP_END_DATE             = "EXP_END_DATE";
    public static final String EXP_DURATION             = "EXP_DURATION";
           
    /**
     * Stands alone between blank lines, as do TIMELINE_AVAILABLE and SCW_PSW_ID below it.
     * SCW_PSW_ID is a separate string from PSW_ID in the next large block.
     */
    public static final String POD_VER                  = "POD_VER";       

    public static final String TIMELINE_AVAILABLE       = "TIMELINE_AVAILABLE";

    public static final String SCW_PSW_ID               = "SCW_PSW_ID";
    
    public static final String SCW                      = "SCW";
    public static final String SCWNO                    = "SCWNO";
    /**
     * SCW_VER here and SCW_VERSION in the next block are different strings. Choosing the wrong one
     * yields a name that does not match the intended field.
     */
    public static final String SCW_VER                  = "SCW_VER";
    public static final String SCW_TEXT_FOR_SAVE        = "SCW_TEXT_FOR_SAVE";
    public static final String SCW_ID_FOR_SAVE          = "SCW_ID_FOR_SAVE";
    public static final String SCW_FITS_FOR_SAVE        = "SCW_FITS_FOR_SAVE";

    public static final String SCW_VERSION              = "SCW_VERSION";
    public static final String SCW_MODE                 = "SCW_MODE";         
    public static final String SCW_REV                  = "SCW_REV";          
    public static final String SCW_UTC_START            = "SCW_UTC_START";
    public static final String SCW_UTC_END              = "SCW_UTC_END";
    public static final String SCW_DURATION             = "SCW_DURATION";
    public static final String RA_CORR                  = "RA_CORR";
    public static final String DEC_CORR                 = "DEC_CORR";
    public static final String APERTURE_ID              = "APERTURE_ID";
    public static final String APERTURE_ZERO            = "APERTURE_ZERO";
    public static final String ROLL_ANGLE               = "ROLL_ANGLE";
    public static final String PSW_ID                   = "PSW_ID";
    /**
     * Each MODE key has a twin with a _SCIENCE suffix, and a plural MODES form further down. That
     * gives three distinct strings per name, for example SPIMODE, SPIMODE_SCIENCE and SPIMODES.
     */
    public static final String SPIMODE                  = "SPIMODE";
    public static final String IBISMODE                 = "IBISMODE";
    public static final String JEMX1MODE                = "JEMX1MODE";
    public static final String JEMX2MODE                = "JEMX2MODE";
    public static final String OMCMODE                  = "OMCMODE";
    public static final String SPIMODE_SCIENCE          = "SPIMODE_SCIENCE";
    public static final String IBISMODE_SCIENCE         = "IBISMODE_SCIENCE";
    public static final String JEMX1MODE_SCIENCE        = "JEMX1MODE_SCIENCE";
    public static final String JEMX2MODE_SCIENCE        = "JEMX2MODE_SCIENCE";
    public static final String OMCMODE_SCIENCE          = "OMCMODE_SCIENCE";
    
    /**
     * There are six GOOD_ keys against five MODE keys above: GOOD_PICSIT and GOOD_ISGRI both
     * appear, while there is a single IBISMODE. The two lists therefore cannot be paired one to
     * one by position.
     */
    public static final String GOOD_SPI                 = "GOOD_SPI";
	public static final String GOOD_PICSIT              = "GOOD_PICSIT";
	public static final String GOOD_ISGRI               = "GOOD_ISGRI";
	public static final String GOOD_JEMX1               = "GOOD_JEMX1";
	public static final String GOOD_JEMX2               = "GOOD_JEMX2";
	public static final String GOOD_OMC                 = "GOOD_OMC";
	
	/**
	 * The plural MODES keys sit in one block together with OBSID_FIELD and TIMES. Some lines here
	 * are indented with tabs, which does not affect the values.
	 */
	public static final String SPIMODES       		    = "SPIMODES";
	public static final String OBSID_FIELD    		    = "OBSID_FIELD";
	public static final String TIMES            	    = "TIMES";
	public static final String IBISMODES        		= "IBISMODES";
	public static final String JEMX1MODES               = "JEMX1MODES";
	public static final String JEMX2MODES               = "JEMX2MODES";
	public static final String OMCMODES                 = "OMCMODES";

    /**
     * Heads the proposal search block. ABSTRACT and ABSTRACT_DISP, PROP_ID and PROP_ID_DISP are
     * separate keys, and PI_ID differs from PIID in the PIS block.
     */
    public static final String PROPOSAL_TABLE_SEARCH    = "PROPOSAL_TABLE_SEARCH";
    public static final String PROP_ID                  = "PROP_ID";
    public static final String PI_ID                    = "PI_ID";
    public static final String PI_NAME                  = "PI_NAME";
    public static final String PROGRAM                  = "PROGRAM";
    public static final String AO_NUMBER                = "AO_NUMBER";
    public static final String CATEGORY                 = "CATEGORY";
    public static final String ABSTRACT                 = "ABSTRACT";


    public static final String PIS                      = "PIS";
    public static final String PIID                     = "PIID";
    public static final String PINO                     = "PINO";


    /**
     * COUNTRY has a block of its own and is distinct from PI_COUNTRY and PROP_COUNTRY_SEARCH
     * below.
     */
    public static final String COUNTRY                  = "COUNTRY";

    public static final String PROPOSALS                = "PROPOSALS";
    public static final String PROPNO                   = "PROPNO";
    public static final String NO_APPROVED_OBS          = "NO_APPROVED_OBS";
    public static final String PROP_ID_DISP             = "PROP_ID_DISP";
    public static final String TITLE_DISP               = "TITLE_DISP";
    public static final String ABSTRACT_DISP            = "ABSTRACT_DISP";

    /**
     * PROP_COUNTRY_SEARCH and REVOLUTION_SEARCH follow the same naming as PROPOSAL_TABLE_SEARCH.
     * Each ends in _SEARCH rather than _TABLE.
     */
    public static final String PROP_COUNTRY_SEARCH      = "PROP_COUNTRY_SEARCH";
    public static final String PI_COUNTRY               = "PI_COUNTRY";

    public static final String REVOLUTION_SEARCH        = "REVOLUTION_SEARCH";
    public static final String REVOLUTION_DISP          = "REVOLUTION_DISP";
    public static final String OBS_ID                   = "OBS_ID";
    public static final String NO_APPROVED_OBS_DISP     = "NO_APPROVED_OBS_DISP";

    /**
     * SLEWING_TABLE and UPLINK_TABLE are declared with no field constants after them.
     */
    public static final String SLEWING_TABLE            = "SLEWING_TABLE";

    public static final String UPLINK_TABLE             = "UPLINK_TABLE";

    public static final String UI_DEFAULT_TABLE         = "UI_DEFAULT_TABLE";
    public static final String UI_DEFAULT               = "UI_DEFAULT";
    public static final String UI_FIELD                 = "UI_FIELD";

    /**
     * ERROR_CODE and ERROR_MESSAGE are listed after ERROR_TABLE. As with every key here, they are
     * exact, case-sensitive strings when compared with equals.
     */
    public static final String ERROR_TABLE              = "ERROR_TABLE";
    public static final String ERROR_CODE               = "ERROR_CODE";
    public static final String ERROR_MESSAGE            = "ERROR_MESSAGE";

    /**
     * OBSNO1 is declared here. OBSNO2 appears in the AMAL block and OBSNO in the first block.
     */
    public static final String OVERLAPPING_TABLE        = "OVERLAPPING_TABLE";
    public static final String OBSNO1                   = "OBSNO1";

    /**
     * PMA_VERSION is followed by the generic VERSION. VERSION is a different string from
     * SCW_VERSION and from PPS_VERSION in the first block.
     */
    public static final String PMA_VERSION              = "PMA_VERSION";
    public static final String VERSION                  = "VERSION";

    public static final String USERS                    = "USERS";
    public static final String NAME                     = "NAME";
    public static final String SURNAME                  = "SURNAME";
    public static final String EMAIL                    = "EMAIL";

    /**
     * REQUEST_ID and REQUEST_ID_SEARCH are two distinct strings. REQUEST, REQUEST_TYPE and
     * REQUEST_STATUS further down are also each separate keys.
     */
    public static final String REQUEST_QUEUE            = "REQUEST_QUEUE";
    public static final String REQUEST_ID               = "REQUEST_ID";
    public static final String REQUEST_ID_SEARCH        = "REQUEST_ID_SEARCH";
    public static final String REQUEST                  = "REQUEST";
    public static final String STATUS                   = "STATUS";
    public static final String REQUEST_TYPE             = "REQUEST_TYPE";

    /**
     * REQUEST_TIME and REQUEST_START_TIME are declared here, and REQUEST_END_TIME comes in the
     * REQUEST_STATUS block below. These three time keys are spread over two blocks.
     */
    public static final String REQUEST_LOG              = "REQUEST_LOG";
    public static final String REQUEST_TIME             = "REQUEST_TIME";
    public static final String REQUEST_START_TIME       = "REQUEST_START_TIME";
    
    public static final String RP_LOG_TABLE             = "RP_LOG_TABLE";
    public static final String USERNAME                 = "USERNAME";

    /**
     * REQUEST_STATUS is a separate string from STATUS in the REQUEST_QUEUE block.
     */
    public static final String REQUEST_STATUS           = "REQUEST_STATUS";
    public static final String REQUEST_END_TIME         = "REQUEST_END_TIME";

    /**
     * SIZE is the last constant and is not grouped with any table constant.
     */
    public static final String SIZE                     = "SIZE"; 
}
