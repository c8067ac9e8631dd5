/*
 * Gathers the string keys and enum values that describe a retrieval request: the keys of extra
 * parameters, a retrieval type enum and one product type enum for each kind of product. Every
 * product enum implements IProductType. Each of these enums, apart from the beams one, answers
 * getOidKey with the complete name of an oid attribute taken from the shared PLAModel instance,
 * while the beams enum returns null. Each enum's toString returns a display label, not the
 * constant name, so valueOf still needs the constant name.
 */
package esac.archive.pla.common.model.utils;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.PLAModel;

public class PlaRetrievalConstants {

    protected PlaRetrievalConstants() {
        // Throwing here blocks instantiation through subclasses too, because a subclass
        // constructor must call this one.
        throw new UnsupportedOperationException();
    }

    /**
     * Read once when this class is initialised. The enums' static ATTR fields read it when each
     * enum is first loaded, so PLAModel.getInstance must succeed by then.
     */
    public static final PLAModel PLAMODEL = PLAModel.getInstance();

    //
    // Extra parameters' Keys:
    //

    public static final String RETRIEVAL_TYPE_KEY = "RetrievalType";
    /**
     * String keys of the extra parameters; RetrievalType.getKey returns the first of them.
     */
    public static final String PRODUCT_TYPE_KEY 	= "ProductType";


    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    //
    //                        * Retrieval Types *
    //
    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    //
    //  Values
    //
    public static final String PRODUCT_RETRIEVAL_TYPE = "PRODUCT";
    /**
     * These strings equal the symbols of RetrievalType, so for example POSTCARD.toString() equals
     * POSTCARD_RETRIEVAL_TYPE.
     */
    public static final String POSTCARD_RETRIEVAL_TYPE = "POSTCARD";

    //
    // Class:
    //
    public enum RetrievalType {
        /**
         * Each symbol is the constant's own name, so toString and name() give the same text here,
         * unlike the product enums below.
         */
        PRODUCT("PRODUCT"),
        POSTCARD("POSTCARD");

        private final String symbol;
        RetrievalType(String symbol) {
            this.symbol = symbol;
        }

        @Override
        public String toString() {
            return symbol;
        }

        public String getKey() {
            // Every constant returns the same key, "RetrievalType".
            return RETRIEVAL_TYPE_KEY;
        }
    }

    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    //
    //                        * Product Types *
    //
    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    //
    // Class:
    //
    public interface IProductType {
        /**
         * Complete name of the oid attribute of the product's entity; the beams implementation
         * returns null.
         */
        String getOidKey();
    }


    //
    // Products' Enums:
    //
    public static enum AncDataProductType implements IProductType {

        /**
         * toString gives "Ancillary Data", so a label read back from toString cannot be passed to
         * valueOf.
         */
        ANC_DATA("Ancillary Data")
        ;

