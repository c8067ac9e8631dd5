/*
 * Defines the retrieval-request vocabulary as enums and builds the key/value tables that describe
 * one retrieval. Each enum constant carries the string written into the table (through toString)
 * and a fixed table key (through getKey). Product-type constants also carry the key under which
 * the record oid is stored. The four overloads of getRetrievalElementHashtable differ only in
 * which product enum they take, and each puts the same three entries. A caller chooses an overload
 * by the product type it passes.
 */
package esac.archive.pla.common.model.transferobjects;

import java.util.Hashtable;

/**
 * Enums that keep the retrieval keys and their values defined together,
 * so that a change only has to be made in one place.
 */
public class PlaRetrievalInterface {
	
	public static enum RetrievalType {
		PRODUCT ("PRODUCT"),
		POSTCARD ("POSTCARD");
		
		private final String symbol;
		
		RetrievalType(String symbol){
			this.symbol = symbol;
		}
		
		/**
		 * The symbol, not the constant name, is what callers see and what the tables store; for
		 * these two constants both are the same text.
		 */
		public String toString(){
			return this.symbol;
		}
		
		/**
		 * Fixed key shared by both constants, so a retrieval table holds exactly one retrieval
		 * type entry.
		 */
		public String getKey(){
			return "RetrievalType";
		}		
	}	
	
	public static enum MapProductType
	{
		/**
		 * All three constants share the same oid key, so the oid lands under one key whatever the
		 * product type; only the symbol tells them apart.
		 */
		MAP("Map", "MAP.MAP_OID"),
		DOCUMENT("Document", "MAP.MAP_OID"),
		ALL("All", "MAP.MAP_OID");
		
		private final String symbol;
		private final String oidKey;
		
		MapProductType(String symbol, String oidKey){
			this.symbol = symbol;
			this.oidKey = oidKey;
		}
		
		public String toString(){
			return this.symbol;
		}	
		
		public String getOidKey(){
			return this.oidKey;
		}
		
		/**
		 * Each product enum returns this same key, so any product type fills the same slot in a
		 * table.
		 */
		public String getKey(){
			return "ProductType";
		}		
	}
	
	public static enum CatalogProductType
	{
		CATALOG("Catalogue", "CATALOG.CATALOG_OID"),
		DOCUMENT("Document", "CATALOG.CATALOG_OID"),
		ALL("All", "CATALOG.CATALOG_OID");
		
		private final String symbol;
		private final String oidKey;
		
		CatalogProductType(String symbol, String oidKey){
			this.symbol = symbol;
			this.oidKey = oidKey;
		}
		
		public String toString(){
			return this.symbol;
		}	
		
		public String getOidKey(){
			return this.oidKey;
		}
		
		public String getKey(){
			return "ProductType";
		}		
	}
	
	public static enum SourceProductType
	{
		
		SOURCE("Source", "SOURCE.SOURCE_OID");
		
		private final String symbol;
		private final String oidKey;
		
		SourceProductType(String symbol, String oidKey){
			this.symbol = symbol;
			this.oidKey = oidKey;
		}
		
		public String toString(){
			return this.symbol;
		}	
		
		public String getOidKey(){
			return this.oidKey;
		}
		
		public String getKey(){
			return "ProductType";
		}
		
	}
	
	
	public static enum POSHProductType {
		/**
		 * Besides the symbol and the oid key, each constant carries a file type string that
		 * callers read through getFileType.
		 */
		CATALOG("Catalogue", "POSH.POSH_OID", "POSH_CATALOG"),
		DOCUMENT("Document", "POSH.POSH_OID", "POSH_DOCUMENTATION"),
		ALL("All", "POSH.POSH_OID", "POSH_ALL");
		
		private final String symbol;
		private final String oidKey;
		private final String fileType;
		
		POSHProductType(String symbol, String oidKey, String fileType){
			this.symbol = symbol;
			this.oidKey = oidKey;
			this.fileType = fileType;
		}
		
		public String toString(){
			return this.symbol;
		}	
		
		public String getOidKey(){
			return this.oidKey;
		}
		
		public String getFileType(){
			return this.fileType;
		}
		
		public String getKey(){
			return "ProductType";
		}		
	}	
	

	public static Hashtable<String, Object> getRetrievalElementHashtable(
				RetrievalType retrievalType, 
				MapProductType mapProductType,
				Long oid)
	{
		
		// Example: PRODUCT, MAP and oid 42 give {RetrievalType=PRODUCT, ProductType=Map,
		// MAP.MAP_OID=42}. Hashtable rejects null keys and null values with NullPointerException,
		// so none of the arguments may be null.
		Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
		
		hashtable.put(retrievalType.getKey(), retrievalType.toString());
		hashtable.put(mapProductType.getKey(), mapProductType.toString());
		hashtable.put(mapProductType.getOidKey(), oid);
		
		return hashtable;
	}
	
	public static Hashtable<String, Object> getRetrievalElementHashtable(
			RetrievalType retrievalType, CatalogProductType catalogProductType,
			Long oid) 
	{
		Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
		
		hashtable.put(retrievalType.getKey(), retrievalType.toString());
		hashtable.put(catalogProductType.getKey(), catalogProductType.toString());
		hashtable.put(catalogProductType.getOidKey(), oid);
		
		return hashtable;

	}

	public static Hashtable<String, Object> getRetrievalElementHashtable(
			RetrievalType retrievalType, SourceProductType sourceProductType,
			Long id) 
	{
		Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
		
		hashtable.put(retrievalType.getKey(), retrievalType.toString());
		hashtable.put(sourceProductType.getKey(), sourceProductType.toString());
		hashtable.put(sourceProductType.getOidKey(), id);
		
		return hashtable;
	}

	public static Hashtable<String, Object> getRetrievalElementHashtable(
			RetrievalType retrievalType, POSHProductType poshProductType,
			Long fileOid) 
	{
		Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
		
		hashtable.put(retrievalType.getKey(), retrievalType.toString());
		hashtable.put(poshProductType.getKey(), poshProductType.toString());
		hashtable.put(poshProductType.getOidKey(), fileOid);
		
		return hashtable;
		
	}
	
	
}
