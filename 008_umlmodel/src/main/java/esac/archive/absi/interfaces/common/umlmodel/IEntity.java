package esac.archive.absi.interfaces.common.umlmodel;

import java.io.Serializable;
import java.util.List;

/**
 *<p>
 * This Interface defines a Model Entity
 *</p>
 */
public interface IEntity
    extends Entity {

    /**
     * Gets the Entity Name.
     * @return Returns the Entity Name String.
     */
    String getEntityName();

    /**
     * Sets the Entity Name.
     * @param inputEntityName the entityName to set.
     */
    void setEntityName (final String inputEntityName);

    /**
     * Gets the Entity Attributes.
     * @return Returns the {@link List} of entity Attributes.
     */
    List getAttributes();

    /**
     * Gets a Entity Attribute.
     * @param attributeName the Attribute name to retrieve.
     * @return the Attribute.
     */
    Attribute getAttribute (final String attributeName);

    /**
     * Gets the Entity Primary Key Attribute.
     * @return the Attribute.
     */
    Attribute getPrimaryAttribute();
}