        private String label;
        AncDataProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        /**
         * Static and declared after the constants, as an enum requires. Every constant shares this
         * one attribute and only getOidKey reads it.
         */
        private static final Attribute ATTR = PLAMODEL.ANCILLARY_DATA.ANCILLARY_DATA_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }
    }

    public static enum CatalogProductType implements IProductType {

        SOURCE_LIST("SourceList"),
        DOCUMENT   ("Document"),
        /**
         * ALL is listed with the other kinds, so code that iterates values() also gets ALL.
         */
        ALL        ("All");

        private String label;
        CatalogProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        /**
         * DOCUMENT and ALL report the source list oid as well, because the attribute is shared by
         * the whole enum.
         */
        private static final Attribute ATTR = PLAMODEL.SOURCE_LIST.SOURCE_LIST_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }
    }

    public static enum CosmoProductType implements IProductType {

        FILE    ("File"),
        DOCUMENT("Document"),
        ALL     ("All");

        private String label;
        CosmoProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        /**
         * All three constants, including DOCUMENT and ALL, report the cosmology oid.
         */
        private static final Attribute ATTR = PLAMODEL.COSMOLOGY.COSMOLOGY_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }
    }

    public static enum DocProductType implements IProductType {

        DOCUMENT("Document")
        ;

        private String label;
        DocProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static final Attribute ATTR = PLAMODEL.DOCUMENT.DOCUMENT_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }
    }

    public static enum EffectiveBeamsProductType implements IProductType {

        BEAMS("Effective Beams")
        ;

        private String label;
        EffectiveBeamsProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        @Override
        public String getOidKey() {
            // No oid attribute backs this type, so callers of getOidKey must handle null.
            return null;
        }
    }

    public static enum FileProductType implements IProductType {

        FILE("File")
        ;

        private String label;
        FileProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static final Attribute ATTR = PLAMODEL.FILE.FILE_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }
    }

    public static enum MapProductType implements IProductType {

        MAP        ("Map"),
        DOCUMENT   ("Document"),
        ALL        ("All");

        private String label;
        MapProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static final Attribute ATTR = PLAMODEL.MAP.MAP_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }
    }

    public static enum OpFileProductType implements IProductType {

        /**
         * This FILE is labelled "Operational File", while FileProductType.FILE is labelled "File".
         */
        FILE    ("Operational File"),
        DOCUMENT("Document"),
        ALL     ("All");

        private String label;
        OpFileProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static final Attribute ATTR = PLAMODEL.OPERATIONAL_FILE.OPERATIONAL_FILE_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }
    }

    public static enum PoshProductType implements IProductType {

        /**
         * Each constant carries a second string, returned by getPoshType, that is separate from
         * its display label; for example CATALOG shows "Catalogue" and returns "POSH_CATALOG".
         */
        CATALOG ("Catalogue" , "POSH_CATALOG"),
        DOCUMENT("Documents" , "POSH_DOCUMENTATION"),
        ALL     ("All"       , "POSH_ALL");

        private String label;
        private String poshType;
        PoshProductType(String label, String poshType) {
            this.label    = label;
            this.poshType = poshType;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static final Attribute ATTR = PLAMODEL.POSH.POSH_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }

        public String getPoshType() {
            return this.poshType;
        }
    }

    public static enum RepMapProductType implements IProductType {

        MAP("Map")
        ;

        private String label;
        RepMapProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        /**
         * The same map oid attribute as MapProductType, so both enums return the same key.
         */
        private static final Attribute ATTR = PLAMODEL.MAP.MAP_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }
    }

    public static enum ScienceTimelineProductType implements IProductType {

        TIMELINE ("Timeline"),
        POINTING ("Pointing"),
        ALL      ("All");

        private String label;
        ScienceTimelineProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        /**
         * ScienceTimelineProductType and TimelineProductType share the timeline oid, so POINTING
         * also returns it.
         */
        private static final Attribute ATTR = PLAMODEL.TIMELINE.TIMELINE_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }
    }

    public static enum SoftwareProductType implements IProductType {

        FILE("File")
        ;

        private String label;
        SoftwareProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static final Attribute ATTR = PLAMODEL.SOFTWARE.SOFTWARE_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }
    }

    public static enum SourceProductType implements IProductType {

        SOURCE("Source")
        ;

        private String label;
        SourceProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static final Attribute ATTR = PLAMODEL.SOURCE.SOURCE_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }
    }

    public static enum TimelineProductType implements IProductType {

        TIMELINE("Timeline")
        ;

        private String label;
        TimelineProductType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static final Attribute ATTR = PLAMODEL.TIMELINE.TIMELINE_OID;
        @Override
        public String getOidKey() {
            return ATTR.getCompleteName();
        }
    }

    //
    // Extra Parameters' Keys:
    //

    public static final String REP_MAP_QB_KEY     = "REP_MAP_QUERY_BEAN";
    /**
     * Keys for storing the re-projection and beams query beans; the values spell out QUERY_BEAN in
     * full.
     */
    public static final String EFFECTIVE_BEAMS_QB_KEY = "EFFECTIVE_BEAMS_QUERY_BEAN";

}
