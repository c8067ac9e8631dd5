/*
 * Defines the keys and values that describe a retrieval request: retrieval and product type keys,
 * parameter names for region, map and timeline queries, and two enums. RetrievalType's text for
 * each constant equals PRODUCT_RETRIEVAL_TYPE or POSTCARD_RETRIEVAL_TYPE, and it always reports
 * RETRIEVAL_TYPE_KEY as its key, so one constant yields a whole key-value pair. PlaProductType
 * attaches a display label to each product kind. The class cannot be instantiated.
 */
package esac.archive.pla.common.constants;

public class PlaRetrievalConstants {
  
  /**
   * Throws on any instantiation, including a subclass's super call.
   */
  protected PlaRetrievalConstants() {
    throw new UnsupportedOperationException();
  }

  /*****************************************************************************************************************************
   * DEFINITION OF STRING CONSTANTS
   *****************************************************************************************************************************/

  // ---------------------------------------------
  // Retrieval Types
  // ---------------------------------------------

  public final static String RETRIEVAL_TYPE_KEY    = "RetrievalType";
  /**
   * Key paired with one of the PRODUCT_TYPE_ strings below, just as RETRIEVAL_TYPE_KEY is paired
   * with PRODUCT or POSTCARD.
   */
  public final static String PRODUCT_TYPE_KEY      = "ProductType";
  public final static String PRODUCT_RETRIEVAL_TYPE = "PRODUCT";
  public final static String POSTCARD_RETRIEVAL_TYPE = "POSTCARD";
  
  public final static String REP_MAP_QB_KEY = "REP_MAP_QUERY_BEAN";
  public final static String EFFECTIVE_BEAMS_QB_KEY = "EFFECTIVE_BEAMS_QUERY_BEAN";
  public final static String TOI_CUTTING_QB_KEY = "TOI_CUTTING_QUERY_BEAN";
  public final static String MAP_TYPE_KEY = "MAP.TYPE";
  
  public static enum RetrievalType {
    PRODUCT("PRODUCT"),
    POSTCARD("POSTCARD");

    /**
     * Holds text identical to the constant's name, so toString and name() return the same string.
     */
    private final String symbol;

    private RetrievalType(String symbol) {
      this.symbol = symbol;
    }

    @Override
    public String toString() {
      return symbol;
    }
    
    /**
     * Returns the same key for both constants, e.g. getKey() with toString() on POSTCARD gives the
     * pair RetrievalType=POSTCARD.
     */
    public String getKey() {
      return RETRIEVAL_TYPE_KEY;
    }
  }

  // Request Parameters
  public final static String ROI_LON = "ROI_LON";
  public final static String ROI_LAT = "ROI_LAT";
  public final static String ROI_WIDTH = "ROI_WIDTH";
  public final static String RESOLUTION = "RESOLUTION";
  public final static String ROTATION = "ROTATION";
  public final static String USE_DRIZZLING = "USE_DRIZZLING";
  public final static String PLAAVI_FILTERS = "PLAAVI_FILTERS";
  
  // Parameters for map queries
  public final static String MAP_EXT_IDX = "MAP_EXT_IDX";
  public final static String MAP_EXT_COL = "MAP_EXT_COL";
  /**
   * Has the same text as PlaHttpConstants.SERVLET_PARAM_FREQUENCY, so either constant matches the
   * same parameter name.
   */
  public final static String FREQUENCY = "FREQUENCY";
  public final static String RELEASE = "RELEASE";
  public final static String NSIDE = "NSIDE";
  public final static String START_DATE = "START_DATE";
  public final static String END_DATE = "END_DATE";
  public final static String DETECTORS = "DETECTORS";
  // constants for TOI cutting:
  public final static String TOIS = "TOIS";
  public final static String ADD_PTG = "ADD_PTG";
  public final static String RING_GRAN = "RING_GRAN";
  // UC_ stands for UNCOMPRESSOR
  public final static String UC_FROM = "UC_FROM";
  public final static String UC_TO = "UC_TO";
  public final static String UC_PREFIX = "UC_PREFIX";

