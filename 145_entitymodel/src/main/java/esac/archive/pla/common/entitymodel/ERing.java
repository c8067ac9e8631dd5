/*
 * Describes the RING table as one shared entity whose Attribute fields name its columns: a LONG
 * key, PREF, and a time span stored both as LONG values labelled "Seconds" and as DATE values
 * labelled "UTC". getInstance() returns the instance created when the class is initialised.
 * getPrimaryAttribute() reports RING_OID as the key, and getOrderByAttribute() picks START_TIME,
 * so the sort column is the start time rather than the key.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity data object for the Ring table 
 */
public class ERing extends AbstractEntity
{

    private static final long serialVersionUID = 1698737448067518820L;

    private static final ERing INSTANCE = new ERing("RING");

    /**
     * Built with the three-argument Attribute constructor, without the label string and trailing
     * flag that every other column here passes.
     */
    public final Attribute RING_OID = new Attribute("RING_OID", this,
            LiteralType.LONG);
    
    public final Attribute PREF = new Attribute(
            "PREF", this, LiteralType.STRING, "", true);
    
    public final Attribute START_TIME = new Attribute(
            "START_TIME", this, LiteralType.LONG, "Seconds", true);
    
    public final Attribute END_TIME = new Attribute(
            "END_TIME", this, LiteralType.LONG, "Seconds", true);
    
    public final Attribute START_TIME_UTC = new Attribute(
            "START_TIME_UTC", this, LiteralType.DATE, "UTC", true);
    
    public final Attribute END_TIME_UTC = new Attribute(
            "END_TIME_UTC", this, LiteralType.DATE, "UTC", true);

    /**
     * Class constructor.
     * 
     * @param entityName
     *            entity name.
     */
    protected ERing(final String entityName)
    {

        super(entityName);
    }

    /**
     * Get the singleton instance of the Ring Entity.
     * 
     * @return Ring entity.
     */
    public static ERing getInstance()
    {

        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute()
    {

        return this.RING_OID;
    }

    @Override
    public Attribute getOrderByAttribute()
    {

        return this.START_TIME;
    }
}
