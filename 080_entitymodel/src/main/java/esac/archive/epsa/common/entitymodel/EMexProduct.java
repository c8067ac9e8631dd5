/*
 * Describes the MEX_PRODUCT entity. One shared instance owns an INTEGER object id, a DOUBLE
 * maximum resolution and seven STRING attributes, all bound to it. Callers reach it through
 * getInstance. The object id acts as both the primary attribute and the ordering attribute. This
 * differs from entities such as instrument or mission, which sort by a string.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMexProduct extends AbstractEntity{

	private static final long serialVersionUID = 3984824310512995392L;
    /**
     * Eager instance. Its nine Attribute fields are initialised during this constructor call with
     * this object as their owner.
     */
    private static final EMexProduct INSTANCE = new EMexProduct("MEX_PRODUCT");
    
    
    /**
     * @uml.property  name="mEX_PRODUCT_OID"
     */
    public final Attribute MEX_PRODUCT_OID     = new Attribute("MEX_PRODUCT_OID", this, LiteralType.INTEGER, "", true );
    /**
     * @uml.property  name="dETECTOR_ID"
     */
    public final Attribute DETECTOR_ID     = new Attribute("DETECTOR_ID", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="eVENT_TYPE"
     */
    public final Attribute EVENT_TYPE     = new Attribute("EVENT_TYPE", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="kERNEL_TYPE_ID"
     */
    public final Attribute KERNEL_TYPE_ID     = new Attribute("KERNEL_TYPE_ID", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="mAXIMUM_RESOLUTION"
     */
    public final Attribute MAXIMUM_RESOLUTION     = new Attribute("MAXIMUM_RESOLUTION", this, LiteralType.DOUBLE, "", true );
    /**
     * @uml.property  name="mEX_SCAN_MODE_ID"
     */
    public final Attribute MEX_SCAN_MODE_ID     = new Attribute("MEX_SCAN_MODE_ID", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="pROCESSING_LEVEL_ID"
     */
    public final Attribute PROCESSING_LEVEL_ID     = new Attribute("PROCESSING_LEVEL_ID", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="sTANDARD_DATA_PRODUCT_ID"
     */
    public final Attribute STANDARD_DATA_PRODUCT_ID     = new Attribute("STANDARD_DATA_PRODUCT_ID", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="dISTRIBUTION_TYPE"
     */
    public final Attribute DISTRIBUTION_TYPE     = new Attribute("DISTRIBUTION_TYPE", this, LiteralType.STRING, "", true );
    
    /**
     * Private, so the INSTANCE initialiser is the only place an object of this class is made.
     */
    private EMexProduct(String alias) {
        super(alias);
    }
    
    
    /**
     * Returns the one instance created at class initialisation; no locking or lazy creation is
     * involved.
     */
    public static EMexProduct getInstance() {
        return INSTANCE;
    }
    
    /**
     * Keyed by the INTEGER object id rather than by any of the STRING identifiers such as the
     * detector or standard data product ids.
     */
    public Attribute getPrimaryAttribute()
    {
        return MEX_PRODUCT_OID;
    }
    
    /**
     * Ordering repeats the key attribute, so results sort by numeric object id.
     */
    public Attribute getOrderByAttribute()
    {
        return MEX_PRODUCT_OID;
    }
}
