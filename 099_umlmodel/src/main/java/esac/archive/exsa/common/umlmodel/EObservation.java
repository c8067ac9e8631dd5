package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;

import java.util.List;

/**
 * Represent the <i>Observation</i> table of the EXOSAT database.
 * This is a persistent class. So, attributes also have, in the
 * <code>columnName</code> property, the corresponding names of
 * database columns.
 * <p>
 * An observation belongs to one satellite object and is performed by 
 * possibly zero or more {@link EInstrument instruments},
 * producing possibly zero or more {@link EExposure exposures}.
 * <p>
 * An exposure is generically the reception of data from an instrument
 * during an observation.
 */
public class EObservation implements Entity {
    

    /** The singleton instance of this class */
    private final static EObservation INSTANCE = new EObservation("Observation");
    

    /**
     * Unique key of this entity table. Meaningless outside the database.
     * It is the primary key.
     */
    public final Attribute OBSERVATION_OID = new Attribute(
            "ObservationOid", this);


    /**
     * The start time of the first satellite pass over the target
     * (days since Dec 31, 1978).
     * Not to be confused with the start date of a particular
     * instrument exposure or subexposure. 
     */
    public final Attribute START_DATE = new Attribute(
            "StartDate", this);

    
    /**
     * The end time of the last satellite pass over the target.
     * Expressed as the number of days since Dec 31, 1978.
     */
    public final Attribute END_DATE = new Attribute(
            "EndDate", this);

    
	/** R.A. coordinate of the field of view of the center of the observation,
     * in decimal degrees (double) */
    public final Attribute RA = new Attribute(
            "Ra", this);


    /**
     * Declination coordinate of the field of view of the 
     * center of the observation, in decimal degrees (double)
     */
    public final Attribute DEC = new Attribute(
            "Dec", this);


    /** Epoch of the Ra & Dec coordinates (year) */
    public final Attribute EPOCH = new Attribute(
            "Epoch", this);


    /** Latitude of the field of view of the center of the observation (double) */
    public final Attribute BII = new Attribute(
            "Bii", this);


    /** Longitudine of the field of view of the center of the observation (double) */
    public final Attribute LII = new Attribute(
            "Lii", this);

    
    /** This is the name of the target. */
    public final Attribute TARGET_NAME = new Attribute(
            "TargetName", this);

    
    /**
     * This is the type of proposal.
     * <p>
     * This field, if present, is one of:<br>
     * GTO for a guest target of opportunity<br>
     * GO for a guest order
     */
    public final Attribute PROPOSAL_TYPE = new Attribute(
            "ProposalType", this);


    /** This is the sequence number of the observation */
    public final Attribute SEQUENCE_NUMBER = new Attribute(
            "SequenceNumber", this);


    /** This is the observer of the observation */
    public final Attribute OBSERVER = new Attribute(
            "Observer", this);

    
    /**
     * Null for instances built by subclasses.
     */
    private String entityName;
    
    
    
    /** Mandatory constructor */
    private EObservation(String name) {
        // Name of the table that the attributes above describe.
        setEntityName( name );
    }
    
    
    
    /** 
     * Mandatory constructor.
     * <p>
     * Used by sub-classes.
     */
    protected EObservation() {
    }
    
    
    
    
    /**
     * Return the singleton instance of this class. 
     *  
     * @return The singleton instance.
     */
    public static EObservation getInstance() {
        // A single shared instance; EXSAModel exposes this same object.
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
        // Null unless set by the private constructor or by the setter.
        return entityName;
    }



    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#setEntityName(java.lang.String)
     */
    public void setEntityName(String entityName) {
        // Renames the table for every holder of the singleton.
        this.entityName = entityName;
    }
    
    
    
    /** Get the primary attribute of this class. */
    public Attribute getPrimaryAttribute() {
        // OBSERVATION_OID; START_DATE and the other fields are not keys.
        return OBSERVATION_OID;
    }
    
}
