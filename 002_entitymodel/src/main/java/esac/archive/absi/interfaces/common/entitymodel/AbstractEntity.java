package esac.archive.absi.interfaces.common.entitymodel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Subclasses expose their attributes and functions as public fields; the lookups below find them
 * by reflection, so a member that is not a public field is never listed or found.
 */
public abstract class AbstractEntity implements IEntity {

    private static final long serialVersionUID = 4170035191462937167L;

    private static Log log = LogFactory.getLog(ProjectModel.class);

    private String entityName;

    /**
     * Constructor with input parameters.
     * 
     * @param entityName
     *            String with the name of the entity.
     * 
     */
    protected AbstractEntity (String entityName) {
        this.entityName = entityName;
    }

    /** @Override */
    public final String getEntityName () {
        return entityName;
    }

    /** @Override */
    public final void setEntityName (String entityName) {
        this.entityName = entityName;
    }

    /** @Override */
    public abstract Attribute getPrimaryAttribute ();

    /** @Override */
    public abstract Attribute getOrderByAttribute ();

    /**
     * This method is the implementation of getAttributes() from IEntity. It retrieves the attributes
     * from the public fields of the class that extends this class.
     * 
     * @see IEntity#getAttributes()
     */
    public final List<Attribute> getAttributes () {
        return retrieveAttributesFromClassFields();
    }

    /**
     * This method is the implementation of getFunctions() from IEntity. It retrieves the functions
     * from the public fields of the class that extends this class.
     * 
     * @see IEntity#getFunctions()
     */
    public final List getFunctions () {
        return retrieveFunctionsFromClassFields();
    }

    /**
     * This method is the implementation of getAttribute() from IEntity. It retrieves an attribute
     * from the public fields of the class that extends this class.
     * 
     * @see IEntity#getAttribute()
     */
    public final Attribute getAttribute (String attributeName) {
        if (attributeName == null) {
            return null;
        }

        // The field name must match the Java field name exactly, not the attribute name stored in
        // the Attribute.
        Object object = retrieveObjectFromClassFieldName(attributeName);

        // A field holding a function or another type yields null here rather than a
        // ClassCastException.
        if (object != null && object instanceof Attribute) {
            return (Attribute) object;
        }

        return null;
    }

    /**
     * This method is the implementation of getFunction() from IEntity.It retrieves a function from
     * the public fields of the class that extends this class.
     * 
     * @see IEntity#getFunction()
     */
    public final IFunction getFunction (String functionName) {
        if (functionName == null) {
            return null;
        }

        Object object = retrieveObjectFromClassFieldName(functionName);

        if (object != null && object instanceof IFunction) {
            return (IFunction) object;
        }

        return null;
    }

    /**
     * This method retrieves the Attributes from the class fields.
     * 
     * @return List with Attributes.
     */
    private List retrieveAttributesFromClassFields () {
        log.debug("Into AbstractEntity.retrieveAttributesFromClassFields()");

        try {

            // getFields returns public fields only, including inherited and static ones, in no
            // guaranteed order, so callers must not rely on the order of the returned list.
            Field[] fields = getClass().getFields();

            List attributeArrayList = new ArrayList();

            for (int i = 0; i < fields.length; i++) {

                Field field = fields[i];

                // Static fields ignore the instance argument; a null field value fails the
                // instanceof test and is skipped.
                Object attribute = field.get(this);

                if (attribute instanceof Attribute) {
                    attributeArrayList.add(attribute);
                }

            }

            return attributeArrayList;

        } catch (Exception e) {
            // Reflection failures such as IllegalAccessException are wrapped unchecked, so this
            // method never returns null.
            throw new RuntimeException("Unexpected Exception in AbstractEntity.retrieveAttributesFromClassFields()" , e);
        }

    }

    /**
     * This method retrieves the Functions from the class fields.
     * 
     * @return List with Function.
     */
    private List retrieveFunctionsFromClassFields () {
        log.debug("Into AbstractEntity.retrieveFunctionsFromClassFields()");

        try {

            Field[] fields = getClass().getFields();

            List functionArrayList = new ArrayList();

            for (int i = 0; i < fields.length; i++) {

                Field field = fields[i];

                Object function = field.get(this);

                if (function instanceof IFunction) {
                    functionArrayList.add(function);
                }

            }

            return functionArrayList;

        } catch (Exception e) {
            throw new RuntimeException("Unexpected Exception in AbstractEntity.retrieveFunctionsFromClassFields()" , e);
        }

    }

    /**
     * This method retrieves an Attribute or a Function from the class fields.
     * 
     * @param fieldName
     *            String with the name of the Object to retrieve.
     * @return Function or a Attribute.
     */
    private Object retrieveObjectFromClassFieldName (String fieldName) {

        log.debug("Into AbstractEntity.retrieveObjectFromClassFieldName(" + fieldName + ")");

        if (fieldName == null) {
            return null;
        }

        try {

            Class thisClass = getClass();

            Field field = thisClass.getField(fieldName);

            Object fieldObject = field.get(this);

            return fieldObject;

        }

        catch (NoSuchFieldException e) {

            // An unknown name is an ordinary miss and gives null; only other reflection failures
            // are rethrown.
            return null;

        }

        catch (Exception e) {
            throw new RuntimeException("Unexpected Exception in AbstractEntity.retrieveObjectFromClassFieldName(" + fieldName + ")" , e);
        }

    }

    /**
     * This method tests the equality of this class.<br>
     * Two objects are equal if they have the same entity name.
     * 
     * @param obj
     *            Object to test its equality.
     * @return a boolean value indicating if both objects are equal or not.
     */
    public final boolean equals (Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractEntity)) {
            return false;
        }

        final AbstractEntity other = (AbstractEntity) obj;

        // Equality rests on the entity name alone, so two entities of different classes with the
        // same name are equal; a null name on this side throws NullPointerException.
        return getEntityName().equals(other.getEntityName());
    }

    public final int hashCode () {
        final int prime = 31;

        int hash = 7;

        // Kept consistent with equals by hashing only the entity name; a null name hashes to 7 *
        // 31 = 217.
        hash = prime * hash + ((getEntityName() == null) ? 0 : getEntityName().hashCode());

        return hash;
    }

    /**
     * This method returns a textual representation.
     * 
     * @return String with a textual representation.
     */
    public final String toString () {
        StringBuffer buffer = new StringBuffer();

        buffer.append("Entity[");
        buffer.append(entityName);
        buffer.append("]");

        return buffer.toString();
    }

}
