package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;

import java.util.List;

/**
 * Represent the <i>GSPCExposure</i> table of the EXOSAT database.
 * This is a persistent class. So, attributes also have, in the
 * <code>columnName</code> property, the corresponding names of
 * database columns.
 */
public class EGSPCExposure extends EExposure {
    
    
    /** Public no-argument constructor. */
    public EGSPCExposure() {
    }
    
    
    /** The singleton instance of this class */
    private final static EGSPCExposure INSTANCE = 
        new EGSPCExposure("GspcExposure");
    
    
    /**
     * Unique key of this entity table. Meaningless outside the database.
     * It is the primary key.
     */
    public final Attribute GSPC_EXPOSURE_OID = new Attribute(
            "GspcExposureOid", this);
    
    
    /** 
     * Best background subtracted source count rate (float, counts/s).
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
     * Detector voltage (short, units of 1/8 of the nominal voltage
     * of 1800 volts, i.e. a value of 3 is a 1/4 or 450 volts).
     */
    public final Attribute GAIN = new Attribute(
            "Gain", this);

    
    
    /**
     * Hides EExposure's entityName; the getter and setter below use this field.
     */
    private String entityName;
    
    
    
    /** Mandatory constructor */
    private EGSPCExposure(String name) {
        // Before this runs, the instance fields declared above, including those inherited from
        // EExposure, are already built.
        setEntityName( name );
    }
    
    
    
    
    /**
     * Return the singleton instance of this class. 
     *  
     * @return The singleton instance.
     */
    public static EExposure getInstance() {
        // Returns the GSPC singleton, but the declared type is EExposure, so callers must cast to
        // EGSPCExposure.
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
        // Null for instances built with the public no-argument constructor.
        return entityName;
    }



    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#setEntityName(java.lang.String)
     */
    public void setEntityName(String entityName) {
        // Updates this class's field only.
        this.entityName = entityName;
    }
    
    
    
    /** Get the primary attribute of this class. */
    public Attribute getPrimaryAttribute() {
        return GSPC_EXPOSURE_OID;
    }
    
}
