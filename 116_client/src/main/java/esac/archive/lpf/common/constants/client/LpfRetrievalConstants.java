/*
 * Supplies the key names and values used to say what kind of item to retrieve, plus two enums
 * whose toString gives their text form; all members are static.
 */
package esac.archive.lpf.common.constants.client;

public class LpfRetrievalConstants
{
    public static final String RETRIEVAL_TYPE_KEY = "RetrievalType";
    public static final String PRODUCT_TYPE_KEY = "ProductType";

    public static final String PRODUCT_RETRIEVAL_TYPE = "PRODUCT";
    public static final String POSTCARD_RETRIEVAL_TYPE = "POSTCARD";

    /**
     * The constructor is protected but always throws, so any construction, even through a
     * subclass, fails at run time.
     */
    protected LpfRetrievalConstants()
    {
        throw new java.lang.UnsupportedOperationException();
    }

    public enum RetrievalType
    {
        /**
         * Each symbol matches both the constant name and the retrieval type string above, so
         * toString and name() give the same text.
         */
        PRODUCT("PRODUCT"), POSTCARD("POSTCARD");

        private final String symbol;

        RetrievalType(String symbolIn)
        {
            this.symbol = symbolIn;
        }

        @Override
        public String toString()
        {
            return symbol;
        }

        /**
         * Every constant returns the same key, so a caller can pair getKey() with toString() as a
         * key and value.
         */
        public String getKey()
        {
            return LpfRetrievalConstants.RETRIEVAL_TYPE_KEY;

        }
    }

    public enum LpfProductType
    {
        /**
         * Labels hold spaces and mixed case, so toString differs from name(): SERVICE_DOCUMENT
         * prints as "Service Document".
         */
        ANALYSIS_OBJECT("Analysis Object"), DOCUMENT("Document"), SERVICE_DOCUMENT("Service Document"), ANALYSIS_PACKAGE(
                "Analysis Package");

        private String label;

        LpfProductType(String label)
        {
            this.label = label;
        }

        @Override
        public String toString()
        {
            return label;
        }
    }
}
