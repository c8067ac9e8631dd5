/*
 * Collects string keys, frontend parameter names and product type codes, plus two nested enums
 * whose toString returns a stored string instead of the constant name. RetrievalType links its
 * values to RETRIEVAL_TYPE_KEY through getKey, and PlaProductType gives each product kind a
 * human-readable label. The throwing constructor leaves the static members and the enums as the
 * only usable parts.
 */
package esac.archive.pla.common.constants;

public class PlaRetrievalConstants {

    public final static String RETRIEVAL_TYPE_KEY                   = "RetrievalType";
    public final static String PRODUCT_TYPE_KEY                     = "ProductType";
    /**
     * These two values equal the symbols of RetrievalType.PRODUCT and RetrievalType.POSTCARD, so
     * comparing either with an enum's toString result matches.
     */
    public final static String PRODUCT_RETRIEVAL_TYPE               = "PRODUCT";
    public final static String POSTCARD_RETRIEVAL_TYPE              = "POSTCARD";
	public final static String REP_MAP_QB_KEY                       = "REP_MAP_QUERY_BEAN";
	public final static String EFFECTIVE_BEAMS_QB_KEY               = "EFFECTIVE_BEAMS_QUERY_BEAN";
	public final static String TOI_CUTTING_QB_KEY                   = "TOI_CUTTING_QUERY_BEAN";
    public final static String MAP_TYPE_KEY                         = "MAP.TYPE";
    
    /**
     * Frontend parameters.
     */
	public final static String ROI_LON 				                = "ROI_LON";
	public final static String ROI_LAT 				                = "ROI_LAT";
	public final static String ROI_WIDTH 			                = "ROI_WIDTH";
	public final static String RESOLUTION     		                = "RESOLUTION";
	public final static String ROTATION 			                = "ROTATION";
	public final static String USE_DRIZZLING 		                = "USE_DRIZZLING";
	public final static String MAP_EXT_IDX			                = "MAP_EXT_IDX";			                // MAP.EXTENSION_INDEX
	public final static String MAP_EXT_COL			                = "MAP_EXT_COL";			                // MAP.EXTENSION_COLUMN
	/**
	 * This has the same value as PlaHttpConstants.SERVLET_PARAM_FREQUENCY, so both name the same
	 * parameter string.
	 */
	public final static String FREQUENCY			                = "FREQUENCY";
	public final static String RELEASE 				                = "RELEASE";								// RELEASE
	public final static String NSIDE 				                = "NSIDE"; 									// NSIDE
	public final static String START_DATE 			                = "START_DATE";								// START_DATE
	public final static String END_DATE 			                = "END_DATE";								// END_DATE
	public final static String DETECTORS 			                = "DETECTORS";								// DETECTORS
	public final static String TOIS 				                = "TOIS";									// TOIS
	public final static String ADD_PTG 				                = "ADD_PTG";								// ADD_PTG
	public final static String RING_GRAN 			                = "RING_GRAN";								// RING_GRAN
	public final static String UC_FROM 				                = "UC_FROM";								// UNCOMPRESSOR_FROM
	public final static String UC_TO 				                = "UC_TO";									// UNCOMPRESSOR_TO
	public final static String UC_PREFIX 			                = "UC_PREFIX"; 								// UNCOMPRESSOR_PREFIX
	
	
	/**
	 * Every PRODUCT_TYPE_ value equals the name of a PlaProductType constant. For example,
	 * PlaProductType.valueOf(PRODUCT_TYPE_REP_MAP) gives REP_MAP, while REP_MAP.toString() gives
	 * "Re-projected Map" and not this code.
	 */
	public final static String PRODUCT_TYPE_REP_MAP_ALL              = "REP_MAP_ALL";
	public final static String PRODUCT_TYPE_REP_MAP                  = "REP_MAP";
	public final static String PRODUCT_TYPE_REP_BEAM_ALL             = "REP_BEAM_ALL";
	public final static String PRODUCT_TYPE_REP_BEAM                 = "REP_BEAM";
	public final static String PRODUCT_TYPE_BEAM					 = "BEAM";
	
	public final static String PRODUCT_TYPE_REP_MAP_AND_BEAM         ="REP_MAP_AND_BEAM";

	public final static String PRODUCT_TYPE_DOCUMENT_SOURCE_LIST     = "DOCUMENT_SOURCE_LIST";
	public final static String PRODUCT_TYPE_SCANNING_BEAM            = "SCANNING_BEAM";
	public final static String PRODUCT_TYPE_DOCUMENT_MAP             = "DOCUMENT_MAP";
	
