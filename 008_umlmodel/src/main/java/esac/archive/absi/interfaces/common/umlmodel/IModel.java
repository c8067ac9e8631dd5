package esac.archive.absi.interfaces.common.umlmodel;

import java.io.Serializable;
import java.util.List;

/**
 *<p>
 * This Interface defines a Model
 *</p>
 */
public interface IModel
    extends Model {

    /**
     * Gets the Entities defined in the model
     * @return Returns the {@link List} of Entities defined in the model
     */
    List getEntities();

    /**
     * Gets a Entity.
     * @param entityName The Entity name to retrieve.
     * @return The Entity defined in the Model with the given name.
     */
    IEntity getEntity (final String entityName);
}
