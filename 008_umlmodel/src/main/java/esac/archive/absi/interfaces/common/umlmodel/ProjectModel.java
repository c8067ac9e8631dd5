package esac.archive.absi.interfaces.common.umlmodel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *<p>
 * This Class represents a Project Model. Specific models extend this
 * class and declare their Entities as public fields, which are loaded
 * using the <b>Reflection</b> API.
 *</p>
 */
public class ProjectModel
    implements IModel {

    private static final long serialVersionUID = 1893475279787224637L;

    private static Log log = LogFactory.getLog (ProjectModel.class);

    /**
     * Gets the Entities defined in the model.
     * @return  Returns the {@link List} of Entities defined in the model
     * @see esac.archive.absi.interfaces.common.umlmodel.IModel#getEntities()
     */
    public final List getEntities() {
        return retrieveEntitiesFromClassFields();
    }

    /**
     * Gets a Entity.
     * @param entityName The Entity name to retrieve.
     * @return The Entity defined in the Model with the given name.
     * @see esac.archive.absi.interfaces.common.umlmodel.IModel#getEntity(java.lang.String)
     */
    public final IEntity getEntity (final String entityName) {
        // A null name yields null, while an unknown name throws through
        // retrieveEntityFromClassFieldName.
        if (entityName == null) {
            return null;
        }

        return retrieveEntityFromClassFieldName (entityName);
    }

    /**
     * Gets the list of Entities defined the model.
     * This is done by retrieving the values of all the public Class fields.
     * @return The list of Entities defined the model.
     */
    private List retrieveEntitiesFromClassFields() {

        log.debug ("Into ProjectModel.retrieveEntitiesFromClassFields()");

        try {
            // Every public field, inherited and static ones included, is treated as an entity. A
            // subclass adding any other public field puts a non-entity into this list, and a null
            // field adds a null entry.
            Field[] fields = this.getClass().getFields();

            List entityArrayList = new ArrayList();
            for (int i=0 ; i<fields.length; i++) {
                Field field = fields[i];
                // Static fields ignore the target argument, so models can expose shared entity
                // constants as well as per-instance ones.
                Object entity = field.get (this);

                entityArrayList.add (entity);
            }

            return entityArrayList;

        } catch (Exception e) {
            // Reflection errors are rethrown unchecked so that getEntities keeps the
            // exception-free IModel signature.
            throw new RuntimeException ("Unexpected Exception in ProjectModel.retrieveEntitiesFromClassFields()", e);
        }
    }

    /**
     * Gets a Entity.
     * @param entityName the Entity Name.
     * @return the Entity.
     */
    private IEntity retrieveEntityFromClassFieldName (final String entityName) {

        log.debug ("Into ProjectModel.retrieveEntityFromClassFieldName("
                   + entityName + ")");

        try {

            Class thisClass = this.getClass();

            // The lookup is by exact, case-sensitive Java field name, not by the entity's
            // getEntityName value. A missing field throws instead of returning null.
            Field field = thisClass.getField (entityName);
            Object entity = field.get (this);
            // A public field with this name that is not an IEntity raises ClassCastException,
            // which is wrapped in the RuntimeException below.
            return (IEntity) entity;

        } catch (Exception e) {
            throw new RuntimeException ("Unexpected Exception in ProjectModel.retrieveEntityFromClassFieldName("
                    + entityName + ")", e);
        }
    }
}
