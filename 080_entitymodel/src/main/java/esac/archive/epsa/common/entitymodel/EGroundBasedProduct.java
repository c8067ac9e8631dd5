/*
 * Describes the GROUND_BASED_PRODUCT entity through one eagerly built instance whose Attribute
 * fields are owned by it. AIRMASS and EXPOSURE_DURATION are DOUBLE, the object id is INTEGER, and
 * the remaining attributes are STRING. The object id is used both as the primary attribute and as
 * the order-by attribute.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EGroundBasedProduct extends AbstractEntity{


	/**
	 * Class-specific serialization id; keep it fixed for previously serialized data.
	 */
	private static final long serialVersionUID = 5892065956616163579L;
	/**
	 * Created once. Its attribute fields are set during this constructor call and each receives
	 * this instance as owner.
	 */
	private static final EGroundBasedProduct INSTANCE = new EGroundBasedProduct("GROUND_BASED_PRODUCT");
    

    /**
     * @uml.property  name="gROUND_BASED_PRODUCT_OID"
     */
    public final Attribute GROUND_BASED_PRODUCT_OID     = new Attribute("GROUND_BASED_PRODUCT_OID", this, LiteralType.INTEGER, "", true );

    /**
     * @uml.property  name="aIRMASS"
     */
    public final Attribute AIRMASS     = new Attribute("AIRMASS", this, LiteralType.DOUBLE, "", true );

    /**
     * @uml.property  name="eXPOSURE_DURATION"
     */
    public final Attribute EXPOSURE_DURATION     = new Attribute("EXPOSURE_DURATION", this, LiteralType.DOUBLE, "", true );

    /**
     * @uml.property  name="fILTER_NAME"
     */
    public final Attribute FILTER_NAME     = new Attribute("FILTER_NAME", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="oBSERVER_FULL_NAME"
     */
    public final Attribute OBSERVER_FULL_NAME     = new Attribute("OBSERVER_FULL_NAME", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="tELESCOPE_ID"
     */
    public final Attribute TELESCOPE_ID     = new Attribute("TELESCOPE_ID", this, LiteralType.STRING, "", true );

    /**
     * Private, and invoked only by the INSTANCE initialiser.
     */
    private EGroundBasedProduct(String alias) {
        super(alias);
    }

    /**
     * Returns the shared instance; repeated calls yield the same reference.
     */
    public static EGroundBasedProduct getInstance() {
        return INSTANCE;
    }

    /**
     * Primary key is the INTEGER object id.
     */
    public Attribute getPrimaryAttribute()
    {
        return GROUND_BASED_PRODUCT_OID;
    }

    /**
     * Sorts by the same object id that serves as the key.
     */
    public Attribute getOrderByAttribute()
    {
        return GROUND_BASED_PRODUCT_OID;
    }

}
