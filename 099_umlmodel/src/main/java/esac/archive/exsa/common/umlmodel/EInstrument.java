package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;

import java.util.List;

/**
 * Represent the <i>Instrument</i> table of the EXOSAT database.
 * This is a persistent class. So, attributes also have, in the
 * <code>columnName</code> property, the corresponding names of
 * database columns.
 * <p>
 * An instrument is an object of the Exosat satellite.
 */
public class EInstrument implements Entity {

    /** The singleton instance of this class */
    private final static EInstrument INSTANCE = new EInstrument("Instrument");
    

    /**
     * Unique key of this entity table. Meaningless outside the database.
     * It is the primary key.
     */
    public final Attribute INSTRUMENT_OID = new Attribute(
            "InstrumentOid", this);


	/**
     * The instrument name like: CMA, MEC, HED, ...<br>
     * An unique index is defined on this attribute.
     */
    public final Attribute INSTRUMENT_NAME = new Attribute(
            "InstrumentName", this);


	/** The mode the instrument has been used in: IM, FULL, LO-RES */
    public final Attribute INSTRUMENT_MODE = new Attribute(
            "InstrumentMode", this);


    /**
     * Null unless a name was passed to the constructor.
     */
    private String entityName;
    
    
    
    /** Mandatory constructor */
    private EInstrument(String name) {
        // Sets the table name that pairs with the attributes declared above.
        setEntityName( name );
    }
    
    
    
    /** 
     * Mandatory constructor.
     * <p>
     * Used by sub-classes.
     */
    protected EInstrument() {
    }
    
    
    
    
    /**
     * Return the singleton instance of this class. 
     *  
     * @return The singleton instance.
     */
    public static EInstrument getInstance() {
        // The same instance is returned every time; it is built when the class is initialized.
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
        // Renames the shared instance for every caller.
        this.entityName = entityName;
    }
    
    
    
    /** Get the primary attribute of this class. */
    public Attribute getPrimaryAttribute() {
        // Returns INSTRUMENT_OID and not INSTRUMENT_NAME, even though INSTRUMENT_NAME also has a
        // unique index.
        return INSTRUMENT_OID;
    }
    
}
