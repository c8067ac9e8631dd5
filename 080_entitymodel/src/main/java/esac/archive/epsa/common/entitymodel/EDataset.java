/*
 * Models the DATASET entity. One shared instance holds STRING, INTEGER, LONG and DATE attributes,
 * plus one BOOLEAN-typed entity function, each bound to that instance. Unlike most entities here,
 * the constructor is protected. That lets EExtendedDataset build a second object under the same
 * alias which inherits every attribute and both key getters. The primary attribute is the integer
 * object id, and ordering uses the ID string.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDataset extends AbstractEntity {

	/**
	 * Fixed serialization id for this class; subclasses declare their own.
	 */
	private static final long serialVersionUID = -4017201474960533299L;

	/**
	 * Eager single instance. The Attribute and function fields below are filled during this
	 * constructor call, so all of them are owned by this object.
	 */
	private static final EDataset INSTANCE = new EDataset("DATASET");

    
    /**
     * @uml.property  name="aCCESS"
     */
    public final Attribute ACCESS     = new Attribute("ACCESS", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="dATASET_OID"
     */
    public final Attribute DATASET_OID     = new Attribute("DATASET_OID", this, LiteralType.INTEGER, "", true );
    /**
     * @uml.property  name="iD"
     */
    public final Attribute ID     = new Attribute("ID", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="mAXIMUM_RELEASE"
     */
    public final Attribute MAXIMUM_RELEASE     = new Attribute("MAXIMUM_RELEASE", this, LiteralType.INTEGER, "", true );
    /**
     * @uml.property  name="nAME"
     */
    public final Attribute NAME     = new Attribute("NAME", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="nUMBER_OF_PRODUCTS"
     */
    public final Attribute NUMBER_OF_PRODUCTS     = new Attribute("NUMBER_OF_PRODUCTS", this, LiteralType.LONG, "", true );
    /**
     * @uml.property  name="pROPRIETARY_END"
     */
    public final Attribute PROPRIETARY_END     = new Attribute("PROPRIETARY_END", this, LiteralType.DATE, "", true );
    /**
     * @uml.property  name="rELEASE_DATE"
     */
    public final Attribute RELEASE_DATE     = new Attribute("RELEASE_DATE", this, LiteralType.DATE, "", true );
    /**
     * @uml.property  name="sTART_TIME"
     */
    public final Attribute START_TIME     = new Attribute("START_TIME", this, LiteralType.DATE, "", true );
    /**
     * @uml.property  name="sTOP_TIME"
     */
    public final Attribute STOP_TIME     = new Attribute("STOP_TIME", this, LiteralType.DATE, "", true );
    /**
     * @uml.property  name="rEPOSITORY_PATH"
     */
    public final Attribute REPOSITORY_PATH     = new Attribute("REPOSITORY_PATH", this, LiteralType.STRING, "", true );
    /**
     * @uml.property  name="rEPOSITORY_SIZE"
     */
    public final Attribute REPOSITORY_SIZE     = new Attribute("REPOSITORY_SIZE", this, LiteralType.LONG, "", true );

    /**
     * Declared as an IFunction, not an Attribute, with a BOOLEAN result type. Like the attributes,
     * it is bound to this instance, and the count argument 1 is passed through unchanged.
     */
    public final IFunction HAS_ACCESS = new EntityFunction("HAS_ACCESS", this, LiteralType.BOOLEAN, 1);
    
    /**
     * Protected rather than private so that the subclass constructor can call it through
     * super(alias). Each object built this way gets its own fresh set of the fields above.
     */
    protected EDataset(String alias) {
        super(alias);
    }

    /**
     * Returns only the base DATASET object; the extended variant is a separate object returned by
     * its own class's static method.
     */
    public static EDataset getInstance() {
        return INSTANCE;
    }





    /**
     * Datasets are keyed by the INTEGER object id, while NUMBER_OF_PRODUCTS and REPOSITORY_SIZE
     * use LONG.
     */
    public Attribute getPrimaryAttribute()
    {
        return DATASET_OID;
    }


    /**
     * Ordering is by the STRING ID attribute rather than by the numeric key.
     */
    public Attribute getOrderByAttribute()
    {
        return ID;
    }
	 

}
