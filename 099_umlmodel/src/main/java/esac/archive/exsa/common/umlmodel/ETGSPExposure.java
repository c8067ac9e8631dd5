package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;

import java.util.List;

/**
 * Represent the <i>TGSPExposure</i> table of the EXOSAT database.
 * This is a persistent class. So, attributes also have, in the
 * <code>columnName</code> property, the corresponding names of
 * database columns.
 */
public class ETGSPExposure extends EExposure {
    
    
    /** Public no-argument constructor. */
    public ETGSPExposure() {
    }
    
    
    /** The singleton instance of this class */
    private final static ETGSPExposure INSTANCE = 
        new ETGSPExposure("TgspExposure");
    
    
    /**
     * Unique key of this entity table. Meaningless outside the database.
     * It is the primary key.
     */
    public final Attribute TGSP_EXPOSURE_OID = new Attribute(
            "TgspExposureOid", this);
    
    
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
     * Employed filter:
     * 0 = no filter, 1 = FILT1, 2 = FILT2, 3 = FILT1&FILT2, 4 = unknown.
     */
    public final Attribute FILTER = new Attribute(
            "Filter", this);
    
    
    /** 
     * Grating (integer, 0=HRC, 1=P2, 2=P4, 3=P11, 4=Pass. 
     */
    public final Attribute GRATING = new Attribute(
            "Grating", this);

    
    
    /**
     * Hides EExposure's entityName; the accessors below use this field.
     */
    private String entityName;
    
    
    
    /** Mandatory constructor */
    private ETGSPExposure(String name) {
        // Sets the table name reported by EXSAModel's TGSPEXPOSURE.
        setEntityName( name );
    }
    
    
    
    
    /**
     * Return the singleton instance of this class. 
     *  
     * @return The singleton instance.
     */
    public static EExposure getInstance() {
        // Declared to return EExposure, so a cast is needed to reach GRATING and FILTER.
        return INSTANCE;
    }



    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#getAttributes()
     */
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
        // Writes the subclass field only.
        this.entityName = entityName;
    }
    
    
    
    /** Get the primary attribute of this class. */
    public Attribute getPrimaryAttribute() {
        return TGSP_EXPOSURE_OID;
    }
    
}
