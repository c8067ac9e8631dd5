/*
 * Describes the DATA_PRODUCER entity as one shared instance whose public final fields each hold an
 * Attribute bound to that instance. Every attribute is typed STRING except the INTEGER object id.
 * Callers fetch the instance through getInstance and read attributes straight from its fields. The
 * primary and order-by getters return two of those same field references, so comparing their
 * results by identity against the fields works.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDataProducer extends AbstractEntity{


	/**
	 * Fixed serialization id; altering it makes previously serialized forms of this class
	 * unreadable by Java serialization.
	 */
	private static final long serialVersionUID = -662465913259455752L;
	/**
	 * Built once during class initialisation. The instance fields below are assigned inside this
	 * constructor call, after super(alias) returns, so each Attribute receives this very object as
	 * its owner.
	 */
	private static final EDataProducer INSTANCE = new EDataProducer("DATA_PRODUCER");
    

    /**
     * @uml.property  name="aDDRESS_TEXT"
     */
    public final Attribute ADDRESS_TEXT     = new Attribute("ADDRESS_TEXT", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="dATA_PRODUCERS_OID"
     */
    public final Attribute DATA_PRODUCERS_OID     = new Attribute("DATA_PRODUCERS_OID", this, LiteralType.INTEGER, "", true );

    /**
     * @uml.property  name="dISCIPLINE_NAME"
     */
    public final Attribute DISCIPLINE_NAME     = new Attribute("DISCIPLINE_NAME", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="eLECTRONIC_MAIL_ID"
     */
    public final Attribute ELECTRONIC_MAIL_ID     = new Attribute("ELECTRONIC_MAIL_ID", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="eLECTRONIC_MAIL_TYPE"
     */
    public final Attribute ELECTRONIC_MAIL_TYPE     = new Attribute("ELECTRONIC_MAIL_TYPE", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="fACILITY_NAME"
     */
    public final Attribute FACILITY_NAME     = new Attribute("FACILITY_NAME", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="fULL_NAME"
     */
    public final Attribute FULL_NAME     = new Attribute("FULL_NAME", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="iNSTITUTION_NAME"
     */
    public final Attribute INSTITUTION_NAME     = new Attribute("INSTITUTION_NAME", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="nODE_NAME"
     */
    public final Attribute NODE_NAME     = new Attribute("NODE_NAME", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="pSDD"
     */
    public final Attribute PSDD     = new Attribute("PSDD", this, LiteralType.STRING, "", true );

    /**
     * @uml.property  name="tELEPHONE_NUMBER"
     */
    public final Attribute TELEPHONE_NUMBER     = new Attribute("TELEPHONE_NUMBER", this, LiteralType.STRING, "", true );

    /**
     * Private, and called only by the INSTANCE initialiser above, so no second DATA_PRODUCER
     * object is created from outside the class.
     */
    private EDataProducer(String alias) {
        super(alias);
    }

    /**
     * Returns the same object on every call; class initialisation has already built it, so there
     * is no lazy creation or locking here.
     */
    public static EDataProducer getInstance() {
        return INSTANCE;
    }

    /**
     * Identifies a producer by its INTEGER object id rather than by any of the STRING attributes.
     */
    public Attribute getPrimaryAttribute()
    {
        return DATA_PRODUCERS_OID;
    }

    /**
     * Ordering uses the electronic mail id, not the primary id; like the primary getter it returns
     * a field reference and never null.
     */
    public Attribute getOrderByAttribute()
    {
        return ELECTRONIC_MAIL_ID;
    }

}
