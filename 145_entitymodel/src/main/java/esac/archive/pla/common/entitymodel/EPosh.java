/*
 * Describes the POSH table as one shared entity. Each public Attribute names one column, is owned
 * by this instance and records its LiteralType: RELEASE_DATE is the only DATE column, SIZE and
 * POSH_OID are the LONG ones, and the rest are STRING. getInstance() hands out the instance made
 * at class initialisation, and the two overrides report POSH_OID as the key and FILE_ID as the
 * sort column.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity data object for the POSH table */
public class EPosh extends AbstractEntity
{

    private static final long serialVersionUID = 7202263526244098535L;

    private static final EPosh INSTANCE = new EPosh(
            "POSH");

    public final Attribute POSH_OID = new Attribute(
            "POSH_OID", this, LiteralType.LONG, true);

    public final Attribute FILE_ID = new Attribute("FILE_ID", this,
            LiteralType.STRING, true);

    public final Attribute FILE = new Attribute("FILE", this,
            LiteralType.STRING, true);

    public final Attribute DISTRIBUTION_PATH = new Attribute(
            "DISTRIBUTION_PATH", this, LiteralType.STRING, true);

    public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG,
            true);

    public final Attribute FILE_TYPE = new Attribute("FILE_TYPE", this,
            LiteralType.STRING, true);

    public final Attribute POSH_VERSION = new Attribute("POSH_VERSION", this,
            LiteralType.STRING, true);

    public final Attribute RELEASE_DATE = new Attribute("RELEASE_DATE", this,
            LiteralType.DATE, true);

    /**
     * Class constructor.
     * 
     * @param entityName
     *            entity name.
     */
    protected EPosh(final String entityName)
    {

        super(entityName);
    }

    /**
     * Get the singleton instance of the POSH Entity.
     * 
     * @return Posh entity.
     */
    public static EPosh getInstance()
    {

        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute()
    {

        return this.POSH_OID;
    }

    @Override
    public Attribute getOrderByAttribute()
    {

        // The sort column is FILE_ID, a STRING, rather than the LONG key POSH_OID, so callers of
        // getOrderByAttribute() receive this attribute and not the key.
        return this.FILE_ID;
    }
}
