package esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.aux;

/**
 * Kind of ODL file or object: a catalog file, a format (structure) file, a product label, an index
 * label, or one product cut out of a label that holds several FILE objects.
 */
public final class ODLType {

    /**
     * The private constructor allows only these five instances, so types can be compared with ==.
     * The type name builds dictionary names such as PSA_CATALOG_LABEL.
     */
    public static final ODLType CATALOG = new ODLType(1, "catalog");
    public static final ODLType STRUCTURE = new ODLType(2, "structure");
    public static final ODLType LABEL = new ODLType(3, "label");
    public static final ODLType INDEX = new ODLType(4, "index");
    public static final ODLType COMBINED_LABEL = new ODLType(5, "combined_label");

    private final int type;
    private final String typeName;

    private ODLType(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
