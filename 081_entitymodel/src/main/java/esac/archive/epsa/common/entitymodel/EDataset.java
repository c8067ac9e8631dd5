/*
 * Describes a dataset as metadata: one shared EDataset named DATASET that carries eleven typed
 * attributes and one boolean-typed function, each built with a reference back to the entity that
 * owns it. Callers reach it through getInstance. The entity reports DATASET_OID as its primary
 * attribute and ID as its ordering attribute.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * This class define a simple metadata entity describing a dataset entity.
 * 
 */
public class EDataset extends AbstractEntity {
    private static final long serialVersionUID = -4017201474960533299L;

    /**
     * Created during class initialization. The instance fields below get their values only after
     * the super constructor returns, so the AbstractEntity constructor runs before any attribute
     * exists.
     */
    private final static EDataset INSTANCE = new EDataset("DATASET");

    /**
     * Protected rather than private, so subclasses can build entities under other names that
     * inherit this same set of attributes.
     */
    protected EDataset(String entityName) {
        super(entityName);
    }

    public final Attribute ACCESS = new Attribute("ACCESS", this,
            LiteralType.STRING, "", true);

    public final Attribute DATASET_OID = new Attribute("DATASET_OID", this,
            LiteralType.INTEGER, "", true);

    public final Attribute ID = new Attribute("ID", this,
            LiteralType.STRING, "", true);

    public final Attribute MAXIMUM_RELEASE = new Attribute("MAXIMUM_RELEASE",
            this, LiteralType.INTEGER, "", true);

    public final Attribute NAME = new Attribute("NAME", this,
            LiteralType.STRING, "", true);

    public final Attribute NUMBER_OF_PRODUCTS = new Attribute(
            "NUMBER_OF_PRODUCTS", this, LiteralType.LONG, "", true);

    public final Attribute RELEASE_DATE = new Attribute("RELEASE_DATE", this,
            LiteralType.DATE, "", true);

    public final Attribute START_TIME = new Attribute("START_TIME", this,
            LiteralType.DATE, "", true);

    public final Attribute STOP_TIME = new Attribute("STOP_TIME", this,
            LiteralType.DATE, "", true);

    public final Attribute REPOSITORY_PATH = new Attribute("REPOSITORY_PATH",
            this, LiteralType.STRING, "", true);

    public final Attribute REPOSITORY_SIZE = new Attribute("REPOSITORY_SIZE",
            this, LiteralType.LONG, "", true);
    
    /**
     * Unlike the fields above, this is declared as an IFunction, and its result type is boolean.
     */
    public final IFunction HAS_ACCESS = new EntityFunction("HAS_ACCESS", this,
            LiteralType.BOOLEAN, 1);

    public static EDataset getInstance() {
        return INSTANCE;
    }

    public Attribute getPrimaryAttribute() {
        return DATASET_OID;
    }

    public Attribute getOrderByAttribute() {
        return ID;
    }

}
