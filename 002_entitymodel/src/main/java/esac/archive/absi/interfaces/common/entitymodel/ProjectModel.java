package esac.archive.absi.interfaces.common.entitymodel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is the one that represent all the model the Asset defines.
 * 
 */
public class ProjectModel implements IModel {
    private static final long serialVersionUID = 1893475279787224637L;

    /**
     * Logs under the ProjectModel category; AbstractEntity also logs there.
     */
    private static Log log = LogFactory.getLog(ProjectModel.class);

    /** @Override */
    public final List<IEntity> getEntities () {
        return retrieveEntitiesFromClassFields();
    }

    /** @Override */
    public final IEntity getEntity (String entityName) {
        if (entityName == null) {
            return null;
        }

        return retrieveEntityFromClassFieldName(entityName);
    }

    /**
     * This method retrieves the Entities from the class fields.
     * 
     * @return List with Entities.
     */
    private List retrieveEntitiesFromClassFields () {
        log.debug("Into ProjectModel.retrieveEntitiesFromClassFields()");

        try {

            // Entities are found only as public fields of the concrete model class, inherited ones
            // included, in no guaranteed order.
            Field[] fields = getClass().getFields();

            List entityArrayList = new ArrayList();

            for (int i = 0; i < fields.length; i++) {

                Field field = fields[i];

                Object entity = field.get(this);

                if (entity instanceof IEntity) {
                    entityArrayList.add(entity);
                }

            }

            return entityArrayList;

        } catch (Exception e) {
            // Reflection failures are wrapped unchecked, so the list is never null.
            throw new RuntimeException("Unexpected Exception in ProjectModel.retrieveEntitiesFromClassFields()" , e);
        }

    }

    /**
     * This method retrieves an Entity from the class fields.
     * 
     * @param entityName
     *            String with the name of the entity to retrieve.
     * @return Entity.
     */
    private IEntity retrieveEntityFromClassFieldName (String entityName) {
        log.debug("Into ProjectModel.retrieveEntityFromClassFieldName(" + entityName + ")");

        if (entityName == null) {
            return null;
        }

        try {

            Class thisClass = getClass();

            // The name must match the Java field name, not the entity's own name.
            Field field = thisClass.getField(entityName);

            Object entity = field.get(this);

            // A public field of another type or holding null counts as a miss and returns null.
            if (!(entity instanceof IEntity)) {
                return null;
            }

            return (IEntity) entity;

        }

        catch (NoSuchFieldException e) {
            // An unknown name is an ordinary miss rather than an error.
            return null;
        }

        catch (Exception e) {
            throw new RuntimeException("Unexpected Exception in ProjectModel.retrieveEntityFromClassFieldName(" + entityName + ")" , e);
        }

    }

}