  // product types
  public final static String PRODUCT_TYPE_REP_MAP_ALL = "REP_MAP_ALL";
  /**
   * Every product type string here, including the one above, equals the name of a PlaProductType
   * constant, so valueOf converts it, e.g. valueOf("REP_BEAM") gives REP_BEAM labelled
   * "Re-projected cutout beam".
   */
  public final static String PRODUCT_TYPE_REP_MAP = "REP_MAP";
  public final static String PRODUCT_TYPE_REP_BEAM_ALL = "REP_BEAM_ALL";
  public final static String PRODUCT_TYPE_REP_BEAM = "REP_BEAM";
  public final static String PRODUCT_TYPE_BEAM = "BEAM";
  public final static String PRODUCT_TYPE_REP_MAP_AND_BEAM = "REP_MAP_AND_BEAM";
  public final static String PRODUCT_TYPE_DOCUMENT_SOURCE_LIST = "DOCUMENT_SOURCE_LIST";
  public final static String PRODUCT_TYPE_SCANNING_BEAM = "SCANNING_BEAM";
  public final static String PRODUCT_TYPE_DOCUMENT_MAP = "DOCUMENT_MAP";
  public final static String PRODUCT_TYPE_MAP = "MAP";
  public final static String PRODUCT_TYPE_MAP_ALL = "MAP_ALL";
  public final static String PRODUCT_TYPE_TOI_CUTTING = "TOI_CUTTING";
  
  public final static String PLAAVI_JOB_ID = "PLAAVI JOB ID";
  
  public final static String DD_SAVE_AS = "SAVE_AS";

  
  /**
   * Labels are not unique: five constants show "All" and GENERIC_FILE, SW_FILE and COSMO all show
   * "File", so a label cannot be mapped back to a single constant; round trips must use name() and
   * valueOf.
   */
  public static enum PlaProductType {
    
    MAP("Map"), MAP_DOCUMENT("Document"), FREQUENCY_MAP("Sky map"), CMB_MAP("CMB map"), COMPONENT_MAP("Component map"), MASK_MAP("Mask"), DATES_OBS_MAP(
        "DatesObs map"), CORR_MAP("Correction map"), MAP_ALL("All"), SIMULATED_MAP("Simulated map"), REP_MAP("Re-projected Map"), REP_MAP_PREV_IMG("Preview Image"), REP_MAP_ALL(
        "All"), REP_MAP_AND_BEAM("Re-projected map and beam"), BEAM("Effective beams"), REP_BEAM("Re-projected cutout beam"), REP_BEAM_PREV_IMG("Preview image of the cutout beam"), REP_BEAM_ALL(
        "Re-reprojected beam cutout and preview image"), SCANNING_BEAM("Scanning beams"), SOURCE_LIST("SourceList"), SOURCE_LIST_DOCUMENT("Document"), SOURCE_LIST_ALL(
        "All"), OP_FILE("Operational File"), GENERIC_FILE("File"), SW_FILE("File"), COSMO("File"), COSMO_DOCUMENT("Document"), COSMO_ALL("All"), ANC_DATA(
        "Ancillary Data"), POSH("Posh"), POSH_CATALOG("Catalogue"), POSH_DOCUMENT("Documents"), POSH_ALL("All"), SOURCE("Source"), DOCUMENT_COSMOLOGY(
        "Cosmology document"), DOCUMENT_MAP("Map document"), DOCUMENT_SOURCE_LIST("Source list document"), POSTCARD_MAP("Map postcard"), POSTCARD_SOURCE(
        "Source postcard"), TOI("Timeline"), TOI_SCI("Sci timeline"), TOI_PTG("Pointing timeline"), TOI_SCI_AND_PTG(
        "Sci and associated pointing timelines"), TOI_HK("House keeping timeline"), TOI_OFF("Offset timeline"), TOI_TAI("TAI timeline"), TOI_CUTTING(
        "Toi cutting");

    private String label;

    private PlaProductType(String label) {
      this.label = label;
    }

    /**
     * String concatenation therefore shows the label, e.g. "" + TOI yields "Timeline", while
     * name() still gives "TOI" and valueOf rejects the label.
     */
    @Override
    public String toString() {
      return label;
    }
  }

}
