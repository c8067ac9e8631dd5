package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;

import java.util.List;

/**
 * Represent the <i>Source</i> table of the EXOSAT database.
 * <p>
 * This is a persistent class. So, attributes also have, in the
 * <code>columnName</code> property, the corresponding names of
 * database columns.
 * <p>
 * Sources belong to one {@link EObservation observation}.
 * An observation, in fact, can have more than a source.
 */
public class ESource implements Entity {
    

    /** The singleton instance of this class */
    private final static ESource INSTANCE = new ESource("Source");
    

    /**
     * The name of the source. It corresponds to the source name in the RAS
     * sourcelist.
     */
    public final Attribute NAME = new Attribute("Name", this);


	/** R.A. coordinate of the source in decimal degrees (double) */
    public final Attribute RA = new Attribute("Ra", this);


    /** Declination coordinate of the source in decimal degrees (double) */
    public final Attribute DEC = new Attribute("Dec", this);


    /** The source offset from the optical axis, in arcmin (double) */
    public final Attribute OFFSET = new Attribute("Offset", this);


    /**
     * The source quality. It corresponds to the quality in the RAS sourcelist:
     * 0=suspect source, 1=source (high confidence), 2=bright source (very high
     * confidence), 3=bright source with seriously corrupted or saturated data:
     */
    public final Attribute QUALITY = new Attribute("Quality", this);


    /** The source type: BS=brigh source; S=repeated bright S event; PS=repeated
     * well confirmed PS event; SUS=repeated suspect event. Other types of source
     * are:<br>
     * NEW_CAND - new candidate<br>
     * NEWEVENT - new event<br>
     * CONF - confirmed source<br>
     * WCONF - well confirmed source, optical counterpart found<br>
     * SUSPECT - suspect source */
    public final Attribute TYPE = new Attribute("Type", this);

    
    /**
     * Null unless a name was given to the constructor.
     */
    private String entityName;
    
    
    
    /** Mandatory constructor */
    private ESource(String name) {
        // Sets the table name for the source attributes above.
        setEntityName( name );
    }
    
    
    
    /** 
     * Mandatory constructor.
     * <p>
     * Used by sub-classes.
     */
    protected ESource() {
    }
    
    
    
    
    /**
     * Return the singleton instance of this class. 
     *  
     * @return The singleton instance.
     */
    public static ESource getInstance() {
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
        // Renames the shared singleton for every caller.
        this.entityName = entityName;
    }
    
    
    
    /** Get the primary attribute of this class; this table has none. */
    public Attribute getPrimaryAttribute() {
        // Callers must handle a null primary attribute here, unlike the other entities.
        return null;
    }
    
}
