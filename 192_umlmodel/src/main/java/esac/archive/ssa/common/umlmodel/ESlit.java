/*
 * Describes a slit entity for a UML model: one shared instance named "Slit" holds three attribute
 * constants, each tied to the instance that owns it, and gives the slit identifier as its primary
 * attribute.
 */
package esac.archive.ssa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;

import java.util.List;

public class ESlit implements Entity
{
    /**
     * Built once when the class is initialised, and every caller of getInstance gets this same
     * object, including its changeable name.
     */
    private static final ESlit INSTANCE = new ESlit("Slit");

    public final Attribute  SLITID  = new Attribute("SlitId", this);
    public final Attribute  WIDTH   = new Attribute("Width", this);
    public final Attribute  LENGTH  = new Attribute("Length", this);
    
    private String          entityName;

    private ESlit(String entityName)
    {
        setEntityName(entityName);
    }

    /**
     * Leaves the entity name null until setEntityName is called.
     */
    protected ESlit()
    {

    }

    public static ESlit getInstance()
    {
        return INSTANCE;
    }

    public List getAttributes()
    {
        return null;
    }

    public String getEntityName()
    {
        return entityName;
    }

    public void setEntityName(String entityName)
    {
        this.entityName = entityName;
    }

    public Attribute getPrimaryAttribute()
    {
        return SLITID;
    }
    
}
