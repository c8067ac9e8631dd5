/*
 * Describes the OPERATIONAL_FILE_TYPE table as one shared AbstractEntity with a LONG key, a NAME
 * and a DESCRIPTION, each an Attribute owned by this instance. getInstance() returns the object
 * made at class initialisation. getPrimaryAttribute() names the key, and getOrderByAttribute()
 * makes NAME the sort column instead of the key.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity data object for the Operational File Type table */
public class EOperationalFileType extends AbstractEntity
{

    private static final long serialVersionUID = -6363849322457034130L;

    private static final EOperationalFileType INSTANCE = new EOperationalFileType(
            "OPERATIONAL_FILE_TYPE");

    public final Attribute OPERATIONAL_FILE_TYPE_OID = new Attribute(
            "OPERATIONAL_FILE_TYPE_OID", this, LiteralType.LONG, true);

    public final Attribute NAME = new Attribute("NAME", this,
            LiteralType.STRING, true);

    public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this,
            LiteralType.STRING, true); 

    /**
     * Class constructor.
     * 
     * @param entityName
     *            entity name.
     */
    protected EOperationalFileType(final String entityName)
    {

        super(entityName);
    }

    /**
     * Get the singleton instance of the Operational File Type Entity.
     * 
     * @return OperationalFileType entity.
     */
    public static EOperationalFileType getInstance()
    {

        // Always the same object, so attributes taken from its fields are the very objects the two
        // overrides return when called on it.
        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute()
    {

        return this.OPERATIONAL_FILE_TYPE_OID;
    }

    @Override
    public Attribute getOrderByAttribute()
    {

        return this.NAME;
    }
}
