/*
 * Describes the PARTIAL_MAP table as one shared entity whose Attribute fields each name a column
 * and carry its LiteralType. The shared instance comes from getInstance(). getPrimaryAttribute()
 * returns the LONG PARTIAL_MAP_OID key, and getOrderByAttribute() returns MAP_ID, so code built on
 * AbstractEntity that asks for the sort column gets the map identifier, not the key.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity data object for the Partial Map table */
public class EPartialMap extends AbstractEntity
{

    private static final long serialVersionUID = 7601244519859380470L;

    private static final EPartialMap INSTANCE = new EPartialMap(
            "PARTIAL_MAP");

    public final Attribute PARTIAL_MAP_OID = new Attribute(
            "PARTIAL_MAP_OID", this, LiteralType.LONG, true);

    /**
     * MAP_ID and FILE are built with the trailing flag false, unlike the other columns here. What
     * that flag governs is decided inside Attribute, so check it there before changing either
     * value.
     */
    public final Attribute MAP_ID = new Attribute("MAP_ID", this,
            LiteralType.STRING, false);

    public final Attribute FILE = new Attribute("FILE", this,
            LiteralType.STRING, false);

    public final Attribute DISTRIBUTION_PATH = new Attribute(
            "DISTRIBUTION_PATH", this, LiteralType.STRING, true);

    public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG,
            true);

    /**
     * Class constructor.
     * 
     * @param entityName
     *            entity name.
     */
    protected EPartialMap(final String entityName)
    {

        super(entityName);
    }

    /**
     * Get the singleton instance of the Partial Map Entity.
     * 
     * @return PartialMap entity.
     */
    public static EPartialMap getInstance()
    {

        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute()
    {

        return this.PARTIAL_MAP_OID;
    }

    @Override
    public Attribute getOrderByAttribute()
    {

        return this.MAP_ID;
    }
}
