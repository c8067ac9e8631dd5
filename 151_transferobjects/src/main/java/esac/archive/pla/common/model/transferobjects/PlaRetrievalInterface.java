/*
 * Builds the parameter tables that describe a retrieval request. One enum names what is retrieved,
 * and the others name the product kind together with the key its oid is stored under. Each
 * overload of getRetrievalElementHashtable puts three entries in a fresh Hashtable: the retrieval
 * type, the product type and the oid. The same builder thus serves maps, catalogs and sources.
 */
package esac.archive.pla.common.model.transferobjects;

import java.util.Hashtable;

public class PlaRetrievalInterface {
	public enum RetrievalType {
		PRODUCT("PRODUCT"), POSTCARD("POSTCARD");
		private final String symbol;

		RetrievalType(String symbol) {
			this.symbol = symbol;
		}

		public String toString() {
			return symbol;
		}

		/**
		 * Returns the same key for every constant, so a table holds only one retrieval type.
		 */
		public String getKey() {
			return "RetrievalType";
		}

	}
	public enum MapProductType {
		/**
		 * Every constant shares one oid key, so the product kinds are told apart only by the
		 * ProductType entry.
		 */
		MAP("Map", "MAP.MAP_OID"), DOCUMENT("Document", "MAP.MAP_OID"), ALL("All",
				"MAP.MAP_OID");
		private final String symbol;
		private final String oidKey;

		MapProductType(String symbol, String oidKey) {
			this.symbol = symbol;
			this.oidKey = oidKey;
		}

		public String toString() {
			return symbol;
		}

		public String getOidKey() {
			return oidKey;
		}

		/**
		 * Shared with the catalog and source enums, so all three overloads write the product kind
		 * under the same key.
		 */
		public String getKey() {
			return "ProductType";
		}
	}

	public enum CatalogProductType {
		CATALOG("Catalog", "CATALOG.CATALOG_OID"), DOCUMENT("Document",
				"CATALOG.CATALOG_OID"), ALL("All", "CATALOG.CATALOG_OID");
		private final String symbol;
		private final String oidKey;

		CatalogProductType(String symbol, String oidKey) {
			this.symbol = symbol;
			this.oidKey = oidKey;
		}

		public String toString() {
			return symbol;
		}

		public String getOidKey() {
			return oidKey;
		}

		public String getKey() {
			return "ProductType";
		}
	}
	
	public enum SourceProductType {
		SOURCE("Source", "SOURCE.SOURCE_OID");
		private final String symbol;
		private final String oidKey;

		SourceProductType(String symbol, String oidKey) {
			this.symbol = symbol;
			this.oidKey = oidKey;
		}

		public String toString() {
			return symbol;
		}

		public String getOidKey() {
			return oidKey;
		}

		public String getKey() {
			return "ProductType";
		}
	}

	public static Hashtable<String, Object> getRetrievalElementHashtable(
			RetrievalType retrievalType, MapProductType mapProductType, Long oid) {
		// For PRODUCT, MapProductType.MAP and oid 42, the table is RetrievalType=PRODUCT,
		// ProductType=Map, MAP.MAP_OID=42. Hashtable rejects null values, so a null oid throws
		// NullPointerException.
		Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
		hashtable.put(retrievalType.getKey(), retrievalType.toString());
		hashtable.put(mapProductType.getKey(), mapProductType.toString());
		hashtable.put(mapProductType.getOidKey(), oid);
		return hashtable;
	}

	public static Hashtable<String, Object> getRetrievalElementHashtable(
			RetrievalType retrievalType,
			CatalogProductType catalogProductType, Long oid) {
		// The catalog constants all share the CATALOG.CATALOG_OID key, so the oid entry is the
		// same key for Catalog, Document and All.
		Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
		hashtable.put(retrievalType.getKey(), retrievalType.toString());
		hashtable.put(catalogProductType.getKey(), catalogProductType.toString());
		hashtable.put(catalogProductType.getOidKey(), oid);
		return hashtable;
	}
	
	public static Hashtable<String, Object> getRetrievalElementHashtable(
			RetrievalType retrievalType,
			SourceProductType sourceProductType, Long oid) {
		Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
		hashtable.put(retrievalType.getKey(), retrievalType.toString());
		hashtable.put(sourceProductType.getKey(), sourceProductType.toString());
		hashtable.put(sourceProductType.getOidKey(), oid);
		return hashtable;
	}
}
