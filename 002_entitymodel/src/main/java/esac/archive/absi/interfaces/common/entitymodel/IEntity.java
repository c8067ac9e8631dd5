package esac.archive.absi.interfaces.common.entitymodel;

import java.io.Serializable;
import java.util.List;

/**
 * This class represents an Entity of the model.
 * 
 */
public interface IEntity extends Serializable {
    /**
     * This method returns the name of the Entity.
     * 
     * @return String with the name of the Entity.
     */
    public String getEntityName ();

    /**
     * This method sets the name of the Entity.
     * 
     * @param entityName
     *            String with the name of the Entity.
     */
    public void setEntityName (String entityName);

    /**
     * This method returns all the Attributes of the Entity.
     * 
     * @return List of Attributes.
     */
    public List<Attribute> getAttributes ();

    /**
     * This method returns the Attribute given the name of an Attribute.
     * 
     * @param attributeName
     *            String with the name of the Attribute.
     * @return The Attribute.
     */
    public Attribute getAttribute (String attributeName);

    /**
     * This method returns all the Functions of the Entity.
     * 
     * @return List of Functions.
     */
    public List getFunctions ();

    /**
     * This method returns the Function given the name of an Function.
     * 
     * @param functionName
     *            String with the name of the function.
     * @return The function.
     */
    public IFunction getFunction (String functionName);

    /**
     * This method returns the primary Attribute of this Entity.
     * 
     * @return Attribute primary for this Entity.
     */
    public Attribute getPrimaryAttribute ();

    /**
     * This method returns the Attribute for the ordering Entity method must be implemented by
     * IEntity public class, as Attribute has to be registered with the IEntity.
     * 
     * @return Attribute for ordering Entities.
     */
    public Attribute getOrderByAttribute ();
}
