package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;

import java.util.List;

/**
 * Represent the <i>MEPCExposure</i> table of the EXOSAT database.
 * This is a persistent class. So, attributes also have, in the
 * <code>columnName</code> property, the corresponding names of
 * database columns.
 */
public class EMEPCExposure extends EExposure {
    
    
    /** Public no-argument constructor. */
    public EMEPCExposure() {
    }
    
    
    /** The singleton instance of this class */
    private final static EMEPCExposure INSTANCE = 
        new EMEPCExposure("MepcExposure");
    
    
    /**
     * Unique key of this entity table. Meaningless outside the database.
     * It is the primary key.
     */
    public final Attribute MEPC_EXPOSURE_OID = new Attribute(
            "MepcExposureOid", this);
    
    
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
     * Channel Compression (short, time bin if time resolved spectra, or the 
     * total energy range if temporal parameters are collected). 
     */
    public final Attribute CHANNEL_COMPRESSION = new Attribute(
            "ChannelCompression", this);

    
	/**
	 * Channel selection (binary, transmitted channel selection by means of a
	 * sequence of ones and zeros).
	 * <UL>
	 * <LI>16 values each covering the energy range 0.1 - 20 keV for LETD,
	 * <LI>16 values each covering the energy range 2 - 50 keV for HETD.
	 * </UL>
	 * The channel selection is expressed in a binary form of 16 digits/bits,
	 * with a 1 signifying a channel included and a 0 signifying a channel
	 * excluded.
	 */
    public final Attribute CHANNEL_SELECTION = new Attribute(
            "ChannelSelection", this);

    
    
    /**
     * Hides EExposure's entityName; the getter and setter here work only on this field.
     */
    private String entityName;
    
    
    
    /** Mandatory constructor */
    private EMEPCExposure(String name) {
        // Passes the table name that EXSAModel's cast instance will report.
        setEntityName( name );
    }
    
        
    
    
    /**
     * Return the singleton instance of this class. 
     *  
     * @return The singleton instance.
     */
    public static EExposure getInstance() {
        // Declared to return EExposure, so a cast is needed to reach the channel attributes.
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
        // Writes the subclass field, not the hidden base field.
        this.entityName = entityName;
    }
    
    
    
    /** Get the primary attribute of this class. */
    public Attribute getPrimaryAttribute() {
        return MEPC_EXPOSURE_OID;
    }
    
}
