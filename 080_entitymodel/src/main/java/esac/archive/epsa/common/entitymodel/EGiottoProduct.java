/*
 * Describes the GIOTTO_PRODUCT entity through one eagerly built instance whose public fields are
 * Attributes owned by that instance. DISTANCE and TIME are typed BIGDECIMAL and the object id
 * INTEGER; the rest are STRING. Both key getters return the object id, so the same attribute
 * serves for identity and for ordering.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EGiottoProduct extends AbstractEntity{


	/**
	 * Serialization id tied to this class; leave it unchanged so previously serialized forms still
	 * read back.
	 */
	private static final long serialVersionUID = -7647990903956697477L;
	/**
	 * Built at class initialisation, and the fields below are initialised inside this constructor
	 * call with this object as owner.
	 */
	private static final EGiottoProduct INSTANCE = new EGiottoProduct("GIOTTO_PRODUCT");

    /**
     * @uml.property  name="gIOTTO_PRODUCT_OID"
     */
    public final Attribute GIOTTO_PRODUCT_OID     = new Attribute("GIOTTO_PRODUCT_OID", this, LiteralType.INTEGER, "", true );

    /**
     * @uml.property  name="dETECTOR"
     */
    public final Attribute DETECTOR     = new Attribute("DETECTOR", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="dISTANCE"
     */
    public final Attribute DISTANCE     = new Attribute("DISTANCE", this, LiteralType.BIGDECIMAL, "", true );

    /**
     * @uml.property  name="fILTER"
     */
    public final Attribute FILTER     = new Attribute("FILTER", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="mODE"
     */
    public final Attribute MODE     = new Attribute("MODE", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="sUPER_PIXEL"
     */
    public final Attribute SUPER_PIXEL     = new Attribute("SUPER_PIXEL", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="tIME"
     */
    public final Attribute TIME     = new Attribute("TIME", this, LiteralType.BIGDECIMAL, "", true );

    /**
     * Private, and only the INSTANCE initialiser uses it.
     */
    private EGiottoProduct(String alias) {
        super(alias);
    }

    /**
     * Always returns the one instance created at class initialisation.
     */
    public static EGiottoProduct getInstance() {
        return INSTANCE;
    }

    /**
     * Keyed by the INTEGER object id.
     */
    public Attribute getPrimaryAttribute()
    {
        return GIOTTO_PRODUCT_OID;
    }

    /**
     * Ordering also uses the object id, so results sort the same way the key identifies them.
     */
    public Attribute getOrderByAttribute()
    {
        return GIOTTO_PRODUCT_OID;
    }

}
