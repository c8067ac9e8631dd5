package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;

import java.util.List;

/**
 * Represent the <i>Product</i> table of the EXOSAT database.
 * This is a persistent class. So, attributes also have, in the
 * <code>columnName</code> property, the corresponding names of
 * database columns.
 */
public class EProduct implements Entity {
    
    
    /** The singleton instance of this class */
    private final static EProduct INSTANCE = 
        new EProduct("Product");
    

    /**
     * Unique key of this entity table. Meaningless outside the database.
     * It is the primary key.
     */
    public final Attribute PRODUCT_OID = new Attribute(
            "ProductOid", this);


	/**
     * The new file name. For example: SCI_6600840508729.FIT
     */
    public final Attribute NEW_NAME = new Attribute(
            "NewName", this);


	/**
     * The old file name. For example: SCI_6600840508729.FIT
     */
    public final Attribute OLD_NAME = new Attribute(
            "OldName", this);


	/** The description of the file */
    public final Attribute DESCRIPTION = new Attribute(
            "Description", this);


	/**
     * If it is 0 the product is not stored on-line.<br>
     * If is more than 0 is stored on-line.
     */
    public final Attribute AVAILABLE = new Attribute(
            "Available", this);


	/** The name of the correspondent postcard's file. */
    public final Attribute POSTCARD_NEW_NAME = new Attribute(
            "PostcardNewName", this);


	/** The name of the correspondent postcard's file. */
    public final Attribute POSTCARD_OLD_NAME = new Attribute(
            "PostcardOldName", this);


	/** The exposure key of this product. */
    public final Attribute EXPOSURE_CODE = new Attribute(
            "ExposureCode", this);


	/** The energy range of this product. Expressed as a pre-formatted string. */
    public final Attribute BAND = new Attribute(
            "Band", this);
    
    
    /**
     * Null unless a name was given.
     */
    private String entityName;
    
    
    
    /** Mandatory constructor */
    private EProduct(String name) {
        // Sets the table name that pairs with the file-name attributes above.
        setEntityName( name );
    }
    
    
    
    /** 
     * Mandatory constructor.
     * <p>
     * Used by sub-classes.
     */
    protected EProduct() {
    }
    
    
    
    
    /**
     * Return the singleton instance of this class. 
     *  
     * @return The singleton instance.
     */
    public static EProduct getInstance() {
        // The same object every time, built when the class is initialized.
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
        // Null for instances built by subclasses through the protected constructor.
        return entityName;
    }



    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#setEntityName(java.lang.String)
     */
    public void setEntityName(String entityName) {
        // Public setter on a shared singleton, so a change is seen by every caller.
        this.entityName = entityName;
    }
    
    
    
    /** Get the primary attribute of this class. */
    public Attribute getPrimaryAttribute() {
        // Products link to exposures through EXPOSURE_CODE, not through this key.
        return PRODUCT_OID;
    }
    
}
