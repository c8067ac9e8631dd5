package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;

import java.util.List;

/**
 * Represent the <i>ProductType</i> table of the EXOSAT database.
 * This is a persistent class. So, attributes also have, in the
 * <code>columnName</code> property, the corresponding names of
 * database columns.
 */
public class EProductType implements Entity {

    /** The singleton instance of this class */
    private final static EProductType INSTANCE = new EProductType("ProductType");
    

    /**
     * Unique key of this entity table. Meaningless outside the database.
     * It is the primary key.
     */
    public final Attribute PRODUCT_TYPE_OID = new Attribute(
            "ProductTypeOid", this);


	/** The description of a particular product type. */
    public final Attribute PRODUCT_TYPE_DESCRIPTION = new Attribute(
            "ProductTypeDescription", this);


	/** The short description of a particular product type. */
    public final Attribute SHORT_DESCRIPTION = new Attribute(
            "ShortDescription", this);


    /**
     * Null unless the private constructor set it.
     */
    private String entityName;
    
    
    
    /** Mandatory constructor */
    private EProductType(String name) {
        // Sets the table name for the product type attributes above.
        setEntityName( name );
    }
    
    
    
    /** 
     * Mandatory constructor.
     * <p>
     * Used by sub-classes.
     */
    protected EProductType() {
    }
    
    
    
    
    /**
     * Return the singleton instance of this class. 
     *  
     * @return The singleton instance.
     */
    public static EProductType getInstance() {
        // A single shared instance.
        return INSTANCE;
    }
    
    

    /** nop */
    public List getAttributes() {
        // Always null.
        return null;
    }



    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#getEntityName()
     */
    public String getEntityName() {
        // Null for instances built by subclasses.
        return entityName;
    }



    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#setEntityName(java.lang.String)
     */
    public void setEntityName(String entityName) {
        // Changes the name for every holder of the singleton.
        this.entityName = entityName;
    }
    
    
    
    /** Get the primary attribute of this class. */
    public Attribute getPrimaryAttribute() {
        // PRODUCT_TYPE_OID is the only key declared here.
        return PRODUCT_TYPE_OID;
    }
    
}
