/*
 * Describes the OPERATIONAL_FILE table as one shared entity object: the single instance, built
 * when the class is initialised, holds one Attribute per column, each created with this entity as
 * owner and a LiteralType for its value type. Callers reach the columns through getInstance(), for
 * example getInstance().FILE_ID. The two overrides tell generic AbstractEntity code that
 * OPERATIONAL_FILE_OID is the key and FILE_ID is the sort column. The time span is stored twice:
 * as LONG columns labelled "Seconds" and as DATE columns labelled "UTC".
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity data object for the Operational File table */
public class EOperationalFile extends AbstractEntity
{

    private static final long serialVersionUID = 80457896806759889L;

    /**
     * Created during static initialisation. The Attribute fields below are instance fields, so
     * they are assigned only after super(entityName) returns, and nothing run from the superclass
     * constructor can see them yet.
     */
    private static final EOperationalFile INSTANCE = new EOperationalFile(
            "OPERATIONAL_FILE");

    public final Attribute OPERATIONAL_FILE_OID = new Attribute(
            "OPERATIONAL_FILE_OID", this, LiteralType.LONG, true);

    public final Attribute FILE_ID = new Attribute("FILE_ID", this,
            LiteralType.STRING, true);

    public final Attribute FILE = new Attribute("FILE", this,
            LiteralType.STRING, true);

    public final Attribute DISTRIBUTION_PATH = new Attribute(
            "DISTRIBUTION_PATH", this, LiteralType.STRING, true);

    public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG,
            true);
    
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
    protected EOperationalFile(final String entityName)
    {

        super(entityName);
    }

    /**
     * Get the singleton instance of the Operational File Entity.
     * 
     * @return OperationalFile entity.
     */
    public static EOperationalFile getInstance()
    {

        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute()
    {

        return this.OPERATIONAL_FILE_OID;
    }

    @Override
    public Attribute getOrderByAttribute()
    {

        return this.FILE_ID;
    }
}
