package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;

import java.util.List;

/**
 * Represent the <i>Fov</i> table of the EXOSAT database.
 * <p>
 * This is a persistent class. So, attributes also have, in the
 * <code>columnName</code> property, the corresponding names of
 * database columns.
 */
public class EFov implements Entity {

    /** The singleton instance of this class */
    private final static EFov INSTANCE = new EFov("Fov");
    

    /**
     * Unique key of this entity table. Meaningless outside the database.
     * It is the primary key.
     */
    public final Attribute FOV_OID = new Attribute(
            "FovOid", this);

    
    
    /**
     * Stays null for instances made with the protected constructor.
     */
    private String entityName;
    
    
    
    /** Mandatory constructor */
    private EFov(String name) {
        // Sets the table name used to look up the database table.
        setEntityName( name );
    }
    
    
    
    /** 
     * Mandatory constructor.
     * <p>
     * Used by sub-classes.
     */
    protected EFov() {
    }
    
    
    
    
    /**
     * Return the singleton instance of this class. 
     *  
     * @return The singleton instance.
     */
    public static EFov getInstance() {
        // Every caller shares this one instance, so a setEntityName call changes the name for all
        // callers.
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
        // Null unless a name was passed to the constructor or set later.
        return entityName;
    }



    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#setEntityName(java.lang.String)
     */
    public void setEntityName(String entityName) {
        // Public and unsynchronized; it renames the shared singleton for every caller.
        this.entityName = entityName;
    }
    
    
    
    /** Get the primary attribute of this class. */
    public Attribute getPrimaryAttribute() {
        // The only attribute this entity declares.
        return FOV_OID;
    }
    
}
