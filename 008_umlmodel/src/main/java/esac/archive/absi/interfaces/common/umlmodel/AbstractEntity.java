package esac.archive.absi.interfaces.common.umlmodel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *<p>
 * This Class implements {@link IEntity} interface providing a suitable base
 * to create different specific Entities.
 *</p>
 */
public abstract class AbstractEntity
    implements IEntity {

    private static final long serialVersionUID = 4170035191462937167L;

    /**
     * The logger is registered under ProjectModel, so these debug messages appear in that
     * category.
     */
    private static Log log = LogFactory.getLog (ProjectModel.class);

    private String entityName;

    /**
     * AbstractEntity Constructor.
     * @param inputEntityName the entity Name.
     */
    protected AbstractEntity (final String inputEntityName) {
        super();

        this.entityName = inputEntityName;
    }

    /**
     * Gets the Entity Name.
     * @return Returns the entity name String.
     * @see esac.archive.absi.interfaces.common.umlmodel.IEntity#getEntityName()
     */
    public final String getEntityName() {
        return this.entityName;
    }

    /**
     * Sets the Entity Name
     * @param inputEntityName The entity name to set
     * @see esac.archive.absi.interfaces.common.umlmodel.IEntity#setEntityName(java.lang.String)
     */
    public final void setEntityName (final String inputEntityName) {
        this.entityName = inputEntityName;
    }

    /**
     * Gets the entity primary Attribute.
     * @return Returns the Attribute primary key definition.
     * @see esac.archive.absi.interfaces.common.umlmodel.IEntity#getPrimaryAttribute()
     */
    public abstract Attribute getPrimaryAttribute();

    /**
     * Gets the list of entity Attributes.
     * @return Returns the list of Attributes that belongs to this Entity.
     * @see esac.archive.absi.interfaces.common.umlmodel.IEntity#getAttributes()
     */
    public final List getAttributes() {
        return retrieveAttributesFromClassFields();
    }

    /**
     * Gets a Entity Attribute.
     * @param attributeName this is the Name of the Attribute to retrieve.
     * @return Returns the Attribute by the given name.
     * @see esac.archive.absi.interfaces.common.umlmodel.IEntity#getAttribute(java.lang.String)
     */
    public final Attribute getAttribute (final String attributeName) {
        // A null name returns null here, whereas an unknown name throws.
        if (attributeName == null) {
            return null;
        }

        return retrieveAttributeFromClassFieldName (attributeName);
    }

    /**
     * Gets the list of entity Attributes.
     * This is done by retrieving the values of all the public fields in the Class.
     * @return Returns the list of Attributes that belongs to this Entity.
     */
    private List retrieveAttributesFromClassFields() {

        log.debug ("Into AbstractEntity.retrieveAttributesFromClassFields()");

        try {
            // getFields returns every public field, including inherited and static ones, so any
            // public field of a subclass ends up in the list whatever its type. Field order is not
            // guaranteed by reflection, so callers must not rely on position.
            Field[] fields = this.getClass().getFields();

            List attributeArrayList = new ArrayList();
            for (int i=0 ; i<fields.length; i++) {
                Field field = fields[i];
                // Passing this works for instance fields; for a static field the argument is
                // ignored. A public field still holding null adds a null entry to the list.
                Object attribute = field.get (this);

                attributeArrayList.add (attribute);
            }

            return attributeArrayList;

        } catch (Exception e) {
            // Reflection failures such as IllegalAccessException are rethrown unchecked, so
            // getAttributes never declares a checked exception.
            throw new RuntimeException ("Unexpected Exception in AbstractEntity.retrieveAttributesFromClassFields()", e);
        }
    }

    /**
     * Gets a Entity Attribute.
     * This is done by retrieving and finding the field in the Class.
     * @param attributeName this is the Name of the Attribute to retrieve.
     * @return Returns the Attribute by the given name.
     */
    private Attribute retrieveAttributeFromClassFieldName (final String attributeName) {

        log.debug ("Into AbstractEntity.retrieveAttributeFromClassFieldName(" + attributeName + ")");

        try {

            Class thisClass = this.getClass();

            // Only public fields can be found here, inherited ones included. An unknown name
            // raises NoSuchFieldException, which surfaces as a RuntimeException rather than a null
            // result.
            Field field = thisClass.getField (attributeName);
            Object attribute = field.get (this);
            // A public field with this name that is not an Attribute fails with
            // ClassCastException, which is also wrapped in a RuntimeException.
            return (Attribute) attribute;

        } catch (Exception e) {
            throw new RuntimeException ("Unexpected Exception in AbstractEntity.retrieveAttributeFromClassFieldName(" + attributeName + ")", e);
        }
    }
}
