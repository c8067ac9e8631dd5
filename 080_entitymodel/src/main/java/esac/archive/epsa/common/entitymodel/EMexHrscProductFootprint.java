/*
 * Describes the MEX_HRSC_PRODUCT_FOOTPRINT entity. One shared instance owns an INTEGER object id
 * and point count, DOUBLE tolerance and centre coordinates, and a STRING filter. The object id is
 * both the primary attribute and the ordering attribute.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMexHrscProductFootprint extends AbstractEntity{

	private static final long serialVersionUID = -389066895212008178L;
    /**
     * Created during class initialisation. The six Attribute fields are assigned within this
     * constructor call, each with this instance as owner.
     */
    private static final EMexHrscProductFootprint INSTANCE = new EMexHrscProductFootprint("MEX_HRSC_PRODUCT_FOOTPRINT");

    
    /**
     * @uml.property  name="mEX_HRSC_PRODUCT_FOOTPRINT_OID"
     */
    public final Attribute MEX_HRSC_PRODUCT_FOOTPRINT_OID     = new Attribute("MEX_HRSC_PRODUCT_FOOTPRINT_OID", this, LiteralType.INTEGER, "", true );
    /**
     * @uml.property  name="nUMBER_OF_POINTS"
     */
    public final Attribute NUMBER_OF_POINTS     = new Attribute("NUMBER_OF_POINTS", this, LiteralType.INTEGER, "", true );
    /**
     * @uml.property  name="tOLERANCE"
     */
    public final Attribute TOLERANCE     = new Attribute("TOLERANCE", this, LiteralType.DOUBLE, "", true );
    /**
     * @uml.property  name="cENTER_LONGITUDE"
     */
    public final Attribute CENTER_LONGITUDE     = new Attribute("CENTER_LONGITUDE", this, LiteralType.DOUBLE, "", true );
    /**
     * @uml.property  name="cENTER_LATITUDE"
     */
    public final Attribute CENTER_LATITUDE     = new Attribute("CENTER_LATITUDE", this, LiteralType.DOUBLE, "", true );
    /**
     * @uml.property  name="fILTER"
     */
    public final Attribute FILTER     = new Attribute("FILTER", this, LiteralType.STRING, "", true );
    
    /**
     * Private, and called only by the INSTANCE initialiser.
     */
    private EMexHrscProductFootprint(String alias) {
        super(alias);
    }
    
    
    /**
     * Returns the same shared instance on every call.
     */
    public static EMexHrscProductFootprint getInstance() {
        return INSTANCE;
    }
    
    /**
     * Keyed by the INTEGER footprint object id; NUMBER_OF_POINTS is also INTEGER but is not the
     * key.
     */
    public Attribute getPrimaryAttribute()
    {
        return MEX_HRSC_PRODUCT_FOOTPRINT_OID;
    }
    
    /**
     * Orders by the key itself, so listing order matches id order.
     */
    public Attribute getOrderByAttribute()
    {
        return MEX_HRSC_PRODUCT_FOOTPRINT_OID;
    }
}
