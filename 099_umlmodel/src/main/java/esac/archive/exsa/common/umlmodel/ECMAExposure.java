package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;

import java.util.List;

/**
 * Represent the <i>CMAExposure</i> table of the EXOSAT database.
 * This is a persistent class. So, attributes also have, in the
 * <code>columnName</code> property, the corresponding names of
 * database columns.
 */
public class ECMAExposure extends EExposure {
    
    
    /** The singleton instance of this class */
    private final static ECMAExposure INSTANCE = 
        new ECMAExposure("CmaExposure");
    
    
    /**
     * Unique key of this entity table. Meaningless outside the database.
     * It is the primary key.
     */
    public final Attribute CMA_EXPOSURE_OID = new Attribute(
            "CmaExposureOid", this);
    
    
    /**
     * Employed filter (diamond filter) 
     * (integer, 1-10, meaningless outside the database).
     */
    public final Attribute DIAMOND_FILTER = new Attribute(
            "DiamondFilter", this);
    
    
    /**
     * Employed filter (filter wheel)
     * (integer, 1-3: 1=FILT1, 2=FILT2, 3=EMPT1/Open).
     */
    public final Attribute FILTER = new Attribute("Filter", this);
    
    
    
    /**
     * Average iris displacement from optical center
     * (real, arcmin).
     */
    public final Attribute OFFSET = new Attribute("Offset", this);


    
    /**
     * Entity name given to the singleton. It stays null for instances built without a name.
     */
    private String entityName;
    
    
    
    /** Mandatory constructor. */
    private ECMAExposure(String name) {
        // The name is set through the overridable setter, so a subclass override would run before
        // that subclass's own fields are set.
        setEntityName( name );
    }
    
    
    
    /**
     * Return the singleton instance of this class. 
     *  
     * @return The singleton instance.
     */
    public static EExposure getInstance() {
        // Declared to return EExposure, so callers must cast to reach the CMA attributes, as
        // EXSAModel does.
        return INSTANCE;
    }



    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#getAttributes()
     */
    public List getAttributes() {
        // Always null; callers must check for null rather than iterate the result.
        return null;
    }


    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#getEntityName()
     */
    public String getEntityName() {
        // Returns this class's own field, which hides the field of the same name in EExposure.
        return entityName;
    }


    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#setEntityName(java.lang.String)
     */
    public void setEntityName(String entityName) {
        // Writes only this class's field; the hidden EExposure field is never set for this
        // instance.
        this.entityName = entityName;
    }
    
    
    
    /** Get the primary attribute of this class. */
    public Attribute getPrimaryAttribute() {
        return CMA_EXPOSURE_OID;
    }
    
}
