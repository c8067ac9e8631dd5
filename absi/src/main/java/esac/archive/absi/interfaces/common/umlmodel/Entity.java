package esac.archive.absi.interfaces.common.umlmodel;

import java.io.Serializable;
import java.util.List;

/**
 * An entity of the model as the oldest callers see it: a name, its attributes and its primary
 * attribute. {@link IEntity} adds the lookup of an attribute by name.
 */
public interface Entity extends Serializable {

    String getEntityName();

    /**
     * The name is settable even though it identifies the entity.
     */
    void setEntityName (String entityName);

    /**
     * This is a raw List, so elements are untyped and each caller casts them.
     */
    List getAttributes();

    Attribute getPrimaryAttribute();
}
