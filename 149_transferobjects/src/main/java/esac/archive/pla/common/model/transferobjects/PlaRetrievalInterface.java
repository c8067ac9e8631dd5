/*
 * Builds a key-value table that describes one retrieval request from a retrieval kind, a product
 * kind and an object id. The two enums supply both the keys and the string values stored.
 */
package esac.archive.pla.common.model.transferobjects;

import java.util.Hashtable;

public class PlaRetrievalInterface {
    public static enum RetrievalType {
        PRODUCT("PRODUCT"), POSTCARD("POSTCARD");

        private final String symbol;

        private RetrievalType(String symbol) {
            this.symbol = symbol;
        }

        @Override
        public String toString() {
            return this.symbol;
        }

        public String getKey() {
            return "RetrievalType";
        }
    }

    public static enum ProductType {

        /**
         * All three constants share the same oid key, so the id is stored under that one key
         * whatever the product kind.
         */
        MAP("Map", "MAP.MAP_OID"), DOCUMENT("Document", "MAP.MAP_OID"), ALL(
                "All", "MAP.MAP_OID");

        private final String symbol;
        private final String oidKey;

        private ProductType(String symbol, String oidKey) {
            this.symbol = symbol;
            this.oidKey = oidKey;
        }

        @Override
        public String toString() {
            return this.symbol;
        }

        public String getOidKey() {
            return this.oidKey;
        }

        public String getKey() {
            return "ProductType";
        }

    }

    /**
     * For PRODUCT, MAP and 42, the table holds RetrievalType to "PRODUCT", ProductType to "Map"
     * and "MAP.MAP_OID" to 42. Hashtable rejects null values, so a null oid throws
     * NullPointerException.
     */
    public static Hashtable<String, Object> getRetrievalElementHashtable(
            RetrievalType retrievalType, ProductType productType, Long oid) {
        Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
        hashtable.put(retrievalType.getKey(), retrievalType.toString());
        hashtable.put(productType.getKey(), productType.toString());
        hashtable.put(productType.getOidKey(), oid);
        return hashtable;
    }

}
