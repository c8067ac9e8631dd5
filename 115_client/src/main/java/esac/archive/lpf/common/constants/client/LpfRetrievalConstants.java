/*
 * Keys and enum values that name what a client retrieves: a retrieval type, such as a product or a
 * postcard, and a product category. Each enum supplies its request text through toString.
 */
package esac.archive.lpf.common.constants.client;

public class LpfRetrievalConstants {

    protected LpfRetrievalConstants() {
        throw new UnsupportedOperationException();
    }


    /******************************************************************************************
     *
     * Product Resource (URL) Keys
     *
     ******************************************************************************************/

    // Request parameter variables for MUST
    public static final String MUST_PARAMS_QB_KEY = "MUST_PARAMS_QUERY_BEAN";

    /******************************************************************************************
     *
     * Generic Retrieval Keys
     *
     ******************************************************************************************/

    // Request parameter variables for Retrievals
    public static final String RETRIEVAL_TYPE_KEY = "RetrievalType";

    // Product type for Retrievals
    public static final String PRODUCT_TYPE_KEY = "ProductType";

    // Retrieval type products
    public static final String PRODUCT_RETRIEVAL_TYPE = "PRODUCT";

    // Retrieval type postcard
    public static final String POSTCARD_RETRIEVAL_TYPE = "POSTCARD";

    // Retrieval types that a client can request
    public static enum RetrievalType {
        PRODUCT(PRODUCT_RETRIEVAL_TYPE),
        POSTCARD(POSTCARD_RETRIEVAL_TYPE);

        private final String symbol;

        RetrievalType(final String symbol) {
            this.symbol = symbol;
        }

        /**
         * Every constant returns the same key. Paired with toString, POSTCARD yields the parameter
         * "RetrievalType" with the value "POSTCARD".
         */
        public String getKey() {
            return RETRIEVAL_TYPE_KEY;
        }

        @Override
        public String toString() {
            // This returns the symbol, not name(). Here the two agree, so valueOf(toString())
            // works for this enum.
            return this.symbol;
        }
    }

    public static enum LpfProductType {
        ANALYSIS_OBJECT("Analysis Object"),
        DOCUMENT("Document"),
        SERVICE_DOCUMENT("Service Document"),
        ANALYSIS_PACKAGE("Analysis Package"),
        MUST_PARAMS("MUST parameters"),
        DDS("DDS");

        private String label = "";

        /**
         * Labels differ from the constant names, as with "Analysis Object" for ANALYSIS_OBJECT.
         * valueOf(toString()) therefore fails for most constants; only DDS round-trips.
         */
        LpfProductType(String p_label) { label = p_label; }
        @Override
        public String toString() { return label; }
    }
}
