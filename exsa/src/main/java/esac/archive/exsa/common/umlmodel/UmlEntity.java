package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.umlmodel.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents an entity of the EXSA UML model (umlmodel.Entity, as EXSAModel holds them) as the
 * framework's entitymodel.IEntity, the form its EntityItem and AttributeItem take. The query
 * builder only reads entity and attribute names, which the mapping file resolves.
 */
public class UmlEntity implements IEntity {

    private static final long serialVersionUID = 1L;

    private Entity entity;

    /**
     * The entity is held by reference, not copied, so setEntityName changes the given Entity
     * itself.
     */
    public UmlEntity(Entity entity) {
        this.entity = entity;
    }

    public String getEntityName() {
        return entity.getEntityName();
    }

    public void setEntityName(String entityName) {
        entity.setEntityName(entityName);
    }

    /** EXSA entities list no attributes: an empty list. */
    public List getAttributes() {
        return new ArrayList();
    }

    /** The attribute of that name of this entity (its type is left to the mapping). */
    public Attribute getAttribute(String attributeName) {
        // Builds a new Attribute on every call, for any name, without checking that this entity
        // has such an attribute.
        return new Attribute(attributeName, this, null);
    }

    /** EXSA entities have no functions: an empty list. */
    public List getFunctions() {
        return new ArrayList();
    }

    public IFunction getFunction(String functionName) {
        // Always null, in line with the empty function list.
        return null;
    }

    public Attribute getPrimaryAttribute() {
        // Throws NullPointerException if the wrapped entity returns no primary attribute.
        return getAttribute(entity.getPrimaryAttribute().getAttributeName());
    }

    /** Rows are ordered by their primary attribute. */
    public Attribute getOrderByAttribute() {
        return getPrimaryAttribute();
    }

    public String toString() {
        return getEntityName();
    }
}