	public final static String PRODUCT_TYPE_MAP                      = "MAP";
	public final static String PRODUCT_TYPE_MAP_ALL                  = "MAP_ALL";
	
	public final static String PRODUCT_TYPE_TOI_CUTTING             = "TOI_CUTTING";

    /**
     * Throws on any construction attempt, so the class serves only as a container for constants
     * and nested enums.
     */
    protected PlaRetrievalConstants() {
    	throw new UnsupportedOperationException();
    }

    /**
     * Enum of all the retrievals solved by this service.
     */
    public enum RetrievalType {

        PRODUCT("PRODUCT"),
        POSTCARD("POSTCARD");

        private final String symbol;

        RetrievalType (String symbol) {
            this.symbol = symbol;
        }
        
        /**
         * The symbol equals name() for both values, so toString and name() give the same text,
         * "PRODUCT" or "POSTCARD".
         */
        @Override public String toString() {
            return symbol;
        }

        /**
         * Both values return the same key, "RetrievalType", so the key never depends on which
         * retrieval type is held.
         */
        public String getKey() {
            return RETRIEVAL_TYPE_KEY;
        }

    }

    /**
     * Enum of all the possible product files available to download.
     */
    public enum PlaProductType {
        /**
         * Labels are not unique. "All" belongs to MAP_ALL, REP_MAP_ALL, SOURCE_LIST_ALL, COSMO_ALL
         * and POSH_ALL. "File" belongs to GENERIC_FILE, SW_FILE and COSMO, and "Document" to
         * MAP_DOCUMENT, SOURCE_LIST_DOCUMENT and COSMO_DOCUMENT. A label therefore cannot identify
         * one constant, whereas name() always does.
         */
        MAP("Map"),
        MAP_DOCUMENT("Document"),
        FREQUENCY_MAP("Sky map"),
        CMB_MAP("CMB map"),
        COMPONENT_MAP("Component map"),
        MASK_MAP("Mask"),
        DATES_OBS_MAP("DatesObs map"),
        CORR_MAP("Correction map"),
        MAP_ALL("All"),
        SIMULATED_MAP("Simulated map"),
        REP_MAP("Re-projected Map"),
        REP_MAP_PREV_IMG("Preview Image"),
        REP_MAP_ALL("All"),
        REP_MAP_AND_BEAM("Re-projected map and beam"),
        BEAM("Effective beams"),
        REP_BEAM("Re-projected cutout beam"),
        REP_BEAM_PREV_IMG("Preview image of the cutout beam"),
        REP_BEAM_ALL("Re-reprojected beam cutout and preview image"),
        SCANNING_BEAM("Scanning beams"),
        SOURCE_LIST("SourceList"),
        SOURCE_LIST_DOCUMENT("Document"),
        SOURCE_LIST_ALL("All"),
        OP_FILE("Operational File"),
        GENERIC_FILE("File"),
        SW_FILE("File"),
        COSMO ("File"),
        COSMO_DOCUMENT ("Document"),
        COSMO_ALL("All"),
        ANC_DATA("Ancillary Data"),
        POSH("Posh"),
        POSH_CATALOG("Catalogue"),
        POSH_DOCUMENT("Documents"),
        POSH_ALL("All"),
        SOURCE ("Source"),
        DOCUMENT_COSMOLOGY("Cosmology document"),
        DOCUMENT_MAP("Map document"),
        DOCUMENT_SOURCE_LIST("Source list document"),
        POSTCARD_MAP("Map postcard"),
        POSTCARD_SOURCE("Source postcard"),
        TOI ("Timeline"),
        TOI_SCI("Sci timeline"),
        TOI_PTG("Pointing timeline"),
        TOI_SCI_AND_PTG("Sci and associated pointing timelines"),
        TOI_HK("House keeping timeline"),
        TOI_OFF("Offset timeline"),
        TOI_TAI("TAI timeline"),
		TOI_CUTTING("Toi cutting");

        /**
         * Only the constructor assigns this field, and no other method in the enum changes it, so
         * each constant keeps its label.
         */
        private String label;
        
        PlaProductType(String label) {
            this.label = label;
        }

        /**
         * Because of this override, string concatenation or printing yields the label, for example
         * TOI_HK gives "House keeping timeline". Code that needs the identifier must call name().
         */
        @Override public String toString() {
            return this.label;
        }

    }

}
