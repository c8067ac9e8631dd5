package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity description for the PROVENANCE entity. Only the single shared instance exists, so callers
 * compare and look up its attributes through getInstance().
 */
public class EProvenance extends AbstractEntity {

    private static final long serialVersionUID = 1027085541166290538L;
    // Constructors
    // Constructor should be private because nobody should be able to create a
    // "new Entity"
    // except for the Data Model itself (since, probably, only one instance will
    // exist throughout the application life cycle)
    private EProvenance(final String entityName) {
        super(entityName);
    }

    // Singleton
    private static final EProvenance INSTANCE = new  EProvenance("PROVENANCE");

    /**
     * Always returns the same object, so attribute fields read from it stay the same across calls.
     */
    public static EProvenance getInstance() {
        return INSTANCE;
    }

    // Attributes
    public final Attribute PROVENANCE_OID = new Attribute(
            "PROVENANCE_OID", this, LiteralType.INTEGER, "", true);
    public final Attribute INPUT_CALIBRATION_LEVEL = new Attribute(
            "INPUT_CALIBRATION_LEVEL", this, LiteralType.STRING, "", true);
    /**
     * Input and output observation ids carry the extra "meta.id" argument; the calibration levels
     * use the shorter constructor without it.
     */
    public final Attribute INPUT_OBSERVATION_ID = new Attribute(
            "INPUT_OBSERVATION_ID", this, LiteralType.STRING, "", true, "meta.id", null);
    public final Attribute OUTPUT_CALIBRATION_LEVEL = new Attribute(
            "OUTPUT_CALIBRATION_LEVEL", this, LiteralType.STRING, "", true);
    public final Attribute OUTPUT_OBSERVATION_ID = new Attribute(
            "OUTPUT_OBSERVATION_ID", this, LiteralType.STRING, "", true, "meta.id",  null);

    /**
     * The numeric OID is both key and sort column, so default ordering follows key order.
     */
    public Attribute getPrimaryAttribute() {
        return PROVENANCE_OID;
    }

    public Attribute getOrderByAttribute() {
        return PROVENANCE_OID;
    }

}
