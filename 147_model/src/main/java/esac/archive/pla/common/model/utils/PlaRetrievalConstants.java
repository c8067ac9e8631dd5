/*
 * Gathers the keys and values that describe a retrieval request: the request keys, the two
 * retrieval types, and one enum for each kind of product. Each product enum's constants give a
 * display label and, through IProductType, the full name of the oid attribute of that product's
 * entity. Each product enum reads its oid attribute from the shared model instance held in
 * PLAMODEL, so all constants of one enum return the same oid key. PoshProductType also carries a
 * second code for each constant.
 */
package esac.archive.pla.common.model.utils;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.PLAModel;

/**
 * This class contains a series of constants related with the PLA retrieval functionality.
 */
public class PlaRetrievalConstants {

	/**
	 * Throws on any instantiation, including through a subclass, since every subclass constructor
	 * must call this one.
	 */
	protected PlaRetrievalConstants() {
		throw new UnsupportedOperationException();
	}

	public final static String RETRIEVAL_TYPE_KEY = "RetrievalType";

	public final static String PRODUCT_TYPE_KEY = "ProductType";

	public final static String PRODUCT_RETRIEVAL_TYPE = "PRODUCT";

	public final static String POSTCARD_RETRIEVAL_TYPE = "POSTCARD";
        
        public final static String PROPRIETARY_FLAG = "PROPRIETARY";

	/**
	 * This class enumerates possible retrieval types.
	 *
	 */
	public enum RetrievalType {
		/**
		 * Each constant's symbol is one of the string constants above, so toString gives "PRODUCT"
		 * for PRODUCT.
		 */
		PRODUCT(PRODUCT_RETRIEVAL_TYPE), POSTCARD(POSTCARD_RETRIEVAL_TYPE);
		private final String symbol;

		private RetrievalType(String symbol) {
			this.symbol = symbol;
		}

		public String toString() {
			return symbol;
		}
		
		/**
		 * Returns RETRIEVAL_TYPE_KEY for both constants, pairing that key with the symbol that
		 * toString gives.
		 */
		public String getKey() {
			return RETRIEVAL_TYPE_KEY;
		}
	}

	public final static PLAModel PLAMODEL = PLAModel.getInstance();

	/**
	 * Lets callers treat any of the product enums alike when they need the oid key of the entity a
	 * product belongs to.
	 */
	public interface IProductType {
		public String getOidKey();
	}

	public enum MapProductType  implements IProductType {
		MAP("Map"), 
		DOCUMENT("Document"),
		ALL("All");

		private String label;
		/**
		 * Static and shared by all three constants, so MAP, DOCUMENT and ALL all give the complete
		 * name of the map oid attribute.
		 */
		private final static Attribute ATTR = PLAMODEL.MAP.MAP_OID;

		private MapProductType(String label) {
			this.label = label;
		}
		/**
		 * Returns the display label, not the constant name: DOCUMENT gives "Document".
		 */
		public String toString() {
			return label;
		}
		@Override
		public String getOidKey() {
			return ATTR.getCompleteName();
		}		
	}

	public enum CatalogProductType implements IProductType {
		CATALOG("Catalogue"), 
		DOCUMENT("Document"),
		ALL("All");

		private String label;
		private final static Attribute ATTR = PLAMODEL.CATALOG.CATALOG_OID;

		private CatalogProductType(String label) {
			this.label = label;
		}
		public String toString() {
			return label;
		}
		@Override
		public String getOidKey() {
			return ATTR.getCompleteName();
		}
	}

	public enum OpFileProductType implements IProductType {
		FILE("Operational File"), 
		DOCUMENT("Document"),
		ALL("All");

		private String label;
		private final static Attribute ATTR = PLAMODEL.OPERATIONAL_FILE.OPERATIONAL_FILE_OID;

		private OpFileProductType(String label) {
			this.label = label;
		}
		public String toString() {
			return label;
		}
		@Override
		public String getOidKey() {
			return ATTR.getCompleteName();
		}
	}

	public enum FileProductType implements IProductType {
		FILE("File");

		private String label;
		private final static Attribute ATTR = PLAMODEL.FILE.FILE_OID;

		private FileProductType(String label) {
			this.label = label;
		}
		public String toString() {
			return label;
		}
		@Override
		public String getOidKey() {
			return ATTR.getCompleteName();
		}
	}
	
	
	public enum PoshProductType implements IProductType {
		/**
		 * The second argument is a separate code returned by getPoshType: CATALOG gives the label
		 * "Catalogue" and the code "POSH_CATALOG".
		 */
		CATALOG("Catalogue", "POSH_CATALOG"),
		DOCUMENT("Documents", "POSH_DOCUMENTATION"),
		ALL("All", "POSH_ALL");

		private String label;
		private String poshType;
		private final static Attribute ATTR = PLAMODEL.POSH.POSH_OID;

		private PoshProductType(String label, String poshType) {
			this.label = label;
			this.poshType = poshType;
		}
		public String toString() {
			return label;
		}
		public String getOidKey() {
			return ATTR.getCompleteName();
		}
		public String getPoshType(){
			return poshType;
		}
	}

	public enum SourceProductType implements IProductType {
		SOURCE("Source");

		private String label;
		private final static Attribute ATTR = PLAMODEL.SOURCE.SOURCE_OID;

		private SourceProductType(String label) {
			this.label = label;
		}
		public String toString() {
			return label;
		}
		@Override
		public String getOidKey() {
			return ATTR.getCompleteName();
		}
	}

	public enum DocProductType implements IProductType {
		DOCUMENT("Document");

		private String label;
		private final static Attribute ATTR = PLAMODEL.DOCUMENT.DOCUMENT_OID;

		private DocProductType(String label) {
			this.label = label;
		}
		public String toString() {
			return label;
		}
		public String getOidKey() {
			return ATTR.getCompleteName();
		}
	}

	/**
	 * Uses the same timeline oid attribute as TimelineProductType below, so both enums give the
	 * same oid key; this one adds the POINTING and ALL labels.
	 */
	public enum ScienceTimelineProductType implements IProductType {
		TIMELINE("Timeline"),
		POINTING("Pointing"),
		ALL("All");

		private String label;
		private final static Attribute ATTR = PLAMODEL.TIMELINE.TIMELINE_OID;

		private ScienceTimelineProductType(String label) {
			this.label = label;
		}
		public String toString() {
			return label;
		}
		@Override
		public String getOidKey() {
			return ATTR.getCompleteName();
		}
	}

	public enum TimelineProductType implements IProductType {
		TIMELINE("Timeline");

		private String label;
		private final static Attribute ATTR = PLAMODEL.TIMELINE.TIMELINE_OID;

		private TimelineProductType(String label) {
			this.label = label;
		}
		public String toString() {
			return label;
		}
		@Override
		public String getOidKey() {
			return ATTR.getCompleteName();
		}
	}

}
