package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;

import java.util.List;

/**
 * Represent the <i>Exposure</i> table of the EXOSAT database.
 * This is a persistent class. So, attributes also have, in the
 * <code>columnName</code> property, the corresponding names of
 * database columns.
 * <p>
 * Exposure belongs to one {@link EObservation observation}.
 * An observation, in fact, can have more than an exposure with the
 * same ra, dec and instrument.
 */
public class EExposure implements Entity {
    
    /** The singleton instance of this class */
    private final static EExposure INSTANCE = new EExposure("Exposure");
    

    /**
     * Unique key of this entity table. Meaningless outside the database.
     * It is the primary key.
     */
    public final Attribute EXPOSURE_OID = new Attribute(
            "ExposureOid", this);


    /** The exposure code. */
    public final Attribute EXPOSURE_CODE = new Attribute(
            "ExposureCode", this);


    /** R.A. coordinate of the field of view of the center of the exposure.
    (double) */
    public final Attribute RA = new Attribute(
            "Ra", this);


    /**
     * Declination coordinate of the field of view of the center of the 
     * exposure (double).
     */
    public final Attribute DEC = new Attribute(
            "Dec", this);


    /** Exposure's epoch (year) */
    public final Attribute EPOCH = new Attribute(
            "Epoch", this);


    /** Exposure longitudine. */
    public final Attribute LII = new Attribute(
            "Lii", this);


    /** Exposure latitude. */
    public final Attribute BII = new Attribute(
            "Bii", this);


    /** Time when the exposure started, expressed in days since Dec 31 1978. */
    public final Attribute START_DATE = new Attribute(
            "StartDate", this);


    /** The exposure duration in seconds */
    public final Attribute EXPOSURE_DURATION = new Attribute(
            "ExposureDuration", this);


    /** The date when the exposure has been processed, in a string format */
    public final Attribute PROCESS_DATE = new Attribute(
            "ProcessDate", this);


    /**
     * Quality flag (1-5).
     * 1=perfect, 2=good, 3=possible, 4=problem, 5=entire exposure discarded
     */
    public final Attribute QUALITY_FLAG = new Attribute(
            "QualityFlag", this);


    /** The name of the target */
    public final Attribute TARGET_NAME = new Attribute(
            "TargetName", this);


    /** 
     * Best background subtracted source count rate 
     * (float, counts/s).
     */
    public final Attribute COUNT_RATE = new Attribute(
            "CountRate", this);


    /** 
     * Best background subtracted source count rate error 
     * (float, counts/s).
     */
    public final Attribute COUNT_RATE_ERROR = new Attribute(
            "CountRateError", this);

    
    
    /**
     * Null for subclass instances, since the protected constructor never sets it.
     */
    private String entityName;
    
    
    
    /** Mandatory constructor */
    private EExposure(String name) {
        // Subclasses reach this class through the protected no-argument constructor, so this name
        // is set only on the Exposure singleton.
        setEntityName( name );
    }
    
    
    
    /** 
     * Mandatory constructor.
     * <p>
     * Used by sub-classes.
     */
    protected EExposure() {
    }
    
    
    
    
    /**
     * Return the singleton instance of this class. 
     *  
     * @return The singleton instance.
     */
    public static EExposure getInstance() {
        // Returns only the base Exposure singleton. Each subclass declares its own static
        // getInstance that hides this one.
        return INSTANCE;
    }
    
    

    /** nop */
    public List getAttributes() {
        // Always null; no attribute list is built.
        return null;
    }



    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#getEntityName()
     */
    public String getEntityName() {
        // Subclasses that redeclare entityName override this, so calls on them read their own
        // field.
        return entityName;
    }



    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#setEntityName(java.lang.String)
     */
    public void setEntityName(String entityName) {
        // Called from the private constructor, so it runs after the attribute fields above are
        // built.
        this.entityName = entityName;
    }
    
    
    
    /** Get the primary attribute of this class. */
    public Attribute getPrimaryAttribute() {
        return EXPOSURE_OID;
    }
    
    
}
